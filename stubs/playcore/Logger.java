package playcore;

/**
 * Stand-in for Play Core's logger: it keeps its tag and writes nothing.
 */
public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
