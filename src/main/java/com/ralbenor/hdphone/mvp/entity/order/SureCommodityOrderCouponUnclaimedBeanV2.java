/*
 * Holds a parsed list of coupons. Gson reads the JSON key respData straight into a List of
 * CouponBean, with no wrapper object between them. CouponBean mixes Strings, primitive ints and
 * longs, Object-typed fields and two nested DTOs. Every accessor typed Integer over a primitive
 * int field first asks Robust's PatchProxy whether a patch takes the call. If one does, the getter
 * returns the patch result and the setter returns without storing; otherwise the field is read or
 * written with boxing. All remaining accessors read and write their fields directly.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Adds a list payload to BaseResponse; getData and setData at the end of the class are its
 * accessors.
 */
public class SureCommodityOrderCouponUnclaimedBeanV2 extends BaseResponse {
    /**
     * Static, so Gson skips it. The PatchProxy calls inside CouponBean pass CouponBean's own field
     * of the same name, which shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the JSON key respData. A missing key or JSON null leaves data null, while an
     * empty array gives an empty list.
     */
    @SerializedName("respData")
    private List<CouponBean> data;

    public static class CouponBean {
        /**
         * Static, so Gson skips it. Each PatchProxy call in this class passes this field; while it
         * is null, no patch applies and every accessor falls through to its field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private String appUrl;
        /**
         * Primitive long, 0 when the key is absent; endTime behaves the same way.
         */
        private long beginTime;
        /**
         * Stored as int while its accessors use Integer. The same holds for getTimes,
         * holdUpBySpam, planRemainderReceiveCount, receivedStatus, receivedTimes, redBigType,
         * redDiscountPercent, redType, redValidityType and useMakeUp.
         */
        private int businessLineId;
        private String couponTitleContent;
        /**
         * Gson fills Object fields generically: a JSON object becomes a map, an array a list, a
         * number a Double, text a String and true/false a Boolean. Callers must therefore check
         * the runtime type before casting; a value such as 5 arrives as Double 5.0, not Integer.
         */
        private Object discountMax;
        private Object effectiveDateBegin;
        private Object effectiveDateEnd;
        private long endTime;
        private int getTimes;
        private int holdUpBySpam;
        private Object infoIdList;
        private Object isNewUser;
        private String isPayCoupon;
        private String limitDesc;
        /**
         * Plain int accessors with no patch check, like redDiscountMoneyCent and viewTagType; each
         * reads 0 when its key is absent.
         */
        private int limitMinMoney;
        private int planRemainderReceiveCount;
        /**
         * Null when the key is absent. Otherwise Gson fills the nested DTO's private fields by
         * reflection.
         */
        private ReceiveResultPicDTO receiveResultPic;
        private int receivedStatus;
        private int receivedTimes;
        private int redBigType;
        private String redDiscountDesc;
        private int redDiscountMoneyCent;
        private int redDiscountPercent;
        private Object redEffectiveStr;
        private Object redEnvelopUserStatus;
        private String redMetaId;
        private String redName;
        private String redPlanId;
        private Object redShopType;
        private int redType;
        private Object redUserId;
        private int redValidityType;
        private Object showCanReceive;
        private Object subtitle;
        private String url;
        private int useMakeUp;
        /**
         * Null when the key is absent; from and to are filled from the nested JSON object.
         */
        private ValidityDateRangeDTO validityDateRange;
        private Object validityFixedDates;
        private int viewTagType;
        private String weChatUrl;

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * Calls PatchProxy with no arguments and Integer as the return type. When
         * result.isSupported, the patch's value is cast to Integer and returned. Otherwise the int
         * field is boxed, so a stored 3 comes back as Integer 3.
         */
        public Integer getBusinessLineId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5577, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return businessLineId;
        }

