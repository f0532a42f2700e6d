/*
 * Forwards one transcode run's completion or error to the session, tagged with the request id that
 * was current when it was registered.
 */
package app.camera;

import java.io.IOException;

import o1.n0_2;
import o1.z_2;

public final class CompressionRequest implements n0_2.Listener {
    public final int requestId;
    public final VideoCompressor session;

    public CompressionRequest(int requestId, VideoCompressor videoCompressor) {
        this.requestId = requestId;
        this.session = videoCompressor;
    }

    // A callback for a request that has since finished or been replaced is dropped.
    @Override
    public void onCompleted(z_2 item, String outputPath) {
        if (requestId == session.sessionId) {
            // Reports the session's output file path, not the callback argument, as the reply's
            // second value with no error code.
            session.finish(null, session.outputFile.getPath());
        }
    }

    @Override
    public void onError(z_2 item, IOException error) {
        if (requestId == session.sessionId) {
            session.finish("VIDEO_UNSUPPORTED", null);
        }
    }
}
