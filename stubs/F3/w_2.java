// Stand-in for a Media3 analytics event lambda merged by R8 (outside code, not served here); written from this project's callers.
package F3;

/** Kind 22: the video-disabled event, with its event time and counters. */
public final class w_2 {
    public final g0.a_2 eventTime;
    public final f0.c_2 counters;
    public final int kind;

    public w_2(g0.a_2 eventTime, f0.c_2 counters, int kind) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.kind = kind;
    }
}
