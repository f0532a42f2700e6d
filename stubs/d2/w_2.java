// Stand-in for WorkManager's work spec DAO (outside code, not served here); written from this project's callers.
package d2;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** a_3 is the database; byName holds the work rows by unique work name. */
public class w_2 {
    public final WorkDatabase_Impl a_3;
    public Map<String, List<Object>> byName = new HashMap<>();

    public w_2(WorkDatabase_Impl database) {
        this.a_3 = database;
    }
}
