/*
 * Receives the outcome of face verification: success or failure, each with a nullable string.
 */
package com.ralbenor.platformsdk.components.module_lease;

import org.jetbrains.annotations.Nullable;

public interface OnFaceOcrSDKListener {
    void onFaceSuccessOver(@Nullable String result);

    void onFaceLoginFailedOver(@Nullable String params);
}
