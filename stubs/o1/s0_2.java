// Stand-in for Media3's running transformer export (outside code, not served here); copies the source file to the output in steps on the transformer's looper.
package o1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class s0_2 implements Runnable {
    private static final int STEP = 64 * 1024;

    final n0_2 transformer;
    final z_2 item;
    final File source;
    final File output;
    private FileInputStream in;
    private FileOutputStream out;
    private long copied;
    private long total;
    private boolean cancelled;

    s0_2(n0_2 transformer, z_2 item, File source, File output) {
        this.transformer = transformer;
        this.item = item;
        this.source = source;
        this.output = output;
    }

    /**
     * Progress here is the share of source bytes copied: 32768 of 131072 bytes gives 25, and an
     * empty source gives 0. Media3 instead bases progress on the media time processed.
     */
    int percent() {
        return total <= 0 ? 0 : (int) (copied * 100 / total);
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        try {
            if (in == null) {
                total = source.length();
                in = new FileInputStream(source);
                out = new FileOutputStream(output);
            }
            byte[] buffer = new byte[STEP];
            int read = in.read(buffer);
            if (read >= 0) {
                out.write(buffer, 0, read);
                copied += read;
                transformer.handler.post(this);
                return;
            }
            close();
            transformer.finished(this, null);
        } catch (IOException e) {
            close();
            transformer.finished(this, e);
        }
    }

    /** Cancels: no listener is told. */
    public void a() {
        cancelled = true;
        transformer.handler.removeCallbacks(this);
        close();
    }

    private void close() {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }
}
