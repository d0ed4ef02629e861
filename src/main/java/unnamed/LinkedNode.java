/*
 * Singly linked list cell holding one BufferChunk and the cell after it.
 */
package unnamed;

public final class LinkedNode {
    public final BufferChunk value;
    public final LinkedNode next;

    public LinkedNode(BufferChunk value, LinkedNode next) {
        this.value = value;
        this.next = next;
    }
}
