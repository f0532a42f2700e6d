// Stand-in for the Flutter embedding's injector and Dart callback (outside code, not served here); written from this project's callers.
package F2;

import android.content.res.AssetManager;

import io.flutter.view.FlutterCallbackInformation;

/** v() is the injector holding the asset loader (n); the four-argument form is a Dart callback to run. */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2(null, null, null, 0);

    static {
        INSTANCE.n = new g4.e();
    }

    public Object n;
    public final AssetManager assets;
    public final String bundlePath;
    public final FlutterCallbackInformation callback;
    public final int kind;

    public d_2(AssetManager assets, String bundlePath, FlutterCallbackInformation callback, int kind) {
        this.assets = assets;
        this.bundlePath = bundlePath;
        this.callback = callback;
        this.kind = kind;
    }

    public static d_2 v() {
        return INSTANCE;
    }
}
