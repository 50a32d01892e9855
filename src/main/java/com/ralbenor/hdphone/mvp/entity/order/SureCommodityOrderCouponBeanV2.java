/*
 * Holds the parsed coupon-choice response. Gson fills a DataBean from the JSON key respData, and
 * that bean carries a list of CouponBean entries plus a voucherUseTip string. Each CouponBean is a
 * flat holder of mostly String values, one boolean, one int and a list of ExtendDescriptions
 * title/content pairs. Some accessor pairs with underscore names read and write the same fields as
 * the camelCase accessors, so both names see one shared value. These are getBonus_id,
 * getBonus_info, getBonus_code, getFull_use and getCreate_at. No method here checks or converts a
 * value; each stores or returns it as given.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Adds a single data payload to BaseResponse; the response fields BaseResponse itself parses are
 * untouched here.
 */
public class SureCommodityOrderCouponBeanV2 extends BaseResponse {
    /**
     * Static, so Gson's default exclusion of static fields keeps it out of parsing; the same holds
     * for the changeQuickRedirect field in each nested class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson fills this field from the JSON key respData, not data, while the Java accessors keep
     * the name data. If respData is missing or null, data stays null, so callers must null-check
     * getData() before reading redList or voucherUseTip.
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
     * Inner payload of respData. Its fields carry no annotation, so Gson matches them to JSON keys
     * by their field names unless the Gson instance sets a naming policy.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null when the JSON omits redList, while an empty JSON array gives an empty list, so
         * callers must handle both cases before iterating.
         */
        private List<CouponBean> redList;

        private String voucherUseTip;

        public String getVoucherUseTip() {
            return voucherUseTip;
        }

        public void setVoucherUseTip(String voucherUseTip) {
            this.voucherUseTip = voucherUseTip;
        }

        /**
         * Returns the stored list reference itself, so adding, removing or reordering through it
         * changes this bean directly.
         */
        public List<CouponBean> getRedList() {
            return redList;
        }

