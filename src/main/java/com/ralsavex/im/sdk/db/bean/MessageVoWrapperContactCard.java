/*
 * Exposes a type-10 MessageVo under contact-card names: the name and the three tips map to
 * Reserve1 to Reserve4, and the contact type maps to pokeSceneType. Instances come only from
 * getInstance, and setters write straight into the wrapped object.
 */
package com.ralsavex.im.sdk.db.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 以联系方式卡片消息的字段名操作 MessageVo 里的字段
 * <p>
 * 操作字段对照：{@link MessageVo}
 */
public class MessageVoWrapperContactCard {
    private MessageVo messageVo;

    private MessageVoWrapperContactCard(@NonNull MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    /**
     * 获取实例，消息类型不是联系方式卡片（10）时返回 null
     */
    @Nullable
    public static MessageVoWrapperContactCard getInstance(MessageVo messageVo) {
        if (messageVo != null
                && messageVo.getType() != null
                && 10 == messageVo.getType()) {
            return new MessageVoWrapperContactCard(messageVo);
        }
        return null;
    }

    /**
     * These are declared beside getType and setType, which hold a free-form String. Nothing here
     * checks that a stored value is one of these three.
     */
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_QQ = "qq";

    public String getName() {
        return messageVo.getReserve1();
    }

    public String getReceiveTip() {
        return messageVo.getReserve3();
    }

    public String getRiskTip() {
        return messageVo.getReserve2();
    }

    public String getSendTip() {
        return messageVo.getReserve4();
    }

    /**
     * Returns the String in pokeSceneType, not MessageVo's Integer type that getInstance checked
     * against 10.
     */
    public String getType() {
        return messageVo.getPokeSceneType();
    }

    public void setName(String name) {
        messageVo.setReserve1(name);
    }

    public void setReceiveTip(String receiveTip) {
        messageVo.setReserve3(receiveTip);
    }

    public void setRiskTip(String riskTip) {
        messageVo.setReserve2(riskTip);
    }

    public void setSendTip(String sendTip) {
        messageVo.setReserve4(sendTip);
    }

    public void setType(String type) {
        messageVo.setPokeSceneType(type);
    }
}
