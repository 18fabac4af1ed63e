/*
 * Holds one topic's values exactly as the constructor receives them, plus a list of its tests that
 * starts empty and is filled later through setTests. Nothing ties testCount to the size of that
 * list, so either can be read without the other being set.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A topic (a book of the Bible) with its tests or chapters, as stored in the temas table.
 */
public class Topic implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int number;
    private String title;
    private String name;
    /**
     * section, type and activityKey are boxed, so they stay null when null is passed in; callers
     * that unbox them must check for null first.
     */
    private Integer section;
    private Integer type;
    private String language;
    private Integer activityKey;
    private int category;
    private String image;
    private String theory;
    private int testCount;
    private int status;
    /**
     * Starts as an empty list, so getTests returns null only after setTests is given null;
     * serializing a topic also serializes whatever objects this list holds.
     */
    private List tests = new ArrayList();

    public Topic(int id, int number, String title, String name, Integer section, Integer type, String language,
            Integer activityKey, int category, String image, String theory, int testCount, int status) {
        this.id = id;
        this.number = number;
        this.title = title;
        this.name = name;
        this.section = section;
        this.type = type;
        this.language = language;
        this.activityKey = activityKey;
        this.category = category;
        this.image = image;
        this.theory = theory;
        this.testCount = testCount;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public Integer getSection() {
        return section;
    }

    /**
     * Takes an int, so it boxes the value and can never set section back to null.
     */
    public void setSection(int section) {
        this.section = section;
    }

    public Integer getType() {
        return type;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getActivityKey() {
        return activityKey;
    }

    public int getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getTheory() {
        return theory;
    }

    public int getTestCount() {
        return testCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List getTests() {
        return tests;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setTests(List tests) {
        this.tests = tests;
    }
}
