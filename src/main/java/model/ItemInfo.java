package model;

/**
 * A category selector of the other-apps screen: its category and the drawable it shows.
 */
public class ItemInfo {
    private final int category;
    private final String background;

    public ItemInfo(int category, String background) {
        this.category = category;
        this.background = background;
    }

    public int getCategory() {
        return category;
    }

    public String getBackground() {
        return background;
    }
}
