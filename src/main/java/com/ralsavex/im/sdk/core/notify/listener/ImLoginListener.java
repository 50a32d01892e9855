package com.ralsavex.im.sdk.core.notify.listener;

import com.ralsavex.im.sdk.core.proxy.LoginProxy;

/**
 * The app's view of an IM login: started, accepted, or refused.
 */
public interface ImLoginListener extends IImListener {
    void onLoginStart();

    void onLoginSuccess();

    void onLoginFailed(LoginProxy.LoginException exception);
}
