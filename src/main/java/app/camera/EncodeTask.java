/*
 * Turns one captured frame into JPEG bytes and publishes them on MainActivity fields, advancing
 * frameSeq on each success. The constructor picks the source kind: NV21 camera bytes, a Bitmap
 * from a view capture, or an Image whose first plane holds pixels. Whether it succeeds or fails,
 * each branch clears its own pending flag when it ends: frameEncodePending, frameInFlight or
 * projectionPending. The NV21 branch also adapts JPEG quality to the measured encode time and can
 * switch the activity into a cheaper mode.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import com.samebadge.app.MainActivity;

import java.nio.Buffer;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

// JPEG encoding of captured frames, run on the activity's executor.
public final class EncodeTask implements Runnable {

    // 1 = Bitmap capture, 2 = Image (RGBA plane), 0 = byte[] (camera YUV).
    public final int type;
    /**
     * Holds a byte[], a Bitmap or an Image matching type, and run casts it accordingly.
     */
    public final Object data;

    public final MainActivity activity;

    public final int width;

    public final int height;

    public EncodeTask(MainActivity activity, byte[] data, int width, int height) {
        this.type = 0;
        this.activity = activity;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public EncodeTask(Bitmap bitmap, MainActivity activity, int width, int height) {
        this.type = 1;
        this.data = bitmap;
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * In this constructor width comes before activity, unlike the other two.
     */
    public EncodeTask(Image image, int width, MainActivity activity, int height) {
        this.type = 2;
        this.data = image;
        this.width = width;
        this.activity = activity;
        this.height = height;
    }

    @Override
    public void run() {
        int i = this.type;
        if (i == 0) {
            MainActivity activity = this.activity;
            byte[] data = (byte[]) this.data;
            int width = this.width;
            int height = this.height;
            try {
                // frameLock guards the reused recordBuffer and lowBuffer and the fields published
                // below against other code holding the same lock.
                synchronized (activity.frameLock) {
                    long t0 = android.os.SystemClock.elapsedRealtime();
                    // reset empties the reused stream, so the new JPEG starts at offset zero
                    // instead of being appended to the last frame.
                    activity.recordBuffer.reset();

                    YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
                    // In 4K mode quality is fixed at 76. Under CPU overuse jpegQuality is clamped
                    // to 66–72, otherwise to 72–78. Example: a jpegQuality of 70 gives 70 under
                    // overuse but 72 normally.
                    int quality;
                    if (activity.use4k) {
                        quality = 76;
                    } else if (activity.cpuOveruse) {
                        quality = RangesKt.coerceIn(activity.jpegQuality, 66, 72);
                    } else {
                        quality = RangesKt.coerceIn(activity.jpegQuality, 72, 78);
                    }
                    // If compressToJpeg returns false, every published field stays as it was and
                    // frameSeq does not advance.
                    boolean ok = yuvImage.compressToJpeg(new Rect(0, 0, width, height), quality, activity.recordBuffer);
                    int previewWidth = width;
                    int previewHeight = height;
                    if (ok) {
                        // toByteArray returns a copy, so the published array stays intact after
                        // recordBuffer is reset for the next frame.
                        activity.latestFrame = activity.recordBuffer.toByteArray();
                        activity.previewWidth = previewWidth;
                        activity.previewHeight = previewHeight;
                        // A second 320-wide JPEG at quality 62 is made only when not in 4K,
                        // simulcast is on and there is no overuse. Otherwise latestLowFrame is
                        // cleared, so no stale low frame is left.
                        if (!activity.use4k && activity.simulcastEnabled && !activity.cpuOveruse) {
                            Pair scaled = activity.scaleYuv(data, previewWidth, previewHeight);
                            // A null result skips the low frame and leaves latestLowFrame as it
                            // was.
                            if (scaled != null) {
                                byte[] scaledData = (byte[]) scaled.getFirst();
                                int scaledHeight = ((Integer) scaled.getSecond()).intValue();
                                activity.lowBuffer.reset();

                                // The width is fixed at 320, so scaledData has to hold a 320 ×
                                // scaledHeight NV21 frame.
                                YuvImage lowImage = new YuvImage(scaledData, ImageFormat.NV21, 320, scaledHeight, null);
                                if (lowImage.compressToJpeg(new Rect(0, 0, 320, scaledHeight), 62, activity.lowBuffer)) {
                                    activity.latestLowFrame = activity.lowBuffer.toByteArray();
                                }
                            }
                        } else {
                            activity.latestLowFrame = null;
                        }
                        // The elapsed time covers both encodes and is floored at 1 ms, so encodeMs
                        // is never zero.
                        long encodeMs = android.os.SystemClock.elapsedRealtime() - t0;
                        if (encodeMs < 1) {
                            encodeMs = 1;
                        }
                        activity.encodeMs = encodeMs;
                        // Each non-4K frame slower than 65 ms increments cpuOveruseCount, and any
                        // faster or 4K frame resets it. Five slow frames in a row, such as 70, 80,
                        // 66, 90 and 70 ms, trip overuse: jpegQuality becomes 70, videoCodec
                        // becomes "OpenH264" and the low frame is dropped. Nothing here clears
                        // cpuOveruse again.
                        if (activity.use4k || activity.encodeMs <= 65) {
                            activity.cpuOveruseCount = 0;
                        } else {
                            activity.cpuOveruseCount += 1;
                            if (activity.cpuOveruseCount >= 5) {
                                activity.cpuOveruse = true;
                                activity.jpegQuality = 70;
                                activity.videoCodec = "OpenH264";
                                activity.latestLowFrame = null;
                            }
                        }
                        // The mask keeps the sequence non-negative, so it wraps from
                        // Integer.MAX_VALUE to 0.
                        activity.frameSeq = (activity.frameSeq + 1) & 0x7fffffff;
                    }
                }
            } catch (Exception e) {
            } finally {
                // Runs after success, failure or a swallowed exception, so frameEncodePending is
                // never left set.
                MainActivity activity2 = activity;
                activity2.frameEncodePending = false;
            }
        } else if (i == 1) {
            Bitmap bitmap = (Bitmap) this.data;
            MainActivity activity3 = this.activity;
            int width2 = this.width;
            int height2 = this.height;
            try {
                try {
                    int pw = width2;
                    int ph = height2;
                    // This branch uses fresh streams instead of the shared buffers and takes no
                    // lock. The full-size JPEG uses a fixed quality of 82.
                    java.io.ByteArrayOutputStream full = new java.io.ByteArrayOutputStream(65536);
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 82, full)) {
                        activity3.latestPreviewJpeg = full.toByteArray();
                        activity3.previewWidth = pw;
                        activity3.previewHeight = ph;
                        // Low-res stream: both dimensions rounded down to even, at least 160.
                        double scale = Math.min(320.0 / Math.max(pw, ph), 1.0);
                        // Example: 1280×720 gives a scale of 0.25 and so 320×180. 640×100 gives a
                        // scale of 0.5 and so 320×50, whose height is then raised to 160, which
                        // changes the aspect ratio. Sources already within 320 keep a scale of 1.
                        int lw = (int) (pw * scale) & 0xfffe;
                        int lh = (int) (ph * scale) & 0xfffe;
                        if (lw < 160) {
                            lw = 160;
                        }
                        if (lh < 160) {
                            lh = 160;
                        }
                        Bitmap lowBitmap = Bitmap.createScaledBitmap(bitmap, lw, lh, true);
                        java.io.ByteArrayOutputStream lowStream = new java.io.ByteArrayOutputStream(24576);
                        if (lowBitmap.compress(Bitmap.CompressFormat.JPEG, 62, lowStream)) {
                            activity3.latestPreviewLow = lowStream.toByteArray();
                        }
                        // createScaledBitmap may return the source itself when the size already
                        // matches. The identity check stops that bitmap from being recycled here
                        // while it is still in use.
                        if (lowBitmap != bitmap) {
                            try {
                                lowBitmap.recycle();
                            } catch (Exception e2) {
                            }
                        }
                        // The sequence advances once the full JPEG is published, even if the low
                        // JPEG failed.
                        activity3.frameSeq = (activity3.frameSeq + 1) & 0x7fffffff;
                    }
                } finally {
                    try {
                        // The source bitmap is recycled and frameInFlight cleared whether
                        // compression succeeded or threw. The outer catch then swallows the
                        // exception.
                        bitmap.recycle();
                    } catch (Exception e3) {
                    }
                    activity3.frameInFlight = false;
                }
            } catch (Exception e4) {
            }
        } else {
            Image image2 = (Image) this.data;
            int planeWidth = this.width;
            MainActivity activity4 = this.activity;
            int displayHeight = this.height;
            try {
                // Only plane 0 is read, and its buffer is copied straight into an ARGB_8888
                // bitmap.
                android.media.Image.Plane plane = image2.getPlanes()[0];
                java.nio.ByteBuffer buffer = plane.getBuffer();
                int pixelStride = plane.getPixelStride();
                if (pixelStride < 1) {
                    pixelStride = 1;
                }
                // Rows can be longer than planeWidth pixels, so the bitmap is widened to take
                // whole rows. Example: rowStride 4352, pixelStride 4 and planeWidth 1080 give 32
                // bytes of padding, so paddedWidth is 1088.
                int rowPadding = plane.getRowStride() - (pixelStride * planeWidth);
                int paddedWidth = planeWidth;
                if (rowPadding > 0) {
                    paddedWidth = (rowPadding / pixelStride) + planeWidth;
                }
                ((Buffer) buffer).rewind();
                Bitmap cached = activity4.captureBitmap;
                // captureBitmap is reused across frames. It is recreated only when it is missing,
                // recycled, or a different size.
                if (cached == null || cached.isRecycled() || cached.getWidth() != paddedWidth || cached.getHeight() != displayHeight) {
                    if (cached != null) {
                        try {
                            cached.recycle();
                        } catch (Exception e5) {
                        }
                    }
                    cached = Bitmap.createBitmap(paddedWidth, displayHeight, Bitmap.Config.ARGB_8888);
                    activity4.captureBitmap = cached;
                }
                cached.copyPixelsFromBuffer(buffer);
                try {
                    // The Image is closed as soon as its pixels are copied, before the crop and
                    // compression. If something throws before this point, the catch below closes
                    // it instead.
                    image2.close();
                } catch (Exception e6) {
                }
                Bitmap bmp = cached;
                // When padding was added, the left planeWidth columns are drawn into a second
                // reusable bitmap, so the JPEG leaves out the padding columns.
                if (paddedWidth != planeWidth) {
                    Bitmap cropped = activity4.captureBitmapSpare;
                    if (cropped == null || cropped.isRecycled() || cropped.getWidth() != planeWidth || cropped.getHeight() != displayHeight) {
                        if (cropped != null) {
                            try {
                                cropped.recycle();
                            } catch (Exception e7) {
                            }
                        }
                        cropped = Bitmap.createBitmap(planeWidth, displayHeight, Bitmap.Config.ARGB_8888);
                        activity4.captureBitmapSpare = cropped;
                    }
                    new Canvas(cropped).drawBitmap(cached, new Rect(0, 0, planeWidth, displayHeight), new Rect(0, 0, planeWidth, displayHeight), null);
                    bmp = cropped;
                }
                long jpegStart = android.os.SystemClock.elapsedRealtime();
                java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream(49152);
                // Quality is 78 in 4K mode and 72 otherwise. encodeMs here times only this
                // compression, not the pixel copy.
                int jpegQuality = activity4.use4k ? 78 : 72;
                if (bmp.compress(Bitmap.CompressFormat.JPEG, jpegQuality, stream)) {
                    activity4.latestPreviewJpeg = stream.toByteArray();
                    activity4.previewWidth = planeWidth;
                    activity4.previewHeight = displayHeight;
                    long encodeMs2 = android.os.SystemClock.elapsedRealtime() - jpegStart;
                    if (encodeMs2 < 1) {
                        encodeMs2 = 1;
                    }
                    activity4.encodeMs = encodeMs2;
                    activity4.frameSeq = (activity4.frameSeq + 1) & 0x7fffffff;
                }
            } catch (Exception e8) {
                try {
                    // Any exception from closing the Image is ignored.
                    image2.close();
                } catch (Exception e9) {
                }
            } finally {
                // projectionPending is cleared in every outcome.
                activity4.projectionPending = false;
            }
        }
    }
}
