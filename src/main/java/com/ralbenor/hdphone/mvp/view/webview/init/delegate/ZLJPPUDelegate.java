package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import android.text.TextUtils;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralsavex.module.webview.container.delegate.IPpuDelegate;

/**
 * The signed-in user's token for the web container's PPU and Safe-PPU cookies, quoted as
 * ZLJCookieDelegate writes them; empty while nobody is signed in.
 */
public class ZLJPPUDelegate implements IPpuDelegate {
    @Override
    public String getPpu() {
        String token = UserInfoHelper.getUserToken();
        return TextUtils.isEmpty(token) ? "" : "\"" + token + "\"";
    }

    @Override
    public String getSafePpu() {
        return getPpu();
    }
}
