// Stand-in for WorkManager's work-info query lambda (outside code, not served here); written from this project's callers.
package d2;

import java.util.ArrayList;
import java.util.List;

/** Kind 1: the work rows of unique work name, read from the DAO. */
public class u_2 {
    public final String name;
    public final w_2 dao;
    public final int kind;

    public u_2(String name, w_2 dao, int kind) {
        this.name = name;
        this.dao = dao;
        this.kind = kind;
    }

    public List<Object> call() {
        List<Object> rows = dao.byName.get(name);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }
}
