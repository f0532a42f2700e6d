// Stand-in for the Flutter embedding's method call reply (outside code, not served here); written from this project's callers.
package l4;

/** Keeps the one reply a call gets, for the Dart side to read. */
public class k_2 implements m4.o {
    public volatile boolean replied;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;
    public boolean notImplemented;

    private void reply() {
        if (replied) {
            throw new IllegalStateException("Reply already submitted");
        }
        replied = true;
    }

    /** Success. */
    public synchronized void c(Object result) {
        reply();
        value = result;
    }

    /** Error. */
    public synchronized void b(String code, String message, Object details) {
        reply();
        errorCode = code;
        errorMessage = message;
        errorDetails = details;
    }

    /** Not implemented. */
    public synchronized void a() {
        reply();
        notImplemented = true;
    }
}
