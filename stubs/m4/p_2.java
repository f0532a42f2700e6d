// Stand-in for the Flutter embedding's method channel (outside code, not served here); written from this project's callers.
package m4;

import java.util.List;

/** A named channel on a messenger: its handler serves calls from Dart, a() sends calls to Dart. */
public final class p_2 {
    public final D0.l_2 messenger;
    public final String name;

    public p_2(D0.l_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(n_2 handler) {
        messenger.handlers.put(name, handler);
    }

    /** Sends a call to the Dart side, which keeps it with this channel's name. */
    public void a(String method, List arguments, Object callback) {
        messenger.sentToDart.add(new Object[] {name, new m_2(method, arguments)});
    }
}
