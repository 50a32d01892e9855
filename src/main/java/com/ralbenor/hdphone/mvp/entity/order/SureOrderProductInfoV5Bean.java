/*
 * Models one row of a multi-type product list. itemType picks the row kind, and only the payload
 * that matches that kind is expected to be filled, with the rest left null. getItemType satisfies
 * MultiItemEntity, which the multi-item RecyclerView adapter reads to choose a layout for each
 * row. Rows are built by chaining setters that each return this, for example new
 * SureOrderProductInfoV5Bean().setItemType(PRODUCT_ITEM_MAIN).setMainProductData(data). The nested
 * static classes are payload holders in the same chaining style, and they keep prices, counts and
 * flags as strings exactly as given.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.PhysicalBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * The type constants below run from 1 to 11 and are all distinct. The three line types (3, 7 and
 * 9) have no payload field of their own, so for them itemType alone tells the rows apart.
 */
public class SureOrderProductInfoV5Bean implements MultiItemEntity {
    /**
     * Robust hot-patch hook shared by every instance. toString passes it to PatchProxy, and while
     * no patch has set it the proxy reports unsupported and the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 主商品信息 item type
     */
    public static final int PRODUCT_ITEM_MAIN = 1;
    /**
     * 赠品信息 item type
     */
    public static final int PRODUCT_ITEM_FREE_GIFT = 2;
    /**
     * 线条
     */
    public static final int PRODUCT_ITEM_LINE = 3;
    /**
     * 产品信息的标题
     */
    public static final int PRODUCT_INFO_TITLE = 4;
    /**
     * 产品信息的搭售信息
     */
    public static final int PRODUCT_INFO_TIED_SALE = 5;
    /**
     * 产品信息的增值服务信息
     */
    public static final int PRODUCT_INFO_VALUE_SERVICE = 6;
    /**
     * 线条二
     */
    public static final int PRODUCT_ITEM_LINE_TWO = 7;
    /**
     * 查看更多item
     */
    public static final int PRODUCT_ITEM_SERVICE_MORE = 8;
    /**
     * 线条三
     */
    public static final int PRODUCT_ITEM_LINE_THREE = 9;
    /**
     * 产品信息v2的标题
     */
    public static final int PRODUCT_INFO_TITLE_V2 = 10;
    /**
     * 产品信息v2的搭售信息
     */
    public static final int PRODUCT_INFO_TIED_SALE_V2 = 11;

    /**
     * Starts at 0, which matches none of the type constants, so a row never given setItemType maps
     * to no declared type.
     */
    private int itemType;
    /**
     * Null until setMainProductData is called. No setter checks that itemType agrees with which
     * payload is filled.
     */
    private MainProductData mMainProductData;
    /**
     * Like every payload field here it is independent of itemType, so one row may hold several
     * payloads at once and the reader decides which one to use.
     */
    private FreeGiftData mFreeGiftData;
    /**
     * Single-string title holder, null until setTitleData.
     */
    private TitleData mTitleData;
    /**
     * Tied-sale payload, null until setTiedSaleData; its selection flag lives inside TiedSaleData,
     * not on the row.
     */
    private TiedSaleData mTiedSaleData;
    /**
     * Value-service payload, null until setValueServiceData; like TiedSaleData it carries its own
     * selected flag.
     */
    private ValueServiceData mValueServiceData;
    /**
     * Label holder for the expand row, null until setMoreExpandData.
     */
    private MoreExpandData mMoreExpandData;
    /**
     * Bundle payload typed from the sureOrderBean package. It and mTitlePhysicalBundle are left
     * out of toString, so they never show up in its output.
     */
    private PhysicalBundle mPhysicalBundle;
    /**
     * Left and right title pair for a bundle section; both strings inside stay null until set.
     */
    private TitlePhysicalBundle mTitlePhysicalBundle;


