/*
 * Contract for a media output: tracks are added by MediaFormat and get an index that writeSample
 * takes, with start, stop and release around the writes, while writeFrame returns framed bytes.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MediaContainer {
    boolean supportsTracks();

    void start();

    void stop();

    void release();

    int addTrack(MediaFormat mediaFormat);

    void writeSample(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    byte[] writeFrame(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);
}
