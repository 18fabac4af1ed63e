package model;

import java.io.Serializable;

/**
 * A real past exam a quiz can be run on; this app ships none, so quizzes carry null.
 */
public class RealExam implements Serializable {
    private static final long serialVersionUID = 1L;
}
