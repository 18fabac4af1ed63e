package model;

import java.io.Serializable;

/**
 * A set of questions chosen by id rather than by test: the failed questions kept for a test
 * (keywords, their ids separated by commas) or the ids a quiz of failed questions is to ask.
 */
public class ExamInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title = "";
    private String keywords = "";
    private String questionIds = "";

    public ExamInfo() {
    }

    public ExamInfo(String keywords) {
        this.keywords = keywords == null ? "" : keywords;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }
}
