/*
 * Covers TaskRunner opcodes 8 to 17 for MapLibre offline callbacks and map snapshots. The offline
 * success callbacks record FileSource.activeCount, which shows each count is lowered before its
 * callback runs. The error opcodes only pass their value on. Snapshot tests wire a new result into
 * a MapSnapshotter and run opcode 16 (success) or 17 (failure). They check the single reply and
 * that the snapshotter and controller drop their references. Native graphics mode gives real
 * pixels for drawing and PNG decoding.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.offline.*;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTasksTest {
    /**
     * Collects callback observations and the scales passed while stamping. snapshot() clears it
     * after each use.
     */
    private final List<Object> seen = new ArrayList<>();
    private final S5.h.Controller controller = new S5.h.Controller();
    private l4.k_2 result;

    private static void run(int opcode, Object owner, Object payload) {
        new TaskRunner(opcode, owner, payload).run();
    }

    @Test
    public void offlineCallbacksComeAfterDeactivation() {
        FileSource source = new FileSource();
        source.activeCount = 5;
        OfflineManager manager = new OfflineManager(source);
        // Trace from activeCount 5: the first opcode 9 records 4. The second, with a null
        // callback, still lowers the count to 3 but records nothing. Opcode 10 records 2, opcode
        // 11 records 1, and opcode 12 records 0. At that point region.finalized is still false; it
        // becomes true only after the callback.
        run(9, manager, new OfflineManager.FileSourceCallback() {
            @Override public void onSuccess() { seen.add(source.activeCount); }
        });
        run(9, manager, null);
        run(10, manager, new S5.l_2() { @Override public void onSuccess() { seen.add(source.activeCount); } });
        run(11, manager, new S5.y() { @Override public void onSuccess() { seen.add(source.activeCount); } });
        OfflineRegion region = new OfflineRegion(source);
        run(12, region, new OfflineRegion.OfflineRegionDeleteCallback() {
            @Override public void onDelete() { seen.add(source.activeCount); seen.add(region.finalized); }
        });
        assertEquals(Arrays.asList(4, 2, 1, 0, false), seen);
        assertTrue(region.finalized);

        S5.w_2 managerError = new S5.w_2();
        S5.z_2 observer = new S5.z_2();
        S5.E_2 regionError = new S5.E_2();
        OfflineRegionError error = new OfflineRegionError();
        OfflineRegionStatus status = new OfflineRegionStatus();
        // Each error opcode passes its value on unchanged to the matching list.
        run(8, managerError, "e8");
        run(13, observer, error);
        run(14, observer, status);
        run(15, regionError, "e15");
        assertEquals(List.of("e8"), managerError.errors);
        assertEquals(List.of(error), observer.errors);
        assertEquals(List.of(status), observer.statuses);
        assertEquals(List.of("e15"), regionError.errors);
    }

    private MapSnapshotter pending() {
        MapSnapshotter snapshotter = new MapSnapshotter(RuntimeEnvironment.getApplication()) {
            // Records every scale passed to the stamping method. Each snapshot is expected to call
            // it twice with the same scale.
            @Override public TextView a(MapSnapshot snapshot, boolean shortText, float scale) {
                seen.add(scale);
                return super.a(snapshot, shortText, scale);
            }
        };
        controller.V = snapshotter;
        result = new l4.k_2();
        // Both d and e point to the same pending object, and assertCleared expects both to be null
        // after the reply.
        snapshotter.d = snapshotter.e = new S5.h(result, controller);
        return snapshotter;
    }

    private void assertCleared(MapSnapshotter snapshotter) {
        assertNull(snapshotter.d);
        assertNull(snapshotter.e);
        assertNull(controller.V);
    }

    /** Snapshots a green bitmap of that size; returns the PNG replied, decoded. */
    private Bitmap snapshot(int width, int height, float scale) {
        MapSnapshotter snapshotter = pending();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        String[] attributions = {"© OpenStreetMap contributors", "© MapLibre"};
        run(16, snapshotter, new MapSnapshot(bitmap, attributions, true, true));
        // A failure that arrives after the success must not change the reply, so errorCode stays
        // null.
        run(17, snapshotter, "late");
        assertCleared(snapshotter);
        assertNull(result.errorCode);
        assertEquals(Arrays.asList(scale, scale), seen);
        seen.clear();
        byte[] png = (byte[]) result.value;
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Test
    public void snapshotIsStampedAndRepliedOnce() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The pixel at (1, 1) of a drawable resource is the reference colour for finding where the
        // stamp was drawn.
        int logo = BitmapFactory.decodeResource(res, 2131165311).getPixel(1, 1);
        // Display 320x470, density 1: margin 4, scale 2 clamped to 1; the full logo fits (strategy 1).
        Bitmap large = snapshot(320, 470, 1f);
        assertEquals(320, large.getWidth());
        assertEquals(470, large.getHeight());
        // The logo colour at (5, 465) and (67, 446), with green at (69, 446), places the logo in
        // the bottom-left corner, ending before x 69.
        assertEquals(logo, large.getPixel(5, 465));
        assertEquals(logo, large.getPixel(67, 446));
        assertEquals(Color.GREEN, large.getPixel(69, 446));
        // Scale 0.5 raised to 0.6; only the short text fits (strategy 4), no logo.
        Bitmap small = snapshot(100, 100, 0.6f);
        assertEquals(100, small.getWidth());
        // The bottom-left corner stays green, which shows no logo was drawn.
        assertEquals(Color.GREEN, small.getPixel(5, 94));

        MapSnapshotter failing = pending();
        // The first failure replies SNAPSHOT_ERROR with "boom". The second finds nothing pending
        // and changes nothing.
        run(17, failing, "boom");
        run(17, failing, "again");
        assertEquals("SNAPSHOT_ERROR", result.errorCode);
        assertEquals("boom", result.errorMessage);
        assertCleared(failing);
    }
}
