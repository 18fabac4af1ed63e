package model;

import java.io.Serializable;

import res.DotRes;

/**
 * One test of a topic, which is also one chapter to read. status holds the last result: 0 not
 * done, 2 read, 21 passed, 22 failed.
 */
public class Test implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int topicId;
    private int number;
    private String title;
    private int type;
    private Integer questionCount;
    private int attempts;
    private int status;

    public Test(int id, int topicId, int number, String title, int type, Integer questionCount, int attempts, int status) {
        this.id = id;
        this.topicId = topicId;
        this.number = number;
        this.title = title;
        this.type = type;
        this.questionCount = questionCount;
        this.attempts = attempts;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The test's own title, or the prefix and the number when it has none.
     */
    public String getTitle(String prefix) {
        return title != null && !title.equals("") ? title : getLabel(prefix);
    }

    /**
     * The prefix and the number, so "Capítulo" gives "Capítulo 3" and "" gives "3".
     */
    public String getLabel(String prefix) {
        return (prefix + " " + number).trim();
    }

    public int getType() {
        return type;
    }

    public Integer getQuestionCount() {
        return questionCount;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getResultStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The test's position in its topic, which is its number.
     */
    public Integer getIndex() {
        return number;
    }

    /**
     * The result icon: passed or failed, and none while the test has no result.
     */
    public int getImageRes() {
        return status == 21 ? DotRes.icon_passed : status == 22 ? DotRes.icon_failed : 0;
    }
}
