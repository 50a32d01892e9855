/*
 * Login service contract published through ARouter, so modules can read and change the signed-in
 * user's state without depending on the login module. Getters expose stored profile fields, the
 * token and channel info. saveUserInfo stores a full profile, updateUserInfo changes a subset, and
 * logout ends the session. preLogin reports its progress through OnVerifyResult.OnAuthListener.
 * UserInfoHelper wraps these calls with null checks for when no provider is registered.
 */
package com.ralbenor.platformsdk.components.module_login;

import android.content.ComponentName;

import androidx.annotation.IntDef;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ralbenor.platformsdk.util.LoginManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *暴露给外部，用于调用相关服务的接口
 */
public interface ILoginServiceProvider extends IProvider {
    /**
     * 判断用户是否登录
     * @return
     */
    boolean isLogin();

    /**
     * Source-retained annotation that limits getLoginComponent's argument to FULL_LOGIN (1) or
     * DIALOG_LOGIN (0). Because flag = true, lint also accepts bitwise combinations of these
     * values.
     */
    @IntDef(flag = true,
            value = {LoginType.FULL_LOGIN,LoginType.DIALOG_LOGIN})
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginType{
        int FULL_LOGIN = 1;
        int DIALOG_LOGIN = 0;
    }
    /**
     * 获取登录页面的信息
     * @param type
     * @return
     */
    ComponentName getLoginComponent(@LoginType int type);

    /**
     * 获取用户Id
     * @return
     */
    String getUserId();

    /**
     * 获取用户名
     * @return
     */
    String getUserName();



    /**
     * Kept separate from getUserName; the two getters can return different values.
     */
    String getNickName();

    /**
     * 获取头像
     * @return
     */
    String getProfilePhotoUrl();

    /**
     * 获取用户推荐码
     * @return
     */
    String getInviteCode();

    /**
     * 获取用户标签
     * @return
     */
    String getUserLabel();

    /**
     * 更新token
     * @param value
     */
    void setUserToken(String value);


    /**
     * 存储用户信息
     */
    void saveUserInfo(String uid, String ugid, String nickname, String tel, String userAvatar, String inviteCode, String userLabel);

    /**
     * 更新用户信息
     */
    void updateUserInfo( String nickname,
                         String userAvatar,
                         String tel,
                         String userLabel,
                         String inviteCode);

    /**
     * 更新ZzUserId
     * @param zzUserId
     */
    void updateZzUserId(String zzUserId);

    /**
     * 用户退出登录
     */
    void logout();

    /**
     * 获取ZzUserId
     * @return
     */

    String getZzUserId();

    /**
     * 获取用户的 token
     */
    String getUserToken();

    /**
     * 获取渠道信息
     */
    String getPlatInfo();
    /**
     * 存储渠道信息
     */
    void savePlatInfo(String platInfo);
    /**
     * 进行预登录操作
     */
    void preLogin(LoginManager.LoginType type, OnVerifyResult.OnAuthListener onAuthListener);

    /**
     * 获取手机号码
     * @return
     */
    String getPhoneNumber();
}
