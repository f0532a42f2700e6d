// Stand-in for Room's tracking live data (outside code, not served here); written from this project's callers.
package u1;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/** Live data of a query; observing it runs the query and hands the rows to the observer. */
public class v_2 {
    public final WorkDatabase_Impl database;
    public final l4.c_2 container;
    public final String[] tableNames;
    public final d2.u_2 computeFunction;
    public final List<androidx.lifecycle.y> observers = new ArrayList<>();

    public v_2(WorkDatabase_Impl database, l4.c_2 container, String[] tableNames, d2.u_2 computeFunction) {
        this.database = database;
        this.container = container;
        this.tableNames = tableNames;
        this.computeFunction = computeFunction;
    }

    /** observeForever. */
    public void c(androidx.lifecycle.y observer) {
        observers.add(observer);
        observer.onChanged(computeFunction.call());
    }
}
