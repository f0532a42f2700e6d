// Stand-in for the workmanager plugin's unique-work callback lambda (outside code, not served here); written from this project's callers.
package T4;

import java.util.ArrayList;
import java.util.List;

/** Kind 1: keeps the work infos it is handed for unique work name. */
public class i_2 {
    public final String name;
    public final int kind;
    public final List<Object> received = new ArrayList<>();

    public i_2(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    public synchronized void invoke(Object value) {
        received.add(value);
    }
}
