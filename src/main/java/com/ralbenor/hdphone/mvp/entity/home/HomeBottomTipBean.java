/*
 * Models a server response whose payload, respData, wraps a single Tip for a home bottom prompt:
 * text, button label, image, jump URL, order ids, prices, expiry, instalment text, dialog id and a
 * cashier config map. Callers reach it through getData().getTip(), and either step can yield null
 * when the payload or tip is absent. Tip defines value equality over only part of its fields.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class HomeBottomTipBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read through getData(), whose name differs from the field; this class defines no setter for
     * it.
     */
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    /**
     * Single-field holder; getTip() returns whatever Tip was set, or null if none was.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Tip tip;

        public Tip getTip() {
            return tip;
        }

        public void setTip(Tip tip) {
            this.tip = tip;
        }

    }

    /**
     * Only str, button, img, jumpUrl, orderNo and price have setters here; the remaining fields
     * can only be read through this class.
     */
    public static class Tip {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String str;
        private String button;//按钮文案
        private String img;
        private String jumpUrl;
        private String orderNo;
        private String zzOrderId;
        private String price;//回收价格
        private String validTime;//过期时间
        private String origPrice;//原价
        private String stageTips;//分期文案
        private String dialogId;//弹窗id
        private String bonusNum;
        private String type;
        /**
         * Returned by reference from getPayCashierConfig(), so changes a caller makes to that map
         * are seen by this tip.
         */
        private Map<String, String> payCashierConfig;

        public void setStr(String str) {
            this.str = str;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStr() {
            return str;
        }

        public String getButton() {
            return button;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderNo() {
            return orderNo;
        }


        public String getBonusNum() {
            return bonusNum;
        }

        public String getType() {
            return type;
        }

        public String getZzOrderId() {
            return zzOrderId;
        }

        public String getValidTime() {
            return validTime;
        }

        public String getOrigPrice() {
            return origPrice;
        }

        public String getStageTips() {
            return stageTips;
        }

        public Map<String, String> getPayCashierConfig() {
            return payCashierConfig;
        }

        public String getDialogId() {
            return dialogId;
        }

        /**
         * Compares str, button, jumpUrl, img, price, orderNo, bonusNum, type and payCashierConfig
         * in that order, returning false at the first mismatch; zzOrderId, validTime, origPrice,
         * stageTips and dialogId are not compared, so tips that differ only in those are equal.
         * When PatchProxy reports the call as supported, its result replaces all of this.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult returnClass;
            if ((returnClass = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5254,
                    new Class[]{Object.class}, Boolean.TYPE)).isSupported)
                return (Boolean) returnClass.result;
            if (this == o) return true;
            // instanceof also admits subclasses and rejects null.
            if (!(o instanceof Tip)) return false;
            Tip tip = (Tip) o;
            if (!Objects.equals(getStr(), tip.getStr())) return false;
            if (!Objects.equals(getButton(), tip.getButton())) return false;
            if (!Objects.equals(getJumpUrl(), tip.getJumpUrl())) return false;
            if (!Objects.equals(getImg(), tip.getImg())) return false;
            if (!Objects.equals(getPrice(), tip.getPrice()))
                return false;
            if (!Objects.equals(getOrderNo(), tip.getOrderNo()))
                return false;
            if (!Objects.equals(getBonusNum(), tip.getBonusNum()))
                return false;
            if (!Objects.equals(getType(), tip.getType()))
                return false;
            return Objects.equals(payCashierConfig, tip.payCashierConfig);
        }

        /**
         * Hashes exactly the nine fields that equals compares, so equal tips give equal hashes;
         * adding a field to one method without the other breaks that pairing.
         */
        @Override
        public int hashCode() {
            PatchProxyResult returnClass;
            if ((returnClass = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5255,
                    new Class[0], Integer.TYPE)).isSupported)
                return (Integer) returnClass.result;
            return Objects.hash(getStr(), getButton(), getJumpUrl(), getImg(), getPrice(), getOrderNo(), getBonusNum(),
                    getType(), payCashierConfig);
        }
    }
}
