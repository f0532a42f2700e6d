// Stand-in for Media3's transformer progress holder and audio encoder settings (outside code, not served here); written from this project's callers.
package o1;

public final class e {
    /** The progress percentage, or the audio bitrate. */
    public int a;

    public e() {
    }

    public e(int bitrate) {
        this.a = bitrate;
    }
}
