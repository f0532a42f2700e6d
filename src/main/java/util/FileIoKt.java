package util;

import android.view.Surface;

import java.util.Collections;
import java.util.List;

public final class FileIoKt {
    private FileIoKt() {
    }

    public static List singletonList(Surface element) {
        return Collections.singletonList(element);
    }
}
