// Stand-in for the Flutter embedding's platform plugin system-UI listener (outside code, not served here); written from this project's callers.
package io.flutter.plugin.platform;

/** b is the platform plugin; its p is the platform channel (an l4.c_2 holding the method channel). */
public final class d_2 {
    public final T_b b = new T_b();

    public static final class T_b {
        public Object p;
    }
}
