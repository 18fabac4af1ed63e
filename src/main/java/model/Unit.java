package model;

import java.io.Serializable;

/**
 * The map package a quiz can be opened from; this app has no maps, so quizzes carry null.
 */
public class Unit implements Serializable {
    private static final long serialVersionUID = 1L;
}
