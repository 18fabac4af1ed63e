package model;

/**
 * A section of the Bible quiz, such as the Old Testament.
 */
public class Subject {
    private final String name;

    public Subject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
