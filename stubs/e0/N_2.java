// Stand-in for Media3's video effect (outside code, not served here); written from this project's callers.
package e0;

public class N_2 {
}
