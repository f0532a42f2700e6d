// Stand-in for Media3's decoder counters, as the video-enabled callback hands them (outside code, not served here); written from this project's callers.
package f0;

public final class b_2 {
}
