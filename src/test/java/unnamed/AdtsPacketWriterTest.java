/*
 * Tests AdtsPacketWriter in two roles: as a MediaContainer, for frame output and for the call
 * order it enforces through IllegalStateException messages, and as a pool of 65536-byte
 * BufferChunks that are reused last-in-first-out and trimmed by setChannelCount.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import org.junit.Test;

public class AdtsPacketWriterTest {
  private static String message(Runnable call) {
    return assertThrows(IllegalStateException.class, call::run).getMessage();
  }

  @Test
  public void framesAacBehindAnAdtsHeader() {
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    info.set(0, 3, 0, 0);
    // The packet is a seven-byte header followed by the three payload bytes unchanged.
    byte[] packet = new AdtsPacketWriter(44100, 2, 2).writeFrame(ByteBuffer.wrap(new byte[]{1, 2, 3}), info);
    assertArrayEquals(new byte[]{-1, -7, 0x50, (byte) 0x80, 1, 0x5F, -4, 1, 2, 3}, packet);
    info.set(1, 3, 0, 0);
    // Offset 1 skips the leading 9, so writeFrame reads from the BufferInfo offset and gives the
    // same packet.
    assertArrayEquals(packet, new AdtsPacketWriter(44100, 2, 2).writeFrame(ByteBuffer.wrap(new byte[]{9, 1, 2, 3}), info));
  }

  @Test
  public void keepsTheContainerOrder() {
    AdtsPacketWriter writer = new AdtsPacketWriter(44100, 2, 2);
    assertEquals("Container not started", message(() -> writer.writeSample(0, null, null)));
    assertEquals("Container not started", message(writer::stop));
    // The single track gets index 0 and may be added only once.
    assertEquals(0, writer.addTrack(new MediaFormat()));
    assertEquals("Track already added", message(() -> writer.addTrack(null)));
    writer.start();
    assertEquals("Container already started", message(writer::start));
    writer.writeSample(0, null, null);
    assertEquals("Invalid track: 1", message(() -> writer.writeSample(1, null, null)));
    // After release the writer counts as not started again.
    writer.release();
    assertEquals("Container not started", message(writer::stop));
  }

  @Test
  public void reusesRecycledChunksAndTrimsToTheTarget() {
    AdtsPacketWriter pool = new AdtsPacketWriter();
    BufferChunk first = pool.obtainBuffer();
    assertEquals(65536, first.data.length);
    BufferChunk second = pool.obtainBuffer();
    pool.recycleBuffers(new LinkedNode(first, new LinkedNode(second, null)));
    // Recycled first then second, they come back last-in-first-out.
    assertSame(second, pool.obtainBuffer());
    assertSame(first, pool.obtainBuffer());
    for (int i = 0; i < 101; i++) {
      pool.obtainBuffer();
    }
    assertEquals(200, ((BufferChunk[]) pool.pool).length);
    pool.setChannelCount(3 * 65536);
    pool.recycleBuffers(new LinkedNode(first, new LinkedNode(second, new LinkedNode(null, null))));
    // Two chunks and a node with a null value give 2 free chunks, so the null adds none.
    assertEquals(2, pool.freeCount);
    pool.setChannelCount(65536);
    // Lowering the value empties the free list, so the next obtain is a new chunk, not first.
    assertEquals(0, pool.freeCount);
    assertNotSame(first, pool.obtainBuffer());
  }
}
