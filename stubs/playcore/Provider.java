package playcore;

/**
 * Stand-in for Play Core's provider: hands out an object on each get().
 */
public interface Provider {
    Object get();
}
