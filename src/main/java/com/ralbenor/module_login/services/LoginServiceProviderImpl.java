/*
 * Exposes the user's stored login record, a string login flag and a platform-info string to other
 * components through ILoginServiceProvider, registered for lookup under the route path
 * "/user/services". init must be called first, because it is the only place context is set and it
 * derives the "islogin" preference from whether the stored token is empty. Each getter reloads the
 * record with LoginInfoBean.getLoginInfoBean and reads one field of getData(). Each setter reloads
 * it, changes some fields and writes the whole bean back through UserInfoSaveHelper.saveLoginInfo.
 * isLogin reads only the flag, which changes in init and logout, not when a token or user info is
 * saved.
 */
package com.ralbenor.module_login.services;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.utils.tencent.manager.TencentVerificationEntrance;
import com.ralbenor.module_login.view.LoginDialogActivity;
import com.ralbenor.module_login.view.UserActivity;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 为其他组建提供登录服务
 **/
@Route(path = "/user/services")
public class LoginServiceProviderImpl implements ILoginServiceProvider {
    /**
     * Static hook passed to PatchProxy.proxy at the top of each method; whenever that call's
     * result reports isSupported, the method returns that result (or just returns) instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in init. The record, flag and component methods all read it, so until init
     * runs it is null.
     */
    private Context context;

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28089, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // The flag is recomputed from the stored token on every init, e.g. token "abc" writes
        // "true", while an empty or null token writes "false".
        updateLoginState();
    }

    @Override
    public String getUserToken() {
        // Each getter follows this early-return pattern and casts the proxied result straight to
        // String.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28090, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The bean is loaded again on every call rather than kept in a field, so values written by
        // the setters below are seen on the next read.
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getToken();
    }

    @Override
    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28091, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getUser_id();
    }

    @Override
    public String getZzUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28092, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getZzUid();
    }

    @Override
    public String getNickName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28093, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getNick_name();
    }

    @Override
    public String getUserLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28094, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getLabel();
    }

    @Override
    public String getProfilePhotoUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28095, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getAvatar();
    }

    @Override
    public String getPhoneNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28097, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getMobile_phone();
    }

    @Override
    public String getUserName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28098, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        return loginInfoBean.getData().getUser_name();
    }

    @Override
    public String getInviteCode() {
        // Always returns the empty string; nothing is read from storage.
        return "";
    }

    /**
     * Reads the stored bean, replaces only the token, then writes the whole bean back through
     * UserInfoSaveHelper.saveLoginInfo.
     */
    @Override
    public void setUserToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 28099, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        loginInfoBean.getData().setToken(token);
        UserInfoSaveHelper.saveLoginInfo(context, loginInfoBean);
    }

    @Override
    public void updateUserInfo(String user_id, String nick_name, String label, String avatar, String mobile_phone) {
        if (PatchProxy.proxy(new Object[]{user_id, nick_name, label, avatar, mobile_phone}, this, changeQuickRedirect, false, 28100, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        // user_id, label, avatar and mobile_phone are overwritten exactly as passed, even when
        // null or empty.
        loginInfoBean.getData().setUser_id(user_id);
        //修改昵称
        if (!TextUtils.isEmpty(nick_name)) {
            // The nickname is replaced only when non-empty, and is trimmed first, e.g. " abc " is
            // stored as "abc"; null or "" keeps the stored nickname.
            loginInfoBean.getData().setNick_name(nick_name.trim());
        }
        loginInfoBean.getData().setLabel(label);
        loginInfoBean.getData().setAvatar(avatar);
        loginInfoBean.getData().setMobile_phone(mobile_phone);
        UserInfoSaveHelper.saveLoginInfo(context, loginInfoBean);
    }

    @Override
    public void updateZzUserId(String zzUserId) {
        if (PatchProxy.proxy(new Object[]{zzUserId}, this, changeQuickRedirect, false, 28102, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        // A null or empty id returns without writing, so the stored value and file are left
        // untouched.
        if (!TextUtils.isEmpty(zzUserId)) {
            loginInfoBean.getData().setZzUid(zzUserId);
            UserInfoSaveHelper.saveLoginInfo(context, loginInfoBean);
        }
    }

    @Override
    public void saveUserInfo(String user_name, String nick_name, String mobile, String zz_uid, String avatar, String token, String user_id) {
        if (PatchProxy.proxy(new Object[]{user_name, nick_name, mobile, zz_uid, avatar, token, user_id}, this, changeQuickRedirect, false, 28103, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginInfoBean loginInfoBean = LoginInfoBean.getLoginInfoBean(context);
        // user_name is stored into the account field; the bean is saved once after all five fields
        // are set.
        loginInfoBean.getData().setAccount(user_name);
        loginInfoBean.getData().setMobile_phone(mobile);
        loginInfoBean.getData().setAvatar(avatar);
        loginInfoBean.getData().setToken(token);
        loginInfoBean.getData().setUser_id(user_id);
        UserInfoSaveHelper.saveLoginInfo(context, loginInfoBean);
    }

    @Override
    public void preLogin(LoginManager.LoginType type, OnVerifyResult.OnAuthListener authListener) {
        if (PatchProxy.proxy(new Object[]{type, authListener}, this, changeQuickRedirect, false, 28104, new Class[]{LoginManager.LoginType.class, OnVerifyResult.OnAuthListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // NORMAL maps to 1 and every other type, including null, maps to 0; that int and the
        // listener are handed to TencentVerificationEntrance.preGetPhone.
        int loginType = 0;
        if (type == LoginManager.LoginType.NORMAL) {
            loginType = 1;
        }
        TencentVerificationEntrance.getInstance().preGetPhone(loginType, authListener);

    }

    @Override
    public void savePlatInfo(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 28105, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored in MMKV under "KEY_Login_PlatId", apart from the login bean that the other
        // setters write.
        MMKVUtil.putString("KEY_Login_PlatId", info);
    }

    @Override
    public String getPlatInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28106, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when nothing has been saved under the key.
        return MMKVUtil.getString("KEY_Login_PlatId", null);
    }

    @Override
    public ComponentName getLoginComponent(int showType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(showType)}, this, changeQuickRedirect, false, 28107, new Class[]{Integer.TYPE}, ComponentName.class);
        if (result.isSupported) {
            return (ComponentName) result.result;
        }
        // showType 0 selects LoginDialogActivity; every other value, e.g. 1 or -1, selects
        // UserActivity.
        return showType == 0 ? new ComponentName(context, LoginDialogActivity.class) : new ComponentName(context, UserActivity.class);
    }

    /**
     * 更新 SP 中登录状态值
     */
    private void updateLoginState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String token = LoginInfoBean.getLoginInfoBean(context).getData().getToken();
        if (!TextUtils.isEmpty(token)) {
            PreferenceUtil.putStringCommit(context, "islogin",
                    "true");
        } else {
            PreferenceUtil.putStringCommit(context, "islogin",
                    "false");
        }
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28096, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String isLogin = PreferenceUtil.getStringWithDefault(context, "islogin",
                "false");
        // Only the exact string "true" counts as logged in; a missing key falls back to "false",
        // and values such as "TRUE" or "1" also return false.
        return !TextUtils.isEmpty(isLogin) && "true".equals(isLogin);
    }

    /**
     * Clears the flag first, then passes null to UserInfoSaveHelper.saveLoginInfo for the stored
     * user info.
     */
    @Override
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreferenceUtil.putStringCommit(context, "islogin",
                "false");
        UserInfoSaveHelper.saveLoginInfo(context, null);
    }
}
