/*
 * Holds the text, icon and arrow strings shown by a financial entry with a top area and left and
 * right items, and sends exposure and click events for it. Values are set on the Builder and
 * copied into the model by the private constructor, which turns every null or empty value into "".
 * notifyListener pushes the item and bottom values to one registered listener. The tracking
 * methods report to two trackers, Sensors data and ZPM, under fixed page and section identifiers.
 * The static module names choose which value trackClick reports.
 */
package com.ralbenor.hdphone.view.mine;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class FinancialItemViewModel {
    /**
     * trackClick compares against these names to pick its label: TOP reports topSubtitle, ITEM_L
     * itemLValue and ITEM_R itemRValue.
     */
    public static String MODULE_TOP = "TOP";
    public static String MODULE_ITEM_L = "ITEM_L";
    public static String MODULE_ITEM_R = "ITEM_R";
    public static ChangeQuickRedirect changeQuickRedirect;

    // 顶部数据
    private String topTitle = "";
    private String topSubtitle = "";
    private String topValue = "";
    private String topNote = "";
    /**
     * Set only through setListener and may stay null, in which case notifyListener does nothing.
     */
    private OnViewChangeListener listener;
    private String headerText = "";
    /**
     * These fields have no initializer, but the constructor assigns every field through nonNull,
     * so no getter returns null.
     */
    private String topIcon;
    private String topIconAlt;
    private String bottomLeftIcon;
    private String bottomLeftIconAlt;

    private String topBadge;
    private String topBadgeAlt;

    private String topArrow;
    private String topArrowAlt;

    private String bottomLeftArrow;
    private String bottomLeftArrowAlt;

    private String bottomRightArrow;
    private String bottomRightArrowAlt;


    private String headerIcon;

    // Item左侧
    private String itemLTitle = "";
    private String itemLPrice = "";
    private String itemLNote = "";
    private String itemLValue = "";
    private String itemLBadge = "";

    // Item左侧Bottom
    private String bottomLeftTitle = "";
    private String bottomLeftNote = "";
    private String itemLImage = "";
    private String itemLImageAlt = "";

    // Item右侧
    private String itemRTitle = "";
    private String itemRPrice = "";
    private String itemRNote = "";
    private String itemRValue = "";
    private String itemRBadge = "";

    // Item右侧Bottom
    private String bottomRightTitle = "";
    private String bottomRightNote = "";
    private String bottomRightIcon = "";
    private String bottomRightIconAlt = "";

    // null 或空串统一返回空串
    private String nonNull(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 20744, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so both map to ""; any other string is
        // returned as the same reference.
        if (TextUtils.isEmpty(str)) return "";
        else return str;
    }

    /**
     * Collects raw values, null included, with each setter returning this for chaining. Nothing is
     * checked until build hands the builder to the private constructor.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Item上半部分数据
        private String topTitle = "";
        private String topSubtitle = "";
        private String topValue = "";
        private String topNote = "";

        private String headerText = "";

        // Item下半部分数据
        private String itemLTitle = "";
        private String itemLPrice = "";
        private String itemLNote = "";
        private String itemLValue = "";
        private String itemLBadge = "";

        // Item左侧Bottom
        private String bottomLeftTitle = "";
        private String bottomLeftNote = "";
        private String itemLImage = "";
        /**
         * Unlike the text fields these default to null; the constructor still turns them into "".
         */
        private String topIcon;
        private String topIconAlt;
        private String headerIcon;

        private String bottomLeftIcon;
        private String bottomLeftIconAlt;

        private String topBadge;
        private String topBadgeAlt;
        private String topArrow;
        private String topArrowAlt;

        /**
         * The arrow values are stored under ...ArrowIcon and ...ArrowAltIcon here, but the
         * constructor copies them into bottomLeftArrow, bottomRightArrow and their Alt fields.
         */
        private String bottomLeftArrowIcon;
        private String bottomLeftArrowAltIcon;

        private String bottomRightArrowIcon;
        private String bottomRightArrowAltIcon;

        private String itemLImageAlt = "";

        // Item右侧
        private String itemRTitle = "";
        private String itemRPrice = "";
        private String itemRNote = "";
        private String itemRValue = "";
        private String itemRBadge = "";

        // Item右侧Bottom
        private String bottomRightTitle = "";
        private String bottomRightNote = "";
        private String bottomRightIcon = "";
        private String bottomRightIconAlt = "";


        public FinancialItemViewModel build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20750, new Class[0], FinancialItemViewModel.class);
            if (result.isSupported) {
                return (FinancialItemViewModel) result.result;
            }
            // Each call makes a new model from the builder's current values. The model holds only
            // String references, so later setter calls leave models already built unchanged.
            return new FinancialItemViewModel(this);
        }

        public Builder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public Builder setTopIcon(String topIcon) {
            this.topIcon = topIcon;
            return this;
        }

        public Builder setItemLBadge(String itemLBadge) {
            this.itemLBadge = itemLBadge;
            return this;
        }

        public Builder setItemLValue(String itemLValue) {
            this.itemLValue = itemLValue;
            return this;
        }

        public Builder setTopArrow(String arrow) {
            this.topArrow = arrow;
            return this;
        }

        public Builder setTopBadge(String badge) {
            this.topBadge = badge;
            return this;
        }

        public Builder setItemLPrice(String itemLPrice) {
            this.itemLPrice = itemLPrice;
            return this;
        }

        public Builder setItemLNote(String itemLNote) {
            this.itemLNote = itemLNote;
            return this;
        }

        public Builder setBottomLeftTitle(String bottomLeftTitle) {
            this.bottomLeftTitle = bottomLeftTitle;
            return this;
        }

        public Builder setItemLTitle(String itemLTitle) {
            this.itemLTitle = itemLTitle;
            return this;
        }

        public Builder setTopIconAlt(String topIconAlt) {
            this.topIconAlt = topIconAlt;
            return this;
        }

        public Builder setTopArrowAlt(String topArrowAlt) {
            this.topArrowAlt = topArrowAlt;
            return this;
        }

        public Builder setTopBadgeAlt(String topBadgeAlt) {
            this.topBadgeAlt = topBadgeAlt;
            return this;
        }

        public Builder setItemLImage(String itemLImage) {
            this.itemLImage = itemLImage;
            return this;
        }

        public Builder setBottomLeftNote(String bottomLeftNote) {
            this.bottomLeftNote = bottomLeftNote;
            return this;
        }

        public Builder setItemLImageAlt(String itemLImageAlt) {
            this.itemLImageAlt = itemLImageAlt;
            return this;
        }

        public Builder setBottomLeftIcon(String bottomLeftIcon) {
            this.bottomLeftIcon = bottomLeftIcon;
            return this;
        }

        public Builder setItemRBadge(String itemRBadge) {
            this.itemRBadge = itemRBadge;
            return this;
        }

        public Builder setItemRValue(String itemRValue) {
            this.itemRValue = itemRValue;
            return this;
        }

        /**
         * This is read by the constructor into bottomRightArrow.
         */
        public Builder setBottomRightArrow(String bottomRightArrow) {
            this.bottomRightArrowIcon = bottomRightArrow;
            return this;
        }

        public Builder setBottomLeftArrow(String bottomLeftArrow) {
            this.bottomLeftArrowIcon = bottomLeftArrow;
            return this;
        }

        public Builder setItemRPrice(String itemRPrice) {
            this.itemRPrice = itemRPrice;
            return this;
        }

        public Builder setItemRNote(String itemRNote) {
            this.itemRNote = itemRNote;
            return this;
        }

        public Builder setBottomRightTitle(String bottomRightTitle) {
            this.bottomRightTitle = bottomRightTitle;
            return this;
        }

        public Builder setItemRTitle(String itemRTitle) {
            this.itemRTitle = itemRTitle;
            return this;
        }

        public Builder setBottomLeftIconAlt(String bottomLeftIconAlt) {
            this.bottomLeftIconAlt = bottomLeftIconAlt;
            return this;
        }

        public Builder setBottomRightArrowAlt(String bottomRightArrowAlt) {
            this.bottomRightArrowAltIcon = bottomRightArrowAlt;
            return this;
        }

        public Builder setBottomLeftArrowAlt(String bottomLeftArrowAlt) {
            this.bottomLeftArrowAltIcon = bottomLeftArrowAlt;
            return this;
        }

        public Builder setBottomRightIcon(String bottomRightIcon) {
            this.bottomRightIcon = bottomRightIcon;
            return this;
        }

        public Builder setBottomRightNote(String bottomRightNote) {
            this.bottomRightNote = bottomRightNote;
            return this;
        }

        public Builder setBottomRightIconAlt(String bottomRightIconAlt) {
            this.bottomRightIconAlt = bottomRightIconAlt;
            return this;
        }

        public Builder setHeaderIcon(String icon) {
            this.headerIcon = icon;
            return this;
        }

        public Builder setTopTitle(String topTitle) {
            this.topTitle = topTitle;
            return this;
        }

        public Builder setTopSubtitle(String topSubtitle) {
            this.topSubtitle = topSubtitle;
            return this;
        }

        public Builder setTopValue(String topValue) {
            this.topValue = topValue;
            return this;
        }

        public Builder setTopNote(String topNote) {
            this.topNote = topNote;
            return this;
        }
    }

    /**
     * Copies each builder field through nonNull. Field initializers run before this body, but
     * every field is overwritten here, so the "" defaults on the model fields have no effect.
     */
    private FinancialItemViewModel(Builder builder) {
        super();
        // Item上半部分数据
        this.topTitle = nonNull(builder.topTitle);
        this.topSubtitle = nonNull(builder.topSubtitle);
        this.topValue = nonNull(builder.topValue);
        this.topNote = nonNull(builder.topNote);
        this.headerText = nonNull(builder.headerText);
        // Item下半部分数据
        this.itemLTitle = nonNull(builder.itemLTitle);
        this.itemLPrice = nonNull(builder.itemLPrice);
        this.itemLNote = nonNull(builder.itemLNote);
        this.itemLValue = nonNull(builder.itemLValue);
        this.itemLBadge = nonNull(builder.itemLBadge);

        // Item左侧Bottom
        this.bottomLeftTitle = nonNull(builder.bottomLeftTitle);
        this.bottomLeftNote = nonNull(builder.bottomLeftNote);
        this.itemLImage = nonNull(builder.itemLImage);
        this.topIcon = nonNull(builder.topIcon);
        this.topIconAlt = nonNull(builder.topIconAlt);
        this.itemLImageAlt = nonNull(builder.itemLImageAlt);

        // Item右侧
        this.itemRTitle = nonNull(builder.itemRTitle);
        this.itemRPrice = nonNull(builder.itemRPrice);
        this.itemRNote = nonNull(builder.itemRNote);
        this.itemRValue = nonNull(builder.itemRValue);
        this.itemRBadge = nonNull(builder.itemRBadge);

        // Item右侧Bottom
        this.bottomRightTitle = nonNull(builder.bottomRightTitle);
        this.bottomRightNote = nonNull(builder.bottomRightNote);
        this.bottomRightIcon = nonNull(builder.bottomRightIcon);
        this.bottomLeftIcon = nonNull(builder.bottomLeftIcon);

        this.bottomLeftIconAlt = nonNull(builder.bottomLeftIconAlt);
        this.bottomRightIconAlt = nonNull(builder.bottomRightIconAlt);

        this.topBadge = nonNull(builder.topBadge);
        this.topBadgeAlt = nonNull(builder.topBadgeAlt);
        this.topArrow = nonNull(builder.topArrow);
        this.topArrowAlt = nonNull(builder.topArrowAlt);
        // The builder's ...ArrowIcon fields feed the model's arrow fields here.
        this.bottomLeftArrow = nonNull(builder.bottomLeftArrowIcon);
        this.bottomLeftArrowAlt = nonNull(builder.bottomLeftArrowAltIcon);

        this.bottomRightArrow = nonNull(builder.bottomRightArrowIcon);
        this.bottomRightArrowAlt = nonNull(builder.bottomRightArrowAltIcon);
        this.headerIcon = nonNull(builder.headerIcon);

    }

    /**
     * This replaces any earlier listener; passing null turns notifyListener into a no-op.
     */
    public void setListener(OnViewChangeListener listener) {
        this.listener = listener;
    }

    // Getter
    public String getTopTitle() {
        return topTitle;
    }

    public String getTopSubtitle() {
        return topSubtitle;
    }

    public String getTopValue() {
        return topValue;
    }

    public String getTopNote() {
        return topNote;
    }

    public void notifyListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener gets four calls in a fixed order: left item, right item, left bottom, right
        // bottom.
        if (listener != null) {
            // The boolean marks the left side. The price is wrapped by formatPrice, and the note
            // and value fill the successRate and arrivalRate parameters.
            listener.onItemChanged(true, itemLTitle, formatPrice(itemLPrice), itemLNote, "" + itemLValue);
            listener.onItemChanged(false, itemRTitle, formatPrice(itemRPrice), itemRNote, "" + itemRValue);
            // The item badge goes into the parameter named planCount, and the bottom note goes
            // into payMinLeast.
            listener.onBottomChanged(true, bottomLeftTitle, itemLBadge, bottomLeftNote);
            listener.onBottomChanged(false, bottomRightTitle, itemRBadge, bottomRightNote);
        }
    }

    public String getHeaderText() {
        return headerText;
    }


    // 拼接左右两项的值，以 ; 分隔
    public String joinItemValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20747, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Whether a separator is needed depends only on whether the left value is empty.
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append(itemLValue);
        String separator = TextUtils.isEmpty(stringBuilder) ? "" : ";";
        // Examples: "A" and "B" give "A;B", "" and "B" give "B", and "A" and "" give "A".
        if (!TextUtils.isEmpty(itemRValue))
            stringBuilder.append(separator).append(itemRValue);
        return stringBuilder.toString();
    }

    /**
     * 上报区域曝光
     */
    public void trackAreaExposure(String moduleName) {
        if (PatchProxy.proxy(new Object[]{moduleName}, this, changeQuickRedirect, false, 20748, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 神策
        SensorDataTracker.getInstance().newSensorData("area_show")
                .withPageIdValue("10005")
                .withString("operation_area", "10005.14")
                .withString("operation_module", moduleName)
                .track();

        // The same exposure also goes to ZPM under section "114". Its sort-name parameter is
        // moduleName with each ';' replaced by '&', so "A;B" is sent as "A&B", and a null
        // moduleName is sent as "".
        HashMap<String,String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(),moduleName != null ? moduleName.replace(";","&"):"");
        // The string argument is the same identifier that trackClick passes to trackZpmClick.
        ZPMTracker.INSTANCE.trackAreaExposure(
                "B8393"
                , new AreaExposureCommonParams()
                        .setSectionId("114")
                        .setExtraCustomParams(param)
        );
    }


    // 点击事件
    public void trackClick(String moduleName) {
        if (PatchProxy.proxy(new Object[]{moduleName}, this, changeQuickRedirect, false, 20749, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A name matching none of the three constants, null included, leaves the label as "".
        String label = "";
        // The constant is the receiver of equals, so a null moduleName does not throw.
        if (MODULE_TOP.equals(moduleName)) {
            label = topSubtitle;
        } else if (MODULE_ITEM_L.equals(moduleName)) {
            label = itemLValue;
        } else if (MODULE_ITEM_R.equals(moduleName)) {
            label = itemRValue;
        }
        // 神策
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageIdValue("10005")
                .withString("operation_area", "10005.14")
                .withString("operation_module", label)
                .trackClick();

        // The ZPM click uses section "114" at position 0, with the chosen label as its sort-name
        // value, not the module name.
        HashMap<String,String> param = new HashMap<>();
        param.put(ZljLegoParamsKey.INSTANCE.getSortName(),label);
        ZPMTracker.INSTANCE.trackZpmClick(
                "B8393",
                "114", 0, param
        );

    }

    public SpannableString formatPrice(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 20746, new Class[]{String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        // A space follows the currency sign, so the sign and the space are the first two
        // characters.
        String text = "¥ " + price;
        SpannableString spannableString = new SpannableString(text);
        // The true flag reads the size 12 as dip rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        // Only the first two characters get the smaller size. Example: "99" becomes "¥ 99", where
        // "¥ " is 12dip and "99" keeps the view's text size. INCLUSIVE_EXCLUSIVE lets text
        // inserted at the start take the span.
        spannableString.setSpan(absoluteSizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * notifyListener is the only caller of these callbacks here, and isLeft picks the side being
     * updated.
     */
    public interface OnViewChangeListener {
        void onItemChanged(boolean isLeft, String title, SpannableString price, String successRate, String arrivalRate);

        void onBottomChanged(boolean isLeft, String title, String planCount, String payMinLeast);
    }

    /**
     * Callback carrying a module type, name, item value and event string for a click.
     */
    public interface EventOnClickListener {
        void onItemClick(String moduleType, String moduleName, String itemValue, String event);
    }

    /**
     * After construction every getter returns a string that is never null, "" when nothing was
     * set.
     */
    public String getTopBadge() {
        return topBadge;
    }

    public String getHeaderIcon() {
        return headerIcon;
    }

    public String getTopIcon() {
        return topIcon;
    }

    public String getTopIconAlt() {
        return topIconAlt;
    }

    public String getTopArrow() {
        return topArrow;
    }

    public String getTopArrowAlt() {
        return topArrowAlt;
    }

    public String getTopBadgeAlt() {
        return topBadgeAlt;
    }

    public String getItemLImage() {
        return itemLImage;
    }

    public String getItemLImageAlt() {
        return itemLImageAlt;
    }


    public String getBottomLeftIcon() {
        return bottomLeftIcon;
    }

    public String getBottomRightArrow() {
        return bottomRightArrow;
    }

    public String getBottomLeftArrow() {
        return bottomLeftArrow;
    }

    public String getBottomLeftIconAlt() {
        return bottomLeftIconAlt;
    }

    public String getBottomRightArrowAlt() {
        return bottomRightArrowAlt;
    }

    public String getBottomLeftArrowAlt() {
        return bottomLeftArrowAlt;
    }

    public String getBottomRightIcon() {
        return bottomRightIcon;
    }

    public String getBottomRightIconAlt() {
        return bottomRightIconAlt;
    }
}
