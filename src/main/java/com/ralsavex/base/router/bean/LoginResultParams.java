/*
 * Carries the outcome of the login page back to its caller as a Parcelable: a success flag, a page
 * type from the constants below, a token and a kick flag. The type constants are plain ints.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order (byte,
 * int, string, byte), or values come back shifted into the wrong fields.
 */
package com.ralsavex.base.router.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * 类说明：登录页面返回的参数
 */
@Keep
public class LoginResultParams implements Parcelable {

    /**
     * 绑定手机页面类型
     */
    public static final int BIND_TEL_PAGE_TYPE = 7;
    /**
     * 绑定昵称页面
     */
    public static final int BINE_NAME_PAGE_TYPE = 8;
    /**
     * 被踢后绑定手机页面
     */
    public static final int KICK_BIND_TEL_PAGE_TYPE = 2;
    /**
     * 被踢后绑定昵称页面
     */
    public static final int KICK_BINE_NAME_PAGE_TYPE = 3;
    /**
     * 被踢后重新登录页面
     */
    public static final int KICK_LOGIN_PAGE_TYPE = 1;
    /**
     * 启动类型
     */
    public static final int LAUNCH_TYPE = 4;
    /**
     * 重新登录
     */
    public static final int RELOGIN_TYPE = 5;
    /**
     *  正常登录页面
     */
    public static final int LOGIN_PAGE_TYPE = 6;

    /**
     * 是不是登录成功
     */
    private boolean isLoginSuccess;

    /**
     * 登录的类型,用于区分登录页面
     */
    private int type;

    /**
     * 登录信息
     */
    private String loginToken;

    /**
     * 是否是被踢产生的登录
     */
    private boolean isKick;

    public LoginResultParams() {}

    public String getLoginToken() {
        return loginToken;
    }

    public int getLoginType() {
        return type;
    }

    public boolean isKick() {
        return isKick;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public void setIsLoginSuccess(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }

    public void setKick(boolean isKick) {
        this.isKick = isKick;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Stores the value as given, and getLoginType returns it. Nothing limits it to the type
     * constants above, so any int is accepted.
     */
    public void setType(int logicType) {
        type = logicType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each boolean is written as one byte, 1 or 0. The reader treats any non-zero byte as
        // true.
        parcel.writeByte((byte) (isLoginSuccess ? 1 : 0));
        parcel.writeInt(type);
        parcel.writeString(loginToken);
        parcel.writeByte((byte) (isKick ? 1 : 0));
    }

    public static final Parcelable.Creator<LoginResultParams> CREATOR = new Parcelable.Creator<LoginResultParams>() {

        @Override
        public LoginResultParams createFromParcel(Parcel parcel) {
            return new LoginResultParams(parcel);
        }

        @Override
        public LoginResultParams[] newArray(int size) {
            return new LoginResultParams[size];
        }
    };

    /**
     * Called by CREATOR. It reads the fields in exactly the order writeToParcel wrote them, so
     * adding a field means changing both methods together.
     */
    protected LoginResultParams(Parcel parcel) {
        isLoginSuccess = parcel.readByte() == 0 ? false : true;
        type = parcel.readInt();
        loginToken = parcel.readString();
        isKick = parcel.readByte() == 0 ? false : true;
    }
}
