// Stand-in for a static helper merged by R8 from Media3's player (outside code, not served here); written from this project's callers.
package U2;

public final class a_2 {
    private a_2() {
    }

    /** onVideoEnabled: the analytics collector reports event 1015 (video enabled) with the counters. */
    public static void A(Object analytics, f0.b_2 counters) {
        g0.e collector = (g0.e) analytics;
        collector.L(collector.K(), 1015, counters);
    }
}
