// Stand-in for WorkManager's work spec (outside code, not served here); written from this project's callers.
package d2;

/** A is the mapper from work rows to work infos. */
public class q_2 {
    public static Z.c_2 A = new Z.c_2(0);
}
