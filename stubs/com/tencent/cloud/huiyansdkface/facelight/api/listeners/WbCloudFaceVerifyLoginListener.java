/*
 * Stand-in for the Tencent cloud face-check SDK (huiyansdkface), which Maven Central does not
 * serve: called members only. Face checks need the vendor's servers and a camera, which this host
 * never has: signing in always fails, so no check runs and nothing is verified.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
