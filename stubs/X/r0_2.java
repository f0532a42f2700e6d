// Stand-in for Media3's video size (outside code, not served here); written from this project's callers.
package X;

public final class r0_2 {
}
