// Stand-in for WorkManager's Room database (outside code, not served here); written from this project's callers.
package androidx.work.impl;

/** The work database: its invalidation tracker (h) and work spec DAO (x). */
public class WorkDatabase_Impl {
    public final u1.j_2 tracker = new u1.j_2(this,
            "Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName", "WorkProgress", "Preference");
    public final d2.w_2 workSpecDao = new d2.w_2(this);

    /** getInvalidationTracker. */
    public u1.j_2 h() {
        return tracker;
    }

    /** workSpecDao. */
    public d2.w_2 x() {
        return workSpecDao;
    }
}