    /**
     * The adapter calls this to pick the view type for the row. It returns whatever setItemType
     * stored, or 0 by default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public FreeGiftData getFreeGiftData() {
        return mFreeGiftData;
    }

    public MainProductData getMainProductData() {
        return mMainProductData;
    }

    public TitleData getTitleData() {
        return mTitleData;
    }

    public TiedSaleData getTiedSaleData() {
        return mTiedSaleData;
    }

    public ValueServiceData getValueServiceData() {
        return mValueServiceData;
    }

    public MoreExpandData getMoreExpandData() {
        return mMoreExpandData;
    }

    /**
     * Returns this so a row can be built in one chained expression. Passing null clears the
     * payload.
     */
    public SureOrderProductInfoV5Bean setMainProductData(MainProductData mainProductData) {
        mMainProductData = mainProductData;
        return this;
    }

    public SureOrderProductInfoV5Bean setFreeGiftData(FreeGiftData freeGiftData) {
        mFreeGiftData = freeGiftData;
        return this;
    }

    /**
     * Accepts any int without a range check, so values outside the constants reach the adapter
     * unchanged.
     */
    public SureOrderProductInfoV5Bean setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public SureOrderProductInfoV5Bean setTitleData(TitleData titleData) {
        mTitleData = titleData;
        return this;
    }

    public SureOrderProductInfoV5Bean setTiedSaleData(TiedSaleData tiedSaleData) {
        mTiedSaleData = tiedSaleData;
        return this;
    }

    public SureOrderProductInfoV5Bean setValueServiceData(ValueServiceData valueServiceData) {
        mValueServiceData = valueServiceData;
        return this;
    }

    public SureOrderProductInfoV5Bean setMoreExpandData(MoreExpandData moreExpandData) {
        mMoreExpandData = moreExpandData;
        return this;
    }

    /**
     * Stores the reference as given, not a copy, so later changes to that bundle show through this
     * row.
     */
    public SureOrderProductInfoV5Bean setPhysicalBundle(PhysicalBundle physicalBundle) {
        mPhysicalBundle = physicalBundle;
        return this;
    }

    public SureOrderProductInfoV5Bean setTitlePhysicalBundle(TitlePhysicalBundle titlePhysicalBundle) {
        mTitlePhysicalBundle = titlePhysicalBundle;
        return this;
    }

    /**
     * Returns the same reference stored by setPhysicalBundle, or null if it was never set.
     */
    public PhysicalBundle getPhysicalBundle() {
        return mPhysicalBundle;
    }
    public TitlePhysicalBundle getTitlePhysicalBundle() {
        return mTitlePhysicalBundle;
    }

    @Override
    public String toString() {
        // Asks the Robust proxy first. If a patch claims the call, its string is returned and the
        // field dump below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5603, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Nested payloads print through their own toString. None of the nested classes here
        // overrides it, so they appear as class name and hash, or as null when unset.
        return "SureOrderProductInfoV5Bean{" + "itemType=" + itemType + ", mMainProductData=" + mMainProductData + ", mFreeGiftData=" + mFreeGiftData + ", mTitleData=" + mTitleData + ", mTiedSaleData=" + mTiedSaleData + ", mValueServiceData=" + mValueServiceData + '}';
    }

    /**
     * Main product payload. Every String field starts as "", so its getter returns empty text
     * unless a setter is handed null; the two lists and the two SureOrderBean2 objects start null.
     */
    public static class MainProductData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String icon = "";
        private String title = "";
        /**
         * Current and previous prices are kept as display strings, and no parsing or arithmetic
         * happens on them in this class.
         */
        private String money = "";
        private String money_old = "";
        /**
         * The count is held as a string, so callers format or parse it themselves.
         */
        private String num = "";
        private String time = "";
        /**
         * Colour values are stored as text exactly as given; nothing here checks their format.
         */
        private String tag_left_color = "";
        private String tag_right_color = "";
        private String time_color = "";
        /**
         * Three fixed tag slots, separate from the tag lists below; each starts as "".
         */
        private String tag_one = "";
        private String tag_two = "";
        private String tag_three = "";
        /**
         * Plain tag texts, null until setProductTagList, so callers must null-check before
         * iterating.
         */
        private List<String> productTagList;
        /**
         * Styled tags from SureOrderBean2, kept apart from productTagList; also null until set.
         */
        private List<SureOrderBean2.ProductTagsWithStyle> productTagsWithStyles;

