package app.camera;

/**
 * Pairs a request id with its session for transformer listener callbacks.
 */
public final class CompressionRequest {
    public final int requestId;
    public final VideoCompressor session;

    public CompressionRequest(int requestId, VideoCompressor videoCompressor) {
        this.requestId = requestId;
        this.session = videoCompressor;
    }
}
