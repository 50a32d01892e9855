/*
 * Builds the rows of a fee list shown inside the order screen, five ItemBeans of type TYPE_ONE to
 * TYPE_FIVE taken in that order. Builder.setData and the instance setData walk the types the same
 * way, asking ItemBean.Builder.setData to fill each row's title, colours, sizes and tips from the
 * same order data, and store each row's index in itemPosMap under its type as a string. The
 * TYPE_THREE row is added only when First equals "1", which shifts the later indexes down by one
 * when it is left out. Tips text is styled by getTipsStatus, and getDiscountsCouponType decides
 * how the coupon row reads and whether it can be tapped.
 */
package com.ralbenor.module_lease.entity;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaseConfirmOrderV2ItemTwoAdapterModel {
    public static final int TYPE_ONE = 1;//租金费用
    public static final int TYPE_TWO = 2;//月租
    public static final int TYPE_THREE = 3;//保险
    public static final int TYPE_FORE = 4;//优惠
    public static final int TYPE_FIVE = 5;//首期支付
    /**
     * Keys "1" to "5" map to list indexes: with First "1" they are 0 to 4; otherwise "3" is absent
     * and "4", "5" map to 2 and 3.
     */
    private Map<String, Integer> itemPosMap = new HashMap<>();//key = TYPE_ONE ...
    private List<ItemBean> itemBeanList = new ArrayList<>();

    /**
     * Copies the builder's entries into fresh collections; the row beans are shared, not copied.
     */
    public LeaseConfirmOrderV2ItemTwoAdapterModel(Builder builder) {
        if (!BeanUtils.isEmpty(builder.itemBeanList)) {
            itemBeanList.addAll(builder.itemBeanList);
        }
        if (!BeanUtils.isEmpty(builder.itemPosMap)) {
            itemPosMap.putAll(builder.itemPosMap);
        }
    }

    /**
     * Returns the live list, so an adapter bound to it sees the in-place refills done by setData.
     */
    public List<ItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public Map<String, Integer> getItemPosMap() {
        return itemPosMap;
    }

    /**
     * Refills the rows in place and records each row's index in itemPosMap, so positions follow
     * First between calls.
     */
    public void setData(HuaCeCommitOrderBean.DataBean mDataBean, String First) {
        // Both collections are cleared first, so a null order leaves the model empty and no stale
        // key survives, for example "3" after First changes from "1" to another value.
        itemBeanList.clear();
        itemPosMap.clear();
        if (mDataBean == null) {
            return;
        }
        itemPosMap.put(String.valueOf(TYPE_ONE), itemBeanList.size());
        itemBeanList.add(new ItemBean.Builder(TYPE_ONE).setData(mDataBean).build());
        itemPosMap.put(String.valueOf(TYPE_TWO), itemBeanList.size());
        itemBeanList.add(new ItemBean.Builder(TYPE_TWO).setData(mDataBean).build());
        // Only the exact string "1" adds the row; a null First simply skips it, because equals is
        // called on the literal.
        if ("1".equals(First)) {
            itemPosMap.put(String.valueOf(TYPE_THREE), itemBeanList.size());
            itemBeanList.add(new ItemBean.Builder(TYPE_THREE).setData(mDataBean).build());
        }
        itemPosMap.put(String.valueOf(TYPE_FORE), itemBeanList.size());
        itemBeanList.add(new ItemBean.Builder(TYPE_FORE).setData(mDataBean).build());
        itemPosMap.put(String.valueOf(TYPE_FIVE), itemBeanList.size());
        itemBeanList.add(new ItemBean.Builder(TYPE_FIVE).setData(mDataBean).build());
    }

    /**
     * 优惠抵扣： -1:暂无可用，-2：xx张可用
     */
    public static int getDiscountsCouponType(HuaCeCommitOrderBean.DataBean dataBean) {
        // A null order gives -1; for a non-null order coupon_list must itself be non-null, since
        // size() is called on it directly, and any non-empty list gives -2.
        if (dataBean == null) {
            return -1;
        }
        int status = 0;
        if (dataBean.getCoupon_list().size() <= 0) {
            status = -1;
        } else {
            status = -2;
        }
        return status;
    }

    /**
     * Builds the styled tips text for the given item type; TYPE_FIVE is shown as a price.
     */
    public static SpannableString getTipsStatus(String process, int textSizeSP, int type) {

        // Null or empty text gives an empty SpannableString with no spans.
        if (TextUtils.isEmpty(process)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(process);
            // Any exception while setting spans is swallowed, and the returned string keeps
            // whatever spans were set before it; for TYPE_FIVE that is the rebuilt price text.
            try {
                // TYPE_ONE to TYPE_FORE each get one size span over the whole text, in dp because
                // of the true flag; a type outside 1 to 5 returns the text with no spans.
                if (type == TYPE_ONE) {
                    final int textSize = textSizeSP;
                    spannableString.setSpan(new AbsoluteSizeSpan(textSize, true),
                            0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == TYPE_TWO ||  type == TYPE_THREE) {
                    spannableString.setSpan(new AbsoluteSizeSpan(textSizeSP, true), 0, spannableString.length()
                            , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == TYPE_FORE) {
                    final int textSize = textSizeSP;
                    spannableString.setSpan(new AbsoluteSizeSpan(textSize, true),
                            0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (type == TYPE_FIVE) {
                    // The text is rebuilt as a price: if StringUtils.parseDouble reads "1234.56"
                    // as 1234.56, the int cast gives "1234", decimal is ".56" and process2 is
                    // "¥1234.56", sized 16dp over [0,1), 21dp over [1,5) and 16dp over [5,8); text
                    // without "." leaves decimal empty, so the last span has zero length.
                    double process_d = StringUtils.parseDouble(process);
                    String integer = (int) process_d + "";
                    String decimal = process.contains(".") ? process.substring(process.indexOf(".")) : "";
                    Logger2.d("LeaseOpenBlackCardItemAdapter", "num = $num \ninteger = $integer\nprocess = $process");
                    final char s = '\u00A5';
                    String process2 = s + integer + decimal;
                    spannableString = new SpannableString(process2);

                    try {
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL),
                                0, process2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(21, true),
                                1, 1 + integer.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true),
                                1 + integer.length(), process2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ignored) {
            }
            return spannableString;
        }
    }

    public static final class Builder {
        private Map<String, Integer> itemPosMap = new HashMap<>();
        private List<ItemBean> itemBeanList = new ArrayList<>();

        /**
         * Same row order and First rule as the instance setData, but appends to the builder; a
         * null order leaves it empty, so build gives an empty model.
         */
        public Builder setData(HuaCeCommitOrderBean.DataBean mDataBean, String First) {
            if (mDataBean == null) {
                return this;
            }
            itemPosMap.put(String.valueOf(TYPE_ONE), itemBeanList.size());
            itemBeanList.add(new ItemBean.Builder(TYPE_ONE).setData(mDataBean).build());
            itemPosMap.put(String.valueOf(TYPE_TWO), itemBeanList.size());
            itemBeanList.add(new ItemBean.Builder(TYPE_TWO).setData(mDataBean).build());
            if ("1".equals(First)) {
                itemPosMap.put(String.valueOf(TYPE_THREE), itemBeanList.size());
                itemBeanList.add(new ItemBean.Builder(TYPE_THREE).setData(mDataBean).build());
            }
            itemPosMap.put(String.valueOf(TYPE_FORE), itemBeanList.size());
            itemBeanList.add(new ItemBean.Builder(TYPE_FORE).setData(mDataBean).build());
            itemPosMap.put(String.valueOf(TYPE_FIVE), itemBeanList.size());
            itemBeanList.add(new ItemBean.Builder(TYPE_FIVE).setData(mDataBean).build());
            return this;
        }

        public LeaseConfirmOrderV2ItemTwoAdapterModel build() {
            return new LeaseConfirmOrderV2ItemTwoAdapterModel(this);
        }
    }

    /**
     * One row's display state; a fresh bean has a #262626 title at 14, #262626 tips at 12, a
     * hidden icon and no line, and the setters return the bean so an adapter can adjust a row
     * after build.
     */
    public static final class ItemBean implements MultiItemEntity {
        private int itemType = -1;
        private SpannableString title;
        private String titleColor = "#262626";
        private int titleSize = 14;
        private SpannableString tips;
        private String tipsColor = "#262626";
        private int tipSize = 12;
        private int iconShow = View.GONE;
        private boolean isTouch = false;
        private boolean isShowLine = false;
        private String hint = "";

        public ItemBean(Builder builder) {
            itemType = builder.itemType;
            title = builder.title;
            titleColor = builder.titleColor;
            titleSize = builder.titleSize;
            tips = builder.tips;
            tipsColor = builder.tipsColor;
            tipSize = builder.tipSize;
            iconShow = builder.iconShow;
            isTouch = builder.isTouch;
            isShowLine = builder.isShowLine;
            hint = builder.hint;
        }

        public String getHint() {
            return hint;
        }

        public int getIconShow() {
            return iconShow;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public int getTipSize() {
            return tipSize;
        }

        /**
         * A null tips or title comes back as an empty SpannableString, so the adapter can bind
         * text without a null check.
         */
        public SpannableString getTips() {
            return null == tips ? new SpannableString("") : tips;
        }

        public String getTipsColor() {
            return tipsColor;
        }

        public SpannableString getTitle() {
            return null == title ? new SpannableString("") : title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public int getTitleSize() {
            return titleSize;
        }

        public boolean isShowLine() {
            return isShowLine;
        }

        public boolean isTouch() {
            return isTouch;
        }

        public ItemBean setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ItemBean setIconShow(int iconShow) {
            this.iconShow = iconShow;
            return this;
        }

        public ItemBean setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public ItemBean setShowLine(boolean showLine) {
            isShowLine = showLine;
            return this;
        }

        public ItemBean setTipSize(int tipSize) {
            this.tipSize = tipSize;
            return this;
        }

        public ItemBean setTips(SpannableString tips) {
            this.tips = tips;
            return this;
        }

        public ItemBean setTipsColor(String tipsColor) {
            this.tipsColor = tipsColor;
            return this;
        }

        public ItemBean setTitle(SpannableString title) {
            this.title = title;
            return this;
        }

        public ItemBean setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public ItemBean setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public ItemBean setTouch(boolean touch) {
            isTouch = touch;
            return this;
        }


        public static final class Builder {
            private int itemType = -1;
            private SpannableString title;
            private String titleColor = "#262626";
            private int titleSize = 14;
            private SpannableString tips;
            private String tipsColor = "#262626";
            private int tipSize = 12;
            private int iconShow = View.GONE;
            private boolean isTouch = false;
            private boolean isShowLine = false;
            private String hint = "";

            public Builder(int type) {
                itemType = type;
            }


            public ItemBean build() {
                return new ItemBean(this);
            }

            /**
             * Fills the row for its own type; a null order or a type outside 1 to 5 keeps the
             * defaults. Every branch sets title, colours, sizes, isTouch and isShowLine; only
             * TYPE_ONE and TYPE_FORE turn the line on.
             */
            public Builder setData(HuaCeCommitOrderBean.DataBean dataBean) {
                if (dataBean == null) {
                    return this;
                }
                if (itemType == TYPE_ONE) {
                    title = new SpannableString("租金费用");
                    title.setSpan(new StyleSpan(Typeface.NORMAL),
                            0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleColor = "#262626";
                    titleSize = 16;
                    // The tips text is the lease_get_rent_time string resource formatted with the
                    // order's lease value, read through the application instance, so
                    // BaseApplication must already be initialised when rows are built.
                    tips = getTipsStatus(BaseApplication.getInstance().getString(R.string.lease_get_rent_time, dataBean.getLease()), tipSize, itemType);
                    tipsColor = "#262626";
                    tipSize = 12;
                    isTouch = false;
                    isShowLine = true;
                } else if (itemType == TYPE_TWO) {
                    title = new SpannableString("月租");
                    titleColor = "#666666";
                    titleSize = 14;
                    // The currency sign is added here for TYPE_TWO and TYPE_THREE, whereas
                    // TYPE_FIVE passes the raw first-pay value and getTipsStatus adds the sign
                    // itself.
                    tips = getTipsStatus(("¥" + dataBean.getMonth_price()), tipSize, itemType);
                    tipsColor = "#262626";
                    tipSize = 14;
                    isTouch = false;
                    isShowLine = false;
                } else if (itemType == TYPE_THREE) {
                    title = new SpannableString("意外保障服务");
                    titleColor = "#666666";
                    titleSize = 14;
                    tips = getTipsStatus(("¥" + dataBean.getSecurity_price()), tipSize, itemType);
                    tipsColor = "#262626";
                    tipSize = 14;
                    isTouch = false;
                    isShowLine = false;
                } else if (itemType == TYPE_FORE) {
                    title = new SpannableString("优惠抵扣");
                    titleColor = "#666666";
                    titleSize = 14;
                    // With no coupons the tips show the fixed none-available text and the row is
                    // not tappable; with coupons they show the count, for example three coupons
                    // give "3张可用", and the row becomes tappable.
                    int typeFlag = getDiscountsCouponType(dataBean);
                    if (typeFlag == -1) {
                        tips = getTipsStatus("暂无可用", tipSize, itemType);
                        tipsColor = "#999999";
                        isTouch = false;
                    } else if (typeFlag == -2) {
                        tips = getTipsStatus((dataBean.getCoupon_list().size() + "张可用"), tipSize, itemType);
                        tipsColor = "#999999";
                        isTouch = true;
                    } else {
                        tips = getTipsStatus("¥" + 100 + ".00", tipSize, itemType);
                        tipsColor = "#FF1A1A";
                        isTouch = true;
                    }
                    tipSize = 14;
                    isShowLine = true;
                } else if (itemType == TYPE_FIVE) {
                    title = new SpannableString("首期支付");
                    titleColor = "#262626";
                    titleSize = 14;
                    tips = getTipsStatus(dataBean.getFirst_pay(), tipSize, itemType);
                    tipsColor = "#FF1A1A";
                    tipSize = 14;
                    isTouch = false;
                    isShowLine = false;
                }
                // The icon is set last from isTouch, so only tappable rows show it; in these
                // branches that is the coupon row when coupons exist.
                iconShow = isTouch ? View.VISIBLE : View.GONE;
                return this;
            }
        }
    }
}
