/*
 * Exposes a type-6 MessageVo under goods names. Most accessors pass straight to MessageVo's goods
 * fields, while comBtnRaw and hunterRaw borrow Reserve2 and Reserve3 and the goods metric goes
 * through Reserve1. getInstance gives null for a null message or any other type, so callers must
 * check the result.
 */
package com.ralsavex.im.sdk.db.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 以商品消息的字段名操作 MessageVo 里的字段
 * <p>
 * 操作字段对照：{@link MessageVo}
 */
public class MessageVoWrapperGoodsInfo {
    /**
     * Holds the caller's object by reference, so writes made here show up through MessageVo's own
     * getters.
     */
    private MessageVo messageVo;

    private MessageVoWrapperGoodsInfo(@NonNull MessageVo messageVo) {
        this.messageVo = messageVo;
    }

    /**
     * 获取实例，消息类型不是商品（6）时返回 null
     */
    @Nullable
    public static MessageVoWrapperGoodsInfo getInstance(MessageVo messageVo) {
        if (messageVo != null
                && messageVo.getType() != null
                && 6 == messageVo.getType()) {
            return new MessageVoWrapperGoodsInfo(messageVo);
        }
        return null;
    }

    public String getComBtnRaw() {
        return messageVo.getReserve2();
    }

    public String getGoodsId() {
        return messageVo.getGoodsId();
    }

    /**
     * Goes through MessageVo.getGoodsMetric, so the value lives in locationLon, not in the metric
     * field.
     */
    public String getGoodsMetric() {
        return messageVo.getGoodsMetric();
    }

    public String getGoodsPic() {
        return messageVo.getGoodsPic();
    }

    public String getGoodsPrice() {
        return messageVo.getGoodsPrice();
    }

    /**
     * The _f name maps to goodsPriceCent, a separate field from goodsPrice.
     */
    public String getGoodsPrice_f() {
        return messageVo.getGoodsPriceCent();
    }

    public String getGoodsTitle() {
        return messageVo.getGoodsTitle();
    }

    /**
     * hunterRaw is locationZoom and comBtnRaw is locationLat, the same slots the quick-hint
     * accessors use.
     */
    public String getHunterRaw() {
        return messageVo.getReserve3();
    }

    public void setComBtnRaw(String comBtnRaw) {
        messageVo.setReserve2(comBtnRaw);
    }

    public void setGoodsId(String goodsId) {
        messageVo.setGoodsId(goodsId);
    }

    public void setGoodsMetric(String goodsMetric) {
        messageVo.setGoodsMetric(goodsMetric);
    }

    public void setGoodsPic(String goodsPic) {
        messageVo.setGoodsPic(goodsPic);
    }

    public void setGoodsPrice(String goodsPrice) {
        messageVo.setGoodsPrice(goodsPrice);
    }

    public void setGoodsPrice_f(String goodsPrice_f) {
        messageVo.setGoodsPriceCent(goodsPrice_f);
    }

    public void setGoodsTitle(String goodsTitle) {
        messageVo.setGoodsTitle(goodsTitle);
    }

    public void setHunterRaw(String hunterRaw) {
        messageVo.setReserve3(hunterRaw);
    }
}
