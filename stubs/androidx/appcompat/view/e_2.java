package androidx.appcompat.view;

/**
 * Stand-in for an obfuscated AppCompat helper that the quiz code hands each observer and the map
 * package to. It takes any object, null included, and does nothing with it.
 */
public final class e_2 {
    private e_2() {
    }

    public static void a(Object value) {
    }
}
