/*
 * Binds each shopping-cart product bean to one row of a RecyclerView and turns taps on that row
 * into navigation, tracking events or callback requests. convert is the entry point for every row.
 * It looks up the row's views into a ViewHolder and fills the name, picture, price and comparison
 * price. It then styles the service/spec line by product_type, adjusts margins from the
 * visibilities it just set, and wires every listener. Taps either go to trackAndJump, which opens
 * the bean's jump_url and sends analytics, or are forwarded to the ICallback stored by setCallback
 * together with a numeric action code. refreshItem lets outside code redraw one bean found by
 * product id.
 */
package com.ralbenor.hdphone.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.home.ShoppingCartFragment;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.hdphone.utils.PictureUtil;
import com.ralbenor.hdphone.view.AmountView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnLongMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only item type 1 is registered, mapped to the shop_cart_one_item layout, so every bean in the
 * list is expected to report item type 1.
 */
public class ShopCartOneAdapter extends BaseMultiItemQuickAdapter<ShopCartBean.DataBean.ActiveDisactiveBean, BaseViewHolder> {

    /**
     * Stays null until setCallback is called. Most listeners below check for null before calling
     * it, so taps made before registration are dropped.
     */
    private ShopCartAdapter.ICallback callback;
    private boolean selectMode = false;

    /**
     * The list becomes the base adapter's mData, which convert binds from and refreshItem
     * searches.
     */
    public ShopCartOneAdapter(List<ShopCartBean.DataBean.ActiveDisactiveBean> data) {
        super(data);
        addItemType(1, R.layout.shop_cart_one_item);
    }

