// Stand-in for WorkManager's failure result (outside code, not served here); written from this project's callers.
package V1;

/** A worker's result: failure. */
public class s_2 {
}