        /**
         * When a patch handles the call, the method returns before storing, so the field keeps its
         * old value. Otherwise the Integer is unboxed into the int field, and a null argument
         * throws NullPointerException.
         */
        public void setBusinessLineId(Integer businessLineId) {
            if (PatchProxy.proxy(new Object[]{businessLineId}, this, changeQuickRedirect, false, 5578, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.businessLineId = businessLineId;
        }

        public String getCouponTitleContent() {
            return couponTitleContent;
        }

        public void setCouponTitleContent(String couponTitleContent) {
            this.couponTitleContent = couponTitleContent;
        }

        public Object getDiscountMax() {
            return discountMax;
        }

        public void setDiscountMax(Object discountMax) {
            this.discountMax = discountMax;
        }

        public Object getEffectiveDateBegin() {
            return effectiveDateBegin;
        }

        public void setEffectiveDateBegin(Object effectiveDateBegin) {
            this.effectiveDateBegin = effectiveDateBegin;
        }

        public Object getEffectiveDateEnd() {
            return effectiveDateEnd;
        }

        public void setEffectiveDateEnd(Object effectiveDateEnd) {
            this.effectiveDateEnd = effectiveDateEnd;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        /**
         * Same patch-then-field pattern as getBusinessLineId, with its own numeric argument passed
         * to PatchProxy.
         */
        public Integer getGetTimes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5579, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return getTimes;
        }

        /**
         * The one-element argument array and the Integer parameter-type array describe this call
         * to the patch, and Void.TYPE marks that no result is expected. A null argument reaches
         * unboxing, and throws, only when no patch takes the call first.
         */
        public void setGetTimes(Integer getTimes) {
            if (PatchProxy.proxy(new Object[]{getTimes}, this, changeQuickRedirect, false, 5580, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.getTimes = getTimes;
        }

        /**
         * Falls back to the boxed holdUpBySpam, which is 0 when the key was missing from the JSON.
         */
        public Integer getHoldUpBySpam() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5585, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return holdUpBySpam;
        }

        /**
         * A patched call returns early, so holdUpBySpam stays unchanged.
         */
        public void setHoldUpBySpam(Integer holdUpBySpam) {
            if (PatchProxy.proxy(new Object[]{holdUpBySpam}, this, changeQuickRedirect, false, 5586, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.holdUpBySpam = holdUpBySpam;
        }

        public Object getInfoIdList() {
            return infoIdList;
        }

        public void setInfoIdList(Object infoIdList) {
            this.infoIdList = infoIdList;
        }

        public Object getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(Object isNewUser) {
            this.isNewUser = isNewUser;
        }



        public String getIsPayCoupon() {
            return isPayCoupon;
        }

        public void setIsPayCoupon(String isPayCoupon) {
            this.isPayCoupon = isPayCoupon;
        }

        public String getLimitDesc() {
            return limitDesc;
        }

        public void setLimitDesc(String limitDesc) {
            this.limitDesc = limitDesc;
        }

        public int getLimitMinMoney() {
            return limitMinMoney;
        }

        public void setLimitMinMoney(int limitMinMoney) {
            this.limitMinMoney = limitMinMoney;
        }

        /**
         * Boxed from the primitive planRemainderReceiveCount, so a missing JSON key yields Integer
         * 0, never null, unless a patch supplies the value.
         */
        public Integer getPlanRemainderReceiveCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5575, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return planRemainderReceiveCount;
        }

        /**
         * Like the other Integer setters, it unboxes only after the patch check has declined the
         * call.
         */
        public void setPlanRemainderReceiveCount(Integer planRemainderReceiveCount) {
            if (PatchProxy.proxy(new Object[]{planRemainderReceiveCount}, this, changeQuickRedirect, false, 5576, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.planRemainderReceiveCount = planRemainderReceiveCount;
        }

        public ReceiveResultPicDTO getReceiveResultPic() {
            return receiveResultPic;
        }

        public void setReceiveResultPic(ReceiveResultPicDTO receiveResultPic) {
            this.receiveResultPic = receiveResultPic;
        }

        /**
         * Gson writes receivedStatus straight into the field, so neither these accessors nor their
         * patch check run during parsing.
         */
        public Integer getReceivedStatus() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5565, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return receivedStatus;
        }

        /**
         * With no patch active, setReceivedStatus(1) stores int 1, and getReceivedStatus then
         * returns Integer 1.
         */
        public void setReceivedStatus(Integer receivedStatus) {
            if (PatchProxy.proxy(new Object[]{receivedStatus}, this, changeQuickRedirect, false, 5566, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.receivedStatus = receivedStatus;
        }

        /**
         * Falls back to the boxed receivedTimes.
         */
        public Integer getReceivedTimes() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5581, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return receivedTimes;
        }

        public void setReceivedTimes(Integer receivedTimes) {
            if (PatchProxy.proxy(new Object[]{receivedTimes}, this, changeQuickRedirect, false, 5582, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.receivedTimes = receivedTimes;
        }

        /**
         * Returns an Integer, so comparing two results with == compares references. That works
         * only within Integer's small cached range, so use equals or unbox before comparing.
         */
        public Integer getRedBigType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5573, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return redBigType;
        }

        public void setRedBigType(Integer redBigType) {
            if (PatchProxy.proxy(new Object[]{redBigType}, this, changeQuickRedirect, false, 5574, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.redBigType = redBigType;
        }

        public String getRedDiscountDesc() {
            return redDiscountDesc;
        }

        public void setRedDiscountDesc(String redDiscountDesc) {
            this.redDiscountDesc = redDiscountDesc;
        }

        public int getRedDiscountMoneyCent() {
            return redDiscountMoneyCent;
        }

        public void setRedDiscountMoneyCent(int redDiscountMoneyCent) {
            this.redDiscountMoneyCent = redDiscountMoneyCent;
        }

        /**
         * redDiscountPercent has Integer accessors with the patch check, while the neighbouring
         * redDiscountMoneyCent uses plain int accessors without one.
         */
        public Integer getRedDiscountPercent() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5567, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return redDiscountPercent;
        }

        public void setRedDiscountPercent(Integer redDiscountPercent) {
            if (PatchProxy.proxy(new Object[]{redDiscountPercent}, this, changeQuickRedirect, false, 5568, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.redDiscountPercent = redDiscountPercent;
        }

        public Object getRedEffectiveStr() {
            return redEffectiveStr;
        }

        public void setRedEffectiveStr(Object redEffectiveStr) {
            this.redEffectiveStr = redEffectiveStr;
        }

        public Object getRedEnvelopUserStatus() {
            return redEnvelopUserStatus;
        }

        public void setRedEnvelopUserStatus(Object redEnvelopUserStatus) {
            this.redEnvelopUserStatus = redEnvelopUserStatus;
        }

        public String getRedMetaId() {
            return redMetaId;
        }

        public void setRedMetaId(String redMetaId) {
            this.redMetaId = redMetaId;
        }

        public String getRedName() {
            return redName;
        }

        public void setRedName(String redName) {
            this.redName = redName;
        }

        public String getRedPlanId() {
            return redPlanId;
        }

        public void setRedPlanId(String redPlanId) {
            this.redPlanId = redPlanId;
        }

        public Object getRedShopType() {
            return redShopType;
        }

        public void setRedShopType(Object redShopType) {
            this.redShopType = redShopType;
        }

        /**
         * Falls back to the boxed redType after the patch check.
         */
        public Integer getRedType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5571, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return redType;
        }

        /**
         * A patched call returns early; otherwise redType is set by unboxing.
         */
        public void setRedType(Integer redType) {
            if (PatchProxy.proxy(new Object[]{redType}, this, changeQuickRedirect, false, 5572, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.redType = redType;
        }

        public Object getRedUserId() {
            return redUserId;
        }

        public void setRedUserId(Object redUserId) {
            this.redUserId = redUserId;
        }

        /**
         * Same pattern: a patch result first, then the boxed redValidityType.
         */
        public Integer getRedValidityType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5569, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return redValidityType;
        }

        public void setRedValidityType(Integer redValidityType) {
            if (PatchProxy.proxy(new Object[]{redValidityType}, this, changeQuickRedirect, false, 5570, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.redValidityType = redValidityType;
        }

        public Object getShowCanReceive() {
            return showCanReceive;
        }

        public void setShowCanReceive(Object showCanReceive) {
            this.showCanReceive = showCanReceive;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Falls back to the boxed useMakeUp, which is 0 when the key was absent.
         */
        public Integer getUseMakeUp() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5583, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return useMakeUp;
        }

        /**
         * A patched call leaves useMakeUp as it was; otherwise a null argument throws on unboxing.
         */
        public void setUseMakeUp(Integer useMakeUp) {
            if (PatchProxy.proxy(new Object[]{useMakeUp}, this, changeQuickRedirect, false, 5584, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            this.useMakeUp = useMakeUp;
        }

        public ValidityDateRangeDTO getValidityDateRange() {
            return validityDateRange;
        }

        public void setValidityDateRange(ValidityDateRangeDTO validityDateRange) {
            this.validityDateRange = validityDateRange;
        }

        public Object getValidityFixedDates() {
            return validityFixedDates;
        }

        public void setValidityFixedDates(Object validityFixedDates) {
            this.validityFixedDates = validityFixedDates;
        }

        public int getViewTagType() {
            return viewTagType;
        }

        public void setViewTagType(int viewTagType) {
            this.viewTagType = viewTagType;
        }

        public String getWeChatUrl() {
            return weChatUrl;
        }

        public void setWeChatUrl(String weChatUrl) {
            this.weChatUrl = weChatUrl;
        }

        /**
         * Gson fills its three Object fields reflectively from the nested JSON object, using the
         * same generic mapping as the other Object fields. The class declares no accessors.
         */
        public static class ReceiveResultPicDTO {
            private Object receiveAgain;
            private Object receiveFail;
            private Object receiveSuc;
        }

        /**
         * from and to are Strings bound by field name. Gson sets them even though they are private
         * and have no accessors.
         */
        public static class ValidityDateRangeDTO {
            private String from;
            private String to;
        }
    }

    /**
     * Returns the list reference held by this response, so edits through it change the response
     * itself. It returns null if respData was absent.
     */
    public List<CouponBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the caller's list show
     * up here.
     */
    public void setData(List<CouponBean> data) {
        this.data = data;
    }
}
