// Stand-in for the Flutter bridge's semantics node: its id.
package unnamed;

public final class AccessibilityNode {
    public final int id;

    public AccessibilityNode(int id) {
        this.id = id;
    }
}
