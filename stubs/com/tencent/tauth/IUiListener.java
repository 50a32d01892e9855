/*
 * Stand-in for the QQ open SDK (sign-in and sharing through the QQ app), called members only.
 * The QQ app is never installed on this host: see Tencent.
 */
package com.tencent.tauth;

/** Answers of a sign-in, share or profile request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
