package runtime;

/** A mutable box shared between callbacks. */
public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
