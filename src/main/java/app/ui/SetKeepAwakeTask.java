package app.ui;

/**
 * UI-thread task chosen by kind. Kind 2 answers a Flutter result with a boolean.
 */
public final class SetKeepAwakeTask implements Runnable {
    public final int kind;
    public final l4.k_2 result;
    public final boolean value;

    public SetKeepAwakeTask(int kind, l4.k_2 result, boolean value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 2) {
            result.c(Boolean.valueOf(value));
        }
    }
}
