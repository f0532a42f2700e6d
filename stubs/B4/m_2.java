// Stand-in for the Kotlin standard library's Unit (outside code, not served here); written from this project's callers.
package B4;

public final class m_2 {
    /** The one Unit value. */
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
