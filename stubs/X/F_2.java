// Stand-in for Media3's media item (outside code, not served here); written from this project's callers.
package X;

import android.net.Uri;

public final class F_2 {
    public final C_2 b;

    private F_2(C_2 localConfiguration) {
        this.b = localConfiguration;
    }

    public static F_2 b(Uri uri) {
        return new F_2(new C_2(uri));
    }
}
