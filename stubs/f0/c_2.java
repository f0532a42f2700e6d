// Stand-in for Media3's decoder counters (outside code, not served here); written from this project's callers.
package f0;

public final class c_2 {
}
