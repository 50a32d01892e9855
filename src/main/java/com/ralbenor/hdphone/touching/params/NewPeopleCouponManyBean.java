/*
 * Describes one coupon card as Serializable data: top-level texts, a bottom bar (BottomBean),
 * frame images (FrameImgBean) and a list of coupons (CouponBean). Every nested class is also
 * Serializable, because Java serialization of the card needs it for each instance held in its
 * fields. The static changeQuickRedirect fields are never part of that serialized state.
 * CouponBean also implements MultiItemEntity, so a list adapter can show the coupons directly.
 * BottomBean and CouponBean share the same isStatus check on a string.
 */
package com.ralbenor.hdphone.touching.params;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class NewPeopleCouponManyBean implements Serializable {

    /**
     * bottomInfo : {"afterText":"string","jumpUrl":"string","status":"string","text":"string"}
     * bottomTopText : string
     * couponList : [{"countDownTimeStamp":0,"jumpUrl":"string","planId":"string","price":"string","priceYuan":"string","receiveUrl":"string","remainTime":0,"status":"string","text":"string","title":"string","type":"string","validDateRange":"string"}]
     * frameImgInfo : {"bottom":"string","top":"string","receiveButtonBg":"string"}
     * id : string
     * subTitle : string
     * title : string
     * type : string
     */
    private BottomBean bottomInfo;
    private String bottomTopText;
    /**
     * Null until set. Any List stored here must itself be serializable for the card to serialize,
     * as ArrayList is.
     */
    private List<CouponBean> couponList;
    private FrameImgBean frameImgInfo;
    private String id;
    private String subTitle;
    private String title;
    private String type;
    /**
     * Static Robust hook; no method of this outer class passes it to PatchProxy, while the nested
     * isStatus methods each use their own class's hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomBean getBottomInfo() {
        return bottomInfo;
    }

    public String getBottomTopText() {
        return bottomTopText;
    }

    /**
     * Returns the stored list itself, so edits made through it change this card.
     */
    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public FrameImgBean getFrameImgInfo() {
        return frameImgInfo;
    }

    public String getId() {
        return id;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBottomInfo(BottomBean bottomInfo) {
        this.bottomInfo = bottomInfo;
    }

    public void setBottomTopText(String bottomTopText) {
        this.bottomTopText = bottomTopText;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public void setFrameImgInfo(FrameImgBean frameImgInfo) {
        this.frameImgInfo = frameImgInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Data behind the card's bottomInfo: two texts, a jump URL and a status string, each null
     * until set.
     */
    public static class BottomBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * afterText : string
         * jumpUrl : string
         * status : string
         * text : string
         */

        private String afterText;
        private String jumpUrl;
        private String status;
        private String text;

        public String getAfterText() {
            return afterText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        /**
         * The result depends only on the argument, not on this object's status or afterText
         * fields. Because TextUtils.equals is null-safe, isStatus("2") is true while
         * isStatus(null), isStatus("02") and isStatus(" 2") are false. A patch that supports this
         * method replaces that result.
         */
        public boolean isStatus(String afterText) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{afterText}, this, changeQuickRedirect, false, 19884
                , new Class[]{String.class}, Boolean.TYPE);
            if (proxyResult.isSupported){
                return (boolean) proxyResult.result;
            }
            return TextUtils.equals(afterText, "2");
        }

        public void setAfterText(String afterText) {
            this.afterText = afterText;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Image strings for the card frame: top, bottom and receiveButtonBg. Nothing here checks their
     * format, and each is null until set.
     */
    public static class FrameImgBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * bottom : string
         * top : string
         * receiveButtonBg : string
         */

        private String bottom;
        private String top;
        private String receiveButtonBg;

        public String getBottom() {
            return bottom;
        }

        public String getReceiveButtonBg() {
            return receiveButtonBg;
        }

        public String getTop() {
            return top;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setReceiveButtonBg(String receiveButtonBg) {
            this.receiveButtonBg = receiveButtonBg;
        }

        public void setTop(String top) {
            this.top = top;
        }
    }

    /**
     * One coupon entry. Its prices are kept as strings exactly as given, and its two time values
     * are longs.
     */
    public static class CouponBean implements MultiItemEntity, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * countDownTimeStamp : 0
         * jumpUrl : string
         * planId : string
         * price : string
         * priceYuan : string
         * receiveUrl : string
         * remainTime : 0
         * status : string
         * text : string
         * title : string
         * type : string
         * validDateRange : string
         */

        private long countDownTimeStamp;
        private String jumpUrl;
        private String planId;
        private String price;
        private String priceYuan;
        private String receiveUrl;
        /**
         * Like countDownTimeStamp, this is a long with no unit given here. Both read 0 when never
         * set, so a zero can mean either unset or a zero that was sent.
         */
        private long remainTime;
        private String status;
        private String text;
        private String title;
        private String type;
        private String validDateRange;

        public long getCountDownTimeStamp() {
            return countDownTimeStamp;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceYuan() {
            return priceYuan;
        }

        public String getReceiveUrl() {
            return receiveUrl;
        }

        public long getRemainTime() {
            return remainTime;
        }

        public String getStatus() {
            return status;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getValidDateRange() {
            return validDateRange;
        }

        /**
         * Same rule as BottomBean.isStatus: only an argument exactly equal to "2" gives true. It
         * passes a different number to PatchProxy than the BottomBean version.
         */
        public boolean isStatus(String afterText) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{afterText}, this, changeQuickRedirect, false, 19885
                , new Class[]{String.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return TextUtils.equals(afterText, "2");
        }

        public void setCountDownTimeStamp(long countDownTimeStamp) {
            this.countDownTimeStamp = countDownTimeStamp;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceYuan(String priceYuan) {
            this.priceYuan = priceYuan;
        }

        public void setReceiveUrl(String receiveUrl) {
            this.receiveUrl = receiveUrl;
        }

        public void setRemainTime(long remainTime) {
            this.remainTime = remainTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValidDateRange(String validDateRange) {
            this.validDateRange = validDateRange;
        }

        /**
         * Every coupon reports view type 0, so an adapter that picks layouts by item type gives
         * all coupons the same layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
