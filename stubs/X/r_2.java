// Stand-in for Media3's format (outside code, not served here); written from this project's callers.
package X;

public final class r_2 {
}
