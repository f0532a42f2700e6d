// Stand-in for Media3's media period id (outside code, not served here); written from this project's callers.
package v0;

public final class B_2 {
}
