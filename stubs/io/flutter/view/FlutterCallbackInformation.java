// Stand-in for the Flutter embedding's callback lookup (outside code, not served here); written from this project's callers.
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

/** Dart callbacks by handle, in a registry that the Dart side fills. */
public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> REGISTRY = new HashMap<>();

    public final String callbackName;

    public FlutterCallbackInformation(String callbackName) {
        this.callbackName = callbackName;
    }

    public static synchronized void register(long handle, FlutterCallbackInformation info) {
        REGISTRY.put(handle, info);
    }

    public static synchronized FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return REGISTRY.get(handle);
    }
}
