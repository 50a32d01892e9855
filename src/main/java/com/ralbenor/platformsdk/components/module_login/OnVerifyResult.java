/*
 * Holds the listener through which the pre-login flow reports start, success, failure, closing and
 * phone pre-fetch outcomes.
 */
package com.ralbenor.platformsdk.components.module_login;

public class OnVerifyResult {

    public interface OnAuthListener {
        void loginStart();
        void loginSuccess();
        void loginFailed();
        void otherWay();
        void closePage();
        void preGetPhoneStart();
        void loginSuccessPre(String phone, String columnName);
        void preGetTokenFailed();
        void preGetPhoneFailed(String s, String message);
    }
}
