/*
 * Stand-in for the FQL instalment pay SDK's face library (outside Maven): called members only.
 * It authorizes the MegLive ID card quality SDK's licence with the vendor; the face-check SDKs
 * are not rebuilt, so the authorization fails (on the main thread), as the other face stand-ins do.
 */
package com.ixlelor.facerecognition.face;

import android.os.Handler;
import android.os.Looper;

public class AssessmentInitTask {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    private final Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    public AssessmentInitTask(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    running = false;
                    callback.onFailure();
                }
            }
        });
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        running = false;
    }
}
