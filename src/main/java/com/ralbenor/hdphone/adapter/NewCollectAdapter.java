/*
 * Binds the rows of a favourites list, which come in two layouts. Type 2 rows show a product card
 * with image, subtitle, second-hand info, price, a compare toggle and a strip of coupon tags. Type
 * 1 rows show a sold-out card with a "look similar" button. convert dispatches on each bean's item
 * type: type 2 rows go through addItemClickListeners and bindCouponViews, and both types use
 * loadProductImage and the same price formatting. Taps go to the single Callback stored by
 * setCallback with a code naming the control, and product taps also send analytics events to two
 * trackers.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.NewCollectActivity;
import com.ralbenor.hdphone.bean.jsonbean.NewCollectBean;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 收藏夹列表Adapter
 */
public class NewCollectAdapter extends BaseMultiItemQuickAdapter<NewCollectBean.CollectBean,
        BaseViewHolder> {
    /**
     * Receives every row action and is read at click time, not at bind time, so a callback set
     * later still reaches listeners already attached. Most listeners call it directly, so it must
     * be set before rows can be tapped.
     */
    private Callback callback;

    //动作点击   1，添加到对比    2，优惠券弹窗
    public interface Callback {
        /**
         * Besides codes 1 and 2, the adapter passes 3 for taps on a whole card, the sold-out card
         * and its look-similar button. v is the view handed to the caller, and for code 1 it is
         * the main picture rather than the tapped icon.
         */
        void onItemAction(View v, NewCollectBean.CollectBean data, int position, int type);
    }

    /**
     * BaseMultiItemQuickAdapter inflates the layout registered for each bean's getItemType().
     * convert handles only types 1 and 2, so a bean of any other type gets its layout but no
     * binding.
     */
    public NewCollectAdapter(List<NewCollectBean.CollectBean> data) {
        super(data);
        addItemType(2, R.layout.new_collect_item);
        addItemType(1, R.layout.item_is_sold_product);
    }

    /**
     * Falls back to Color.GRAY whenever Color.parseColor throws, for example on a malformed or
     * null string. The only caller passes the constant "#262626", which parses normally.
     */
    private int dealStringToColor(String hex) {
        int result;
        try {
            result = Color.parseColor(hex);
        } catch (Exception e) {
            e.printStackTrace();
            result = Color.GRAY;
        }
        return result;
    }

    /**
     * The listeners capture this holder and bean, but they read the position with
     * getAdapterPosition at click time, so the value reflects moves made after binding. Because a
     * view keeps a single click listener, rebinding replaces the previous bean's listeners.
     */
    private void addItemClickListeners(final BaseViewHolder helper, final NewCollectBean.CollectBean bean) {
        helper.getView(R.id.iv_contrast).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The pulse animation plays on every tap, even when the callback is then skipped
                // as a fast repeat.
                PictureUtil.playPulse(v);
                // isViewFastClick drops rapid repeat taps so a compare toggle is not sent twice.
                // This listener is the only one that also checks callback for null.
                if (null != callback && !WidgetUtils.isViewFastClick(v)) {
                    callback.onItemAction(helper.getView(com.ralbenor.module_user.R.id.iv_main_pic), bean, helper.getAdapterPosition(), 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        helper.getView(R.id.shop_cart_coupon_text).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A coupon button tap is reported as code 2, with the button itself as the view.
                callback.onItemAction(helper.getView(R.id.shop_cart_coupon_text), bean, helper.getAdapterPosition(), 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        helper.getView(R.id.collect_root).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The callback runs before tracking, so the tracked event follows navigation or
                // whatever the caller does with code 3.
                callback.onItemAction(helper.getView(R.id.collect_root), bean, helper.getAdapterPosition(), 3);
                // A product_type of "4" sends business_type 25 with the SPU id and model name.
                // Every other value sends goods id and name, with a business type taken from
                // is_new_product.
                if(TextUtils.equals("4", bean.getProduct_type())){
                    //埋点
                    ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                            .putString("business_type", "25")
                            .putPageInfo("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .putString("goods_spu_id", bean.getProduct_id())
                            .putString("goods_model_name", bean.getModel_name())
                            .send();

                    // The same event goes to the second tracker with the same fields plus
                    // event_type, so changes to one builder need matching changes in the other.
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withString("business_type","25")
                            .withPageInfoId("page_id",NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .withString("event_type","click")
                            .withString("goods_spu_id",bean.getProduct_id())
                            .withString("goods_model_name",bean.getModel_name())
                            .track();
                }else{
                    //埋点
                    ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                            .putPageInfo("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .putString("business_type",  "1".equals(bean.getIs_new_product())?"21":"5") //业务类型  5商品  21 优品商品
                            .putString("is_np", "1".equals(bean.getIs_new_product())?"1":"0") //0普通商品或者内容 1优品商城
                            .putString("is_promotion", "0")
                            .putString("goods_id", bean.getProduct_id())
                            .putString("goods_name", bean.getProduct_name())
                            .send();

                    // The negated tests give the same mapping as the event above: is_new_product
                    // "1" gives "21" and is_np "1", and any other value, null included, gives "5"
                    // and "0".
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withPageInfoId("page_id",NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .withString("event_type","click")
                            .withString("business_type", !"1".equals(bean.getIs_new_product())?"5":"21") //业务类型  5商品  21 优品商品
                            .withString("is_np",  !"1".equals(bean.getIs_new_product())?"0":"1") //0普通商品或者内容 1优品商城
                            .withString("is_promotion", "0")
                            .withString("goods_id", bean.getProduct_id())
                            .withString("goods_name", bean.getProduct_name())
                            .track();
                }
                // trackViewOnClick and onClickEventExit close the pair opened by
                // onClickEventEnter, so they stay last in the handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Registers the whole card as a child long-click target, so long presses reach the
        // adapter's item-child long-click listener rather than Callback.
        helper.addOnLongClickListener(R.id.collect_root);
    }

    /**
     * Reads the font from assets on every call. If the asset is missing, createFromAsset throws,
     * the exception is printed, and the view keeps its current typeface.
     */
    public static void setDinTypeface(Context context, TextView textView) {
        try {
            Typeface type = Typeface.createFromAsset(context.getAssets(),
                    "DINMittelschrift.otf");
            textView.setTypeface(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The coupon row is shown only when coupon_info is non-empty. The method then styles the
     * optional coupon button and activity icon and adds one tag view per usable coupon to the
     * flexbox.
     */
    public void bindCouponViews(final BaseViewHolder helper, NewCollectBean.CollectBean bean) {
        List<NewCollectBean.CollectBean.CouponInfo> mCoupon = bean.getCoupon_info();
        FlexboxLayout flexiCoupln = (FlexboxLayout) helper.getView(R.id.shop_cart_coupon_flex);
        // The flexbox is cleared before the emptiness check, so a recycled holder never keeps tags
        // from the bean it showed before.
        flexiCoupln.removeAllViews();
        if (!BeanUtils.isEmpty(bean.getCoupon_info())) {
            View v = helper.getView(R.id.shop_cart_coupon_rl);
            v.setVisibility(View.VISIBLE);
            TextView shop_cart_coupon_text = (TextView) helper.getView(R.id.shop_cart_coupon_text);
            // The coupon button appears only when both the button object and its tag name are
            // present. Unparseable colors fall back to the red defaults passed to
            // parseColorOrFallback.
            if (!BeanUtils.isEmpty(bean.getCoupon_button()) && !BeanUtils.isEmpty(bean.getCoupon_button().getTag_name())) {
                shop_cart_coupon_text.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shop_cart_coupon_text.getLayoutParams();
                // dpToPx converts the 8dp gap to pixels for this screen's density before it is
                // written into the RelativeLayout params.
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 8f);
                shop_cart_coupon_text.setLayoutParams(layoutParams);


                // Solid rounded background with a radius of 8.5 and zero stroke width, so no
                // border is drawn.
                shop_cart_coupon_text.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                        ColorTools.parseColorOrFallback(bean.getCoupon_button().getColor(), "#FF1A1A"), 8.5f,
                        0, 0));
                shop_cart_coupon_text.setText(bean.getCoupon_button().getTag_name());
                shop_cart_coupon_text.setTextColor(ColorTools.parseColorOrFallback(bean.getCoupon_button().getFont_color(), "#FF191A"));
            } else {
                shop_cart_coupon_text.setVisibility(View.GONE);
            }
            TextView activity_icon_tv = (TextView) helper.getView(R.id.shop_cart_coupon_activity_tv);

            if (!BeanUtils.isEmpty(bean.getActivity_icon()) && !BeanUtils.isEmpty(bean.getActivity_icon().getTag_name())) {

                // While the activity icon is visible, the tag strip gets an 8dp left margin to
                // separate it from the icon.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flexiCoupln.getLayoutParams();
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 8f);
                flexiCoupln.setLayoutParams(layoutParams);

                // The gradient array lists end_color first and color second, and each falls back
                // to #FF1A1A when it does not parse.
                activity_icon_tv.setBackground(DrawableTools.createGradientStrokedDrawable(mContext,
                        new int[]{ColorTools.parseColorOrFallback(bean.getActivity_icon().getEnd_color(), "#FF1A1A"), ColorTools.parseColorOrFallback(bean.getActivity_icon().getColor(), "#FF1A1A")}, 2.0f, 0, 0));
                activity_icon_tv.setVisibility(View.VISIBLE);
                activity_icon_tv.setText(bean.getActivity_icon().getTag_name());
                activity_icon_tv.setTextColor(ColorTools.parseColorOrFallback(bean.getActivity_icon().getFont_color(), "#FF191A"));
            } else {
                activity_icon_tv.setVisibility(View.GONE);
                // Resets the margin to 0 so a recycled row that earlier showed an icon does not
                // keep the 8dp gap.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flexiCoupln.getLayoutParams();
                layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 0f);
                flexiCoupln.setLayoutParams(layoutParams);
            }

            if (BeanUtils.isEmpty(mCoupon)) {
                return;
            }

            for (int i = 0; i < mCoupon.size(); i++) {
                NewCollectBean.CollectBean.CouponInfo couponInfo = mCoupon.get(i);
                // Null entries and entries with a null tag name are skipped, so the flexbox can
                // hold fewer tags than the list. For example, three coupons whose second has a
                // null tag name give two tags.
                if (null == couponInfo||null==couponInfo.getTag_name()) {
                    continue;
                }
                // Inflated with a null root, so layout attributes on the item's root are dropped,
                // and addView gives it the flexbox's default layout params.
                View couponView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_product_coupon_action, null);
                LinearLayout tv_product_four_action_ll = couponView.findViewById(R.id.tv_product_four_action_ll);
                TextView tv_product_four_action = couponView.findViewById(R.id.tv_product_four_action);
                // Every coupon tag uses the same fixed dark text color, whatever the coupon data
                // says.
                tv_product_four_action.setTextColor(dealStringToColor("#262626"));
                ImageView tv_product_four_action_img = couponView.findViewById(R.id.tv_product_four_action_img);

                if (!BeanUtils.isEmpty(couponInfo.getTag_name())) {
                    tv_product_four_action.setText(couponInfo.getTag_name());
                }
                flexiCoupln.addView(couponView);
            }
        } else {
            // With no coupons, only the container is hidden. The button and icon keep whatever
            // state they had, which is harmless while their parent is gone.
            helper.getView(R.id.shop_cart_coupon_rl).setVisibility(View.GONE);
        }
    }

    /**
     * Beans that are null are skipped entirely. In both branches each view gets its visibility set
     * either way, so a recycled holder shows only the current bean's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final NewCollectBean.CollectBean bean) {
        if (bean == null) {
            return;
        }
        switch (bean.getItemType()) {
            case 1:
                // Case 1 is the sold-out card. It gets no compare toggle and no coupon strip.
                loadProductImage(bean.getMain_pic(), (ImageView) helper.getView(com.ralbenor.module_user.R.id.iv_main_pic));
                helper.setText(com.ralbenor.module_user.R.id.tv_product_name, bean.getProduct_name());
                // An empty price hides both the yen sign and the amount. Otherwise the string is
                // parsed with parseNumber and formatted with formatPrice, and a DIN span covers
                // the whole text: "¥" spans 0 to 1, and the price spans 0 to priceStr.length().
                if (BeanUtils.isEmpty(bean.getPrice())) {
                    helper.getView(R.id.shop_cart_one_product_pricetag).setVisibility(View.GONE);
                    helper.getView(R.id.shop_cart_one_product_price).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.shop_cart_one_product_pricetag).setVisibility(View.VISIBLE);
                    helper.getView(R.id.shop_cart_one_product_price).setVisibility(View.VISIBLE);
                    setDinTypeface(mContext, helper.getView(R.id.shop_cart_one_product_price));
                    String priceStr = MathUtil.formatPrice(StringUtils.parseNumber(bean.getPrice()));
                    helper.setText(R.id.shop_cart_one_product_price, priceStr);
                    ComExtKt.setTypefaceSpan(helper.getView(R.id.shop_cart_one_product_pricetag), "DINMittelschrift.otf", "¥", 0, 1);
                    ComExtKt.setTypefaceSpan(helper.getView(R.id.shop_cart_one_product_price), "DINMittelschrift.otf", priceStr, 0, priceStr.length());
                }
                TextView tv_look_like = helper.getView(R.id.tv_look_like);
                // containIndex is checked first so that get(0) is never called on a missing or
                // empty list. The button shows only when the first entry and its tag name are
                // non-null. Its fill and border colors fall back to white.
                if (!BeanUtils.containIndex(bean.getButton_list(), 0) || null == bean.getButton_list().get(0) || null == bean.getButton_list().get(0).getTag_name()) {
                    tv_look_like.setVisibility(View.GONE);
                } else {
                    tv_look_like.setVisibility(View.VISIBLE);
                    tv_look_like.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColorOrFallback(bean.getButton_list().get(0).getColor(), "#FFFFFF"), 12f, ColorTools.parseColorOrFallback(bean.getButton_list().get(0).getBorder_color(), "#FFFFFF"), 0.5f));
                    tv_look_like.setText(bean.getButton_list().get(0).getTag_name() == null ? "看相似" : bean.getButton_list().get(0).getTag_name());
                }
                //看相似
                helper.getView(R.id.tv_look_like).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A look-similar tap uses code 3, the same as a card tap, so the callback
                        // can only tell them apart by the view it receives.
                        callback.onItemAction(helper.getView(R.id.tv_look_like), bean, helper.getAdapterPosition(), 3);

                        //埋点
                        ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                                .putPageInfo("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                                .putString("event_type", "click")
                                .putString("business_type", "1".equals(bean.getIs_new_product()) ? "21" : "5")
                                .putString("goods_id", bean.getProduct_id())
                                .putString("goods_name", bean.getProduct_name())
                                .putString("is_np", "1".equals(bean.getIs_new_product()) ? "1" : "0")
                                .putString("operation_module", "找相似")
                                .putString("is_promotion", "0")
                                .send();

                        // Unlike the card-tap events, these builders also carry operation_module,
                        // and this tracker also gets product_type "2".
                        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                .withPageInfoId("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                                .withString("product_type", "2")
                                .withString("event_type", "click")
                                .withString("business_type", "1".equals(bean.getIs_new_product()) ? "21" : "5")
                                .withString("goods_id", bean.getProduct_id())
                                .withString("goods_name", bean.getProduct_name())
                                .withString("is_np", "1".equals(bean.getIs_new_product()) ? "1" : "0")
                                .withString("operation_module", "找相似")
                                .withString("is_promotion", "0")
                                .track();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                helper.getView(R.id.is_sold).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping the sold-out card reports code 3 with the card view, then sends
                        // the same pair of tracking events as the type 2 card tap.
                        callback.onItemAction(helper.getView(R.id.is_sold), bean, helper.getAdapterPosition(), 3);

                        //埋点
                        ZLJDataTracker.getInstance().dataProperty("click_enter_goods_details")
                                .putPageInfo("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                                .putString("business_type", "1".equals(bean.getIs_new_product()) ? "21" : "5") //业务类型  5商品  21 优品商品
                                .putString("is_np", "1".equals(bean.getIs_new_product()) ? "1" : "0") //0普通商品或者内容 1优品商城
                                .putString("is_promotion", "0")
                                .putString("goods_id", bean.getProduct_id())
                                .putString("goods_name", bean.getProduct_name())
                                .send();

                        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                .withPageInfoId("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                                .withString("event_type", "click")
                                .withString("business_type", !"1".equals(bean.getIs_new_product()) ? "5" : "21") //业务类型  5商品  21 优品商品
                                .withString("is_np", !"1".equals(bean.getIs_new_product()) ? "0" : "1") //0普通商品或者内容 1优品商城
                                .withString("is_promotion", "0")
                                .withString("goods_id", bean.getProduct_id())
                                .withString("goods_name", bean.getProduct_name())
                                .track();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Long presses on the sold-out card go to the adapter's child long-click listener,
                // as on type 2 rows.
                helper.addOnLongClickListener(R.id.is_sold);
                // The overlay gets a semi-transparent dark fill with a 47 radius. Input and
                // fallback are the same constant, so the result does not depend on parsing.
                helper.getView(R.id.tv_is_sold).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColorOrFallback("#80262626", "#80262626"), 47f, 0, 0));
                break;
            case 2:
                // The header is shown only on the row bound at adapter position 0 and is hidden
                // everywhere else, so a recycled first row does not carry it down the list.
                if (helper.getAdapterPosition()==0) {
                    helper.getView(R.id.collect_head).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.collect_head).setVisibility(View.GONE);
                }
                addItemClickListeners(helper, bean);
                loadProductImage(bean.getMain_pic(), (ImageView) helper.getView(com.ralbenor.module_user.R.id.iv_main_pic));
                // Subtitle and service text use INVISIBLE rather than GONE, so their space is kept
                // and cards stay the same height. Price uses GONE instead.
                if (BeanUtils.isEmpty(bean.getSubtitle())) {
                    helper.getView(R.id.tv_product_shop_cart_style).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_product_shop_cart_style).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_product_shop_cart_style, bean.getSubtitle());
                }
                if (BeanUtils.isEmpty(bean.getSecond_hand_info())) {
                    helper.getView(R.id.tv_product_service).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.tv_product_service).setVisibility(View.VISIBLE);
                    // Visibility is decided by getSecond_hand_info, while the displayed text comes
                    // from getSecond_hand_info_string.
                    helper.setText(R.id.tv_product_service, bean.getSecond_hand_info_string());
                }
                if (BeanUtils.isEmpty(bean.getPrice())) {
                    helper.getView(R.id.shop_cart_one_product_pricetag).setVisibility(View.GONE);
                    helper.getView(R.id.shop_cart_one_product_price).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.shop_cart_one_product_pricetag).setVisibility(View.VISIBLE);
                    helper.getView(R.id.shop_cart_one_product_price).setVisibility(View.VISIBLE);
                    setDinTypeface(mContext, helper.getView(R.id.shop_cart_one_product_price));
                    String priceStr = MathUtil.formatPrice(StringUtils.parseNumber(bean.getPrice()));
                    helper.setText(R.id.shop_cart_one_product_price, priceStr);
                    ComExtKt.setTypefaceSpan(helper.getView(R.id.shop_cart_one_product_pricetag), "DINMittelschrift.otf", "¥", 0, 1);
                    ComExtKt.setTypefaceSpan(helper.getView(R.id.shop_cart_one_product_price), "DINMittelschrift.otf", priceStr, 0, priceStr.length());
                }

                // A product_type of "4" hides the compare icon. Otherwise is_vs "0" or "1" picks
                // the unchecked or checked image, and any other value leaves the image the view
                // already had.
                if (TextUtils.equals(bean.getProduct_type(), "4")) {
                    helper.getView(R.id.iv_contrast).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_contrast).setVisibility(View.VISIBLE);
                    if (TextUtils.equals(bean.getIs_vs(), "0")) {
                        helper.setImageResource(R.id.iv_contrast, R.drawable.check_notselect);
                    } else if (TextUtils.equals(bean.getIs_vs(), "1")) {
                        helper.setImageResource(R.id.iv_contrast, R.drawable.check_hasselect);
                    }
                }

                helper.setText(com.ralbenor.module_user.R.id.tv_product_name, bean.getProduct_name());
                // Coupons are bound last, after the product fields; bindCouponViews handles both
                // the empty and the non-empty coupon case itself.
                bindCouponViews(helper, bean);
                break;
        }
    }

    /**
     * Replaces the receiver for every listener, including those already attached, because
     * listeners read the field at click time.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Passes the product card color resource as the image loader's fallback while the URL loads or
     * when it is missing.
     */
    public void loadProductImage(String imgUrl, ImageView iv) {
        ImageLoaderV4.getInstance().displayImage(mContext, imgUrl, iv, R.color.default_product_card_image_color);
    }
}
