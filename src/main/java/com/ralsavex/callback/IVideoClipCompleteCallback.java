/*
 * Receives the file path of the clipped video when clipping completes.
 */
package com.ralsavex.callback;

public interface IVideoClipCompleteCallback {
    void onComplete(String filePath);
}
