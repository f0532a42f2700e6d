/*
 * Replaces ImageReader.acquireLatestImage under Robolectric with a one-slot static hand-off filled
 * by the test, and supplies FakeImage, an Image whose format, size and planes come from
 * constructor arguments and which records close(). A test sets next, triggers the image listener,
 * then checks closed to see that the image was released. next is static and shared by every
 * reader, so it has to be set just before each acquire.
 */
package testing;

import android.media.Image;
import android.media.ImageReader;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;

/** An ImageReader whose acquireLatestImage hands out the image queued by the test. */
@Implements(ImageReader.class)
public class QueuedImageReader extends ShadowImageReader {
    public static Image next;

    @Implementation
    protected Image acquireLatestImage() {
        Image image = next;
        // Cleared so a second acquire returns null instead of handing out the same image again.
        next = null;
        return image;
    }

    /** A hand-made image; plane i has strides[i] = {rowStride, pixelStride} and buffers[i]. */
    public static final class FakeImage extends Image {
        private final int format;
        private final int width;
        private final int height;
        private final Image.Plane[] planes;
        public boolean closed;

        public FakeImage(int format, int width, int height, int[][] strides, ByteBuffer[] buffers) {
            this.format = format;
            this.width = width;
            this.height = height;
            // One plane per strides entry; buffers must have at least as many entries, or the loop
            // throws ArrayIndexOutOfBoundsException.
            planes = new Image.Plane[strides.length];
            for (int i = 0; i < planes.length; i++) {
                // Copied to locals so each anonymous plane captures its own stride pair and
                // buffer.
                int[] stride = strides[i];
                ByteBuffer buffer = buffers[i];
                planes[i] = new Image.Plane() {
                    public int getRowStride() {
                        return stride[0];
                    }

                    public int getPixelStride() {
                        return stride[1];
                    }

                    public ByteBuffer getBuffer() {
                        return buffer;
                    }
                };
            }
        }

        public int getFormat() {
            return format;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /**
         * Timestamp, transform and scaling mode are always zero.
         */
        public long getTimestamp() {
            return 0;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        public Image.Plane[] getPlanes() {
            return planes;
        }

        /**
         * Only records the call; the buffers stay readable afterwards.
         */
        public void close() {
            closed = true;
        }
    }
}
