/*
 * Response type built on NewBaseResponse whose payload is a TipData holding one LocalModelVo,
 * which in turn holds one ModelData. getData goes through the Robust PatchProxy first and
 * otherwise delegates to getData_2, which casts the inherited data field to TipData. setData only
 * accepts TipData, so values stored through it always pass that cast. LocalModelVo and ModelData
 * carry display strings and string flags. Their equals and hashCode cover only part of their
 * fields, and each checks PatchProxy before running its own body.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RecycleLocalModelBean extends NewBaseResponse {
    /**
     * Static Robust hook for getData; it is shared by all instances of this response type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object getData() {
        // When a patch reports isSupported, its result is returned as is and the TipData cast
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5392, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Overrides the base getter, so code that only sees NewBaseResponse still gets the TipData
        // payload.
        return getData_2();
    }

    /**
     * The parameter is typed as TipData so that the cast in getData_2 cannot fail for values
     * stored through this setter.
     */
    public void setData(TipData data) {
        this.data = data;
    }

    public TipData getData_2() {
        // Downcast of the inherited field: a null data returns null, and data of any other type
        // throws ClassCastException here.
        return (TipData) data;
    }

    /**
     * Has no setter and no default value, so getLocalModelVo returns null until the field is
     * assigned; callers should check for null before reading nested values.
     */
    public static class TipData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private LocalModelVo localModelVo;

        public LocalModelVo getLocalModelVo() {
            return localModelVo;
        }
    }

    /**
     * Carries a button image, title, subtitle, icon text and a nested ModelData, plus dialogId,
     * expireInterval and abTest strings. dialogId has a getter only.
     */
    public static class LocalModelVo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String btnImg;

        private String title;

        private String subtitle;

        private String iconText;

        private ModelData model;

        private String dialogId;

        private String expireInterval;

        private String abTest;

        public String getAbTest() {
            return abTest;
        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public String getBtnImg() {
            return btnImg;
        }

        public void setBtnImg(String btnImg) {
            this.btnImg = btnImg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }

        public ModelData getModel() {
            return model;
        }

        public void setModel(ModelData model) {
            this.model = model;
        }

        public String getDialogId() {
            return dialogId;
        }

        public String getExpireInterval() {
            return expireInterval;
        }

        public void setExpireInterval(String expireInterval) {
            this.expireInterval = expireInterval;
        }

        @Override
        public boolean equals(Object o) {
            // The boolean.class return type matches the unboxing cast below when a patch supplies
            // the result.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5393, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LocalModelVo that = (LocalModelVo) o;
            // Equality covers only btnImg, title, subtitle, iconText and model. Two instances that
            // differ only in dialogId, expireInterval or abTest compare equal and hash alike.
            // Because model is compared through ModelData.equals, the fields left out there are
            // ignored here too.
            return Objects.equals(btnImg, that.btnImg) &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(subtitle, that.subtitle) &&
                    Objects.equals(iconText, that.iconText) &&
                    Objects.equals(model, that.model);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5394, new Class[]{}, int.class);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Hashes exactly the five fields that equals compares, so the two methods stay
            // consistent.
            return Objects.hash(btnImg, title, subtitle, iconText, model);
        }
    }

    /**
     * Card content: id, name, image, price texts, button text, jump link, card type, coupon price
     * and timing strings, a brand id, and several has-prefixed flags kept as strings. couponPrice,
     * couponCountDownBefore, expiredAt and brandId have getters only.
     */
    public static class ModelData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String modelId;
        private String modelName;
        private String modelImg;
        private String priceDesc;
        private String price;
        private String btnText;
        private String jumpUrl;
        private String addPriceZh;
        private String cardType;
        private String couponPrice;//优惠券价格
        private String couponCountDownBefore;//优惠券倒计时
        private String expiredAt;//优惠券过期时间

        private String hasClickToHome;
        /**
         * Like the other has-prefixed fields this is a plain string; this class neither parses it
         * nor checks it.
         */
        private String hasCountDown;//是否需要倒计时
        private String hasExpandDiscount;//是否需要展示更多优惠

        private String hasBuyUser;//是否需要查看最近购买用户信息
        private String hasHistoryOrder;//是否需要查看历史订单
        private String brandId;

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelImg() {
            return modelImg;
        }

        public void setModelImg(String modelImg) {
            this.modelImg = modelImg;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getAddPriceZh() {
            return addPriceZh;
        }

        public void setAddPriceZh(String addPriceZh) {
            this.addPriceZh = addPriceZh;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getCouponCountDownBefore() {
            return couponCountDownBefore;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getHasClickToHome() {
            return hasClickToHome;
        }

        public void setHasClickToHome(String hasClickToHome) {
            this.hasClickToHome = hasClickToHome;
        }

        public String getHasCountDown() {
            return hasCountDown;
        }

        public void setHasCountDown(String hasCountDown) {
            this.hasCountDown = hasCountDown;
        }

        public String getHasExpandDiscount() {
            return hasExpandDiscount;
        }

        public void setHasExpandDiscount(String hasExpandDiscount) {
            this.hasExpandDiscount = hasExpandDiscount;
        }

        public String getHasBuyUser() {
            return hasBuyUser;
        }

        public void setHasBuyUser(String hasBuyUser) {
            this.hasBuyUser = hasBuyUser;
        }

        public String getHasHistoryOrder() {
            return hasHistoryOrder;
        }

        public void setHasHistoryOrder(String hasHistoryOrder) {
            this.hasHistoryOrder = hasHistoryOrder;
        }

        public String getBrandId() {
            return brandId;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5395, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ModelData modelData = (ModelData) o;
            // Compares fourteen of the eighteen fields and leaves out couponPrice,
            // couponCountDownBefore, expiredAt and brandId. For example, two cards that differ
            // only in expiredAt compare equal.
            return Objects.equals(modelId, modelData.modelId) &&
                    Objects.equals(modelName, modelData.modelName) &&
                    Objects.equals(modelImg, modelData.modelImg) &&
                    Objects.equals(priceDesc, modelData.priceDesc) &&
                    Objects.equals(price, modelData.price) &&
                    Objects.equals(btnText, modelData.btnText) &&
                    Objects.equals(jumpUrl, modelData.jumpUrl) &&
                    Objects.equals(addPriceZh, modelData.addPriceZh) &&
                    Objects.equals(cardType, modelData.cardType) &&
                    Objects.equals(hasClickToHome, modelData.hasClickToHome) &&
                    Objects.equals(hasCountDown, modelData.hasCountDown) &&
                    Objects.equals(hasExpandDiscount, modelData.hasExpandDiscount) &&
                    Objects.equals(hasBuyUser, modelData.hasBuyUser) &&
                    Objects.equals(hasHistoryOrder, modelData.hasHistoryOrder);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5396, new Class[]{}, int.class);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Hashes the same fourteen fields that equals compares, so equal cards share a hash; a
            // field added to equals must be added here as well.
            return Objects.hash(modelId, modelName, modelImg, priceDesc, price, btnText, jumpUrl, addPriceZh, cardType, hasClickToHome, hasCountDown, hasExpandDiscount, hasBuyUser, hasHistoryOrder);
        }
    }


}
