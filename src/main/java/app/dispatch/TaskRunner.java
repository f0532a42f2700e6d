/*
 * Packs many small deferred actions into one immutable Runnable: media-player events, task
 * completion, offline-map and snapshot callbacks, file and channel results, background-work
 * startup, work-status observation and state updates. Whoever builds an instance picks the integer
 * opcode and supplies two untyped objects; run later casts them to the types that opcode's branch
 * expects and acts on them. Nothing checks that the objects match the opcode at construction, so a
 * mismatch shows up only as a ClassCastException when run executes. Branches share no state with
 * each other, and each returns right after its single action.
 */
package app.dispatch;

import B0.S_2;
import B0.U_2;
import B0.d_2;
import B0.g_2;

import X.r0_2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase_Impl;

import com.samebadge.app.MainActivity;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import io.flutter.view.FlutterCallbackInformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.maplibre.android.log.Logger;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;

/**
 * Runs one of several deferred callbacks; {@code opcode} selects which one and
 * {@code owner} / {@code payload} carry its arguments.
 */
public final class TaskRunner implements Runnable {
    /**
     * First argument, usually the object whose method the chosen branch calls; cast to a different
     * type in each branch, and may be null only where that branch checks for it (opcode 7).
     */
    public final Object owner;
    /**
     * Second argument, usually the value or callback passed to the owner; its expected type also
     * depends on opcode.
     */
    public final Object payload;
    /**
     * Chooses the branch in run; any value other than 0 through 28 falls to the default branch,
     * which treats owner and payload as a state holder and an update function.
     */
    public final int opcode;

