package model;

import java.io.Serializable;

/**
 * What a quiz needs to know about the test it was opened on: its ids, the title it shows and where
 * it was opened from.
 */
public class TestCard implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int testId;
    private String title = "";
    private Integer activityKey;
    private Integer section;
    private int type;
    private int category = -1;
    private int iconRes;
    private boolean selected;
    private boolean enabled;

    public void setId(int id) {
        this.id = id;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasOwnTitle() {
        return title != null && !title.trim().equals("");
    }

    public void setActivityKey(Integer activityKey) {
        this.activityKey = activityKey;
    }

    public void setSection(Integer section) {
        this.section = section;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * -1 while the card has no category of its own.
     */
    public int getCategory() {
        return category;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
