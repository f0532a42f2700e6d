// Stand-in for Media3's log session id holder of the player id, merged by R8 (outside code, not served here); written from this project's callers.
package e3;

public final class U_2 {
    public Object n;

    public U_2(Object n) {
        this.n = n;
    }
}
