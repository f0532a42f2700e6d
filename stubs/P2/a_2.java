// Stand-in for static helpers merged by R8 from the Kotlin standard library and Media3/Guava preconditions (outside code, not served here); written from this project's callers.
package P2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    /** writeBytes: replaces the file's content with bytes. */
    public static void s0(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** checkState. */
    public static void u(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkArgument with a message template. */
    public static void l(boolean expression, String template, Object arg) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(template, arg));
        }
    }
}
