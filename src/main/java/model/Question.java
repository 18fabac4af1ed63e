package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question of a test with its options and the index of the right one. status is 0 while
 * unseen, 1 once answered right and 2 once answered wrong.
 */
public class Question implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String text;
    private ArrayList options;
    private int answer;
    private String resourceName;
    private int status;

    public Question(int id, String text, List options, int answer, String resourceName) {
        this.id = id;
        this.text = text;
        this.options = new ArrayList(options);
        this.answer = answer;
        this.resourceName = resourceName;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List getOptions() {
        return options;
    }

    public int getAnswer() {
        return answer;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
