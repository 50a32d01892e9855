/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * Runs a request's steps on the main thread as it posts them.
 */
package com.ixlelor.net.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class NetSceneHandler extends Handler {
    public NetSceneHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        NetSceneBase scene = (NetSceneBase) msg.obj;
        switch (msg.what) {
            case NetSceneBase.MSG_START:
                scene.runInline();
                break;
            case NetSceneBase.MSG_COMPLETE:
                scene.onSuccess();
                break;
            case NetSceneBase.MSG_FAILED:
                scene.onFailure();
                break;
            case NetSceneBase.MSG_CALLBACK:
                scene.onPostRun();
                break;
            default:
                break;
        }
    }
}
