// Stand-in for Media3's ExoPlayer implementation (outside code, not served here); written from this project's callers.
package f0;

public final class A_2 {
    /** The analytics collector. */
    public final g0.e t = new g0.e();
    /** The player's listeners. */
    public final a0.q_2 n = new a0.q_2();
    /** The analytics collector as the player's interface-typed field (handed to U2.a_2.A). */
    public Object H = t;
    public X.r0_2 g0_3;
    /** The video format. */
    public X.r_2 S;
    /** The state handler. */
    public a0.c_2 D;
}
