// Stand-in for a maplibre_gl plugin callback (outside code, not served here); written from this project's callers.
package S5;

import java.util.ArrayList;
import java.util.List;

/** Keeps the errors it is told. */
public class E_2 {
    public final List<String> errors = new ArrayList<>();

    public void onError(String error) {
        errors.add(error);
    }
}
