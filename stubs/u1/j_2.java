// Stand-in for Room's invalidation tracker (outside code, not served here); written from this project's callers.
package u1;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** b checks table names; g is the live-data container holding the database. */
public class j_2 {
    public final T_b b;
    public final l4.c_2 g;

    public j_2(Object database, String... tableNames) {
        this.b = new T_b(tableNames);
        this.g = new l4.c_2(database);
    }

    /** The tracker's implementation: knows the database's tables (case-insensitive). */
    public static class T_b {
        public final Set<String> tables = new HashSet<>();

        public T_b(String... tableNames) {
            for (String name : tableNames) {
                tables.add(name.toLowerCase(Locale.US));
            }
        }

        /** validateTableNames: an unknown table throws IllegalArgumentException. */
        public void g(String[] tableNames) {
            for (String name : tableNames) {
                if (!tables.contains(name.toLowerCase(Locale.US))) {
                    throw new IllegalArgumentException("There is no table with name " + name);
                }
            }
        }
    }
}