        public void setRedList(List<CouponBean> redList) {
            this.redList = redList;
        }

    }

    /**
     * One coupon entry. Amounts such as money, minMoney, redDiscount and discountLimitMinMoney are
     * Strings, so any arithmetic needs the caller to parse them and to cope with null or
     * non-numeric text.
     */
    public static class CouponBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String canOverlay;

        /**
         * Also read and written through getBonus_id and setBonus_id. Its neighbour redEnvelopeName
         * is also read through getBonus_info, which has no matching setter.
         */
        private String redEnvelopeId;
        private String redEnvelopeName;
        private String redDiscount;
        private String redEnvelopeRange;
        private String minMoney;
        private String money;
        private String status;
        /**
         * Snake_case fields such as user_id, bonus_type, bonus_limit, bonus_callcode and
         * limit_time_type bind to JSON keys spelled exactly the same way.
         */
        private String user_id;
        private String redType;
        /**
         * Shared by getTimestamp/setTimestamp and getCreate_at/setCreate_at, so a write through
         * either pair replaces the value that both getters return.
         */
        private String timestamp;
        private String effectiveDate;
        private String packType;
        private String packDescriptions;
        private String seller;

        /**
         * Also exposed as getBonus_code/setBonus_code. For example, setBonus_code("A") makes
         * getPlanId() return "A", and setPlanId("B") then makes getBonus_code() return "B".
         */
        private String planId;
        private String planSubId;
        private String platform;

        private String bonusCorner;

        private String isPayCoupon;

        private String bonus_callcode;
        private String bonus_type;
        private String bonus_limit;
        private String couponTitleContent;
        private String discountLimitMinMoney;
        private String descriptionsTitle;
        /**
         * Backs both getRedDiscountInfo and getFull_use. Gson binds fields, not accessors, so only
         * a JSON key named redDiscountInfo fills it; a key named full_use is ignored.
         */
        private String redDiscountInfo;
        private String count;
        private String effectiveDateBegin;
        private String effectiveDateEnd;
        private String limit_time_type;

        private String blockMessage;
        /**
         * Gson builds one ExtendDescriptions object for each element of the JSON array. The field
         * stays null when the key is absent.
         */
        private List<ExtendDescriptions> extendDescriptions;
        private String bonusTimeTxt;

        private String link;
        private String weChatLink;

        /**
         * A primitive boolean, so it reads false when the JSON has no check key. Its accessors are
         * isCheck and setCheck rather than getCheck.
         */
        private boolean check;
        private String labels;
        private String hintTag;
        private String formatDate;
        private String startDate;
        private String tag;
        private String redStyle;
        private String redDiscountLittleTitle;
        private String redMetaBigType;
        private String labelExpiring;
        /**
         * Primitive int, so it reads 0 when the key is absent. A JSON null also leaves it at 0,
         * because Gson does not assign null to primitive fields.
         */
        private int viewTagType;
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getWeChatLink() {
            return weChatLink;
        }

        public void setWeChatLink(String weChatLink) {
            this.weChatLink = weChatLink;
        }


        public String getBonus_limit() {
            return bonus_limit;
        }

        public void setBonus_limit(String bonus_limit) {
            this.bonus_limit = bonus_limit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getIsPayCoupon() {
            return isPayCoupon;
        }

        public void setIsPayCoupon(String isPayCoupon) {
            this.isPayCoupon = isPayCoupon;
        }

        public String getBonusCorner() {
            return bonusCorner;
        }

        public void setBonusCorner(String bonusCorner) {
            this.bonusCorner = bonusCorner;
        }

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

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getDescriptionsTitle() {
            return descriptionsTitle;
        }

        public void setDescriptionsTitle(String descriptionsTitle) {
            this.descriptionsTitle = descriptionsTitle;
        }

        /**
         * Alias of getRedDiscountInfo; both read redDiscountInfo.
         */
        public String getFull_use() {
            return redDiscountInfo;
        }

        /**
         * Writes redDiscountInfo, so the new value also becomes what getRedDiscountInfo returns.
         */
        public void setFull_use(String full_use) {
            this.redDiscountInfo = full_use;
        }

        public String getRedDiscountInfo() {
            return redDiscountInfo;
        }

        public void setRedDiscountInfo(String redDiscountInfo) {
            this.redDiscountInfo = redDiscountInfo;
        }

        public List<ExtendDescriptions> getExtendDescriptions() {
            return extendDescriptions;
        }

        public void setExtendDescriptions(List<ExtendDescriptions> extendDescriptions) {
            this.extendDescriptions = extendDescriptions;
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

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getHintTag() {
            return hintTag;
        }

        public void setHintTag(String hintTag) {
            this.hintTag = hintTag;
        }

        public int getViewTagType() {
            return viewTagType;
        }

        public void setViewTagType(int viewTagType) {
            this.viewTagType = viewTagType;
        }
        public String getFormatDate() {
            return formatDate;
        }

        public void setFormatDate(String formatDate) {
            this.formatDate = formatDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getRedStyle() {
            return redStyle;
        }

        public void setRedStyle(String redStyle) {
            this.redStyle = redStyle;
        }

        public String getRedDiscountLittleTitle() {
            return redDiscountLittleTitle;
        }

        public void setRedDiscountLittleTitle(String redDiscountLittleTitle) {
            this.redDiscountLittleTitle = redDiscountLittleTitle;
        }

        public String getRedMetaBigType() {
            return redMetaBigType;
        }

        public void setRedMetaBigType(String redMetaBigType) {
            this.redMetaBigType = redMetaBigType;
        }

        public String getLabelExpiring() {
            return labelExpiring;
        }

        public void setLabelExpiring(String labelExpiring) {
            this.labelExpiring = labelExpiring;
        }

        /**
         * Alias of getRedEnvelopeId; both read redEnvelopeId.
         */
        public String getBonus_id() {
            return redEnvelopeId;
        }

        /**
         * Overwrites redEnvelopeId, which changes getRedEnvelopeId as well.
         */
        public void setBonus_id(String bonus_id) {
            this.redEnvelopeId = bonus_id;
        }

        /**
         * Reads redEnvelopeName. There is no setBonus_info, so writes must go through
         * setRedEnvelopeName.
         */
        public String getBonus_info() {
            return redEnvelopeName;
        }

        public String getBonus_type() {
            return bonus_type;
        }

        public void setBonus_type(String bonus_type) {
            this.bonus_type = bonus_type;
        }

        /**
         * Returns planId, the same value that getPlanId returns.
         */
        public String getBonus_code() {
            return planId;
        }

        public void setBonus_code(String bonus_code) {
            this.planId = bonus_code;
        }

        public String getCouponTitleContent() {
            return couponTitleContent;
        }

        public void setCouponTitleContent(String couponTitleContent) {
            this.couponTitleContent = couponTitleContent;
        }

        public boolean isCheck() {
            return check;
        }

        public String getBonus_callcode() {
            return bonus_callcode;
        }

        public void setBonus_callcode(String bonus_callcode) {
            this.bonus_callcode = bonus_callcode;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getSeller() {
            return seller;
        }

        public void setSeller(String seller) {
            this.seller = seller;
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


        public String getPackType() {
            return packType;
        }

        public String getPackDescriptions() {
            return packDescriptions;
        }

        public void setPackDescriptions(String packDescriptions) {
            this.packDescriptions = packDescriptions;
        }

        public String getDiscountLimitMinMoney() {
            return discountLimitMinMoney;
        }

        public void setDiscountLimitMinMoney(String discountLimitMinMoney) {
            this.discountLimitMinMoney = discountLimitMinMoney;
        }

        public void setPackType(String packType) {
            this.packType = packType;
        }

        public String getCanOverlay() {
            return canOverlay;
        }

        public void setCanOverlay(String canOverlay) {
            this.canOverlay = canOverlay;
        }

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

        public String getRedDiscount() {
            return redDiscount;
        }

        public void setRedDiscount(String redDiscount) {
            this.redDiscount = redDiscount;
        }

        public String getRedEnvelopeRange() {
            return redEnvelopeRange;
        }

        public void setRedEnvelopeRange(String redEnvelopeRange) {
            this.redEnvelopeRange = redEnvelopeRange;
        }

        public String getMinMoney() {
            return minMoney;
        }

        public void setMinMoney(String minMoney) {
            this.minMoney = minMoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRedType() {
            return redType;
        }

        public void setRedType(String redType) {
            this.redType = redType;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getLimit_time_type() {
            return limit_time_type;
        }

        public void setLimit_time_type(String limit_time_type) {
            this.limit_time_type = limit_time_type;
        }

        /**
         * Returns timestamp, the same value that getTimestamp returns.
         */
        public String getCreate_at() {
            return timestamp;
        }

        /**
         * Overwrites timestamp. For example, setTimestamp("1") followed by setCreate_at("2")
         * leaves getTimestamp() returning "2".
         */
        public void setCreate_at(String create_at) {
            this.timestamp = create_at;
        }
    }
    /**
     * One title and content pair inside extendDescriptions. Its fields are package-private and
     * have no annotation, yet Gson still fills them by reflection using their field names.
     */
    public static class ExtendDescriptions{
        public static ChangeQuickRedirect changeQuickRedirect;
        String content;

        String title;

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
