// Stand-in for the workmanager plugin's Flutter plugin (outside code, not served here); written from this project's callers.
package Y3;

/** q is the background worker the plugin serves. */
public class f_2 implements i4.b_2 {
    public dev.fluttercommunity.workmanager.BackgroundWorker q;
}
