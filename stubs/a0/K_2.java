// Stand-in for Media3's system handler wrapper (outside code, not served here); written from this project's callers.
package a0;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Wraps a Handler; c posts to it. */
public final class K_2 {
    public final Handler a;
    /** What c was handed, in order. */
    public final List<Runnable> posted = new ArrayList<>();

    public K_2(Handler a) {
        this.a = a;
    }

    /** post. */
    public boolean c(Runnable runnable) {
        posted.add(runnable);
        return a.post(runnable);
    }
}
