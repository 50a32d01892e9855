/*
 * Receives the WAV file path after a conversion succeeds or fails.
 */
package com.ralbenor.platformsdk.logic.core.framework.audio;

public interface OnWavFileListener {
    void onWavFileSuccess(String filePath);

    void onWavFileFail(String filePath);
}
