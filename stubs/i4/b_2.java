// Stand-in for the Flutter embedding's plugin interface (outside code, not served here); written from this project's callers.
package i4;

public interface b_2 {
}
