// Stand-in for a one-field holder of the Flutter embedding and Room (the platform channel's method channel, the live-data container's database; outside code, not served here); written from this project's callers.
package l4;

public final class c_2 {
    public Object n;

    public c_2(Object n) {
        this.n = n;
    }
}
