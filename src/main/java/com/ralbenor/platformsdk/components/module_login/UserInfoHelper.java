/*
 * Static facade over ILoginServiceProvider. Each method looks the provider up through ARouter on
 * every call and holds no state of its own. When no provider is registered, reads return "" (or
 * false) and writes do nothing, so callers cannot tell "not logged in" apart from "service
 * missing". A few methods derive values: the user id defaults to "0", the token is quoted, and a
 * CSRF entry is parsed out of the token.
 */
package com.ralbenor.platformsdk.components.module_login;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.util.StringUtils;

public class UserInfoHelper {
    /**
     * A missing provider counts as logged out.
     */
    public static boolean checkIsLogin() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null) {
            return serviceProvider.isLogin();
        }
        return false;
    }

    /**
     * Each getUserId call does its own lookup, and TextUtils.isEmpty treats null as empty; e.g. ""
     * or null gives "0", and "42" gives "42".
     */
    public static String getUserIdDefaultZero() {
        return TextUtils.isEmpty(getUserId()) ? "0" : getUserId();
    }

    public static String getUserId() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        // With a provider present, its value is returned unchanged, which may be null; only a
        // missing provider yields "".
        return serviceProvider != null ? serviceProvider.getUserId() : "";
    }

    public static String getUserToken() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getUserToken() : "";
    }

    /**
     * Without a provider the token is dropped silently.
     */
    public static void setUserToken(String userToken) {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null){
            serviceProvider.setUserToken(userToken);
        }
    }

    /**
     * Wraps the token in double quotes, e.g. abc becomes "abc" with the quote characters included.
     * A null token becomes the quoted text null through string concatenation, and a missing
     * provider gives "" with no quotes.
     */
    public static String getPPU() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? "\"" + serviceProvider.getUserToken() + "\"" : "";
    }

    public static String getZzUserId() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getZzUserId() : "";
    }

    public static String getUserName() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getUserName() : "";
    }

    public static String getUserNickName() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getNickName() : "";
    }

    public static String getAvatar() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getProfilePhotoUrl() : "";
    }

    public static String getMobilePhone() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getPhoneNumber() : "";
    }

    public static String getRecommendCode() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        return serviceProvider != null ? serviceProvider.getInviteCode() : "";
    }

    public static void updateZzUserId(String userUid) {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null) {
            serviceProvider.updateZzUserId(userUid);
        }
    }

    public static void updateUserInfo(String username, String profilePhotoUrl, String mobilePhone,
                                      String modeValue,
                                      String inviteCode) {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null) {
            serviceProvider.updateUserInfo(username, profilePhotoUrl, mobilePhone, modeValue, inviteCode);
        }
    }

    /**
     * Arguments pass positionally to saveUserInfo(uid, ugid, nickname, tel, userAvatar,
     * inviteCode, userLabel), so mLevelName lands in inviteCode and artificerCode in userLabel.
     */
    public static void saveUserInfo(String userId, String zzUserId, String username, String phonenumber,
                                    String headPic,String mLevelName, String artificerCode) {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null) {
            serviceProvider.saveUserInfo(userId ,zzUserId , username, phonenumber, headPic, mLevelName, artificerCode);
        }
    }

    public static void setLogout() {
        ILoginServiceProvider serviceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (serviceProvider != null) {
            serviceProvider.logout();
        }
    }

    /**
     * A missing or empty token returns "" before any parsing, so splitToMap never receives an
     * empty token.
     */
    public static String getCsrfToken() {
        String token = getUserToken();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        // 从 token 拆分出的键值中取 "TT"
        return StringUtils.splitToMap(token, false).get("TT");
    }
}