    /**
     * Falls back to Color.GRAY whenever parsing throws. For example "#12" has no valid length and
     * yields GRAY, and a null string also ends in the catch and yields GRAY.
     */
    private int parseColorOrDefault(String colorStr) {
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return Color.GRAY;
        }
    }

    // 1=无箭头(12sp), 2=右侧下箭头(12sp)
    private void applyServiceArrow(int state, ViewHolder h) {
        // State 1 removes every compound drawable and state 2 puts the down arrow on the right.
        // Both set the text to 12sp, and any other state leaves the view untouched.
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // are set to its minimum size first.
        switch (state) {
            case 1: {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shoppong_icon_down);
                // The drawable fetched in this branch is never attached, because the next call
                // clears all four compound slots.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                h.tvProductService.setCompoundDrawables(null, null, null, null);
                h.tvProductService.setTextSize(12);
                break;
            }
            case 2:
                Drawable drawableCP = ContextCompat.getDrawable(mContext, R.drawable.shoppong_icon_down);
                drawableCP.setBounds(0, 0, drawableCP.getMinimumWidth(), drawableCP.getMinimumHeight());
                // Right slot only; the start, top and bottom slots are cleared.
                h.tvProductService.setCompoundDrawables(null, null, drawableCP, null);
                h.tvProductService.setTextSize(12);
                break;
        }
    }



    /**
     * Does nothing while the bean is in edit mode. For product types 1 to 4, a non-empty jump_url
     * is routed through the URL interceptor. Types 1, 2 and 4 also send one ZLJDataTracker event
     * and one SensorDataTracker event, and type 3 sends none. An empty or unknown type neither
     * navigates nor tracks.
     */
    private void trackAndJump(ShopCartBean.DataBean.ActiveDisactiveBean item, int adapterPosition) {
        if (!item.isEdit()) {
            // TextUtils.equals below compares by content and handles null, so a null type matches
            // no branch.
            String product_type = item.getProduct_type(); //代表是哪个类型
            if (TextUtils.equals(product_type, "2")) {
                if (!BeanUtils.isEmpty(item.getJump_url()))
                    // 拦截跳转
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), mContext);
                // operation_index is reported 1-based here, so the first row (adapter position 0)
                // is sent as 1.
                ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_pat_goods")
                        .putString("pat_sku_id", item.getProduct_id())
                        .putInt("operation_index", adapterPosition + 1)
                        .putString("operation_module", item.getProduct_name())
                        .putString("pat_sku_name", item.getProduct_name()).putPageInfoOf(ShoppingCartFragment.class).send();

                SensorDataTracker
                        .getInstance()
                        .newSensorData("click_enter_goods_details")
                        .withString("goods_id", item.getProduct_id())
                        .withInt("operation_index", adapterPosition + 1)
                        .withString("operation_module", item.getProduct_name())
                        .withString("goods_name", item.getProduct_name())
                        .withPageInfoClass(ShoppingCartFragment.class)
                        .withString("operation_area", "10015.3")
                        .withString("business_type","1")
                        .withString("product_type", "2")
                        .track();
            } else if (TextUtils.equals(product_type, "1")) {
                if (!BeanUtils.isEmpty(item.getJump_url()))
                    // 拦截跳转
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), mContext);
                // Type 1 events carry current and original price plus a fixed non-promotion flag
                // instead of an operation index.
                ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                        .putPageClass("page_id", ShoppingCartFragment.class)
                        .putString("goods_id",   item.getProduct_id())
                        .putString("goods_name", item.getProduct_name())
                        .putString("goods_price",   item.getPrice())
                        .putString("goods_origin_price",   item.getOri_price())
                        .putString("event_type", "click")
                        .putBoolean("is_promotion", false).send();

                SensorDataTracker.getInstance()
                        .newSensorData("click_enter_goods_details")
                        .withClassId("page_id", ShoppingCartFragment.class)
                        .withString("goods_id",   item.getProduct_id())
                        .withString("goods_name", item.getProduct_name())
                        .withString("goods_price",   item.getPrice())
                        .withString("goods_origin_price",   item.getOri_price())
                        .withString("is_promotion", "0")
                        .withString("business_type", "5")
                        .withString("operation_area","10015.3")
                        .withString("product_type", "1").track();
            } else if (TextUtils.equals(product_type, "3")) {
                if (!BeanUtils.isEmpty(item.getJump_url()))
                    // 拦截跳转
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), mContext);
            } else if (TextUtils.equals(product_type, "4")) {
                if (!BeanUtils.isEmpty(item.getJump_url()))
                    // 拦截跳转
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(), mContext);
                // Type 4 reports its SKU from shopcart_value and passes adapterPosition unchanged,
                // so the first row is sent as 0, not 1 as for type 2.
                ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details")
                        .putString("business_type", "25")
                        .putPageClass("page_id", ShoppingCartFragment.class)
                        .putString("goods_price", item.getPrice())
                        .putString("goods_model_name", item.getModel_name())
                        .putString("goods_origin_price", item.getOri_price())
                        .putString("goods_sku_id", item.getShopcart_value())
                        .putInt("operation_index",adapterPosition)
                        .putString("event_type","click")
                        .send();

                // The sensor event for type 4 sends the same fields as the ZLJ event above, with
                // business_type 25 and product_type "1".
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withString("business_type","25")
                        .withClassId("page_id",ShoppingCartFragment.class)
                        .withString("goods_price", item.getPrice())
                        .withString("goods_origin_price", item.getOri_price())
                        .withString("goods_sku_id", item.getShopcart_value())
                        .withString("goods_model_name", item.getModel_name())
                        .withInt("operation_index", adapterPosition)
                        .withString("product_type", "1")
                        .track();

            }
        }
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a missing spec hides the view. Otherwise the text
     * gets a fixed prefix: a spec of "128G" is shown as "规格: 128G".
     */
    private void bindSpecText(ViewHolder h, ShopCartBean.DataBean.ActiveDisactiveBean item) {
        // 用 tvProductService 显示 “规格: xxx”
        String spec = item.getShopcart_peijian_guige_str();


        if (TextUtils.isEmpty(spec)) {
            h.tvProductService.setVisibility(View.GONE);
        } else {
            h.tvProductService.setVisibility(View.VISIBLE);
            h.tvProductService.setText("规格: " + spec);
        }
    }

    /**
     * Rebuilds the coupon strip for one row. The whole strip is hidden when coupon_info is empty.
     * Otherwise the coupon button tag, the optional activity tag and one chip per coupon entry are
     * each shown or hidden on their own.
     */
    public void bindCouponInfo(ViewHolder v, ShopCartBean.DataBean.ActiveDisactiveBean item) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean.CouponInfo> couponInfo = item.getCoupon_info();
        // Runs before any visibility check because recycled rows keep their old chips; without it,
        // chips from earlier binds would pile up or show on rows with no coupons.
        v.flexCoupon.removeAllViews();
        if (BeanUtils.isEmpty(item.getCoupon_info())) {
            v.rlCoupon.setVisibility(View.GONE);
        } else {
            v.rlCoupon.setVisibility(View.VISIBLE);
            // The button label needs both a coupon_button object and a non-empty tag name; either
            // missing hides it.
            if (BeanUtils.isEmpty(item.getCoupon_button()) || BeanUtils.isEmpty(item.getCoupon_button().getTag_name())) {
                v.tvCouponText.setVisibility(View.GONE);
            } else {
                v.tvCouponText.setVisibility(View.VISIBLE);
                // Solid rounded background with an 8.5 corner value and no stroke. Colors that
                // fail to parse fall back to the fixed hex strings given.
                v.tvCouponText.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColorOrFallback(item.getCoupon_button().getColor(), "#FF1A1A"), 8.5f, 0, 0));
                v.tvCouponText.setText(item.getCoupon_button().getTag_name());
                v.tvCouponText.setTextColor(ColorTools.parseColorOrFallback(item.getCoupon_button().getFont_color(), "#FF191A"));
            }

            // When the activity tag shows, the chip flexbox is pushed 8dp to the right to leave a
            // gap after the tag. The else branch resets the margin to 0 so a recycled row does not
            // keep the gap.
            if (!BeanUtils.isEmpty(item.getActivity_icon()) && !BeanUtils.isEmpty(item.getActivity_icon().getTag_name())) {
                // The cast requires the flexbox's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) v.flexCoupon.getLayoutParams();
                relativeParams.leftMargin = Dimen2Utils.dpToPx(mContext, 8);
                v.flexCoupon.setLayoutParams(relativeParams);
                // Gradient colors are passed as end_color first, then color, each falling back to
                // the same red when unparsable.
                v.tvCouponActivity.setBackground(
                        DrawableTools.createGradientStrokedDrawable(mContext,
                                new int[]{
                                        ColorTools.parseColorOrFallback(item.getActivity_icon().getEnd_color(), "#FF1A1A"),
                                        ColorTools.parseColorOrFallback(item.getActivity_icon().getColor(), "#FF1A1A")}
                                , 2, 0, 0));
                v.tvCouponActivity.setVisibility(View.VISIBLE);
                v.tvCouponActivity.setText(item.getActivity_icon().getTag_name());
                v.tvCouponActivity.setTextColor(ColorTools.parseColorOrFallback(item.getActivity_icon().getFont_color(), "#FF191A"));
            } else {
                v.tvCouponActivity.setVisibility(View.GONE);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) v.flexCoupon.getLayoutParams();
                relativeParams.leftMargin = Dimen2Utils.dpToPx(mContext, 0);
                v.flexCoupon.setLayoutParams(relativeParams);
            }

            // couponInfo was read once at the top, so this list is the same one checked by the
            // earlier isEmpty test.
            if (!BeanUtils.isEmpty(couponInfo)) {
                for (int i = 0; i < couponInfo.size(); i++) {
                    ShopCartBean.DataBean.ActiveDisactiveBean.CouponInfo item2 = couponInfo.get(i);
                    // Null entries and entries with a null tag name are skipped, so the chip count
                    // can be smaller than the list size.
                    if (null != item2 && null != item2.getTag_name()) {
                        // Inflating with a null parent drops the layout_* attributes of the chip's
                        // root, so the FlexboxLayout applies its own default layout params when
                        // the chip is added.
                        View activityView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_product_coupon_action, null);
                        LinearLayout tv_product_four_action_ll = activityView.findViewById(R.id.tv_product_four_action_ll);
                        TextView tv_product_four_action = activityView.findViewById(R.id.tv_product_four_action);
                        tv_product_four_action.setTextColor(parseColorOrDefault("#262626"));
                        ImageView tv_product_four_action_img = activityView.findViewById(R.id.tv_product_four_action_img);
                        // An empty but non-null tag name still adds a chip, which keeps whatever
                        // text the chip layout defines.
                        if (!BeanUtils.isEmpty(item2.getTag_name())) {
                            tv_product_four_action.setText(item2.getTag_name());
                        }
                        v.flexCoupon.addView(activityView);
                    }
                }
            }
        }
    }


    /**
     * Binds one row in a fixed order: content first, then the service line, then margins, then
     * listeners, amount and coupons. The margin blocks read visibilities that earlier steps set,
     * and the check-icon margin reads the coupon strip state that bindCouponInfo sets, so moving
     * steps changes the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCartBean.DataBean.ActiveDisactiveBean item) {
        // A new holder is made on every bind; it only gathers view references that BaseViewHolder
        // already caches, and nothing is stored on the row.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivCheck = helper.getView(R.id.iv_check);
        viewHolder.ivMainPic = helper.getView(R.id.iv_main_pic);
        viewHolder.ivContrast = helper.getView(R.id.iv_contrast);
        viewHolder.tvProductName = helper.getView(R.id.tv_product_name);
        viewHolder.tvPrice = helper.getView(R.id.tv_pro_price_line);
        viewHolder.tvDownPrice = helper.getView(R.id.tv_down_price);
        viewHolder.tvProductService = helper.getView(R.id.tv_product_service);
        viewHolder.llCheck = helper.getView(R.id.ll_check);
        viewHolder.rlAll = helper.getView(R.id.rl_all);
        viewHolder.amountView = helper.getView(R.id.amount_view);
        viewHolder.tvCartNumDesc = helper.getView(R.id.tv_cart_num_desc);
        viewHolder.flexCoupon = helper.getView(R.id.shop_cart_coupon_flex);
        viewHolder.ivActivityIcon = helper.getView(R.id.iv_activity_icon);
        viewHolder.rlCoupon = helper.getView(R.id.shop_cart_coupon_rl);
        viewHolder.tvCouponText = helper.getView(R.id.shop_cart_coupon_text);
        viewHolder.tvCouponActivity = helper.getView(R.id.shop_cart_coupon_activity_tv);
        viewHolder.tvShopCartStyle = helper.getView(R.id.tv_product_shop_cart_style);
        viewHolder.tvDownCopywriting =helper.getView(R.id.tv_down_copywriting);
        // The check comes after the view lookups, so a null bean leaves the row showing whatever a
        // previous bind put there.
        if (null == item) {
            return;
        }
        // An empty product_type skips name and subtitle binding completely, so those views keep
        // their recycled content.
        if (!BeanUtils.isEmpty(item.getProduct_type())) {
            // Types 1 and 4 show the subtitle line and cap the name at one line. All other
            // non-empty types hide the subtitle and allow two lines.
            if (TextUtils.equals(item.getProduct_type(), "1")
                    || TextUtils.equals(item.getProduct_type(), "4")
            ) {
                viewHolder.tvShopCartStyle.setVisibility(View.VISIBLE);
                if (!BeanUtils.isEmpty(item.getSubtitle()))
                    viewHolder.tvShopCartStyle.setText(item.getSubtitle());
                else
                    viewHolder.tvShopCartStyle.setVisibility(View.GONE);
                viewHolder.tvProductName.setMaxLines(1);
                viewHolder.tvProductName.setEllipsize(TextUtils.TruncateAt.END);
                if (!TextUtils.isEmpty(item.getProduct_name()))
                    viewHolder.tvProductName.setText(item.getProduct_name());
                else
                    viewHolder.tvProductName.setText("");
            } else {
                viewHolder.tvShopCartStyle.setVisibility(View.GONE);
                viewHolder.tvProductName.setMaxLines(2);
                viewHolder.tvProductName.setEllipsize(TextUtils.TruncateAt.END);
                if (!BeanUtils.isEmpty(item.getProduct_name())) {
                    // With product_kind_info present, the name gets a badge whose fill and stroke
                    // both use the kind color, defaulting to #69A2FF. The badge text defaults to
                    // white when font_color is null.
                    if (!BeanUtils.isEmpty(item.getProduct_kind_info()))
                        ProductDetailLogicHelper.getInstance().setProductNameBadge(mContext, viewHolder.tvProductName,
                                item.getProduct_kind_info().getTag_name(),
                                item.getProduct_name(),
                                ColorTools.parseColor(item.getProduct_kind_info().getColor() == null ? "#69A2FF" : item.getProduct_kind_info().getColor()),
                                ColorTools.parseColor(item.getProduct_kind_info().getColor() != null ? item.getProduct_kind_info().getColor() : "#69A2FF"), 2.0f,
                                ColorTools.parseColor(item.getProduct_kind_info().getFont_color() == null ? "#FFFFFF" : item.getProduct_kind_info().getFont_color()));
                    else
                        viewHolder.tvProductName.setText(item.getProduct_name());
                } else {
                    viewHolder.tvProductName.setText("");
                }
            }
        }

        // Rounded main picture with a 3dp corner; the color resource is used while loading or on
        // failure.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, item.getMain_pic(), viewHolder.ivMainPic, R.color.default_product_card_image_color, Dimen2Utils.dpToPx(mContext, 3));

        if (!BeanUtils.isEmpty(item.getCart_desc())) {
            viewHolder.tvCartNumDesc.setVisibility(View.VISIBLE);
            viewHolder.tvCartNumDesc.setText(item.getCart_desc());
        } else {
            // INVISIBLE rather than GONE keeps the description's space, so views positioned
            // against it do not shift.
            viewHolder.tvCartNumDesc.setVisibility(View.INVISIBLE);
        }
        // A null price is turned into an empty string before formatting, and the formatted text is
        // reused for the font span below.
        String original_price = MathUtil.formatPrice(StringUtils.emptyIfNull(item.getPrice()));
        viewHolder.tvPrice.setText(original_price);

        TextView tv_number_one =  helper.getView(R.id.shop_cart_one_product_pricetag);

        // Applies the DIN font to the currency sign only, the character range 0 to 1.
        ComExtKt.setTypefaceSpan(tv_number_one, "DINMittelschrift.otf",  "¥", 0 , 1);

        // The span covers the whole formatted price, from 0 to its length.
        ComExtKt.setTypefaceSpan(viewHolder.tvPrice, "DINMittelschrift.otf",  original_price, 0 , original_price.length());

        // The comparison price and tip are hidden when compare_new_product_info is missing, when
        // both its fields are empty, or for product types 2 and 3. Otherwise each field is shown
        // only when it has a value.
        if (BeanUtils.isEmpty(item.getCompare_new_product_info())) {
            viewHolder.tvDownPrice.setVisibility(View.INVISIBLE);
            viewHolder.tvDownCopywriting.setVisibility(View.INVISIBLE);
        } else if (!BeanUtils.isEmpty(item.getCompare_new_product_info())) {
            if (BeanUtils.isEmpty(item.getCompare_new_product_info().getPrice()) && BeanUtils.isEmpty(item.getCompare_new_product_info().getTips())) {
                viewHolder.tvDownPrice.setVisibility(View.INVISIBLE);
                viewHolder.tvDownCopywriting.setVisibility(View.INVISIBLE);
            } else {
                if (TextUtils.equals(item.getProduct_type(), "2") || TextUtils.equals(item.getProduct_type(), "3")) {
                    viewHolder.tvDownPrice.setVisibility(View.INVISIBLE);
                    viewHolder.tvDownCopywriting.setVisibility(View.INVISIBLE);
                } else {
                    if (!BeanUtils.isEmpty(item.getCompare_new_product_info().getPrice())) {
                        viewHolder.tvDownPrice.setVisibility(View.VISIBLE);
                        viewHolder.tvDownPrice.setText(item.getCompare_new_product_info().getPrice());
                    } else {
                        viewHolder.tvDownPrice.setVisibility(View.INVISIBLE);
                    }
                    if (!BeanUtils.isEmpty(item.getCompare_new_product_info().getTips())) {
                        viewHolder.tvDownCopywriting.setVisibility(View.VISIBLE);
                        viewHolder.tvDownCopywriting.setText(item.getCompare_new_product_info().getTips());
                    } else {
                        viewHolder.tvDownCopywriting.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            viewHolder.tvDownPrice.setVisibility(View.GONE);
            viewHolder.tvDownCopywriting.setVisibility(View.GONE);
        }

        // Captured at bind time; the checkbox listener below reads this copy, not the bean's live
        // flag.
        final boolean canBuySelected = item.isCanBuySelected();
        if (canBuySelected) {
            viewHolder.ivCheck.setImageResource(R.drawable.icon_checked_pay);
        } else {
            viewHolder.ivCheck.setImageResource(R.drawable.shoppingcart_notselect);
        }

        //服务
        applyServiceArrow(1, viewHolder);
        // Held in a final local so the anonymous listeners below can read the type this row was
        // bound with.
        String productType = item.getProduct_type();
        // Types 2 and 3 get a grey rounded chip with the down arrow. setTextSize(10) runs after
        // applyServiceArrow, which sets 12sp, so the final size is 10sp. The edit and non-edit
        // branches apply identical styling.
        if (TextUtils.equals(productType, "2") || TextUtils.equals(productType, "3")) {
            if (item.isEdit()) {
                viewHolder.tvProductService.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#F5F5F5"), 2, 0, 0));
                applyServiceArrow(2, viewHolder);
            } else {
                viewHolder.tvProductService.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#F5F5F5"), 2, 0, 0));
                applyServiceArrow(2, viewHolder);
            }
            viewHolder.tvProductService.setTextColor(ColorTools.parseColor("#262626"));
            viewHolder.tvProductService.setTextSize(10);
            // Padding is 5dp horizontally and 2dp vertically, converted from dp to pixels for the
            // current screen.
            viewHolder.tvProductService.setPadding(Dimen2Utils.dpToPx(mContext, 5), Dimen2Utils.dpToPx(mContext, 2), Dimen2Utils.dpToPx(mContext, 5), Dimen2Utils.dpToPx(mContext, 2));
            // Called last so it alone decides the chip's visibility and text, including hiding it
            // when the spec is empty.
            bindSpecText(viewHolder, item);
        } else {
            if (TextUtils.equals(productType, "1")) {
                // Type 1 shows the second-hand info string as plain grey 12sp text. The arrow was
                // already cleared by applyServiceArrow(1).
                if (BeanUtils.isEmpty(item.getSecond_hand_info_string())) {
                    viewHolder.tvProductService.setVisibility(View.GONE);
                } else {
                    viewHolder.tvProductService.setVisibility(View.VISIBLE);
                    // A zero color and zero-width stroke give a blank background. Padding is reset
                    // to 0, which undoes the chip padding a recycled type 2 or 3 row may have
                    // left.
                    viewHolder.tvProductService.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, 0, 0, 0, 0));
                    viewHolder.tvProductService.setTextColor(ColorTools.parseColor("#999999"));
                    viewHolder.tvProductService.setTextSize(12);
                    viewHolder.tvProductService.setText(item.getSecond_hand_info_string());
                    viewHolder.tvProductService.setPadding(0, 0, 0, 0);
                }
            } else if (TextUtils.equals(productType, "4")) {
                // Type 4 shows the raw spec string with no "规格" prefix, unlike bindSpecText for
                // types 2 and 3.
                if (BeanUtils.isEmpty(item.getShopcart_peijian_guige_str())) {
                    viewHolder.tvProductService.setVisibility(View.GONE);
                } else {
                    viewHolder.tvProductService.setVisibility(View.VISIBLE);
                    viewHolder.tvProductService.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, 0, 0, 0, 0));
                    viewHolder.tvProductService.setTextColor(ColorTools.parseColor("#999999"));
                    viewHolder.tvProductService.setTextSize(12);
                    viewHolder.tvProductService.setText(item.getShopcart_peijian_guige_str());
                    viewHolder.tvProductService.setPadding(0, 0, 0, 0);
                }
            }
        }


        if (viewHolder.tvProductService.getVisibility() == View.GONE && viewHolder.tvShopCartStyle.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewHolder.tvCartNumDesc.getLayoutParams();
            llp.topMargin = Dimen2Utils.dpToPx(mContext, 23);
            viewHolder.tvCartNumDesc.setLayoutParams(llp);
        } else if (viewHolder.tvProductService.getVisibility() == View.VISIBLE && viewHolder.tvShopCartStyle.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewHolder.tvCartNumDesc.getLayoutParams();
            llp.topMargin = Dimen2Utils.dpToPx(mContext, 6);
            viewHolder.tvCartNumDesc.setLayoutParams(llp);
            // The subtitle's parent is a LinearLayout while the service line and description sit
            // in a RelativeLayout, so the casts differ; changing either parent in the layout
            // breaks them.
            LinearLayout.LayoutParams llp3 = (LinearLayout.LayoutParams) viewHolder.tvShopCartStyle.getLayoutParams();
            llp3.topMargin = Dimen2Utils.dpToPx(mContext, 2);
            viewHolder.tvShopCartStyle.setLayoutParams(llp3);

            RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) viewHolder.tvProductService.getLayoutParams();
            llp2.topMargin = Dimen2Utils.dpToPx(mContext, 4);
            viewHolder.tvProductService.setLayoutParams(llp2);
        } else {
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewHolder.tvCartNumDesc.getLayoutParams();
            llp.topMargin = Dimen2Utils.dpToPx(mContext, 6);
            viewHolder.tvCartNumDesc.setLayoutParams(llp);
            if (viewHolder.tvProductService.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams llp22 = (LinearLayout.LayoutParams) viewHolder.tvShopCartStyle.getLayoutParams();
                llp22.topMargin = Dimen2Utils.dpToPx(mContext, 4);
                viewHolder.tvShopCartStyle.setLayoutParams(llp22);
            } else {
                RelativeLayout.LayoutParams llp2 = (RelativeLayout.LayoutParams) viewHolder.tvProductService.getLayoutParams();
                llp2.topMargin = Dimen2Utils.dpToPx(mContext, 4);
                viewHolder.tvProductService.setLayoutParams(llp2);
            }
        }

        // Only types 2 and 3 react to a tap on the service line, sending codes 6 and 7 with the
        // live adapter position. Type 1, type 4 and any other type do nothing.
        viewHolder.tvProductService.setOnClickListener(new OnLongMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Repeated taps within the throttle window are ignored, on top of the throttling
                // that OnLongMultiClickListener already does.
                if (WidgetUtils.isViewFastClick(v)) {
                    return;
                }
                if (TextUtils.equals(productType, "2")) {
                    if (callback != null) {
                        callback.onItemClick(helper.getAdapterPosition(), v, item, 6, "");
                    }
                } else if (!TextUtils.equals(productType, "1") && TextUtils.equals(productType, "3") && callback != null) {
                    callback.onItemClick(helper.getAdapterPosition(), v, item, 7, "");
                }
            }
        });

        // The root view, name, picture and rlAll all call trackAndJump. Each reads
        // getAdapterPosition at tap time, not at bind time, so the index stays correct after rows
        // move.
        helper.getView(R.id.shop_cart_one_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAndJump(item, helper.getAdapterPosition());
            }
        });

        // Writes the flipped flag to the bean, redraws the whole list, then reports code 9.
        // Because the flag was captured at bind time, the redraw must happen for a second tap to
        // flip it back.
        viewHolder.llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBuySelected) {
                    item.setCanBuySelected(false);
                } else {
                    item.setCanBuySelected(true);
                }

                // Rebinds every row so every row shows the bean's new flag before the callback
                // runs.
                notifyDataSetChanged();

                if (callback != null) {
                    callback.onItemClick(helper.getAdapterPosition(), v, item, 9, "");
                }
            }
        });


        // The quantity stepper is only shown for types 2 and 3, and the compare icon only for type
        // 1. For type 1, a vs value other than "0" or "1" leaves the compare icon's previous
        // image.
        if (TextUtils.equals(productType, "2") || TextUtils.equals(productType, "3")) {
            viewHolder.amountView.setVisibility(View.VISIBLE);
            viewHolder.ivContrast.setVisibility(View.GONE);
        } else if (TextUtils.equals(productType, "1")) {
            viewHolder.amountView.setVisibility(View.GONE);
            viewHolder.ivContrast.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.getVs(), "0")) {
                viewHolder.ivContrast.setImageResource(R.drawable.check_notselect);
            } else if (TextUtils.equals(item.getVs(), "1")) {
                viewHolder.ivContrast.setImageResource(R.drawable.check_hasselect);
            }
        } else if (TextUtils.equals(productType, "4")) {
            viewHolder.ivContrast.setVisibility(View.GONE);
            viewHolder.amountView.setVisibility(View.GONE);
        }

        if (TextUtils.equals(productType, "2") || TextUtils.equals(productType, "3")) {
            BeanUtils.isEmpty(item.getSubtitle());
        } else if (TextUtils.equals(productType, "1")) {
            if (BeanUtils.isEmpty(item.getSubtitle()) && BeanUtils.isEmpty(item.getSecond_hand_info_string())) {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewHolder.tvCartNumDesc.getLayoutParams();
            }
        }
        // The stock limit is set before the amount. A missing or non-numeric shopcart_pro_num
        // becomes 0, so "3" shows 3 while "abc" or null shows 0.
        viewHolder.amountView.setGoods_storage(item.getParts_storage());
        viewHolder.amountView.setAmount(StringUtils.parseInt(item.getShopcart_pro_num(), 0));
        // Only types 2 and 3 send changes. The request map holds user_id (only when logged in),
        // cart_id, the new num and shopcart_value, and is sent with position -1 and code 5, with
        // the map in place of the bean.
        viewHolder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {

            @Override
            public void onAmountChanged(View view, int amount) {
                if (TextUtils.equals(productType, "2") || TextUtils.equals(productType, "3")) {
                    if (callback != null && null != item) {
                        Map<String, String> reqParams = new HashMap<>(3);
                        if (UserInfoHelper.checkIsLogin())
                            reqParams.put("user_id", UserInfoHelper.getUserId());
                        reqParams.put("cart_id", item.getCart_id());
                        reqParams.put("num", String.valueOf(amount));
                        reqParams.put("shopcart_value", item.getShopcart_value());
                        callback.onItemClick(-1, view, reqParams, 5, "");
                    }
                }
            }
        });

        // Has to run before the check-icon margin below, which reads the coupon strip visibility
        // set here.
        bindCouponInfo(viewHolder, item);

        // The check icon sits 42dp down without a coupon strip and 72dp down with one, which keeps
        // it aligned with the taller row.
        if (viewHolder.rlCoupon.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) viewHolder.ivCheck.getLayoutParams();
            llp.topMargin = Dimen2Utils.dpToPx(mContext, 42);
            viewHolder.ivCheck.setLayoutParams(llp);
        } else {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) viewHolder.ivCheck.getLayoutParams();
            llp.topMargin = Dimen2Utils.dpToPx(mContext, 72);
            viewHolder.ivCheck.setLayoutParams(llp);
        }

        // Reports code 14 with position -1 and no view. This listener calls the callback without
        // the null check the other listeners use.
        viewHolder.tvCouponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onItemClick(-1, null, item, 14, "");
            }
        });

        viewHolder.tvProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAndJump(item, helper.getAdapterPosition());
            }
        });
        viewHolder.ivMainPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAndJump(item, helper.getAdapterPosition());
            }
        });

        viewHolder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackAndJump(item, helper.getAdapterPosition());
            }
        });

        // Outside edit mode, a long press asks for confirmation and, on confirm, reports code 11
        // with the bean. It returns true in both modes, so the press is consumed and no click
        // follows.
        viewHolder.rlAll.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (!item.isEdit()) {
                    DialogUtils.showConfirmDialog(mContext, "", "是否删除这件商品？\n", "关闭", "确定", new ConfirmDialog.ICallback() {
                        @Override
                        public void onConfirm(int type) {
                            if (callback != null) {
                                callback.onItemClick(-1, null, item, 11, "");
                            }
                        }

                        @Override
                        public void onCancel(int type) {

                        }
                    });
                }
                return true;
            }
        });

        // The pulse animation plays on every tap, but the callback fires only for taps that pass
        // the fast-click check. It sends code 4 with the main picture view, not the tapped icon.
        viewHolder.ivContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureUtil.playPulse(v);

                if (null != callback && !WidgetUtils.isViewFastClick(v)) {
                    callback.onItemClick(helper.getAdapterPosition(), viewHolder.ivMainPic, item, 4, "");
                }
            }
        });
    }


    /**
     * Finds the first bean whose product_id equals the given bean's and redraws only that
     * position. Empty beans are skipped, and any exception is printed and swallowed.
     * TextUtils.equals treats two nulls as equal, so a bean with a null id matches the first
     * listed bean that also has a null id.
     */
    public void refreshItem(@NonNull ShopCartBean.DataBean.ActiveDisactiveBean bean) {
        try {

            for (int i = 0; i < mData.size(); i++) {
                ShopCartBean.DataBean.ActiveDisactiveBean dataBean = mData.get(i);
                if (BeanUtils.isEmpty(dataBean)) continue;
                if (TextUtils.equals(bean.getProduct_id(), dataBean.getProduct_id())) {
                    this.notifyItemChanged(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier callback; passing null silences most listeners, which check for null
     * first.
     */
    public void setCallback(ShopCartAdapter.ICallback callback) {
        this.callback = callback;
    }

    /**
     * Plain holder of view references for one bind. It is non-static, so each instance keeps a
     * reference to the adapter, and convert fills it again on every call.
     */
    class ViewHolder {
        public ImageView ivCheck;
        public ImageView ivMainPic;
        public ImageView ivContrast;
        public TextView tvProductName;
        public TextView tvPrice;
        public TextView tvDownPrice;
        public TextView tvProductService;
        public LinearLayout llCheck;
        public RelativeLayout rlAll;
        public AmountView amountView;
        public TextView tvCartNumDesc;
        public FlexboxLayout flexCoupon;
        public ImageView ivActivityIcon;
        public RelativeLayout rlCoupon;
        public TextView tvCouponText;
        public TextView tvCouponActivity;
        public TextView tvShopCartStyle;
        public TextView tvDownCopywriting;
    }
}
