// Stand-in for a library task-completion callback of unclear origin (outside code, not served here); written from this project's callers.
package c3;

/** Keeps the task's result (b) or its failure (a). */
public class i_2 {
    public Object result;
    public Exception error;

    public synchronized void b(Object result) {
        this.result = result;
    }

    public synchronized void a(Exception error) {
        this.error = error;
    }
}
