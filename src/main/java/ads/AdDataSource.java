package ads;

import java.util.ArrayList;

import model.ExamInfo;
import model.Exam;
import model.Lesson;
import model.Test;
import model.TestCard;
import model.Topic;
import model.Unit;

public interface AdDataSource {

    Unit getPrimaryList();

    Lesson getSecondary();

    Topic getSettings();

    Exam getStatus();

    /**
     * Returns Integer rather than int, so a null result is possible and unboxing it throws.
     */
    Integer getCount();

    Test getTestSelection();

    Integer getTestCount();

    ArrayList getItems();

    void reset();

    TestCard getHelper();

    ExamInfo getCallback();

    String getAdUnitId();
}
