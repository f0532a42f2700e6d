// Stand-in for the file saver plugin's save result (outside code, not served here); written from this project's callers.
package U3;

/** Keeps the saved file's path, or the error code and message. */
public class d_2 {
    public String path;
    public String errorCode;
    public String errorMessage;

    public void c(String path) {
        this.path = path;
    }

    public void b(String code, String message) {
        errorCode = code;
        errorMessage = message;
    }
}
