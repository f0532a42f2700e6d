/*
 * Converts a YuvImage's NV21 bytes to RGB pixel by pixel and writes the result as a JPEG through
 * ImageIO, so compressToJpeg yields a decodable image under Robolectric. Each call first moves
 * Robolectric's clock forward by delayMs. The output takes its size from the crop rect but reads
 * from the image's top-left corner, so the rect's offset is ignored and quality has no effect.
 */
package testing;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;

/** Stands in for the platform's NV21 JPEG encoder, which Robolectric lacks. */
@Implements(YuvImage.class)
public class YuvJpeg {
    /** Fake time each encode takes, to play a slow CPU. */
    public static long delayMs;

    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        // Moves the clock Robolectric reports rather than wall time, so timing code under test
        // sees the encode as taking delayMs.
        ShadowSystemClock.advanceBy(Duration.ofMillis(delayMs));
        byte[] nv21 = image.getYuvData();
        int width = image.getWidth();
        BufferedImage out = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < rect.height(); y++) {
            for (int x = 0; x < rect.width(); x++) {
                int luma = nv21[y * width + x] & 0xff;
                // NV21 stores the full Y plane, then interleaved V,U pairs, one pair per 2×2
                // block; for width 4 and height 2, pixel (3,1) reads V at 8 + 0 + 2 = 10 and U at
                // 11.
                int chroma = width * image.getHeight() + (y / 2) * width + (x & ~1);
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                // BT.601 coefficients; each channel is clamped to 0..255 before it is packed into
                // an RGB int.
                int r = clamp(luma + 1.402 * v);
                int g = clamp(luma - 0.344 * u - 0.714 * v);
                int b = clamp(luma + 1.772 * u);
                out.setRGB(x, y, (r << 16) | (g << 8) | b);
            }
        }
        try {
            // False if ImageIO has no JPEG writer or the stream throws.
            return ImageIO.write(out, "jpg", stream);
        } catch (IOException e) {
            return false;
        }
    }

    private static int clamp(double value) {
        // The cast also truncates toward zero, so 254.9 becomes 254.
        return (int) Math.max(0, Math.min(255, value));
    }
}
