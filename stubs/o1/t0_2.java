// Stand-in for Media3's video encoder settings (outside code, not served here); written from this project's callers.
package o1;

public final class t0_2 {
    public final int bitrate;
    public final int bitrateMode;
    public final float iFrameIntervalSeconds;

    public t0_2(int bitrate, int bitrateMode, int profile, int level, float iFrameIntervalSeconds, int operatingRate, int priority, long repeatPreviousFrameIntervalUs, int a9, int a10, int a11) {
        this.bitrate = bitrate;
        this.bitrateMode = bitrateMode;
        this.iFrameIntervalSeconds = iFrameIntervalSeconds;
    }
}
