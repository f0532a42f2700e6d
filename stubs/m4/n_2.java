// Stand-in for the Flutter embedding's method call handler (outside code, not served here); written from this project's callers.
package m4;

import android.content.pm.PackageManager;

public interface n_2 {
    void onMethodCall(m_2 call, o result) throws PackageManager.NameNotFoundException;
}
