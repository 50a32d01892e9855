/*
 * Computes the display state of one coupon card from a LiveCouponBean.ListBean: card background
 * and left icon, price and percent colors, a rich title with a colored type tag, a time line with
 * a red lead-in, and the action button's text, color and drawable. setData drives it. It maps the
 * record's bonus_status code to a status label, applies category colors through initCouponStatus,
 * then lets initBonusStatus override them by claim state. Only after that does it build the title,
 * because the title reads richTextColor and bgColor set by those two steps. The results sit in
 * public fields that a subclass such as ItemBean.Builder copies into a row.
 */
package com.ralbenor.liveplayermodule.mvp.entity.model;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ralbenor.liveplayermodule.LivePlayerApplication;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveCouponBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.RichTestUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds only label constants and the nested Builder; the labels are compared with equals as
 * internal state names, not parsed from record data.
 */
public class LiveCouponAdapterModelBuilder {

    /**
     * 不同弹窗显示
     * 直播间
     * 购物车
     * 我的 优惠券
     */
    public static final String DIALOG_LIVE = "直播";
    public static final String DIALOG_SHOP = "购物车";
    public static final String DIALOG_MY = "我的优惠券";

    /**
     * Category labels for initCouponStatus; each selects a background, icon and color set.
     */
    private static final String COUPON_STATUS_SHOP = "商城券";
    private static final String COUPON_STATUS_RECYCLE = "回收券";
    private static final String COUPON_STATUS_LEASE = "租赁券";


    /**
     * Status labels produced by getBonusStatusType from the numeric code and read by
     * initBonusStatus and isDarkStatus.
     */
    private static final String BONUS_STATUS_UNCLAIMED = "未领取";

    private static final String BONUS_STATUS_COMMISSION = "可使用";
    private static final String BONUS_STATUS_UN_EFFICACY = "已失效";
    private static final String BONUS_STATUS_USED = "已使用";
    private static final String BONUS_STATUS_SKILL_GONE = "已抢光";
    private static final String BONUS_STATUS_GO_ON_CLAIMED = "继续领取";

    /**
     * Public fields start with the shop-category look: state-1 background and icon, red price,
     * orange percent, white button text and no state icon (-1); setData overwrites them per
     * record.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int couponBg = R.drawable.icon_coupon_bg_state_1;
        public int couponIcon = R.drawable.icon_coupon_left_state_1;
        public String couponIconTest = "";
        public String couponPrice = "";
        public String couponPriceHint = "";
        public int couponPriceTextColor = ColorTools.parseColor("#FF2600");
        public int couponPrecentTextColor = ColorTools.parseColor("#FFF76D1D");
        public SpannableStringBuilder couponTitle;
        public SpannableStringBuilder couponTime;
        public String couponDetailHint = "";
        public String couponCommitText = "";
        public int couponCommitTextColor = ColorTools.parseColor("#ffffff");
        public GradientDrawable couponCommitBg;
        public int couponStateIcon = -1;
        /**
         * Set once by the constructor; initBonusStatus reads it to choose the label for usable
         * coupons.
         */
        private String dialogType="";
        /**
         * Background of the type tag in the title; stays null unless the claim state is expired or
         * used, in which case it is light grey #FFDDDDDD.
         */
        private String bgColor;
        /**
         * Must be assigned before initCouponStatus runs, because its fallback branch reads this
         * field through isDarkStatus.
         */
        private String bonusStatusType;
        /**
         * Text color of the type tag in the title, set by both init steps before the title is
         * built.
         */
        private String richTextColor;

        public Builder(String dialogType) {
            this.dialogType = dialogType;
        }

