/*
 * Runs TaskRunner opcodes 18 to 22, each of which delivers a plugin result to a callback. Each
 * case builds the callback, runs one task and reads back what was replied.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileResultTasksTest {
    @Test
    public void pluginResultsReachTheirCallbacks() {
        l4.k_2 picked = new l4.k_2();
        new TaskRunner(18, new S3.i_2(picked), "files").run();
        assertEquals("files", picked.value);

        U3.d_2 saved = new U3.d_2();
        // Opcode 19 records the Uri's path. Opcode 20 records a fixed error code together with the
        // exception's message.
        new TaskRunner(19, saved, Uri.parse("file:///sdcard/Download/a.pdf")).run();
        new TaskRunner(20, saved, new IOException("disk full")).run();
        assertEquals("/sdcard/Download/a.pdf", saved.path);
        assertEquals("Error while saving file", saved.errorCode);
        assertEquals("disk full", saved.errorMessage);

        // Encoding the picked files runs out of memory before the reply is made.
        l4.k_2 tooLarge = new l4.k_2() {
            @Override public synchronized void c(Object value) { throw new OutOfMemoryError(); }
        };
        // The OutOfMemoryError thrown by the success reply is caught, and the same result gets the
        // error "out_of_memory" instead.
        new TaskRunner(21, new S3.i_2(tooLarge), new byte[0]).run();
        assertEquals("out_of_memory", tooLarge.errorCode);

        l4.k_2 serialized = new l4.k_2();
        // Opcode 22 replies with the list it was given.
        new TaskRunner(22, serialized, new ArrayList<>(List.of(1))).run();
        assertEquals(List.of(1), serialized.value);
    }
}
