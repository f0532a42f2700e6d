// Stand-in for WorkManager's start/stop token (outside code, not served here); written from this project's callers.
package W1;

/** Identifies one started run of a work item. */
public class j_2 {
}