        /**
         * Set through the only setter in this class that returns void, so it cannot sit inside a
         * setter chain.
         */
        private SureOrderBean2.InfoProperties infoProperties;
        private SureOrderBean2.AlertInfo alertInfo;

        public String getIcon() {
            return icon;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_old() {
            return money_old;
        }

        public String getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }

        public String getTag_left_color() {
            return tag_left_color;
        }

        public String getTag_right_color() {
            return tag_right_color;
        }

        public String getTitle() {
            return title;
        }

        public String getTime_color() {
            return time_color;
        }

        public String getTag_one() {
            return tag_one;
        }

        public String getTag_two() {
            return tag_two;
        }

        public String getTag_three() {
            return tag_three;
        }

        public List<String> getProductTagList() {
            return productTagList;
        }

        public SureOrderBean2.InfoProperties getInfoProperties() {
            return infoProperties;
        }

        /**
         * Unlike the other setters this returns nothing, so it must be called as a separate
         * statement after any chain.
         */
        public void setInfoProperties(SureOrderBean2.InfoProperties infoProperties) {
            this.infoProperties = infoProperties;
        }

        public List<SureOrderBean2.ProductTagsWithStyle> getProductTagsWithStyles() {
            return productTagsWithStyles;
        }

        public SureOrderBean2.AlertInfo getAlertInfo() {
            return alertInfo;
        }

        /**
         * Returns this, unlike setInfoProperties just above, so it can take part in a chain.
         */
        public MainProductData setAlertInfo(SureOrderBean2.AlertInfo alertInfo) {
            this.alertInfo = alertInfo;
            return this;
        }

        /**
         * Passing null replaces the "" default, after which getIcon returns null.
         */
        public MainProductData setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public MainProductData setMoney(String money) {
            this.money = money;
            return this;
        }

        public MainProductData setMoney_old(String money_old) {
            this.money_old = money_old;
            return this;
        }

        public MainProductData setNum(String num) {
            this.num = num;
            return this;
        }

        public MainProductData setTime(String time) {
            this.time = time;
            return this;
        }

        public MainProductData setTag_left_color(String tag_left_color) {
            this.tag_left_color = tag_left_color;
            return this;
        }

        public MainProductData setTag_right_color(String tag_right_color) {
            this.tag_right_color = tag_right_color;
            return this;
        }

        public MainProductData setTitle(String title) {
            this.title = title;
            return this;
        }

        public MainProductData setTime_color(String time_color) {
            this.time_color = time_color;
            return this;
        }

        public MainProductData setTag_one(String tag_one) {
            this.tag_one = tag_one;
            return this;
        }

        public MainProductData setTag_two(String tag_two) {
            this.tag_two = tag_two;
            return this;
        }

        public MainProductData setTag_three(String tag_three) {
            this.tag_three = tag_three;
            return this;
        }

        /**
         * Stores the caller's list itself, so later edits to that list change what
         * getProductTagList returns.
         */
        public MainProductData setProductTagList(List<String> productTagList) {
            this.productTagList = productTagList;
            return this;
        }

