/*
 * Gives index-based access to a MediaCodec's input and output buffers on any API level: below 21
 * it takes the buffer arrays once in the constructor, from 21 up it asks the codec on each call.
 */
package com.ralsavex.mp4compose.composer;

import android.media.MediaCodec;
import android.os.Build;

import java.nio.ByteBuffer;

public class MediaCodecBufferCompatWrapper {
    private final MediaCodec codec;
    private final ByteBuffer[] inputBuffers;
    private final ByteBuffer[] outputBuffers;

    MediaCodecBufferCompatWrapper(MediaCodec mediaCodec) {
        codec = mediaCodec;
        if (Build.VERSION.SDK_INT < 21) {
            inputBuffers = codec.getInputBuffers();
            outputBuffers = codec.getOutputBuffers();
        } else {
            // From API 21 on the arrays stay null, so the array lookups below run only on older
            // devices.
            inputBuffers = outputBuffers = null;
        }
    }

    ByteBuffer getInputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getInputBuffer(index);
        }
        return inputBuffers[index];
    }

    ByteBuffer getOutputBuffer(int index) {
        if (Build.VERSION.SDK_INT >= 21) {
            return codec.getOutputBuffer(index);
        }
        return outputBuffers[index];
    }
}
