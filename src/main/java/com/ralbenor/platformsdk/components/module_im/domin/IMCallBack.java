/*
 * Reports success, or an error code and text, for IM operations.
 */
package com.ralbenor.platformsdk.components.module_im.domin;

public interface IMCallBack {
    void onSuccess();

    void onError(int code, String error);
}
