/*
 * Stand-in for the Megvii MegLive face-check SDK, which Maven does not serve: only the members the
 * app calls. See manager/MegLiveManager.
 */
package com.megvii.meglive_sdk.listener;

public interface DetectCallback {

    void onDetectFinish(String token, int status, String message, String subCode);
}
