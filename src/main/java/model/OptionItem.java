package model;

/**
 * One choice of a settings option: the value it stores and the label it shows.
 */
public class OptionItem {
    private final int value;
    private final String label;

    public OptionItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
