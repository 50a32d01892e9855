/*
 * Callbacks for each chunk of recorded audio and for the end of recording.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

/**
 * OnRecordStreamListener
 * </br> 音频流的监听类.
 */

public interface OnRecordStreamListener {
    void onAudioData(byte[] data, int offset, int length);

    void onRecordFinished();
}
