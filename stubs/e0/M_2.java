// Stand-in for a Media3 video effect with no settings (outside code, not served here); written from this project's callers.
package e0;

public final class M_2 extends N_2 {
    public M_2() {
    }
}
