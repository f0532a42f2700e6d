// Stand-in for the maplibre_gl plugin's snapshot request (outside code, not served here); written from this project's callers.
package S5;

/** A snapshot request: the Flutter result to answer and the map controller that tracks it. */
public class h {
    public final l4.k_2 a;
    public final Controller b;

    public h(l4.k_2 result, Controller controller) {
        this.a = result;
        this.b = controller;
    }

    /** The plugin's map controller; V holds its pending snapshotter. */
    public static class Controller {
        public Object V;
    }
}
