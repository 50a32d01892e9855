/*
 * Stand-in for the Megvii MegLive face-check SDK, which Maven does not serve: only the members the
 * app calls. This host has no camera and no face-check service, so the preparation step is refused
 * (a status other than the SDK's success code 1000) and no detection runs.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {

    /** The status that the stand-in answers: the face check is not available here. */
    public static final int STATUS_UNAVAILABLE = 3000;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String token, String language, String host, PreCallback callback) {
        callback.onPreStart();
        callback.onPreFinish(token, STATUS_UNAVAILABLE, "face check unavailable");
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(null, STATUS_UNAVAILABLE, "face check unavailable", null);
    }
}
