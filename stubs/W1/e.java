// Stand-in for WorkManager's processor (outside code, not served here); written from this project's callers.
package W1;

import java.util.ArrayList;

/** k is the lock that guards j, the outer execution listeners (W1.b_2). */
public class e {
    public final Object k = new Object();
    public final ArrayList j = new ArrayList();
}
