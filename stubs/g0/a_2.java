// Stand-in for Media3's analytics event time (outside code, not served here); written from this project's callers.
package g0;

public final class a_2 {
    public final v0.B_2 mediaPeriodId;

    public a_2(v0.B_2 mediaPeriodId) {
        this.mediaPeriodId = mediaPeriodId;
    }
}
