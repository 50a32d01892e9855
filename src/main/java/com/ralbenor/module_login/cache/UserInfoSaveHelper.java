/*
 * Keeps the logged-in user's LoginInfoBean in preference storage through PreferenceUtil, as JSON
 * from JsonUtils passed through JNITool, and holds a static in-memory copy of it. saveLoginInfo
 * caches the bean and writes it. getLoginInfo returns the cache if there is one. Otherwise it
 * reads storage only when the "islogin" flag written by setLoggedIn is "true", and it moves any
 * value found under the plain "loginInfoBean" key to the "SP_KEY_LOGIN_BEAN_Encrypt" key. Every
 * method first offers its call to the Robust PatchProxy and returns the patch's result whenever
 * that result reports isSupported.
 */
package com.ralbenor.module_login.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welbelix.zljencrypt.JNITool;

public class UserInfoSaveHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared copy that getLoginInfo returns. saveLoginInfo assigns it, and so does getLoginInfo
     * after parsing, even when parsing fell back to an empty bean. Nothing here sets it back to
     * null, so once it is set it is returned without checking the login flag again.
     */
    private static LoginInfoBean loginInfoCache;

    /**
     * 解密
     */
    private static String decrypt(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 27960, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty input returns null without calling JNITool; any other value is returned as
        // JNITool.a gives it back.
        if (!TextUtils.isEmpty(value)) {
            value = JNITool.a(value);
            Logger2.log("UserInfoSaveHelper", "解密后的 ");
            return value;
        }
        return null;
    }

    /**
     * 加密
     */
    private static String encrypt(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 27959, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty input returns null, so an empty JSON source ends up stored as null.
        if (!TextUtils.isEmpty(value)) {
            value = JNITool.b(value);
            Logger2.log("UserInfoSaveHelper", "加密后的 " + value);
            return value;
        }
        return null;
    }


    /**
     * Synchronized on the class, like saveLoginInfo, so a read and a save never interleave their
     * cache and storage steps. A null context, or a login flag other than "true", returns a new
     * empty bean that is not cached.
     */
    public synchronized static LoginInfoBean getLoginInfo(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 27957, new Class[]{Context.class}, LoginInfoBean.class);
        if (result.isSupported) {
            return (LoginInfoBean) result.result;
        }
        // A cache hit skips both the login-flag check and the storage read.
        if (loginInfoCache != null) {
            return loginInfoCache;
        }
        String loginInfo;
        if (mContext != null && isLoggedIn(mContext)) {
            String loginInfoEncrypt = PreferenceUtil.getString(mContext, "SP_KEY_LOGIN_BEAN_Encrypt");
            // An encrypted entry that is empty or equal to "1" falls back to the plain key.
            // Example: the encrypted key holds nothing and "loginInfoBean" holds JSON. That JSON
            // is parsed, its JNITool.b form goes to the encrypted key, and the plain key is
            // cleared.
            if (!TextUtils.isEmpty(loginInfoEncrypt) && !TextUtils.equals(loginInfoEncrypt, "1")) {
                loginInfo = decrypt(loginInfoEncrypt);
            } else {
                //先转存到加密的key，然后将旧数据清空
                loginInfo = PreferenceUtil.getString(mContext, "loginInfoBean");
                // The plain value is encrypted and copied to the encrypted key, and the old key is
                // cleared; both writes are async.
                PreferenceUtil.putStringAsync(mContext, "SP_KEY_LOGIN_BEAN_Encrypt", encrypt(loginInfo));
                PreferenceUtil.putStringAsync(mContext, "loginInfoBean", null);
            }
            Logger2.log("UserInfoSaveHelper", "读出来文件 ");
            // A value of "1" returns a fresh bean but leaves the cache empty, so the next call
            // reads storage again.
            if (TextUtils.equals(loginInfo, "1")) {
                return new LoginInfoBean();
            } else {
                LoginInfoBean userInfoBean = JsonUtils.fromJson(loginInfo, LoginInfoBean.class);
                // When parsing yields null, an empty bean is cached in its place, so later calls
                // return it without reading storage again.
                if (userInfoBean == null) {
                    userInfoBean = new LoginInfoBean();
                }
                loginInfoCache = userInfoBean;
                return userInfoBean;
            }
        }
        return new LoginInfoBean();
    }

    private static boolean isLoggedIn(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27961, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the exact string "true" counts as logged in; a missing entry defaults to "false".
        return "true".equals(PreferenceUtil.getStringWithDefault(context, "islogin", "false"));
    }

    /**
     * A null bean is stored as an empty one, and a null context means nothing is cached or
     * written. The login flag is not set here. After a save, later calls get the cached bean
     * whatever the flag says, but a read from storage with no cached copy still needs setLoggedIn
     * to have stored "true".
     */
    public synchronized static void saveLoginInfo(Context mContext, LoginInfoBean loginInfoBean) {
        if (PatchProxy.proxy(new Object[]{mContext, loginInfoBean}, null, changeQuickRedirect, true, 27956, new Class[]{Context.class, LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("UserInfoSaveHelper", "save ");
        if (loginInfoBean == null) {
            loginInfoBean = new LoginInfoBean();
        }
        if (mContext != null) {
            loginInfoCache = loginInfoBean;
            PreferenceUtil.putStringCommit(mContext, "SP_KEY_LOGIN_BEAN_Encrypt", encrypt(JsonUtils.toJson(loginInfoBean)));
        }
    }

    public static void setLoggedIn(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 27958, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context is ignored. Unlike saveLoginInfo this method is not synchronized, and
        // "true" is the only value written here.
        if (context == null) {
            return;
        }
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }
}
