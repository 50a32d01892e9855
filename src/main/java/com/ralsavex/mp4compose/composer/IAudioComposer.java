package com.ralsavex.mp4compose.composer;

/**
 * Lets callers step an audio composer sample by sample, check progress and completion, and release
 * it.
 */
public interface IAudioComposer {
    boolean processNext();

    void prepare();

    long getLastPresentationTimeUs();

    boolean isFinished();

    void release();
}
