/*
 * Turns several coupon data beans into display values for one coupon row: background and icon
 * drawables, price text and colors, a tagged title, a validity-time span, a detail hint, and the
 * action button's text, color and background. Callers construct a Builder with a dialog type, call
 * one setData overload, then read the public fields. Each overload first derives a status label
 * from the bean, applies type colors through initCouponStatus and applies the status icon and
 * button through an initBonusStatus variant. It builds the title last, because the title reads the
 * richTextColor and bgColor those steps leave behind. Every method first offers its arguments to
 * PatchProxy.proxy and returns that result instead when it reports isSupported.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBean;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponUnclaimedBeanV2;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.RichTestUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CouponAdapterModelBuilder {

    /**
     * Dialog type values for the Builder constructor. Only DIALOG_SHOP and DIALOG_MY are compared
     * in this file; any other value keeps the default button texts and state icons.
     */
    public static final String DIALOG_COMMIT = "确认订单";
    public static final String DIALOG_SHOP = "购物车";
    public static final String DIALOG_DETAIL = "商品详情";
    public static final String DIALOG_HISTORY = "历史记录";
    public static final String DIALOG_MY = "我的优惠券";

    /**
     * Coupon type labels that initCouponStatus maps to a drawable set and color scheme;
     * setData(ListBean, String) picks one from the codes 1, 2 and 3.
     */
    private static final String COUPON_STATUS_SHOP = "商城券";
    private static final String COUPON_STATUS_LEASE = "租赁券";
    private static final String COUPON_STATUS_RECYCLE = "回收券";

    /**
     * Status labels produced by getBonusStatusType and matched by the initBonusStatus variants;
     * UN_EFFICACY and USED are the two that isDarkStatus treats as dark.
     */
    private static final String BONUS_STATUS_UNCLAIMED = "未领取";
    private static final String BONUS_STATUS_GO_ON_CLAIMED = "继续领取";
    private static final String BONUS_STATUS_UN_EFFICACY = "已失效";
    private static final String BONUS_STATUS_USED = "已使用";
    private static final String BONUS_STATUS_COMMISSION = "可使用";

    /**
     * Holds every display value as a mutable field. Nothing resets the fields between setData
     * calls, so a reused Builder keeps any field the next overload does not write, such as
     * createAtTime after the product-detail overload, or the commit text after an expired or used
     * status.
     */
    public static class Builder {

        private String dialogType;
        /**
         * Static handle passed to each PatchProxy.proxy call in the Builder, so one value governs
         * all of its methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        //======================= Data Area Begin====================
        public int couponBg = R.drawable.icon_coupon_bg_state_1;
        public int couponIcon = R.drawable.icon_coupon_left_state_1;
        public String couponIconTest = "";
        public String couponPrice = "";
        public String couponPriceHint = "";
        public SpannableStringBuilder couponTitle;
        public int couponPriceTextColor = ColorTools.parseColor("#FF2600");
        public int couponPrecentTextColor =  ColorTools.parseColor("#FFF76D1D");
        public String createAtTime;
        public SpannableStringBuilder couponTime;
        public String couponDetailHint = "";
        public String couponCommitText = "";
        public int couponCommitTextColor = ColorTools.parseColor("#ffffff");
        public GradientDrawable couponCommitBg;
        /**
         * -1 is what the status methods store when they set no state drawable; DIALOG_MY always
         * ends with -1.
         */
        public int couponStateIcon = -1;
        //======================


        private String richTextColor;
        /**
         * Together with richTextColor, this is the tag chip color that is read when couponTitle is
         * built. It is written only for dark statuses, stays null until then, and is never
         * cleared, so a later non-dark coupon on the same Builder keeps the grey value.
         */
        private String bgColor;
        /**
         * Assigned by each setData before initCouponStatus, because that method's fallback branch
         * reads this field through isDarkStatus.
         */
        private String bonusStatusType;

        /**
         * dialogType controls the usable-coupon button text (blank for DIALOG_SHOP, 去使用 for
         * DIALOG_MY) and whether the state icon is hidden (DIALOG_MY).
         */
        public Builder(String dialogType) {
            this.dialogType = dialogType;
        }

        // 判断该优惠券的状态
        private String getBonusStatusType(Object data) {

            // Reads bonus_status only from the product-detail and CouponBean list items, so every
            // other bean type leaves it empty and falls through to an empty label. Null counts as
            // unclaimed, like 0; codes 1 to 4 map to COMMISSION, UN_EFFICACY, USED and
            // GO_ON_CLAIMED.
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5771, new Class[]{Object.class}, String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }

            String bonusStatus = "";
            if (data instanceof ProductDetailCouponListBean.DataBean.ListBean)
                bonusStatus = ((ProductDetailCouponListBean.DataBean.ListBean) data).getBonus_status();
            else if (data instanceof CouponBean.DataBean.ListBean)
                bonusStatus = ((CouponBean.DataBean.ListBean) data).getBonus_status();

            if (bonusStatus == null) {
                return BONUS_STATUS_UNCLAIMED;
            } else if ("0".equals(bonusStatus)) {
                return BONUS_STATUS_UNCLAIMED;
            } else if ("1".equals(bonusStatus)) {
                    return BONUS_STATUS_COMMISSION;
            } else if ("2".equals(bonusStatus)) {
                    return BONUS_STATUS_UN_EFFICACY;
            } else if ("3".equals(bonusStatus)) {
                    return BONUS_STATUS_USED;
            } else if ("4".equals(bonusStatus)) {
                    return BONUS_STATUS_GO_ON_CLAIMED;
            }
            // Codes outside 0 to 4 end here, and the initBonusStatus variants then take their else
            // branch with no state icon.
            return "";
        }

        //根据优惠券状态，初始化对应优惠券的状态数据
        private void initBonusStatus(String bonusStatus) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{bonusStatus}, this, changeQuickRedirect, false, 5772, new Class[]{String.class}, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }

            // Delegates to the two-argument variant with the flag fixed to true.
            initBonusStatus(bonusStatus, true);

        }

        //根据优惠券类型，初始化对应优惠券类型数据
        private void initCouponStatus(String couponType) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{couponType}, this, changeQuickRedirect, false, 5775, new Class[]{String.class}, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }

            // Each named type sets the whole group couponBg, couponIcon, couponPriceTextColor and
            // richTextColor, so a later call fully replaces an earlier type; bgColor is written
            // only in the dark fallback.
            if (COUPON_STATUS_SHOP.equals(couponType)) {
                couponBg = R.drawable.icon_coupon_bg_state_1;
                couponIcon = R.drawable.icon_coupon_left_state_1;
                couponPriceTextColor = ColorTools.parseColor("#FF2600");
                richTextColor = "#FF1A1A";
            } else if (COUPON_STATUS_RECYCLE.equals(couponType)) {
                couponBg = R.drawable.icon_coupon_bg_state_2;
                couponIcon = R.drawable.icon_coupon_left_state_2;
                couponPriceTextColor = ColorTools.parseColor("#F76D1D");
                richTextColor = "#F76D1D";
            } else if (COUPON_STATUS_LEASE.equals(couponType)) {
                couponBg = R.drawable.icon_coupon_bg_state_3;
                couponIcon = R.drawable.icon_coupon_left_state_3;
                couponPriceTextColor = ColorTools.parseColor("#1890FF");
                richTextColor = "#1890FF";
            } else {

                // Fallback for unrecognized types reads the bonusStatusType field, so that field
                // must be assigned first. Expired or used coupons get the grey state-4 set and a
                // light grey chip background; anything else gets the shop colors.
                if (isDarkStatus(bonusStatusType)) {
                    couponBg = R.drawable.icon_coupon_bg_state_4;
                    couponIcon = R.drawable.icon_coupon_left_state_4;
                    couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");
                    richTextColor = "#FF666666";
                    bgColor = "#FFDDDDDD";
                }else{
                    couponBg = R.drawable.icon_coupon_bg_state_1;
                    couponIcon = R.drawable.icon_coupon_left_state_1;
                    couponPriceTextColor = ColorTools.parseColor("#FF2600");
                    richTextColor = "#FF1A1A";
                }
            }
        }

        //深色的状态
        private boolean isDarkStatus(String bonusStatusType) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{bonusStatusType}, this, changeQuickRedirect, false, 5770, new Class[]{String.class}, boolean.class);
            if (patchProxyResult.isSupported) {
                return (boolean) patchProxyResult.result;
            }

            if (BONUS_STATUS_UN_EFFICACY.equals(bonusStatusType)) {
                return true;
            } else if (BONUS_STATUS_USED.equals(bonusStatusType)) {
                return true;
            } else
                return false;
        }


        public Builder setData(SureCommodityOrderCouponBean.CouponBean data) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5765, new Class[]{SureCommodityOrderCouponBean.CouponBean.class}, Builder.class);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }

            // A null bean leaves every field as it was and returns the same Builder.
            if (data == null) return this;
            // Order matters: the status comes first because initCouponStatus can read it, then
            // type colors, then status visuals, and the title last because it reads richTextColor
            // and bgColor.
            bonusStatusType = getBonusStatusType(data);
            initCouponStatus(COUPON_STATUS_SHOP);
            // For this bean type the status label is empty, so initBonusStatus takes its else
            // branch: there is no state icon, and the commit text, color and background keep their
            // current values.
            initBonusStatus(bonusStatusType);
            couponIconTest = data.getBonusCorner();
            couponPrice = data.getMoney();
            couponPriceHint = TextUtils.isEmpty(data.getFull_use()) ? "" : data.getFull_use();
            String tag = data.getTag();
            // The title is the tag chip, drawn at size 11 in richTextColor with the
            // rounded-background style and bgColor, combined with the red envelope name as suffix.
            couponTitle = new RichTestUtil.Builder()
                    .setSuffix(data.getRedEnvelopeName())
                    .addBean(new RichTestUtil.DataBean
                            .Builder(tag, richTextColor,
                            11,
                            "圆角背景不带边框", bgColor))
                    .buildText(ApplicationContext.getInstance2());
            createAtTime = data.getBonusTimeTxt();
            // Joined as start-end; string concatenation writes a null date as the text null.
            String timeRange = data.getCreate_at() + "-" + data.getEffectiveDateEnd();
            // The 0 to 0 range passed here is empty, unlike setData(ListBean, String), which
            // passes the length of its 即将生效 prefix.
            couponTime = RichTestUtil.createColoredSpan("" + timeRange, 0, 0, "#FF1A1A");
            couponDetailHint = data.getPackDescriptions();
            return this;
        }


        /**
         * Sets the state icon and action button per status. UN_EFFICACY and USED change only the
         * icon, so the commit text, color and background stay whatever they were before.
         */
        private void initBonusStatus(String bonusStatusType, boolean isJumpUrl) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{bonusStatusType, new Byte(isJumpUrl ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5773, new Class[]{String.class, boolean.class}, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }

            if (BONUS_STATUS_UNCLAIMED.equals(bonusStatusType)) {
                couponStateIcon = -1;
                couponCommitText = "立即领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                // Filled red button whose radius argument is 12dp converted to pixels for the
                // device density.
                couponCommitBg = DrawableTools.createSolidCornerDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#FF1A1A"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 12));

            } else if (BONUS_STATUS_COMMISSION.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "去下单";
                // DIALOG_SHOP blanks the text and DIALOG_MY swaps it to 去使用; every other dialog
                // type keeps 去下单.
                if (DIALOG_SHOP.equals(dialogType))
                    couponCommitText = "";
                else if (DIALOG_MY.equals(dialogType))
                    couponCommitText = "去使用";
                couponCommitTextColor = ColorTools.parseColor("#FFFF1A1A");
                couponCommitBg = DrawableTools.createSolidStrokedDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#00000000"), 12, ColorTools.parseColor("#FF1A1A"));
            } else if (BONUS_STATUS_UN_EFFICACY.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_disable1;

            } else if (BONUS_STATUS_USED.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_used;

            } else if (BONUS_STATUS_GO_ON_CLAIMED.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "继续领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponCommitBg = DrawableTools.createSolidCornerDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#FF1A1A"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 12));
            } else {
                couponStateIcon = -1;
            }

            // Runs after the status branches so it overrides all of them: under DIALOG_MY no state
            // icon is shown.
            if (DIALOG_MY.equals(dialogType))
                couponStateIcon = -1;
        }

        /**
         * Same steps and order as the SureCommodityOrderCouponBean overload, reading the V2 bean's
         * same-named getters.
         */
        public Builder setData(SureCommodityOrderCouponBeanV2.CouponBean data) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5766, new Class[]{SureCommodityOrderCouponBeanV2.CouponBean.class}, Builder.class);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }

            if (data == null) return this;
            bonusStatusType = getBonusStatusType(data);
            initCouponStatus(COUPON_STATUS_SHOP);
            initBonusStatus(bonusStatusType);
            couponIconTest = data.getBonusCorner();
            couponPrice = data.getMoney();
            couponPriceHint = TextUtils.isEmpty(data.getFull_use()) ? "" : data.getFull_use();
            String tag = data.getTag();
            couponTitle = new RichTestUtil.Builder()
                    .setSuffix(data.getRedEnvelopeName())
                    .addBean(new RichTestUtil.DataBean
                            .Builder(tag, richTextColor,
                            11,
                            "圆角背景不带边框", bgColor))
                    .buildText(ApplicationContext.getInstance2());
            createAtTime = data.getBonusTimeTxt();
            String timeRange = data.getCreate_at() + "-" + data.getEffectiveDateEnd();
            couponTime = RichTestUtil.createColoredSpan("" + timeRange, 0, 0, "#FF1A1A");
            couponDetailHint = data.getPackDescriptions();
            return this;
        }

        public Builder setData(SureCommodityOrderCouponUnclaimedBeanV2.CouponBean data) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5767, new Class[]{SureCommodityOrderCouponUnclaimedBeanV2.CouponBean.class}, Builder.class);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }

            // A view tag type of 0 is skipped like a null bean, leaving all fields untouched.
            if (data == null || data.getViewTagType() == 0) return this;
            bonusStatusType = getBonusStatusType(data);
            initCouponStatus(COUPON_STATUS_SHOP);
            initBonusStatus(bonusStatusType);
            // The amount is divided by 100 before concatenation; no bonus corner or tag is read
            // for this bean, so couponIconTest keeps its current value.
            couponPrice = "" + data.getRedDiscountMoneyCent()/100;
            // Minimums of 100 or more show 满, the minimum divided by 100, and 可用; a minimum of 99,
            // for example, gives 无门槛 instead.
            if(data.getLimitMinMoney() >= 100)
                couponPriceHint = "满" + data.getLimitMinMoney()/100 + "可用";
            else
                couponPriceHint = "无门槛";
            // Plain title without the tag chip, so richTextColor and bgColor do not affect it.
            couponTitle = new SpannableStringBuilder().append(data.getRedName());
            createAtTime = DateUtil.formatTimestamp(data.getBeginTime(), null);
            // The range is shown only when both timestamps are positive; otherwise couponTime
            // becomes an empty span rather than keeping the previous value.
            if(data.getBeginTime() > 0 && data.getEndTime() > 0) {
                String timeRange = DateUtil.formatTimestamp(data.getBeginTime(), "yyyy.MM.dd HH.mm")
                        + "-" + DateUtil.formatTimestamp(data.getEndTime(), "yyyy.MM.dd HH.mm");
                couponTime = RichTestUtil.createColoredSpan("" + timeRange, 0, 0, "#FF1A1A");
            }else{
                couponTime = new SpannableStringBuilder().append("");
            }
            couponDetailHint = data.getLimitDesc();
            return this;
        }


        public Builder setData(CouponBean.DataBean.ListBean data, String coupon_type) {
            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data, coupon_type}, this, changeQuickRedirect, false, 5768, new Class[]{CouponBean.DataBean.ListBean.class, String.class}, Builder.class);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }

            if (data == null) return this;
            bonusStatusType = getBonusStatusType(data);
            // The codes are 1 for shop, 2 for recycle and 3 for lease. There is no default case,
            // so any other value keeps the current type fields. A null coupon_type is treated
            // the same way.
            switch (coupon_type == null ? "" : coupon_type) {
                case "1":      // 1商城券，2回收券，3租赁券
                    initCouponStatus(COUPON_STATUS_SHOP);
                    break;
                case "2":
                    initCouponStatus(COUPON_STATUS_RECYCLE);
                    break;
                case "3":
                    initCouponStatus(COUPON_STATUS_LEASE);
                    break;
            }
            // Runs after the type switch because expired and used statuses overwrite its colors
            // with the grey set. The button text survives only when activity_jump_url is
            // non-empty.
            initBonusStatus(bonusStatusType, !TextUtils.isEmpty(data.getActivity_jump_url()), coupon_type);
            couponIconTest = data.getBonus_corner();
            // Recycle coupons (code 2) may show a percentage. An empty or 1 incr_type gives
            // bonus_num, 2 gives percent (0 when missing), and any other incr_type leaves
            // couponPrice unchanged. For example, incr_type 2 with percent 8.5 gives 8.5. A null
            // coupon_type fails this check and takes bonus_num.
            if (TextUtils.equals("2", coupon_type)) {
                if (TextUtils.isEmpty(data.getIncr_type()) || TextUtils.equals(data.getIncr_type(), "1")) {
                    couponPrice = "" + data.getBonus_num();
                } else if (TextUtils.equals(data.getIncr_type(), "2")) {        //incr_type=1按定额优惠, 2按比例优惠
                    if (TextUtils.isEmpty(data.getPercent())) {
                        couponPrice = "0";
                    } else
                        couponPrice = "" + data.getPercent();
                }
            } else {
                couponPrice = "" + data.getBonus_num();
            }
            couponPriceHint = TextUtils.isEmpty(data.getFull_use()) ? "" : data.getFull_use();
            String tag = data.getTag();
            couponTitle = new RichTestUtil.Builder()
                    .setSuffix(data.getBonus_info())
                    .addBean(new RichTestUtil.DataBean
                            .Builder(tag, richTextColor,
                            11,
                            "圆角背景不带边框", bgColor))
                    .buildText(ApplicationContext.getInstance2());
            // When come_effect is 1, the time line starts with 即将生效 and the colored range covers
            // exactly those 4 characters; otherwise the range is 0 to 0.
            String firstStr = "";
            if ("1".equals(data.getCome_effect()))
                firstStr = "即将生效";
            String timeText = data.getBonus_time_txt();
            if (TextUtils.isEmpty(timeText))
                timeText = "";
            // createAtTime reads getBonusTimeTxt, a separate getter from the getBonus_time_txt
            // used for couponTime.
            createAtTime = data.getBonusTimeTxt();
            couponTime = RichTestUtil.createColoredSpan(firstStr + timeText, 0, firstStr.length(), "#FF1A1A");
            couponDetailHint = data.getExplain_word();
            return this;
        }

        /**
         * Extends the two-argument variant. The usable button takes the type color, and expired
         * and used statuses also switch the card to the grey set, overriding initCouponStatus and
         * supplying the grey chip colors to the title. A missing jump URL blanks the button text
         * for every status.
         */
        private void initBonusStatus(String bonusStatusType, boolean isJumpUrl, String coupon_type) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{bonusStatusType, new Byte(isJumpUrl ? (byte) 1 : (byte) 0),coupon_type}, this, changeQuickRedirect, false, 5774, new Class[]{String.class, boolean.class,String.class}, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }

            if (BONUS_STATUS_UNCLAIMED.equals(bonusStatusType)) {
                couponStateIcon = -1;
                couponCommitText = "立即领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponCommitBg = DrawableTools.createSolidCornerDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#FF1A1A"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 12));
            } else if (BONUS_STATUS_COMMISSION.equals(bonusStatusType)) {

                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "去下单";
                if (DIALOG_SHOP.equals(dialogType)) {
                    couponCommitText = "";
                }else if (DIALOG_MY.equals(dialogType))
                    couponCommitText = "去使用";

                // Colors by coupon_type: 2 is orange and 3 is blue; 1, unknown codes, empty and
                // null are red. The stroked button gets a white fill plus this color.
                String color = "#FFFF1A1A";
                if(!TextUtils.isEmpty(coupon_type)){
                    switch (coupon_type){
                        case "1":
                        default:
                            color = "#FFFF1A1A";
                            break;
                        case "2":
                            color = "#FFF76D1D";
                            break;
                        case "3":
                            color = "#FF1890FF";
                            break;
                    }
                }

                couponCommitTextColor = ColorTools.parseColor(color);
                couponCommitBg = DrawableTools.createSolidStrokedDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#FFFFFFFF"), 12, ColorTools.parseColor(color));
            } else if (BONUS_STATUS_UN_EFFICACY.equals(bonusStatusType)) {
                // Overwrites the type visuals set earlier, including couponPrecentTextColor, which
                // initCouponStatus never touches, so a later coupon on a reused Builder keeps the
                // white percent text.
                couponBg = R.drawable.icon_coupon_bg_state_4;
                couponIcon = R.drawable.icon_coupon_left_state_4;
                couponStateIcon = R.drawable.product_detail_coupon_disable;
                couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponPrecentTextColor = ColorTools.parseColor("#FFFFFFFF");
                richTextColor = "#FF666666";
                bgColor = "#FFDDDDDD";
            } else if (BONUS_STATUS_USED.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_used;
                couponBg = R.drawable.icon_coupon_bg_state_4;
                couponIcon = R.drawable.icon_coupon_left_state_4;
                couponPriceTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponPrecentTextColor = ColorTools.parseColor("#FFFFFFFF");
                richTextColor = "#FF666666";
                bgColor = "#FFDDDDDD";
            } else if (BONUS_STATUS_GO_ON_CLAIMED.equals(bonusStatusType)) {
                couponStateIcon = R.drawable.product_detail_coupon_already;
                couponCommitText = "继续领取";
                couponCommitTextColor = ColorTools.parseColor("#FFFFFFFF");
                couponCommitBg = DrawableTools.createSolidCornerDrawable(ApplicationContext.getInstance2(), ColorTools.parseColor("#FF1A1A"), Dimen2Utils.dipToPx(ApplicationContext.getInstance2(), 12));
            } else {
                couponStateIcon = -1;
            }
            // Applied after the switch, so even unclaimed and claim-again buttons lose their text
            // when there is no jump URL.
            if (!isJumpUrl)
                couponCommitText = "";
            if (DIALOG_MY.equals(dialogType))
                couponStateIcon = -1;
        }

        public Builder setData(ProductDetailCouponListBean.DataBean.ListBean data) {

            PatchProxyResult patchProxyResult =
                    PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5769, new Class[]{ProductDetailCouponListBean.DataBean.ListBean.class}, Builder.class);
            if (patchProxyResult.isSupported) {
                return (Builder) patchProxyResult.result;
            }

            if (data == null) return this;
            // This bean carries its own bonus_status, so all five labels can occur, but only the
            // two-argument initBonusStatus styles them, leaving the card in shop colors even when
            // expired or used.
            bonusStatusType = getBonusStatusType(data);
            initCouponStatus(COUPON_STATUS_SHOP);
            initBonusStatus(bonusStatusType);
            // Uses product-detail field names: mj_str as the threshold hint, bonus_type_str as the
            // tag and bonus_time as the time text; createAtTime is not written here.
            couponIconTest = data.getBonus_corner();
            couponPrice = data.getBonus_num();
            couponPriceHint = TextUtils.isEmpty(data.getMj_str()) ? "" : data.getMj_str();
            String tag = data.getBonus_type_str();
            couponTitle = new RichTestUtil.Builder()
                    .setSuffix(data.getBonus_info())
                    .addBean(new RichTestUtil.DataBean
                            .Builder(tag, richTextColor,
                            11,
                            "圆角背景不带边框", bgColor))
                    .buildText(ApplicationContext.getInstance2());
            String timeText = data.getBonus_time();
            // A null bonus_time becomes the text null through concatenation, and the span range is
            // empty.
            couponTime = RichTestUtil.createColoredSpan("" + timeText, 0, 0, "#FF1A1A");
            couponDetailHint = data.getExplain_word();
            return this;
        }


    }
}
