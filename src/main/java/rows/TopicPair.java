package rows;

import model.Topic;

/**
 * One row of the Bible topic list: two topics, or one and a null second.
 */
public class TopicPair {

    private final Topic first;
    private final Topic second;

    public TopicPair(Topic first, Topic second) {
        this.first = first;
        this.second = second;
    }

    public Topic getFirst() {
        return first;
    }

    public Topic getSecond() {
        return second;
    }
}
