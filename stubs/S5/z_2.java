// Stand-in for the maplibre_gl plugin's offline region observer (outside code, not served here); written from this project's callers.
package S5;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.offline.OfflineRegionError;
import org.maplibre.android.offline.OfflineRegionStatus;

/** Keeps the errors and statuses it is told. */
public class z_2 {
    public final List<OfflineRegionError> errors = new ArrayList<>();
    public final List<OfflineRegionStatus> statuses = new ArrayList<>();

    public void onError(OfflineRegionError error) {
        errors.add(error);
    }

    public void onStatusChanged(OfflineRegionStatus status) {
        statuses.add(status);
    }
}
