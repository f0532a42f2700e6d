// Stand-in for the Flutter embedding's method call (outside code, not served here); written from this project's callers.
package m4;

import java.util.Map;

/** A call from the Dart side: the method name and its arguments (a Map, or null). */
public final class m_2 {
    public final String a;
    public final Object arguments;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    /** The argument under key; null without arguments; a non-Map argument throws. */
    public Object a(String key) {
        if (arguments == null) {
            return null;
        }
        if (!(arguments instanceof Map)) {
            throw new ClassCastException();
        }
        return ((Map) arguments).get(key);
    }
}
