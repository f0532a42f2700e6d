// Stand-in for the Flutter embedding's asset loader (outside code, not served here); written from this project's callers.
package g4;

public final class e {
    public final T_d d = new T_d();

    /** The lookup key of a Flutter asset in the app's assets. */
    public String c(String asset) {
        return d.c + "/" + asset;
    }

    /** The application info: c is the Flutter assets folder (the bundle path). */
    public static final class T_d {
        public Object c = "flutter_assets";
    }
}
