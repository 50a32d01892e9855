/*
 * Holds one anchor's profile as plain fields with getters and setters, and builds a readable debug
 * string. toString first asks the Robust PatchProxy whether an installed hot patch replaces the
 * method. Only when none applies does it join the fields itself.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AnchorInfoBean {
    private String anchor_id; //主播ID
    private String nickname; //主播昵称
    private String description; //主播描述
    private String bg_img; //主播背景图地址
    private String avatar; //主播头像
    /**
     * The follower count is kept as text, so callers must parse it before comparing or adding.
     */
    private String follow_num; //主播关注人数
    /**
     * As a primitive int this flag reads 0 until it is set.
     */
    private int is_followed; //当前用户是否已经关注该主播
    /**
     * As a primitive double this reads 0.0 until it is set.
     */
    private double w_h_rate;
    /**
     * Static redirect that PatchProxy.proxy reads in toString to decide whether a patch takes over
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public double getW_h_rate() {
        return w_h_rate;
    }

    public void setW_h_rate(double w_h_rate) {
        this.w_h_rate = w_h_rate;
    }

    @Override
    public String toString() {
        // Passes no arguments, this instance, the static redirect and the String return type. If
        // the result reports isSupported, its value is returned in place of the built string.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21690, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Strings are wrapped in single quotes and is_followed is printed bare, so a fresh bean
        // shows anchor_id='null' and is_followed=0.
        return "AnchorInfoBean{" +
                "anchor_id='" + anchor_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", description='" + description + '\'' +
                ", bg_img='" + bg_img + '\'' +
                ", avatar='" + avatar + '\'' +
                ", follow_num='" + follow_num + '\'' +
                ", is_followed=" + is_followed +
                '}';
    }
}
