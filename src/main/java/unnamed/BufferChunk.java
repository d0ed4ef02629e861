/*
 * Holds a byte array and an int offset, both set once at construction.
 */
package unnamed;

public final class BufferChunk {
    public final byte[] data;
    public final int offset;

    public BufferChunk(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
