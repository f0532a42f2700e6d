// Stand-in for Media3's MIME type helpers (outside code, not served here); written from this project's callers.
package X;

import java.util.Locale;

public final class L {
    private L() {
    }

    /** normalizeMimeType: trimmed and lower-case; null stays null. */
    public static String n(String mimeType) {
        return mimeType == null ? null : mimeType.trim().toLowerCase(Locale.ROOT);
    }

    /** isVideo. */
    public static boolean m(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    /** isAudio. */
    public static boolean i(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
