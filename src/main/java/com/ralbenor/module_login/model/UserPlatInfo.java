package com.ralbenor.module_login.model;

/**
 * The third-party account (platform id, its user id, open id and union id) that a sign-in by
 * WeChat, QQ or Alipay brought, kept while the user binds a phone number to it.
 */
public class UserPlatInfo {
    private String platId;
    private String userId;
    private String openId;
    private String unionId;

    public UserPlatInfo(String platId, String userId, String openId, String unionId) {
        this.platId = platId;
        this.userId = userId;
        this.openId = openId;
        this.unionId = unionId;
    }

    public String getPlatId() {
        return platId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }
}
