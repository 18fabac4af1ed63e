package geom;

/**
 * A box on screen, in pixels: its top-left corner and its size.
 */
public class Bounds {

    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public Bounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int left() {
        return left;
    }

    public int top() {
        return top;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
