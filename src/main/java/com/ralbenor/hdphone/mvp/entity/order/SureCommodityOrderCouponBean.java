/*
 * Models a server response that Gson maps into objects: the envelope extends BaseResponse, and its
 * payload sits under the JSON key respData. The payload, DataBean, holds a usage tip string and a
 * list of CouponBean entries. Each coupon can carry a list of ExtendDescriptions title and content
 * pairs. CouponBean also has a set of snake_case accessors that alias its camelCase fields, so two
 * different accessor names read or write the same stored value. A selection flag and a view type
 * field in CouponBean are held on the same object as the parsed data.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class SureCommodityOrderCouponBean extends BaseResponse {
    /**
     * Static, so Gson skips it by default and it never appears in the parsed data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The annotation binds the JSON key respData to this field; without it, Gson would look for a
     * key named data. If respData is absent or null, getData returns null.
     */
    @SerializedName("respData")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response: a tip text plus the list of coupons offered for the order.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String voucherUseTip;
        /**
         * Stays null, rather than becoming an empty list, when the key is missing, so callers must
         * check for null before iterating.
         */
        private List<CouponBean> redList;

        public String getVoucherUseTip() {
            return voucherUseTip;
        }

        public void setVoucherUseTip(String voucherUseTip) {
            this.voucherUseTip = voucherUseTip;
        }

        public List<CouponBean> getRedList() {
            return redList;
        }

        public void setRedList(List<CouponBean> redList) {
            this.redList = redList;
        }

    }

    public static class CouponBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String bonus_limit;
        private String bonus_type;
        private String bonus_callcode;
        private String limit_time_type;
        private String link;
        private String effectiveDate;
        private String startDate;
        private String discountLimitMinMoney;
        private String platform;
        private String money;
        private String count;
        private String minMoney;
        private String isPayCoupon;
        private String couponTitleContent;
        private String descriptionsTitle;
        private String hintTag;
        private String labels;
        private String tag;
        private String status;
        private String canOverlay;
        private String formatDate;
        private String effectiveDateBegin;
        private String effectiveDateEnd;
        /**
         * Nested list parsed into ExtendDescriptions objects; it is null when the key is absent.
         */
        private List<ExtendDescriptions> extendDescriptions;
        private String redEnvelopeId;//优惠券ID
        private String redEnvelopeName;//优惠券名称
        private String redMetaBigType;//优惠券大类（标签类）
        private String redType;//优惠券类型
        private String redEnvelopeRange;//优惠券范围
        private String redDiscount;//优惠券折扣
        private String timestamp;//优惠券活动时间戳
        private String redDiscountInfo;//优惠券折扣大标题
        private String redDiscountLittleTitle;//优惠券折扣小标题
        private String redStyle;//优惠券风格
        private String planId;//优惠券唯一ID
        private String planSubId;
        private String packType;//优惠券类型
        private String labelExpiring;//优惠券标签
        private String user_id;//优惠券所在用户id
        private String seller;
        private String bonusCorner;
        private String bonusTimeTxt;
        private String blockMessage;
        private String packDescriptions;
        private String weChatLink;
        /**
         * Primitive boolean, so it starts false on every new or parsed coupon unless the JSON
         * carries a check key; setCheck changes it on the object itself.
         */
        private boolean check;//设置选中状态
        /**
         * Primitive int, so it is 0 when not set.
         */
        private int viewTagType;

        /**
         * Alias for redEnvelopeId: it returns the same value as getRedEnvelopeId, and setBonus_id
         * overwrites what setRedEnvelopeId stored.
         */
        public String getBonus_id() {
            return redEnvelopeId;
        }

        public void setBonus_id(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        /**
         * Alias for planId. getBonus_code and getPlanId read the same field, and either setter
         * replaces the other's value.
         */
        public String getBonus_code() {
            return planId;
        }

        public void setBonus_code(String planId) {
            this.planId = planId;
        }

        /**
         * Read-only alias for redEnvelopeName; there is no setBonus_info, so the value is written
         * through setRedEnvelopeName or by Gson.
         */
        public String getBonus_info() {
            return redEnvelopeName;
        }

        /**
         * Alias for redDiscountInfo. setFull_use and setRedDiscountInfo write the same field.
         */
        public String getFull_use() {
            return redDiscountInfo;
        }

        public void setFull_use(String redDiscountInfo) {
            this.redDiscountInfo = redDiscountInfo;
        }

        /**
         * Alias for timestamp. getCreate_at and getTimestamp always return the same string.
         */
        public String getCreate_at() {
            return timestamp;
        }

        public void setCreate_at(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Unlike the aliases above, this accessor pair and the others named after snake_case
         * fields map one-to-one onto their own fields.
         */
        public String getBonus_limit() {
            return bonus_limit;
        }

        public void setBonus_limit(String bonus_limit) {
            this.bonus_limit = bonus_limit;
        }

        public String getBonus_type() {
            return bonus_type;
        }

        public void setBonus_type(String bonus_type) {
            this.bonus_type = bonus_type;
        }

        public String getBonus_callcode() {
            return bonus_callcode;
        }

        public void setBonus_callcode(String bonus_callcode) {
            this.bonus_callcode = bonus_callcode;
        }

        public String getLimit_time_type() {
            return limit_time_type;
        }

        public void setLimit_time_type(String limit_time_type) {
            this.limit_time_type = limit_time_type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getDiscountLimitMinMoney() {
            return discountLimitMinMoney;
        }

        public void setDiscountLimitMinMoney(String discountLimitMinMoney) {
            this.discountLimitMinMoney = discountLimitMinMoney;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        /**
         * Held as text. For example, "5" must be parsed before any arithmetic, and a missing key
         * leaves it null.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        /**
         * A string, not a boolean, so the value is tested by comparing text; null means the key
         * was absent.
         */
        public String getIsPayCoupon() {
            return isPayCoupon;
        }

        public void setIsPayCoupon(String isPayCoupon) {
            this.isPayCoupon = isPayCoupon;
        }

        public String getCouponTitleContent() {
            return couponTitleContent;
        }

        public void setCouponTitleContent(String couponTitleContent) {
            this.couponTitleContent = couponTitleContent;
        }

        public String getDescriptionsTitle() {
            return descriptionsTitle;
        }

        public void setDescriptionsTitle(String descriptionsTitle) {
            this.descriptionsTitle = descriptionsTitle;
        }

        public String getHintTag() {
            return hintTag;
        }

        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Also a string flag, not a boolean; compare its text instead of treating it as a truth
         * value.
         */
        public String getCanOverlay() {
            return canOverlay;
        }

        public void setCanOverlay(String canOverlay) {
            this.canOverlay = canOverlay;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public void setFormatDate(String formatDate) {
            this.formatDate = formatDate;
        }

        public String getEffectiveDateBegin() {
            return effectiveDateBegin;
        }

        public void setEffectiveDateBegin(String effectiveDateBegin) {
            this.effectiveDateBegin = effectiveDateBegin;
        }

        public String getEffectiveDateEnd() {
            return effectiveDateEnd;
        }

        public void setEffectiveDateEnd(String effectiveDateEnd) {
            this.effectiveDateEnd = effectiveDateEnd;
        }

        /**
         * May return null. The returned list is the stored list itself, so changes made through it
         * change this coupon.
         */
        public List<ExtendDescriptions> getExtendDescriptions() {
            return extendDescriptions;
        }

        public void setExtendDescriptions(List<ExtendDescriptions> extendDescriptions) {
            this.extendDescriptions = extendDescriptions;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Reads the same field as getBonus_id.
         */
        public String getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public void setRedEnvelopeId(String redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public String getRedEnvelopeName() {
            return redEnvelopeName;
        }

        public void setRedEnvelopeName(String redEnvelopeName) {
            this.redEnvelopeName = redEnvelopeName;
        }

        /**
         * Reads the same field as getFull_use.
         */
        public String getRedDiscountInfo() {
            return redDiscountInfo;
        }

        public void setRedDiscountInfo(String redDiscountInfo) {
            this.redDiscountInfo = redDiscountInfo;
        }

        public String getRedMetaBigType() {
            return redMetaBigType;
        }

        public void setRedMetaBigType(String redMetaBigType) {
            this.redMetaBigType = redMetaBigType;
        }

        public String getRedType() {
            return redType;
        }

        public void setRedType(String redType) {
            this.redType = redType;
        }

        public String getRedEnvelopeRange() {
            return redEnvelopeRange;
        }

        public void setRedEnvelopeRange(String redEnvelopeRange) {
            this.redEnvelopeRange = redEnvelopeRange;
        }

        public String getRedDiscount() {
            return redDiscount;
        }

        public void setRedDiscount(String redDiscount) {
            this.redDiscount = redDiscount;
        }

        /**
         * Reads the same field as getCreate_at.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * Reads the same field as getBonus_code; setting either name replaces the value for both.
         */
        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanSubId() {
            return planSubId;
        }

        public void setPlanSubId(String planSubId) {
            this.planSubId = planSubId;
        }

        public String getRedDiscountLittleTitle() {
            return redDiscountLittleTitle;
        }

        public void setRedDiscountLittleTitle(String redDiscountLittleTitle) {
            this.redDiscountLittleTitle = redDiscountLittleTitle;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public String getPackDescriptions() {
            return packDescriptions;
        }

        public void setPackDescriptions(String packDescriptions) {
            this.packDescriptions = packDescriptions;
        }

        public String getPackType() {
            return packType;
        }

        public void setPackType(String packType) {
            this.packType = packType;
        }

        public String getLabelExpiring() {
            return labelExpiring;
        }

        public void setLabelExpiring(String labelExpiring) {
            this.labelExpiring = labelExpiring;
        }

        public String getRedStyle() {
            return redStyle;
        }

        public void setRedStyle(String redStyle) {
            this.redStyle = redStyle;
        }

        public String getBonusCorner() {
            return bonusCorner;
        }

        public void setBonusCorner(String bonusCorner) {
            this.bonusCorner = bonusCorner;
        }

        public String getBonusTimeTxt() {
            return bonusTimeTxt;
        }

        public void setBonusTimeTxt(String bonusTimeTxt) {
            this.bonusTimeTxt = bonusTimeTxt;
        }

        public String getBlockMessage() {
            return blockMessage;
        }

        public void setBlockMessage(String blockMessage) {
            this.blockMessage = blockMessage;
        }

        /**
         * Returns 0 unless it was set through setViewTagType or a viewTagType key in the JSON.
         */
        public int getViewTagType() {
            return viewTagType;
        }

        public void setViewTagType(int viewTagType) {
            this.viewTagType = viewTagType;
        }

        /**
         * Returns the selection flag stored on this object; it starts false.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getWeChatLink() {
            return weChatLink;
        }

        public void setWeChatLink(String weChatLink) {
            this.weChatLink = weChatLink;
        }

    }

    /**
     * Title and content pair listed under a coupon's extendDescriptions. Its fields are
     * package-private, but Gson fills them by reflection regardless of access level.
     */
    public static class ExtendDescriptions {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Both fields stay null when their keys are missing from the JSON.
         */
        String title;
        String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