    /**
     * Stores the three values as given, with no validation.
     */
    public TaskRunner(final int opcode, Object owner, Object payload) {
        this.opcode = opcode;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes opcode to 4; the third argument is accepted but not stored, so run's case 4 sees only
     * owner and payload.
     */
    public TaskRunner(S_2 owner, X.r_2 payload, f0.d_2 extra) {
        opcode = 4;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                final A3.b_2 holder = (A3.b_2)owner;
                final r0_2 videoSize = (r0_2)payload;
                ((g_2)holder.o).h.a(videoSize);
                return;
            }
            case 1: {
                ((U_2)owner).a((r0_2)payload);
                return;
            }
            case 2: {
                final S_2 dispatcher = (S_2)owner;
                final f0.b_2 counters = (f0.b_2)payload;
                final f0.w_2 listener = dispatcher.b;
                final String logTag = a0.M_2.a_3;
                // The listener and log tag are read but only the player's H field and the counters
                // reach this call.
                U2.a_2.A(listener.m.H, counters);
                return;
            }
            case 3: {
                final S_2 dispatcher = (S_2)owner;
                final r0_2 videoSize = (r0_2)payload;
                final f0.w_2 listener = dispatcher.b;
                final String logTag = a0.M_2.a_3;
                final f0.A_2 player = listener.m;
                // The new size is stored on the player before the event carrying the same size is
                // queued through n.e.
                player.g0_3 = videoSize;
                player.n.e(25, new f0.u_2(videoSize));
                return;
            }
            case 4: {
                final S_2 dispatcher = (S_2)owner;
                final X.r_2 format = (X.r_2)payload;
                final f0.w_2 listener = dispatcher.b;
                final String logTag = a0.M_2.a_3;
                final f0.A_2 player = listener.m;
                // Records the format on the player, then reports an analytics event with the event
                // time from K(); case 5 clears the same field.
                player.S = format;
                final g0.e analytics = player.t;
                analytics.L(analytics.K(), 1017, new g0.b_2(17));
                return;
            }
            case 5: {
                final S_2 dispatcher = (S_2)owner;
                final f0.c_2 counters = (f0.c_2)payload;
                // Taking the counters' lock makes their latest values visible to this thread.
                synchronized (counters) {
                }
                final f0.w_2 listener = dispatcher.b;
                final String logTag = a0.M_2.a_3;
                final f0.A_2 player = listener.m;
                final g0.e analytics = player.t;
                // The event time is derived from the analytics object's own d.e_2 value, not from
                // K() as in case 4.
                final g0.a_2 eventTime = analytics.I((v0.B_2)analytics.d.e_2);
                analytics.L(eventTime, 1020, new F3.w_2(eventTime, counters, 22));
                // Cleared only after the event is queued, so the analytics call runs while the
                // player still holds the format set by case 4.
                player.S = null;
                return;
            }
            case 6: {
                final F3.A_2 task = (F3.A_2)owner;
                final c3.i_2 completion = (c3.i_2)payload;
                // Exactly one of b or a is called: b with the task's result, or a with any
                // Exception it throws; Errors are not caught and leave run.
                try {
                    completion.b(task.a());
                    return;
                }
                catch (final Exception error) {
                    completion.a(error);
                    return;
                }
            }
            case 7: {
                final Runnable first = (Runnable)this.owner;
                final Runnable second = (Runnable)this.payload;
                // Each runnable is null-checked separately and the first always runs before the
                // second; if the first throws, the second does not run.
                if (first != null) {
                    first.run();
                }
                if (second != null) {
                    second.run();
                }
                return;
            }
            case 8: {
                final S5.w_2 callback = (S5.w_2)owner;
                final String error = (String)payload;
                final G2.g_2 companion = OfflineManager.d;
                // Passes the error text unchanged to the callback.
                callback.onError(error);
                return;
            }
            case 9: {
                final OfflineManager offlineManager = (OfflineManager)owner;
                final OfflineManager.FileSourceCallback deactivateCallback = (OfflineManager.FileSourceCallback)payload;
                // The file source is deactivated before success is reported; here the callback is
                // optional, unlike cases 10 and 11, which call it unconditionally.
                offlineManager.a.deactivate();
                if (deactivateCallback != null) {
                    deactivateCallback.onSuccess();
                }
                return;
            }
            case 10: {
                final OfflineManager offlineManager = (OfflineManager)owner;
                final S5.l_2 callback = (S5.l_2)payload;
                offlineManager.a.deactivate();
                callback.onSuccess();
                return;
            }
            case 11: {
                final OfflineManager offlineManager = (OfflineManager)owner;
                final S5.y callback = (S5.y)payload;
                offlineManager.a.deactivate();
                callback.onSuccess();
                return;
            }
            case 12: {
                final OfflineRegion offlineRegion = (OfflineRegion)owner;
                final OfflineRegion.OfflineRegionDeleteCallback offlineRegionDeleteCallback = (OfflineRegion.OfflineRegionDeleteCallback)payload;
                // Deactivates the region's file source and reports deletion, then calls finalize
                // directly; finalize declares Throwable, so any throwable is rethrown unchecked
                // through sneakyThrow because run cannot declare it.
                offlineRegion.b.deactivate();
                offlineRegionDeleteCallback.onDelete();
                try {
                    offlineRegion.finalize();
                }
                catch (final Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
                return;
            }
            case 13: {
                ((S5.z_2)owner).onError((OfflineRegionError)payload);
                return;
            }
            case 14: {
                ((S5.z_2)owner).onStatusChanged((OfflineRegionStatus)payload);
                return;
            }
            case 15: {
                ((S5.E_2)owner).onError((String)payload);
                return;
            }
            case 16: {
                final MapSnapshotter mapSnapshotter = (MapSnapshotter)owner;
                final MapSnapshot mapSnapshot = (MapSnapshot)payload;
                // Only a snapshotter with a pending success callback in d is finished; otherwise
                // the snapshot is ignored and nothing is drawn.
                if (mapSnapshotter.d != null) {
                    final Bitmap bitmap = mapSnapshot.getBitmap();
                    final Canvas canvas = new Canvas(bitmap);
                    final Context mapContext = mapSnapshotter.a_3;
                    // The density is truncated to an int before multiplying, so a density of 2.75
                    // gives 2 * 4 = 8 pixels of margin.
                    final int margin = (int)mapContext.getResources().getDisplayMetrics().density * 4;
                    final Drawable drawable = mapContext.getResources().getDrawable(2131165311, null);
                    Bitmap logoBitmap;
                    if (drawable != null) {
                        final int intrinsicWidth = drawable.getIntrinsicWidth();
                        final int intrinsicHeight = drawable.getIntrinsicHeight();
                        // A bitmap drawable's own bitmap is reused when it already has the
                        // intrinsic size, and scaled to that size otherwise.
                        if (drawable instanceof BitmapDrawable) {
                            final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                            if (bitmapDrawable.getBitmap() == null) {
                                throw new IllegalArgumentException("bitmap is null");
                            }
                            if (intrinsicWidth != bitmapDrawable.getBitmap().getWidth() || intrinsicHeight != bitmapDrawable.getBitmap().getHeight()) {
                                logoBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                            }
                            else {
                                logoBitmap = bitmapDrawable.getBitmap();
                            }
                        }
                        else {
                            // Other drawables are rendered into a fresh ARGB_8888 bitmap of
                            // intrinsic size; the old bounds are saved and restored so the shared
                            // drawable is left as it was.
                            final Rect bounds = drawable.getBounds();
                            final int left = bounds.left;
                            final int top = bounds.top;
                            final int right = bounds.right;
                            final int bottom = bounds.bottom;
                            logoBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            drawable.draw(new Canvas(logoBitmap));
                            drawable.setBounds(left, top, right, bottom);
                        }
                    }
                    else {
                        logoBitmap = null;
                    }
                    // Throws when the drawable resource could not be loaded, so no snapshot is
                    // delivered in that case.
                    Intrinsics.checkNotNull(logoBitmap);
                    final DisplayMetrics displayMetrics = mapContext.getResources().getDisplayMetrics();
                    // Both operands are ints, so the ratio is an integer quotient: a
                    // 1080-pixel-wide screen and a 512-pixel snapshot give 2. A ratio of 0 makes
                    // that side's later quotient infinite.
                    final float widthRatio = displayMetrics.widthPixels / bitmap.getWidth();
                    final float heightRatio = displayMetrics.heightPixels / bitmap.getHeight();
                    final float preferredWidth = logoBitmap.getWidth() / widthRatio;
                    final float preferredHeight = logoBitmap.getHeight() / heightRatio;
                    // Reduces to 2 * min(1 / widthRatio, 1 / heightRatio); ratios 2 and 3 give
                    // min(0.5, 0.333) * 2 = 0.667.
                    final float calculatedScale = Math.min(preferredWidth / logoBitmap.getWidth(), preferredHeight / logoBitmap.getHeight()) * 2;
                    float scale;
                    // Clamps the scale to the range 0.6 to 1.0, so 0.667 stays, 0.4 becomes 0.6,
                    // and an infinite value becomes 1.0.
                    if (calculatedScale > 1.0f) {
                        scale = 1.0f;
                    }
                    else if ((scale = calculatedScale) < 0.6f) {
                        scale = 0.6f;
                    }
                    final Matrix matrix = new Matrix();
                    // One matrix scales both logos by the same factor, so their relative sizes
                    // stay fixed.
                    matrix.postScale(scale, scale);
                    final Bitmap decodeResource = BitmapFactory.decodeResource(mapContext.getResources(), 2131165310, null);
                    final Bitmap scaledLogo = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(scaledLogo, "createBitmap(...)");
                    final Bitmap scaledSmallLogo = Bitmap.createBitmap(decodeResource, 0, 0, decodeResource.getWidth(), decodeResource.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(scaledSmallLogo, "createBitmap(...)");
                    // Builds two attribution views at the same scale, differing only in the
                    // boolean flag; the chosen placement later decides which one is drawn.
                    final TextView attributionView = mapSnapshotter.a(mapSnapshot, false, scale);
                    final TextView altAttributionView = mapSnapshotter.a(mapSnapshot, true, scale);
                    final float marginWidth = margin;
                    final y5.d_2 layout = new y5.d_2();
                    layout.c = bitmap;
                    layout.a = scaledLogo;
                    layout.b = scaledSmallLogo;
                    layout.d = attributionView;
                    layout.e = altAttributionView;
                    // layout gathers every input the placement strategies read: snapshot, both
                    // logos, both text views and the margin.
                    layout.f = marginWidth;
                    // Try each placement strategy in order until one fits the snapshot.
                    final Iterator<y5.c_2> iterator = Arrays.asList(new y5.c_2[] { new y5.c_2(0), new y5.c_2(1), new y5.c_2(5), new y5.c_2(6), new y5.c_2(2), new y5.c_2(4), new y5.c_2(3) }).iterator();
                    // Strategies are tried in the order 0, 1, 5, 6, 2, 4, 3. Strategy 3 always
                    // produces a placement and comes last, so placement is never null once the
                    // loop ends.
                    y5.b_2 placement = null;
                    while (iterator.hasNext()) {
                        switch (iterator.next().a) {
                            case 0: {
                                final float logoWidth = layout.a.getWidth();
                                final float logoSpace = layout.f * 2.0f + logoWidth;
                                // Strategy 0: the short text plus its margin and a logo slot (logo
                                // width plus two margins) must fit in 80% of the snapshot width.
                                // Text 200, margin 8 and logo 100 need 324, which a width of 405
                                // allows because 405 * 8 / 10 = 324.
                                if (layout.d.getMeasuredWidth() + layout.f + logoSpace <= layout.c.getWidth() * 8 / 10) {
                                    final PointF position = y5.d_2.a(layout.c, layout.d, layout.f);
                                    placement = new y5.b_2(layout.a, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 1: {
                                final float logoWidth = layout.a.getWidth();
                                final float logoSpace = layout.f * 2.0f + logoWidth;
                                final float requiredWidth = layout.e.getMeasuredWidth() + layout.f + logoSpace;
                                final Bitmap snapshotBitmap = layout.c;
                                // Strategy 1 pairs the alternate text view with the full logo and
                                // may use the whole snapshot width rather than 80%; the true flag
                                // marks that alternate text is used.
                                if (requiredWidth <= snapshotBitmap.getWidth()) {
                                    final PointF position = y5.d_2.a(snapshotBitmap, layout.e, layout.f);
                                    placement = new y5.b_2(layout.a, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 2: {
                                final float textWidth = layout.d.getMeasuredWidth();
                                final float spacing = layout.f;
                                // Strategy 2 drops the logo and only needs the short text plus two
                                // margins to fit in 80% of the width.
                                if (textWidth + spacing + spacing <= layout.c.getWidth() * 8 / 10) {
                                    final PointF position = y5.d_2.a(layout.c, layout.d, spacing);
                                    placement = new y5.b_2(null, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 3: {
                                // Strategy 3 is the fallback, with no logo and no text position;
                                // the drawing step below then logs the attributions instead of
                                // drawing them.
                                placement = new y5.b_2(null, null, false);
                                break;
                            }
                            case 4: {
                                final float textWidth = layout.e.getMeasuredWidth();
                                final float spacing = layout.f;
                                final Bitmap snapshotBitmap = layout.c;
                                // Strategy 4: the alternate text alone with two margins must fit
                                // in the full snapshot width.
                                if (textWidth + spacing + spacing <= snapshotBitmap.getWidth()) {
                                    final PointF position = y5.d_2.a(snapshotBitmap, layout.e, spacing);
                                    placement = new y5.b_2(null, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            case 5: {
                                final float logoWidth = layout.b.getWidth();
                                final float spacing = layout.f;
                                // Strategy 5 keeps the short text but reserves space for the small
                                // logo, again within 80% of the width.
                                if (layout.d.getMeasuredWidth() + layout.f + (2.0f * spacing + logoWidth) <= layout.c.getWidth() * 8 / 10) {
                                    final PointF position = y5.d_2.a(layout.c, layout.d, spacing);
                                    placement = new y5.b_2(layout.b, position, false);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                            // Strategy 6 reaches this branch; its width check uses the same sum as
                            // strategy 1, but it places the small logo with the alternate text.
                            default: {
                                final float logoWidth = layout.a.getWidth();
                                final float logoSpace = layout.f * 2.0f + logoWidth;
                                final float requiredWidth = layout.e.getMeasuredWidth() + layout.f + logoSpace;
                                final Bitmap snapshotBitmap = layout.c;
                                if (requiredWidth <= snapshotBitmap.getWidth()) {
                                    final PointF position = y5.d_2.a(snapshotBitmap, layout.e, layout.f);
                                    placement = new y5.b_2(layout.b, position, true);
                                    break;
                                }
                                placement = null;
                                break;
                            }
                        }
                        // The first fitting strategy wins; later ones are not evaluated.
                        if (placement != null) {
                            break;
                        }
                    }
                    // Records whether the chosen placement uses the alternate text view, which the
                    // attribution drawing reads below.
                    layout.g = placement.c;
                    if (mapSnapshot.isShowLogo()) {
                        final Bitmap snapshotBitmap = mapSnapshot.getBitmap();
                        final Bitmap placedLogo = placement.a;
                        if (placedLogo != null) {
                            // The logo sits at the bottom-left corner, one margin in from the left
                            // edge and one margin up from the bottom.
                            canvas.drawBitmap(placedLogo, marginWidth, snapshotBitmap.getHeight() - placedLogo.getHeight() - margin, null);
                        }
                    }
                    if (mapSnapshot.isShowAttribution()) {
                        final PointF position = placement.b;
                        if (position != null) {
                            canvas.save();
                            // Translating the canvas lets the text view draw at its own origin;
                            // save and restore keep the translation from affecting later drawing.
                            canvas.translate(position.x, position.y);
                            (layout.g ? layout.e : layout.d).draw(canvas);
                            canvas.restore();
                        }
                        else {
                            // With no position, the attribution is not drawn on the image; the
                            // sources are logged with the snapshot size instead.
                            final Bitmap snapshotBitmap = mapSnapshot.getBitmap();
                            final int width = snapshotBitmap.getWidth();
                            final int height = snapshotBitmap.getHeight();
                            final String[] attributions = mapSnapshot.getAttributions();
                            Intrinsics.checkNotNullParameter(attributions, "<this>");
                            final StringBuilder sb = new StringBuilder();
                            sb.append("");
                            int count = 0;
                            for (int length = attributions.length, i = 0; i < length; ++i) {
                                final String attribution = attributions[i];
                                // A comma separator goes before every element except the first, so
                                // {"A", "B"} joins to "A, B" and an empty array to "".
                                if (++count > 1) {
                                    sb.append(", ");
                                }
                                StringsKt.appendElement(sb, attribution, null);
                            }
                            sb.append("");
                            final String joined = sb.toString();
                            final StringBuilder message = new StringBuilder("Could not generate attribution for snapshot size: ").append(width).append(" x ").append(height).append(". You are required to provide your own attribution for the used sources: ");
                            message.append(joined);
                            Logger.e("Mbgl-MapSnapshotter", message.toString());
                        }
                    }
                    final S5.h callback = mapSnapshotter.d;
                    Intrinsics.checkNotNull(callback);
                    // The back-reference on the callback's b object is cleared before the image is
                    // delivered.
                    callback.b.V = null;
                    final Bitmap resultBitmap = mapSnapshot.getBitmap();
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 100 has no effect on the output
                    // bytes.
                    resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    // The whole snapshot, logo and attribution included, is delivered as PNG
                    // bytes.
                    callback.a.c(byteArrayOutputStream.toByteArray());
                    // Both pending callbacks are cleared, so a later error from this snapshotter
                    // (case 17) finds no callback and does nothing.
                    mapSnapshotter.d = null;
                    mapSnapshotter.e = null;
                    return;
                }
                return;
            }
            case 17: {
                final MapSnapshotter mapSnapshotter = (MapSnapshotter)owner;
                final String error = (String)payload;
                final S5.h callback = mapSnapshotter.e;
                // Reports failure only while an error callback is pending, with the fixed code
                // SNAPSHOT_ERROR and the given message, then clears both callbacks as the success
                // path does.
                if (callback != null) {
                    callback.b.V = null;
                    callback.a.b("SNAPSHOT_ERROR", error, null);
                    mapSnapshotter.d = null;
                    mapSnapshotter.e = null;
                }
                return;
            }
            case 18: {
                final S3.i_2 request = (S3.i_2)owner;
                final Object value = payload;
                // Delivers the value unchanged through the request's b result.
                request.b.c(value);
                return;
            }
            case 19: {
                ((U3.d_2)owner).c(((Uri)payload).getPath());
                return;
            }
            case 20: {
                final U3.d_2 result = (U3.d_2)owner;
                final IOException ex = (IOException)payload;
                // Reports a fixed error text, with the exception's message as the detail.
                result.b("Error while saving file", ex.getMessage());
                return;
            }
            case 21: {
                final l4.k_2 result = ((S3.i_2)owner).b;
                final Object value = payload;
                // An OutOfMemoryError thrown while delivering the value becomes an out_of_memory
                // error result; any other throwable propagates out of run.
                try {
                    result.c(value);
                    return;
                }
                catch (final OutOfMemoryError outOfMemoryError) {
                    result.b("out_of_memory", "Selected files are too large to load into memory.", null);
                    return;
                }
            }
            case 22: {
                final l4.k_2 result = (l4.k_2)owner;
                final Serializable serializable = (Serializable)payload;
                // Delivers the serializable value as a success result.
                result.c(serializable);
                return;
            }
            case 23: {
                final W1.e processor = (W1.e)owner;
                final d2.j_2 workId = (d2.j_2)payload;
                // Listeners are notified while holding processor.k, one at a time in list order,
                // each with the work id and false; the size is read once before the loop.
                synchronized (processor.k) {
                    final ArrayList listeners = processor.j;
                    final int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        final Object listener = listeners.get(index);
                        index++;
                        ((W1.b_2)listener).c(workId, false);
                    }
                }
                return;
            }
            case 24: {
                ((V4.h)owner).C((W4.e)payload);
                return;
            }
            case 25: {
                final X1.d_2 scheduler = (X1.d_2)owner;
                final W1.j_2 token = (W1.j_2)payload;
                // Passes the token and the constant 3 to Q on the scheduler's b object.
                scheduler.b.Q(token, 3);
                return;
            }
            case 26: {
                final Context context = (Context)owner;
                final a0.g_2 pending = (a0.g_2)payload;
                // The system audio service is stored in a static field before the pending action
                // runs.
                Y.g_2.m = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                pending.e();
                return;
            }
            case 27: {
                final BackgroundWorker backgroundWorker = (BackgroundWorker)owner;
                final g4.e workRequest = (g4.e)payload;
                // A new engine is created for every run of this branch from the worker's context,
                // replacing any engine stored earlier.
                backgroundWorker.h = new c4.c_2(backgroundWorker.a_3);
                final c4.c_2 engine = backgroundWorker.h;
                if (engine != null) {
                    // The plugin is looked up by class in the engine's plugin map; when it has the
                    // expected type, worker and plugin are linked in both directions.
                    final i4.b_2 plugin = (i4.b_2)((HashMap)engine.d.b).get(Y3.f_2.class);
                    Y3.f_2 workmanagerPlugin = null;
                    if (plugin instanceof Y3.f_2) {
                        workmanagerPlugin = (Y3.f_2)plugin;
                    }
                    if (workmanagerPlugin != null) {
                        backgroundWorker.k = workmanagerPlugin;
                        workmanagerPlugin.q = backgroundWorker;
                    }
                }
                final Context applicationContext = backgroundWorker.a_3;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The dispatcher handle is read from private preferences, with -1 when none was
                // ever stored; a handle that resolves to no callback information takes the first
                // failure path.
                final long callbackHandle = applicationContext.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE).getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L);
                final FlutterCallbackInformation lookupCallbackInformation = FlutterCallbackInformation.lookupCallbackInformation(callbackHandle);
                // On this failure path the exception is created but not thrown; the completer, if
                // set, receives a new V1.s_2 and no engine code is started.
                if (lookupCallbackInformation == null) {
                    new IllegalStateException("Failed to resolve Dart callback for handle " + callbackHandle);
                    Intrinsics.checkNotNullExpressionValue(backgroundWorker.a_3, "getApplicationContext(...)");
                    final r.h completer = backgroundWorker.l;
                    if (completer != null) {
                        completer.a(new V1.s_2());
                    }
                }
                else if (backgroundWorker.e.b.a("dev.fluttercommunity.workmanager.DART_TASK") == null) {
                    new IllegalStateException("Dart task is null");
                    Intrinsics.checkNotNullExpressionValue(backgroundWorker.a_3, "getApplicationContext(...)");
                    final r.h completer = backgroundWorker.l;
                    if (completer != null) {
                        completer.a(new V1.s_2());
                    }
                }
                else {
                    final String bundlePath = (String)workRequest.d.c;
                    // The input data is wrapped read-only before it is handed to t.
                    final Map inputData = Collections.unmodifiableMap(backgroundWorker.e.b.a);
                    Intrinsics.checkNotNullExpressionValue(inputData, "unmodifiableMap(...)");
                    a.a_2.t(inputData);
                    Intrinsics.checkNotNullExpressionValue(backgroundWorker.a_3, "getApplicationContext(...)");
                    final c4.c_2 flutterEngine = backgroundWorker.h;
                    if (flutterEngine != null) {
                        final D0.l_2 messenger = flutterEngine.c.q;
                        Intrinsics.checkNotNullExpressionValue(messenger, "getBinaryMessenger(...)");
                        // The channel wrapper is created on the engine's binary messenger before
                        // the entry point executes, so it exists before any Dart code starts.
                        backgroundWorker.f = new Z3.v_2(messenger);
                        final d4.b_2 executor = flutterEngine.c;
                        final AssetManager assets = backgroundWorker.a_3.getAssets();
                        // Starts the resolved callback in the engine, using the app's assets and
                        // the bundle path from the work request.
                        executor.a(new F2.d_2(assets, bundlePath, lookupCallbackInformation, 18));
                        final Handler handler = backgroundWorker.g;
                        final B1.e timeoutAction = new B1.e(5, backgroundWorker);
                        final F3.H_2 timer = new F3.H_2(handler, timeoutAction);
                        backgroundWorker.i = timer;
                        // compareAndSet lets a given timer post its delayed action only once; the
                        // delay is 30000 ms, that is 30 seconds.
                        if (((AtomicBoolean)timer.p).compareAndSet(false, true)) {
                            handler.postDelayed((d_2)timer.q, 30000L);
                        }
                    }
                }
                return;
            }
            case 28: {
                final W1.v_2 workManager = (W1.v_2)owner;
                final String uniqueName = (String)payload;
                // Builds an observable query on the unique work name, re-run when any of the four
                // listed tables changes.
                final d2.w_2 workSpecDao = workManager.f.x();
                final u1.j_2 invalidationTracker = workSpecDao.a_3.h();
                final String[] tables = { "WorkTag", "WorkProgress", "workspec", "workname" };
                final d2.u_2 query = new d2.u_2(uniqueName, workSpecDao, 1);
                invalidationTracker.b.g(tables);
                final l4.c_2 liveDataContainer = invalidationTracker.g;
                final WorkDatabase_Impl database = (WorkDatabase_Impl)liveDataContainer.n;
                final u1.v_2 source = new u1.v_2(database, liveDataContainer, tables, query);
                final Z.c_2 mapper = d2.q_2.A;
                final F3.H_2 taskExecutor = workManager.g;
                final Object lock = new Object();
                final androidx.lifecycle.z_2 mediator = new androidx.lifecycle.z_2();
                final n.f_2 sources = new n.f_2();
                mediator.n = sources;
                final e2.g_2 observer = new e2.g_2(taskExecutor, lock, mapper, mediator);
                // Pairs the source with the observer that maps each query result through mapper on
                // the task executor.
                final androidx.lifecycle.y newSource = new androidx.lifecycle.y(source, observer);
                // Register the source unless it is already present.
                Object existing = null;
                final n.c_2 entry = sources.a(source);
                if (entry != null) {
                    existing = entry.n;
                }
                else {
                    // New entries go at the tail of a doubly linked list: the first entry becomes
                    // both head m and tail n, later ones link to the old tail, and p counts
                    // entries.
                    final n.c_2 newEntry = new n.c_2(source, newSource);
                    sources.p++;
                    final n.c_2 last = sources.n;
                    if (last == null) {
                        sources.m = newEntry;
                        sources.n = newEntry;
                    }
                    else {
                        last.o = newEntry;
                        newEntry.p = last;
                        sources.n = newEntry;
                    }
                }
                final androidx.lifecycle.y previous = (androidx.lifecycle.y)existing;
                // Adding the same source again is allowed only with the same observer; a different
                // observer is rejected.
                if (previous != null && previous.b != observer) {
                    throw new IllegalArgumentException("This source was already added with the different observer");
                }
                // A newly added source is started only while mediator.c is positive; otherwise it
                // starts later, when the mediator becomes active.
                if (previous == null && mediator.c > 0) {
                    source.c(newSource);
                }
                final T4.i_2 callback = new T4.i_2(uniqueName, 1);
                // Observes the mediator with a callback keyed by the unique work name.
                mediator.c(new Y3.b_2(callback));
                return;
            }
            default: {
                final a0.c_2 state = (a0.c_2)owner;
                // The update function gets the current value, and its result is both stored back
                // into state.f and carried by the notification; the store happens even if the
                // notification is later dropped.
                final Object updated = state.f = ((f0.s_2)payload).apply(state.f);
                final a0.b_2 notification = new a0.b_2(state, updated, 1);
                final a0.K_2 handler = (a0.K_2)state.c;
                // The notification is posted only while the handler's looper thread is alive;
                // otherwise the stored value is updated silently.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(notification);
                }
                return;
            }
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is;
        // declaring a RuntimeException return lets callers write throw sneakyThrow(...) and
        // satisfy the compiler's flow checks.
        throw (T)thrown;
    }
}
