package ads2;

/**
 * Prepares what a screen needs before it is used.
 */
public interface Loader {
	void load();
}
