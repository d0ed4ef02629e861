/*
 * Wraps raw AAC frames from MediaCodec in 7-byte ADTS headers and guards a single-track container
 * lifecycle, in which addTrack must come before start and start before writeSample. The same
 * fields also serve a buffer-pool mode built by the no-argument constructor: pool then holds
 * BufferChunk slots, freeCount counts free chunks and usedCount counts chunks handed out. In the
 * three-argument mode, pool holds the sample-rate table, usedCount the profile and freeCount the
 * track index, which stays -1 until addTrack.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class AdtsPacketWriter implements MediaContainer {
    public boolean started;
    public int usedCount;
    public int channelCount;
    public int freeCount;
    public final int sampleRate;
    public Object pool;

    /**
     * The profile is kept in usedCount, and freeCount -1 marks that no track has been added yet.
     */
    public AdtsPacketWriter(int sampleRate, int channelCount, int profile) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.usedCount = profile;
        // The position of a rate in this table is the ADTS sampling-frequency index that
        // writeFrame puts in the header.
        this.pool = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        this.freeCount = -1;
    }

    @Override
    public boolean supportsTracks() {
        return true;
    }

    /**
     * Pops the most recently freed chunk if there is one; otherwise allocates a chunk of
     * sampleRate bytes and doubles the slot array once the outstanding count exceeds it, so
     * recycleBuffers has room, e.g. a 101st outstanding chunk grows 100 slots to 200.
     */
    public synchronized BufferChunk obtainBuffer() {
        BufferChunk chunk;
        int used = this.usedCount + 1;
        this.usedCount = used;
        int free = this.freeCount;
        if (free > 0) {
            BufferChunk[] chunks = (BufferChunk[]) this.pool;
            int last = free - 1;
            this.freeCount = last;
            chunk = chunks[last];
            chunks[last] = null;
        } else {
            chunk = new BufferChunk(new byte[this.sampleRate], 0);
            BufferChunk[] chunks = (BufferChunk[]) this.pool;
            if (used > chunks.length) {
                this.pool = Arrays.copyOf(chunks, 2 * chunks.length);
            }
        }
        return chunk;
    }

    /**
     * Pushes each node's chunk onto the free stack and stops at the end of the list or at a node
     * with no value; notifyAll then wakes any thread waiting on this monitor.
     */
    public synchronized void recycleBuffers(LinkedNode node) {
        while (node != null) {
            BufferChunk[] chunks = (BufferChunk[]) this.pool;
            chunks[this.freeCount++] = node.value;
            this.usedCount--;
            node = node.next;
            if (node == null) {
                break;
            }
            if (node.value == null) {
                break;
            }
        }
        notifyAll();
    }

    @Override
    public void stop() {
        if (this.started) {
            this.started = false;
        } else {
            Failures.illegalState("Container not started");
        }
    }

    @Override
    public byte[] writeFrame(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        // The ADTS frame length includes the 7-byte header, so a 300-byte AAC frame gives 307.
        int size = bufferInfo.size + 7;
        int[] sampleRates = (int[]) this.pool;
        // A linear search over the rate table; a rate that is not listed leaves the index at -1.
        int rateIndex = 0;
        while (true) {
            if (rateIndex >= sampleRates.length) {
                rateIndex = -1;
                break;
            }
            int rate = sampleRates[rateIndex];
            if (this.sampleRate == rate) {
                break;
            }
            rateIndex++;
        }
        // The profile minus one fills the top two bits of the third header byte, e.g. profile 2
        // gives 1 << 6 = 64.
        int profileBits = (this.usedCount - 1) << 6;
        int channels = this.channelCount;
        // Prepend a 7-byte ADTS header to the raw AAC frame.
        byte[] header = {-1, -7, (byte) (profileBits + (rateIndex << 2) + (channels >> 2)), (byte) (((channels & 3) << 6) + (size >> 11)), (byte) ((size & 2047) >> 3), (byte) (((size & 7) << 5) + 31), -4};
        int frameSize = bufferInfo.size;
        byte[] frame = new byte[frameSize];
        // This moves the buffer's position to the frame start, and the read leaves it just past
        // the frame.
        byteBuffer.position(bufferInfo.offset);
        byteBuffer.get(frame, 0, frameSize);
        // copyOf pads the header out to the full packet length, and the frame is then copied in
        // right after the header.
        byte[] packet = Arrays.copyOf(header, frameSize + 7);
        System.arraycopy(frame, 0, packet, 7, frameSize);
        return packet;
    }

    @Override
    public int addTrack(MediaFormat mediaFormat) {
        // Only one track, always index 0, can be added, and only before start.
        if (!this.started) {
            if (this.freeCount < 0) {
                this.freeCount = 0;
                return 0;
            }
            Failures.illegalState("Track already added");
            return 0;
        }
        Failures.illegalState("Container already started");
        return 0;
    }

    @Override
    public void writeSample(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (!this.started) {
            Failures.illegalState("Container not started");
            return;
        }
        // A sample for the added track returns without further work; any other index, or no track
        // at all, fails.
        int track = this.freeCount;
        if (track >= 0) {
            if (track == trackIndex) {
                return;
            }
        } else {
            Failures.illegalState("No track has been added");
            return;
        }
        Failures.illegalState(StringHelpers.concat("Invalid track: ", trackIndex));
    }

    public synchronized void setChannelCount(int channelCount) {
        boolean shrinking = channelCount < this.channelCount;
        this.channelCount = channelCount;
        if (shrinking) {
            trimPool();
        }
    }

    public synchronized void trimPool() {
        // The free stack is cut to NumberUtil.ceilDivide(channelCount, sampleRate) minus the
        // outstanding count, floored at 0, and the dropped slots are nulled.
        int max = Math.max(0, NumberUtil.ceilDivide(this.channelCount, this.sampleRate) - this.usedCount);
        int free = this.freeCount;
        if (max < free) {
            Arrays.fill((BufferChunk[]) this.pool, max, free, null);
            this.freeCount = max;
        }
    }

    @Override
    public void release() {
        // Only a started container is stopped, so release on a stopped one does not fail as stop
        // would.
        if (this.started) {
            stop();
        }
    }

    @Override
    public void start() {
        if (!this.started) {
            this.started = true;
        } else {
            Failures.illegalState("Container already started");
        }
    }

    /**
     * Pool mode starts already started, with 100 empty slots and nothing free.
     */
    public AdtsPacketWriter() {
        this.started = true;
        this.sampleRate = 65536;
        this.pool = new BufferChunk[100];
        this.freeCount = 0;
    }
}
