/*
 * Holds a user's basic profile: id, nickname, avatar, background picture, description and label,
 * each stored as set with no checks. Unlike the other response beans, it does not extend
 * BaseResponse.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class MineUserInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatar;
    private String background_picture;
    /**
     * Separate from label below, so setting one leaves the other unchanged;
     * MinePageBaseBean.DataBean instead maps its label accessors onto desc.
     */
    private String desc;
    private String label;
    private String nick_name;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getBackground_picture() {
        return background_picture;
    }

    public String getDesc() {
        return desc;
    }

    public String getLabel() {
        return label;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