        /**
         * A null record returns the builder unchanged. Order matters: status label, then the
         * category look, then claim-state overrides, then the title and time spans that read the
         * resulting colors.
         */
        public Builder setData(LiveCouponBean.ListBean data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21820, new Class[]{LiveCouponBean.ListBean.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (data == null) {
                return this;
            }
            bonusStatusType = getBonusStatusType(data);

            // Always the shop category, so the first branch of initCouponStatus runs: red price
            // and red tag text over state-1 assets.
            initCouponStatus(COUPON_STATUS_SHOP);

            // Runs after the category step so expired and used states can replace its background,
            // icon and colors with the grey set; the fixed "1" means a usable coupon gets the red
            // button colors.
            initBonusStatus(bonusStatusType, "1");
            couponIconTest = data.getBonus_corner();


            if (TextUtils.equals("2", "1")) {
                if (TextUtils.isEmpty(data.getIncr_type()) || TextUtils.equals(data.getIncr_type(), "1")) {
                    couponPrice = data.getBonus_num() + "";
                } else if (TextUtils.equals(data.getIncr_type(), "2")) {
                    if (TextUtils.isEmpty(data.getPercent())) {
                        couponPrice = "0";
                    } else {
                        couponPrice = data.getPercent()+"";
                    }
                }
            } else {
                couponPrice = data.getBonus_num() + "";
            }
            // TextUtils.isEmpty covers both null and "", so the view always receives a string.
            couponPriceHint = TextUtils.isEmpty(data.getMj_str()) ? "" : data.getMj_str();
            String bonusTypeStr = data.getBonus_type_str();
            // bonus_info is set as the suffix after a tag bean for the type string, drawn at size
            // 11 in richTextColor on a rounded borderless bgColor background; for an expired
            // coupon that is #FF666666 text on #FFDDDDDD.
            couponTitle = new RichTestUtil.Builder()
                    .setSuffix(data.getBonus_info())
                    .addBean(new RichTestUtil.DataBean.Builder(bonusTypeStr, richTextColor,
                            11F, "圆角背景不带边框", bgColor))
                    .buildText(LivePlayerApplication.getApplication());
            // With come_effect "1" and bonus_time "X" the text is "即将生效X" and chars 0 to 4 are red
            // #FF1A1A; otherwise the prefix is "" and the colored range is empty, and a null or
            // empty time adds nothing.
            String prefix = "1".equals(data.getCome_effect()) ? "即将生效" : "";
            String suffix = data.getBonus_time();
            couponTime = RichTestUtil.createColoredSpan(prefix + (!TextUtils.isEmpty(suffix) ? suffix : ""), 0, prefix.length(), "#FF1A1A");
            // Copied without the null fallback used for the price hint, so it can be null.
            couponDetailHint = data.getExplain_word();
            return this;
        }


        /**
         * 获取领券状态类型。
         *
         * @return 领券状态类型。
         */
        private String getBonusStatusType(LiveCouponBean.ListBean bean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21822, new Class[]{LiveCouponBean.ListBean.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Maps codes: null or "0" unclaimed, "1" usable, "2" expired, "3" used, "4" continue
            // claiming; any other code gives "", which reaches the final else of initBonusStatus
            // and leaves no state icon.
            String bonusStatus = bean.getBonus_status();
            if (bonusStatus == null) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_UNCLAIMED;
            }
            if ("0".equals(bonusStatus)) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_UNCLAIMED;
            } else if ("1".equals(bonusStatus)) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_COMMISSION;
            } else if ("2".equals(bonusStatus)) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_UN_EFFICACY;
            } else if ("3".equals(bonusStatus)) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_USED;
            } else if ("4".equals(bonusStatus)) {
                return LiveCouponAdapterModelBuilder.BONUS_STATUS_GO_ON_CLAIMED;
            }
            return "";
        }

        /**
         * 初始化可用-失效模式。
         *
         * @param statusType 领券状态。
         */
        private void initBonusStatus(String statusType, String incr_type) {
            if (PatchProxy.proxy(new Object[]{statusType, incr_type}, this, changeQuickRedirect, false, 21823, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Unclaimed: no state icon and white "立即领取" on a solid red fill whose 12dp corner
            // radius is converted to pixels.
            if (LiveCouponAdapterModelBuilder.BONUS_STATUS_UNCLAIMED.equals(statusType)) {
                couponStateIcon = -1;
                couponCommitText = "立即领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponCommitBg = DrawableTools.createSolidCornerDrawable(LivePlayerApplication.getApplication(), ColorTools.parseColor("#FF1A1A"),
                        Dimen2Utils.dipToPx(LivePlayerApplication.getApplication(), 12));
            } else if (LiveCouponAdapterModelBuilder.BONUS_STATUS_COMMISSION.equals(statusType)) {
                // Usable: the default label "去下单" is replaced by "" in the live dialog and by
                // "去使用" in the my-coupons dialog.
                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "去下单";
                if (DIALOG_LIVE.equals(dialogType)) {
                    couponCommitText = "";
                } else if (DIALOG_MY.equals(dialogType)) {
                    couponCommitText = "去使用";
                }
                 String strokeColor="#FFFF1A1A";
                String textColor="#FFFF1A1A";

                // incr_type picks the outline color: "1" red, "2" orange #FFF76D1D, "3" blue
                // #FF1890FF; empty or any other value keeps the red defaults set above.
                if (!TextUtils.isEmpty(incr_type)){
                    switch (incr_type) {
                        case "1":
                            textColor="#FFFF1A1A";
                            strokeColor="#FFFF1A1A";
                            break;
                        case "2":
                            textColor="#FFF76D1D";
                            strokeColor="#FFF76D1D";
                            break;
                        case "3":
                            textColor="#FF1890FF";
                            strokeColor="#FF1890FF";
                            break;
                        default:break;
                    }
                }



                couponCommitTextColor = ColorTools.parseColor(textColor);
                // White fill with a colored stroke, so usable coupons get an outlined button
                // instead of the solid red fill.
                couponCommitBg = DrawableTools.createSolidStrokedDrawable(LivePlayerApplication.getApplication(), ColorTools.parseColor("#FFFFFFFF"), 12f, ColorTools.parseColor(strokeColor));

            } else if (LiveCouponAdapterModelBuilder.BONUS_STATUS_UN_EFFICACY.equals(statusType)) {
                // Expired: grey assets and white price and percent text replace the category look,
                // and the tag colors are set here so the title built afterwards in setData is grey
                // too.
                couponStateIcon = R.drawable.product_detail_coupon_disable;
                couponBg = R.drawable.icon_coupon_bg_state_4;
                couponIcon = R.drawable.icon_coupon_left_state_4;
                couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponPrecentTextColor = ColorTools.parseColor("#FFFFFFFF");

                richTextColor = "#FF666666";
                bgColor = "#FFDDDDDD";
            } else if (LiveCouponAdapterModelBuilder.BONUS_STATUS_USED.equals(statusType)) {
                // Used: same grey look as expired, differing only in the state icon.
                couponStateIcon = R.drawable.product_detail_coupon_used;
                couponBg = R.drawable.icon_coupon_bg_state_4;
                couponIcon = R.drawable.icon_coupon_left_state_4;
                couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponPrecentTextColor = ColorTools.parseColor("#FFFFFFFF");
                richTextColor = "#FF666666";
                bgColor = "#FFDDDDDD";
            } else if (LiveCouponAdapterModelBuilder.BONUS_STATUS_GO_ON_CLAIMED.equals(statusType)) {
                // Continue claiming: same solid red button as unclaimed, with the "already
                // claimed" state icon.
                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "继续领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponCommitBg = DrawableTools.createSolidCornerDrawable(LivePlayerApplication.getApplication(), ColorTools.parseColor("#FF1A1A"),
                        Dimen2Utils.dipToPx(LivePlayerApplication.getApplication(), 12));
            } else {
                // Only the state icon is cleared; background, colors and button keep whatever they
                // already held.
                couponStateIcon = -1;
            }
            // Only unclaimed coupons keep an action label; every other state ends with "",
            // including labels assigned in the branches above.
            if (!LiveCouponAdapterModelBuilder.BONUS_STATUS_UNCLAIMED.equals(statusType)) {
                couponCommitText = "";
            }
        }


        /**
         * Sets the category look: shop red, recycle orange and lease blue with state 1 to 3
         * assets; an unmatched label falls back to grey when the claim state is expired or used
         * and to the shop look otherwise. It touches couponBg, couponIcon, couponPriceTextColor,
         * richTextColor and, for grey, bgColor.
         */
        private void initCouponStatus(String couponStatus) {
            if (PatchProxy.proxy(new Object[]{couponStatus}, this, changeQuickRedirect, false, 21824, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (COUPON_STATUS_SHOP.equals(couponStatus)) {
                couponBg = R.drawable.icon_coupon_bg_state_1;
                couponIcon = R.drawable.icon_coupon_left_state_1;
                couponPriceTextColor = ColorTools.parseColor("#FF2600");

                richTextColor = "#FF1A1A";

            } else if (COUPON_STATUS_RECYCLE.equals(couponStatus)) {
                couponBg = R.drawable.icon_coupon_bg_state_2;
                couponIcon = R.drawable.icon_coupon_left_state_2;
                couponPriceTextColor = ColorTools.parseColor("#F76D1D");
                richTextColor = "#F76D1D";

            } else if (COUPON_STATUS_LEASE.equals(couponStatus)) {
                couponBg = R.drawable.icon_coupon_bg_state_3;
                couponIcon = R.drawable.icon_coupon_left_state_3;
                couponPriceTextColor = ColorTools.parseColor("#1890FF");

                richTextColor = "#1890FF";

            } else if (isDarkStatus(bonusStatusType)) {
                couponBg = R.drawable.icon_coupon_bg_state_4;
                couponIcon = R.drawable.icon_coupon_left_state_4;
                couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");

                richTextColor = "#FF666666";
                bgColor = "#FFDDDDDD";
            } else {
                couponBg = R.drawable.icon_coupon_bg_state_1;
                couponIcon = R.drawable.icon_coupon_left_state_1;
                couponPriceTextColor = ColorTools.parseColor("#FF2600");

                richTextColor = "#FF1A1A";

            }
        }

        /**
         * 深色状态。
         *
         * @param bonusStatusType 领券状态类型。
         * @return 是否深色。true-是；false-否。
         */
        private boolean isDarkStatus(String bonusStatusType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bonusStatusType}, this, changeQuickRedirect, false, 21821, new Class[]{String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // True only for the expired and used labels; null or any other label yields false
            // because equals is called on the constant.
            return BONUS_STATUS_UN_EFFICACY.equals(bonusStatusType) || BONUS_STATUS_USED.equals(bonusStatusType);
        }
    }

}
