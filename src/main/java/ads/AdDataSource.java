/*
 * Contract for a provider of quiz screen content: getters for the exam, test, question and
 * statistics data, plus a load method that populates them.
 */
package ads;

import java.util.ArrayList;

import model.ExamInfo;
import model.Exam;
import model.RealExam;
import model.Test;
import model.TestCard;
import model.Topic;
import model.Unit;

public interface AdDataSource {

    Unit getMapPackage();

    RealExam getRealExam();

    Topic getTopic();

    Exam getExam();

    Integer getSection();

    Test getTest();

    Integer getTestMode();

    ArrayList getQuestions();

    void load();

    TestCard getCard();

    ExamInfo getStatistics();

    String getTitle();
}
