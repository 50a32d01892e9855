/*
 * Exposes a type-11 MessageVo under business-card names by mapping each property onto an existing
 * field meant for other data: image and video strings plus Reserve1 to Reserve4. Construction goes
 * only through getInstance, whose result needs a null check. After that, every getter and setter
 * reads or writes the wrapped object directly.
 */
package com.ralsavex.im.sdk.db.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 以名片消息的字段名操作 MessageVo 里的字段
 * <p>
 * 操作字段对照：{@link MessageVo}
 */
public class MessageVoWrapperBusinessCard {
    /**
     * This is a reference to the caller's MessageVo, not a copy. Setters change that object, and
     * its own image, video and location getters then return the card values.
     */
    private MessageVo messageVo;

    private MessageVoWrapperBusinessCard(@NonNull MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    /**
     * 获取实例，消息类型不是名片（11）时返回 null
     */
    @Nullable
    public static MessageVoWrapperBusinessCard getInstance(MessageVo messageVo) {
        // The type is checked for null first because 11 == getType() unboxes the Integer and would
        // throw on a null type. A null messageVo also yields null.
        if (messageVo != null
                && messageVo.getType() != null
                && 11 == messageVo.getType()) {
            return new MessageVoWrapperBusinessCard(messageVo);
        }
        return null;
    }

    public String getAttitudeScore() {
        return messageVo.getImgLocalPath();
    }

    public String getAvgScore() {
        return messageVo.getVideoPicUrl();
    }

    public String getCatesInfo() {
        return messageVo.getVideoLocalPicPath();
    }

    public String getDescScore() {
        return messageVo.getVideoUrl();
    }

    /**
     * HeadImgUrl, UserLevelImgUrl, UserIdLabels and SalesInfo use Reserve1 to Reserve4, that is
     * locationLon, locationLat, locationZoom and locationName.
     */
    public String getHeadImgUrl() {
        return messageVo.getReserve1();
    }

    public String getMobile() {
        return messageVo.getVideoPicMd5();
    }

    public String getNickname() {
        return messageVo.getImgMd5();
    }

    public String getRaw() {
        return messageVo.getImgSize();
    }

    public String getSalesInfo() {
        return messageVo.getReserve4();
    }

    public String getUserIdLabels() {
        return messageVo.getReserve3();
    }

    public String getUserLevelImgUrl() {
        return messageVo.getReserve2();
    }

    public String getWechat() {
        return messageVo.getVideoMd5();
    }

    public void setAttitudeScore(String AttitudeScore) {
        messageVo.setImgLocalPath(AttitudeScore);
    }

    public void setAvgScore(String avgScore) {
        messageVo.setVideoPicUrl(avgScore);
    }

    public void setCatesInfo(String catesInfo) {
        messageVo.setVideoLocalPicPath(catesInfo);
    }

    public void setDescScore(String descScore) {
        messageVo.setVideoUrl(descScore);
    }

    public void setHeadImgUrl(String headImgUrl) {
        messageVo.setReserve1(headImgUrl);
    }

    public void setMobile(String mobile) {
        messageVo.setVideoPicMd5(mobile);
    }

    public void setNickname(String nickname) {
        messageVo.setImgMd5(nickname);
    }

    public void setRaw(String raw) {
        messageVo.setImgSize(raw);
    }

    public void setSalesInfo(String salesInfo) {
        messageVo.setReserve4(salesInfo);
    }

    public void setUserIdLabels(String userIdLabels) {
        messageVo.setReserve3(userIdLabels);
    }

    public void setUserLevelImgUrl(String userLevelImgUrl) {
        messageVo.setReserve2(userLevelImgUrl);
    }

    public void setWechat(String wechat) {
        messageVo.setVideoMd5(wechat);
    }
}
