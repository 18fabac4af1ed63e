package model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The run of one test: its questions in the order asked and the answers given so far. The exam
 * ends when every question is answered, or, when it ends on errors, as soon as so many answers are
 * wrong that the pass mark can no longer be reached.
 */
public class Exam implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList questions;
    private int passingPercentage;
    private int wrongLimit;
    private boolean endsOnErrors;
    private int correctCount;
    private int wrongCount;
    private boolean completed;
    private long startTime;
    private long endTime;

    public Exam(List questions, int passingPercentage, boolean endsOnErrors) {
        this.questions = new ArrayList(questions);
        this.passingPercentage = passingPercentage;
        this.endsOnErrors = endsOnErrors;
        int total = this.questions.size();
        // For example, 4 questions at 80 % need 4 right answers (3.2 rounded up), so one wrong
        // answer is the limit.
        int needed = (total * passingPercentage + 99) / 100;
        this.wrongLimit = total - needed + 1;
        this.startTime = System.currentTimeMillis();
    }

    public ArrayList getQuestions() {
        return questions;
    }

    /**
     * The question being asked, or null once the exam is finished.
     */
    public Question getCurrentQuestion() {
        return isFinished() ? null : (Question) questions.get(getAnswered());
    }

    /**
     * Records the option chosen for the current question and tells whether it was right.
     */
    public boolean answer(int option) {
        Question question = getCurrentQuestion();
        boolean right = question.getAnswer() == option;
        question.setStatus(right ? 1 : 2);
        if (right) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (isFinished()) {
            endTime = System.currentTimeMillis();
        }
        return right;
    }

    public boolean isFinished() {
        return getAnswered() >= questions.size() || (endsOnErrors && wrongCount >= wrongLimit);
    }

    public boolean isPassed() {
        return !questions.isEmpty() && correctCount * 100 >= passingPercentage * questions.size();
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getCorrect() {
        return correctCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getErrors() {
        return wrongCount;
    }

    public int getAnswered() {
        return correctCount + wrongCount;
    }

    public int getBlank() {
        return questions.size() - getAnswered();
    }

    public int getCorrectGoal() {
        return questions.size();
    }

    public int getWrongLimit() {
        return wrongLimit;
    }

    public boolean endsOnErrors() {
        return endsOnErrors;
    }

    public boolean isPracticeMode() {
        return false;
    }

    /**
     * The number of the question being asked, counted from 1 and never past the total.
     */
    public int getQuestionNumber() {
        return Math.min(getAnswered() + 1, questions.size());
    }

    public int getQuestionTotal() {
        return questions.size();
    }

    /**
     * The right answers out of the questions, such as "3/4".
     */
    public String getResult() {
        return correctCount + "/" + questions.size();
    }

    /**
     * The mark out of 100.
     */
    public int getGrade() {
        return questions.isEmpty() ? 0 : correctCount * 100 / questions.size();
    }

    /**
     * Seconds from the start to the last answer, or to now while answers are missing.
     */
    public long getDuration() {
        return ((endTime > 0 ? endTime : System.currentTimeMillis()) - startTime) / 1000;
    }

    public List getFailedQuestions() {
        List failed = new ArrayList();
        for (Object question : questions) {
            if (((Question) question).getStatus() == 2) {
                failed.add(question);
            }
        }
        return failed;
    }

    /**
     * Failed question ids separated by commas, as the answers table keeps them.
     */
    public String getFailedIds() {
        StringBuilder ids = new StringBuilder();
        for (Object question : getFailedQuestions()) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(((Question) question).getId());
        }
        return ids.toString();
    }

    public int getPlayerCount() {
        return 1;
    }

    public int getWinner() {
        return 0;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
