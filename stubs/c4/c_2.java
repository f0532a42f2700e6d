// Stand-in for the Flutter engine (outside code, not served here); written from this project's callers.
package c4;

import android.content.Context;

import java.util.HashMap;

/** The engine: its Dart executor (c) and its plugin registry (d), where the app's plugins register. */
public final class c_2 {
    public final Context context;
    public final d4.b_2 c = new d4.b_2();
    public final T_d d = new T_d();

    public c_2(Context context) {
        this.context = context;
        // The app's generated registrant adds its plugins to every new engine.
        d.add(new Y3.f_2());
    }

    /** The plugin registry: plugins by class. */
    public static final class T_d {
        public final Object b = new HashMap<Class<?>, i4.b_2>();

        public void add(i4.b_2 plugin) {
            ((HashMap<Class<?>, i4.b_2>) b).put(plugin.getClass(), plugin);
        }
    }
}
