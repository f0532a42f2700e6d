// Stand-in for MapLibre's offline manager companion object (outside code, not served here); written from this project's callers.
package G2;

public final class g_2 {
}
