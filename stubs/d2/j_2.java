// Stand-in for WorkManager's work id (outside code, not served here); written from this project's callers.
package d2;

/** Identifies one generation of a work item. */
public class j_2 {
}
