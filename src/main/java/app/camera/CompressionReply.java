package app.camera;

/**
 * Reply adapter over a Flutter result, chosen by kind. Kind 2 is the compression reply: a null
 * code is success with the prepared file's path as value, any other code is an error.
 */
public final class CompressionReply {
    public final int kind;
    public final l4.k_2 result;

    public CompressionReply(int kind, l4.k_2 result) {
        this.kind = kind;
        this.result = result;
    }

    public void send(String code, String value) {
        if (kind != 2) {
            return;
        }
        if (code == null) {
            result.c(value);
        } else {
            result.b(code, value, null);
        }
    }
}
