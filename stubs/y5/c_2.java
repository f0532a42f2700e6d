// Stand-in for MapLibre's attribution placement strategy (outside code, not served here); written from this project's callers.
package y5;

public class c_2 {
    public final int a;

    public c_2(int id) {
        this.a = id;
    }
}
