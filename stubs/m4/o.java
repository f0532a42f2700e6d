// Stand-in for the Flutter embedding's method call result interface (outside code, not served here); written from this project's callers.
package m4;

public interface o {
}
