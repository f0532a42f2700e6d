// Stand-in for the Flutter embedding's binary messenger (outside code, not served here); written from this project's callers.
package D0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Routes calls by channel name between the Dart side (the host here) and the channels' handlers. */
public final class l_2 {
    public final Map<String, m4.n_2> handlers = new HashMap<>();
    /** Calls sent to the Dart side: {channel name, m4.m_2}. */
    public final List<Object[]> sentToDart = new ArrayList<>();

    /** Delivers a Dart-side call to the handler registered under channel and returns its result. */
    public l4.k_2 send(String channel, m4.m_2 call) {
        l4.k_2 result = new l4.k_2();
        m4.n_2 handler = handlers.get(channel);
        if (handler == null) {
            result.a();
            return result;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (Exception e) {
            result.b("error", e.getMessage(), null);
        }
        return result;
    }
}