        /**
         * Stores the list reference as given; there is no null-to-empty conversion.
         */
        public MainProductData setProductTagsWithStyles(List<SureOrderBean2.ProductTagsWithStyle> productTagsWithStyles) {
            this.productTagsWithStyles = productTagsWithStyles;
            return this;
        }
    }

    /**
     * Gift payload whose three strings start as "", the same as in MainProductData.
     */
    public static class FreeGiftData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc = "";
        /**
         * Second text field of the gift, kept apart from desc and set through setOrig_info.
         */
        private String orig_info = "";
        private String num = "";

        public String getDesc() {
            return desc;
        }

        public String getNum() {
            return num;
        }

        public String getOrig_info() {
            return orig_info;
        }

        public FreeGiftData setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public FreeGiftData setNum(String num) {
            this.num = num;
            return this;
        }

        public FreeGiftData setOrig_info(String orig_info) {
            this.orig_info = orig_info;
            return this;
        }
    }

    /**
     * Unlike MainProductData, both strings here start null.
     */
    public static class TitlePhysicalBundle {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String titleLeft;

        private String titleRight;

        public String getTitleLeft() {
            return titleLeft;
        }

        public TitlePhysicalBundle setTitleLeft(String titleLeft) {
            this.titleLeft = titleLeft;
            return this;
        }

        public String getTitleRight() {
            return titleRight;
        }

        public TitlePhysicalBundle setTitleRight(String titleRight) {
            this.titleRight = titleRight;
            return this;
        }
    }

    /**
     * Holds one title string, null until setTitle.
     */
    public static class TitleData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;

        public String getTitle() {
            return title;
        }

        public TitleData setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Tied-sale payload. Every String starts null and isSelected starts false; flags such as
     * isShowOut and operateAble are strings, so callers compare text rather than test a boolean.
     */
    public static class TiedSaleData {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Picture data typed from SureOrderBean2, null until setAlertPic.
         */
        private SureOrderBean2.AlertPic alertPic;
        /**
         * The only mutable selection flag in this class, changed through setSelected, which
         * returns this for chaining.
         */
        private boolean isSelected;
        private String actionPic;
        /**
         * Kept as free text; nothing here limits it to a fixed set of values.
         */
        private String alertType;
        private String descUrl;
        private String isShowOut;
        private String mainPic;
        private String oldPrice;
        private String operateAble;
        private String price;
        private String productName;
        private String propertyDes;
        /**
         * The question fields (content, icon, link text, link URL, title) are independent strings,
         * each null until its own setter runs.
         */
        private String questionContent;
        private String questionIconUrl;
        private String questionLinkText;
        private String questionLinkUrl;
        private String questionTitle;
        /**
         * Identifier kept as a string, exactly as given.
         */
        private String serviceId;

        public String getActionPic() {
            return actionPic;
        }

        public SureOrderBean2.AlertPic getAlertPic() {
            return alertPic;
        }

        public String getAlertType() {
            return alertType;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getIsShowOut() {
            return isShowOut;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getOperateAble() {
            return operateAble;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getPropertyDes() {
            return propertyDes;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getQuestionIconUrl() {
            return questionIconUrl;
        }

        public String getQuestionLinkText() {
            return questionLinkText;
        }

        public String getQuestionLinkUrl() {
            return questionLinkUrl;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getServiceId() {
            return serviceId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public TiedSaleData setActionPic(String actionPic) {
            this.actionPic = actionPic;
            return this;
        }

        public TiedSaleData setAlertPic(SureOrderBean2.AlertPic alertPic) {
            this.alertPic = alertPic;
            return this;
        }

        public TiedSaleData setAlertType(String alertType) {
            this.alertType = alertType;
            return this;
        }

        public TiedSaleData setDescUrl(String descUrl) {
            this.descUrl = descUrl;
            return this;
        }

        public TiedSaleData setIsShowOut(String isShowOut) {
            this.isShowOut = isShowOut;
            return this;
        }

        public TiedSaleData setMainPic(String mainPic) {
            this.mainPic = mainPic;
            return this;
        }

        public TiedSaleData setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
            return this;
        }

        public TiedSaleData setOperateAble(String operateAble) {
            this.operateAble = operateAble;
            return this;
        }

        public TiedSaleData setPrice(String price) {
            this.price = price;
            return this;
        }

        public TiedSaleData setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public TiedSaleData setPropertyDes(String propertyDes) {
            this.propertyDes = propertyDes;
            return this;
        }

        public TiedSaleData setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
            return this;
        }

        public TiedSaleData setQuestionIconUrl(String questionIconUrl) {
            this.questionIconUrl = questionIconUrl;
            return this;
        }

        public TiedSaleData setQuestionLinkText(String questionLinkText) {
            this.questionLinkText = questionLinkText;
            return this;
        }

        public TiedSaleData setQuestionLinkUrl(String questionLinkUrl) {
            this.questionLinkUrl = questionLinkUrl;
            return this;
        }

        public TiedSaleData setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
            return this;
        }

        /**
         * Writes the isSelected field without a this. prefix, which works because the parameter is
         * named selected.
         */
        public TiedSaleData setSelected(boolean selected) {
            isSelected = selected;
            return this;
        }

        public TiedSaleData setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }
    }

    /**
     * Same layout as TiedSaleData, with service-named fields in place of the product ones and an
     * extra hasQuestion flag. All strings start null and both booleans start false.
     */
    public static class ValueServiceData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SureOrderBean2.AlertPic alertPic;
        /**
         * A real boolean, while the question texts below are separate strings that can be set no
         * matter what this flag holds.
         */
        private boolean hasQuestion;
        /**
         * Selection flag of this service row, false until setSelected(true).
         */
        private boolean selected;
        private String alertType;
        private String descUrl;
        private String isShowOut;
        private String operateAble;
        private String questionContent;
        private String questionIconUrl;
        private String questionLinkText;
        private String questionLinkUrl;
        private String questionTitle;
        private String serviceDes;
        private String serviceId;
        private String serviceName;
        /**
         * Old and current service prices are both kept as strings.
         */
        private String serviceOldPrice;
        private String servicePrice;

        public SureOrderBean2.AlertPic getAlertPic() {
            return alertPic;
        }

        public String getAlertType() {
            return alertType;
        }

        public String getDescUrl() {
            return descUrl;
        }

        public String getIsShowOut() {
            return isShowOut;
        }

        public String getOperateAble() {
            return operateAble;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public String getQuestionIconUrl() {
            return questionIconUrl;
        }

        public String getQuestionLinkText() {
            return questionLinkText;
        }

        public String getQuestionLinkUrl() {
            return questionLinkUrl;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getServiceDes() {
            return serviceDes;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceOldPrice() {
            return serviceOldPrice;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public boolean isHasQuestion() {
            return hasQuestion;
        }

        public boolean isSelected() {
            return selected;
        }

        public ValueServiceData setAlertPic(SureOrderBean2.AlertPic alertPic) {
            this.alertPic = alertPic;
            return this;
        }

        public ValueServiceData setAlertType(String alertType) {
            this.alertType = alertType;
            return this;
        }

        public ValueServiceData setDescUrl(String descUrl) {
            this.descUrl = descUrl;
            return this;
        }

        /**
         * Returns this; the flag is stored as given and not derived from the question strings.
         */
        public ValueServiceData setHasQuestion(boolean hasQuestion) {
            this.hasQuestion = hasQuestion;
            return this;
        }

        public ValueServiceData setIsShowOut(String isShowOut) {
            this.isShowOut = isShowOut;
            return this;
        }

        public ValueServiceData setOperateAble(String operateAble) {
            this.operateAble = operateAble;
            return this;
        }

        public ValueServiceData setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
            return this;
        }

        public ValueServiceData setQuestionIconUrl(String questionIconUrl) {
            this.questionIconUrl = questionIconUrl;
            return this;
        }

        public ValueServiceData setQuestionLinkText(String questionLinkText) {
            this.questionLinkText = questionLinkText;
            return this;
        }

        public ValueServiceData setQuestionLinkUrl(String questionLinkUrl) {
            this.questionLinkUrl = questionLinkUrl;
            return this;
        }

        public ValueServiceData setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
            return this;
        }

        /**
         * Overwrites the selected flag and returns this for chaining.
         */
        public ValueServiceData setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public ValueServiceData setServiceDes(String serviceDes) {
            this.serviceDes = serviceDes;
            return this;
        }

        public ValueServiceData setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public ValueServiceData setServiceName(String serviceName) {
            this.serviceName = serviceName;
            return this;
        }

        public ValueServiceData setServiceOldPrice(String serviceOldPrice) {
            this.serviceOldPrice = serviceOldPrice;
            return this;
        }

        public ValueServiceData setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
            return this;
        }
    }

    /**
     * Holds only the label text of the expand row, null until set.
     */
    public static class MoreExpandData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String expandText;

        public String getExpandText() {
            return expandText;
        }

        public MoreExpandData setExpandText(String expandText) {
            this.expandText = expandText;
            return this;
        }
    }
}
