/*
 * Copies one audio track from a MediaExtractor into a MuxRender without decoding, optionally
 * trimmed to a start/end window in milliseconds. The constructor registers the track format with
 * the muxer and sizes a direct buffer; setRange may then set the window. Each processNext call
 * handles at most one sample, writing it when in range and then advancing, and sends end-of-stream
 * once at the end.
 */
package com.ralsavex.mp4compose.composer;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioComposer implements IAudioComposer {
    private final MediaExtractor extractor;
    private final MuxRender muxRender;
    private final MuxRender.SampleType trackType = MuxRender.SampleType.AUDIO;
    private final int trackIndex;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final ByteBuffer buffer;
    private final int maxInputSize;
    private boolean finished;
    private long startTime;
    private long endTime;
    private long lastPresentationTime;

    AudioComposer(
            MediaExtractor extractor,
            int trackIndex,
            MuxRender muxRender
    ) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.muxRender = muxRender;

        MediaFormat inputFormat = this.extractor.getTrackFormat(this.trackIndex);
        muxRender.setOutputFormat(trackType, inputFormat);

        // The track format must carry KEY_MAX_INPUT_SIZE; sizing the direct buffer to it lets any
        // single sample fit in readSampleData.
        maxInputSize = inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
        buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
    }

    @Override
    public void prepare() {

    }

    /**
     * @return 是否有效区间 - endTime > startTime 且 startTime >= 0
     */
    private boolean hasValidRange() {
        // The default 0/0 fails this test, so without setRange every sample counts as in range and
        // no early end-of-stream is sent.
        return endTime > startTime && startTime >= 0;
    }

    @Override
    @SuppressLint("Assert")
    public boolean processNext() {
        if (finished) {
            return false;
        }

        int trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex < 0) {
            buffer.clear();
            // A negative track index means the extractor is out of samples: an empty END_OF_STREAM
            // buffer is written, and finished makes every later call return false.
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            muxRender.writeSampleData(trackType, buffer, bufferInfo, isSampleInRange());
            finished = true;
            return true;
        }

        if (trackIndex != this.trackIndex) {
            // The extractor is not advanced, so the other track's sample stays unread.
            return false;
        }

        buffer.clear();
        int sampleSize = extractor.readSampleData(buffer, 0);
        boolean isKeyFrame = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        int flags = isKeyFrame ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0;
        long presentationTimeUs = extractor.getSampleTime();

        // 播放到结束时间，直接发送结束标记，且有有效范围
        if (presentationTimeUs > endTime * 1000L && hasValidRange()) {
            // Example: with endTime 5000 ms, a sample at 5,000,001 us lands here and is dropped;
            // unselecting the track stops the extractor returning its further samples.
            buffer.clear();
            extractor.unselectTrack(this.trackIndex);
            bufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            muxRender.writeSampleData(trackType, buffer, bufferInfo, isSampleInRange());
            finished = true;
            return true;
        }

        bufferInfo.set(0, sampleSize, presentationTimeUs, flags);
        if (isSampleInRange()) {
            muxRender.writeSampleData(trackType, this.buffer, bufferInfo, isSampleInRange());
        }

        // Updated even for skipped samples, so it follows the read position rather than what was
        // written.
        lastPresentationTime = bufferInfo.presentationTimeUs;
        extractor.advance();
        return true;
    }

    @Override
    public long getLastPresentationTimeUs() {
        return lastPresentationTime;
    }

    public boolean isSampleInRange() {
        if (!hasValidRange()) {
            return true;
        }
        long presentationTimeUs = extractor.getSampleTime();
        // Both bounds are strict: a 1000–5000 ms window accepts only 1,000,001 to 4,999,999 us.
        return presentationTimeUs > startTime * 1000L && presentationTimeUs < endTime * 1000L;
    }

    public void setRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        extractor.seekTo(startTime, 0);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void release() {
    }
}
