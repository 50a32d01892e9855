/*
 * Reports a QQ authorization result: credentials on success, or cancel or failure.
 */
package com.ralbenor.platformsdk.components.module_login;

public interface IAuthCallBack {
    void onSuccessQQ(String openId, String accessToken, String expiration);

    void onCancel();

    void onFail();

}
