/*
 * Login callback that retries a user-attribute click once the user has logged in: success passes
 * the stored info to the fragment's handleUserAttributeClick, and a cancelled login registers this
 * same listener again through LoginListenerHelper.
 */
package com.ralbenor.hdphone.mvp.view.home;

import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.util.LoginListenerHelper;
import com.ralbenor.platformsdk.util.LoginManager;

public final class MineLoginListener implements LoginManager.OnLoginResultListener {
    public final NewMineFragment fragment;
    public final UserAttributeInfoBean userInfo;

    public MineLoginListener(NewMineFragment fragment, UserAttributeInfoBean userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void onLoginCancel() {
        LoginListenerHelper.registerLoginListener(this);
    }

    @Override
    public final void onLoginSuccess() {
        fragment.handleUserAttributeClick(userInfo);
    }
}
