package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The signed-in user as a page reads it.
 */
public class JsUserInfo {
    private String avatar;
    private String inviteCode;
    private String nickName;
    private String phoneNumber;
    private String token;
    private String userId;
    private String userName;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
