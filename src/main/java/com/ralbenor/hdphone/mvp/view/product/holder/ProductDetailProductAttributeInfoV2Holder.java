/*
 * Fills the price and attribute section of a product detail list item from a
 * CommodityDetailBean.DataBean, using the mHolder, mData, mContext and mCallBack members of
 * BaseHolder. handleData first sets the main price, the after-coupon price, the struck-through
 * new-device price and the recommend text. It then calls its helpers in a fixed order, ending with
 * the special-sale step, which can change the visibility that earlier steps set on the price
 * views. handleEvent wires the coupon row. Clicks go through mCallBack as an int code, one of the
 * three string constants, a payload and a position.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailTestParamsAdapter;
import com.ralbenor.hdphone.mvp.view.product.dialog.ProductDetailQualityParamDialog;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.CustomTypefaceSpan;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.view.textview.MultiLineTextView;

import java.util.List;

/**
 * Binds one data bean per bind pass; every helper reads the same mData, so each rebind recomputes
 * all visibility from scratch.
 */
public class ProductDetailProductAttributeInfoV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> {
    /**
     * Action key passed to mCallBack when the special-topic click text is tapped.
     */
    public static final String CLICK_PANIC_BUYING = "panic_Buying";
    /**
     * Action key passed with code 3 when a quality-parameter item is tapped.
     */
    public static final String CLICK_QUALITY = "click_quality";
    /**
     * Action key passed with code 3 when the coupon row is tapped.
     */
    public static final String CLICK_TICKET="ticket";

    /**
     * Entry point for binding; the helper calls at its end must keep their order, because
     * setSpecialSaleData overrides price-view visibility.
     */
    @Override
    public void handleData() {
        try {
            // The font asset is loaded on every bind; if loading throws, the exception is printed
            // and the price keeps its current typeface.
            Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "DINMittelschrift.otf");
            if(typeFace!=null){
                ((TextView)mHolder.getView(R.id.tv_main_price)).setTypeface(typeFace);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //主价格
        TextView mtv_main_price= mHolder.getView(R.id.tv_main_price);
        // An empty price is replaced by "0" before formatting, so the main price view always
        // receives "¥" plus a formatted number.
        String price = mData.getPrice();
        String mainPrice = "¥" + StrUtil.formatPrice(
                BeanUtils.isEmpty(price) ? "0" : mData.getPrice());
        SpannableString mainPriceStrSpan = new SpannableString(mainPrice);
        // Only index 0 to 1, the "¥" character, gets the fixed 17sp size; the digits use the
        // view's own text size.
        mainPriceStrSpan.setSpan(new AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 17)),
                0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mtv_main_price.setText(mainPriceStrSpan);
        // On ROMs matching RomUtils.isHuawei() the size is fixed at 26sp. The span keeps the symbol at
        // its own absolute size.
        if (RomUtils.isHuawei()) {
            mtv_main_price.setTextSize(26.0f);
        }
        // The after-coupon badge needs both the flag "1" and a parsed amount above zero; a flag of
        // "1" with amount "0" still hides it.
        if (TextUtils.equals("1", mData.getIs_show_bonus_price()) && StringUtils.parseDouble(mData.getAfter_bonus_price()) > 0) {
            TextView tv_coupon_after_price = mHolder.getView(R.id.tv_coupon_after_price);
            ComExtKt.setTypeface((TextView) mHolder.getView(R.id.tv_coupon_after_symbol), "DINAlternateBold.ttf", true);
            tv_coupon_after_price.setText(mData.getAfter_bonus_price());
            ComExtKt.setTypeface(tv_coupon_after_price, "DINAlternateBold.ttf", true);
            mHolder.getView(R.id.ll_coupon_after_price).setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#FF1A1A"), 15));
            mHolder.setVisible(R.id.ll_coupon_after_price, true);
        } else {
            // With false, BaseViewHolder.setGone makes the view GONE, so the badge takes no space.
            mHolder.setGone(R.id.ll_coupon_after_price, false);
        }
        //划线价格
        TextView tv_old_price = mHolder.getView(com.lanmetra.module_repair.R.id.tv_old_price);
        if (BeanUtils.isEmpty(mData.getOri_price())) {
            tv_old_price.setVisibility(View.GONE);
        } else {
            tv_old_price.setVisibility(View.VISIBLE);
            SpannableStringBuilder mOldPriceStrSpan = new SpannableStringBuilder();
            String newPrice = "新机价";
            String rmbSymble = "¥";
            String oriPrice = mData.getOri_price();
            mOldPriceStrSpan.append(newPrice).append(rmbSymble).append(oriPrice);
            // The strike starts after the three-character "新机价" prefix, so for ori price "3999"
            // only "¥3999" is struck through and the label stays plain.
            mOldPriceStrSpan.setSpan(new StrikethroughSpan(), newPrice.length(), mOldPriceStrSpan.length(), Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE);
            tv_old_price.setText(mOldPriceStrSpan);
        }

        // The recommend text is shown only when the bean carries a non-empty string; otherwise the
        // view is GONE.
        if (BeanUtils.isEmpty(mData.getRecommend_str())) {
            mHolder.setGone(R.id.tv_model_recommend, false);
        } else {
            mHolder.setVisible(R.id.tv_model_recommend, true)
                    .setText(R.id.tv_model_recommend, mData.getRecommend_str());

        }
        setSpecialData();
        setProvincePrice();
        setTestParamsList();
        setProductName();
        setCoupon();
        setSpecialSaleData();
    }


    /**
     * 专题数据回显
     */
    private void setSpecialData() {
        // Only the first entry of mktact_arr is shown; any later entries are ignored.
        if (BeanUtils.isEmpty(mData.getMktact_arr())) {
            mHolder.setGone(R.id.ll_special, false);
        } else {
            mHolder.setVisible(R.id.ll_special, true);
        }
        if (!BeanUtils.isEmpty(mData.getMktact_arr())) {
            CommodityDetailBean.DataBean.MktactBean specialBean = mData.getMktact_arr().get(0);
            MultiLineTextView tv_special_title = mHolder.getView(R.id.tv_special_title);
            SpannableStringBuilder sp_tv_special_title = new SpannableStringBuilder();
            tv_special_title.setTextColor(Color.parseColor("#262626"));
            String fenqiPrice = specialBean.getFenqi_price();  //价格
            String mktactTitle = specialBean.getMktact_str();
            if (!TextUtils.isEmpty(fenqiPrice)) {
                SpannableString mInstallmentPrice = new SpannableString(fenqiPrice);
                // The installment price is drawn as a separate extra span at 16dp, apart from the
                // title text and the click text.
                mInstallmentPrice.setSpan(new CustomTypefaceSpan("", ProductDetailLogicHelper.getInstance().getTypeface
                                (mContext)), 0, fenqiPrice.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int dpWidth = Dimen2Utils.dpToPx(mContext, 16);
                mInstallmentPrice.setSpan(new AbsoluteSizeSpan(dpWidth), 0, fenqiPrice.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_special_title.setExtraSpan(mInstallmentPrice);
            }
            if (!TextUtils.isEmpty(mktactTitle)) {
                sp_tv_special_title.append(mktactTitle);
            }
            String mktact_jump_url = specialBean.getMktact_jump_url();
            // Default click label, replaced by jump_str whenever the bean supplies one.
            String clickTitle = "立即抢购";
            if (!BeanUtils.isEmpty(specialBean.getJump_str())) {
                clickTitle = specialBean.getJump_str();
            }
            // The width is the screen width minus 32dp of horizontal margins; it is set before the
            // texts so the view can fit three lines.
            tv_special_title.setLayoutWidth(ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(mContext, 32));
            tv_special_title.setMaxLines(3);
            tv_special_title.setClickText(clickTitle);
            // A trailing space separates the title from the appended click text.
            tv_special_title.setOriginText(sp_tv_special_title.append(" ").toString());
            tv_special_title.setClickTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A));
            tv_special_title.setClickTextDrawable(R.drawable.product_detail_right_red_arrow_icon);
            tv_special_title.setOnSpanClickListener(
                    () -> {
                        if (mCallBack != null) {
                            // The callback code depends only on whether the topic has a type: 4
                            // when it is empty, 5 otherwise; the jump URL is passed either way.
                            if (BeanUtils.isEmpty(specialBean.getType())) {
                                mCallBack.onCallBack(4, CLICK_PANIC_BUYING, mktact_jump_url, null, -1);
                            } else {
                                mCallBack.onCallBack(5, CLICK_PANIC_BUYING, mktact_jump_url, null, -1);
                            }
                        }
                    });
        }
    }

    private void setCoupon() {
        // The coupon row shows only when bonus_str is non-empty: a tinted 4dp-rounded background
        // on the row and a white, 0.5dp red-stroked tag on the text.
        if (!BeanUtils.isEmpty(mData.getBonus_str())) {
            int maxWidth = Dimen2Utils.dpToPx(mContext, 4);
            GradientDrawable shape = new GradientDrawable();
            // The leading "0A" is the alpha byte of an ARGB colour, so the red tint is almost
            // transparent.
            shape.setColor(Color.parseColor("#0AFF1B1A"));
            shape.setCornerRadius(maxWidth);
            mHolder.getView(R.id.ll_coupon).setBackground(shape);
            // With true, setGone makes the row VISIBLE.
            mHolder.setGone(R.id.ll_coupon, true);
            GradientDrawable couponShape = new GradientDrawable();
            couponShape.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), Color.parseColor("#FF1B1A"));
            couponShape.setColor(Color.WHITE);
            couponShape.setCornerRadius(Dimen2Utils.dpToPx(mContext, 2));
            mHolder.setText(R.id.tv_coupon, mData.getBonus_str()).getView(R.id.tv_coupon).setBackground
                    (couponShape);
        } else {
            mHolder.setGone(R.id.ll_coupon, false);
        }
    }

    /**
     * Shows a "立省" saving tag built from the first discount_v1 entry.
     */
    private void setProvincePrice() {
        List<CommodityDetailBean.DataBean.TextBean> mTextBeanList = mData.getDiscount_v1();
        TextView tv_price_tag = (TextView) mHolder.getView(R.id.tv_price_tag);
        if (!BeanUtils.isEmpty(mTextBeanList)) {
            String tagLabel = mTextBeanList.get(0).getTag_name();
            // The tag is hidden when it has no name or when the original price does not exceed the
            // current price; e.g. ori 3999 and price 3500 shows the tag, but ori 3500 and price
            // 3500 does not.
            if (TextUtils.isEmpty(tagLabel) || StringUtils.parseDouble(mData.getOri_price()) <= StringUtils
                    .parseDouble(mData.getPrice())) {
                // INVISIBLE keeps the tag's space in the layout, unlike the GONE used when
                // discount_v1 is empty.
                tv_price_tag.setVisibility(View.INVISIBLE);
                return;
            }
            String labelPrefix = "立省";
            tv_price_tag.setVisibility(View.VISIBLE);
            // The "立省" prefix gets the dark colour and the tag name after it gets the helper's
            // typeface, if one loads.
            SpannableString spannableString = new SpannableString(labelPrefix + tagLabel);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor
                            ("#262626")), 0,
                    labelPrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Typeface typeface = ProductDetailLogicHelper.getInstance().getTypeface(mContext);
            if (typeface != null) {
                spannableString.setSpan(new CustomTypefaceSpan("", typeface), labelPrefix.length(),
                        spannableString
                                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_price_tag.setText(spannableString);
        } else {
            mHolder.setGone(R.id.tv_price_tag, false);
        }
    }

    /**
     * Binds the horizontal list of quality test parameters and its two titles, or makes all three
     * GONE when param_value is empty.
     */
    private void setTestParamsList() {
        if (!BeanUtils.isEmpty(mData.getParam_value())) {
            mHolder.setVisible(R.id.rv_test_params, true)
                    .setVisible(R.id.tv_test_params_title, true)
                    .setVisible(R.id.tv_test_params_title2, true);
            //加载参数
            RecyclerView rv_test_params = mHolder.getView(R.id.rv_test_params);
            ProductDetailTestParamsAdapter adapter = (ProductDetailTestParamsAdapter) rv_test_params.getAdapter();
            // The adapter, layout manager and scroll listener are created only on the first bind
            // of this RecyclerView; later binds reuse them, so the scroll listener is never added
            // twice.
            if (adapter == null) {
                adapter = new ProductDetailTestParamsAdapter();
                rv_test_params.setAdapter(adapter);
                rv_test_params.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rv_test_params.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Tracking fires on the first horizontal scroll only: the tag is null
                        // until then, and setting it stops repeats for this RecyclerView.
                        if (recyclerView.getTag() == null && Math.abs(dx) > 0) {
                            // The listener reads mData when the scroll happens, so the product id
                            // and name come from the most recent bind.
                            SensorDataTracker.getInstance()
                                    .newSensorData("click_goods_details_page")
                                    .withString("operation_area", "10008.5")
                                    .withString("operation_module", "滑动查看质检参数")
                                    .withString("goods_id", mData.getProduct_id())
                                    .withString("goods_name", mData.getProduct_name())
                                    .withPageInfoClass(mContext.getClass())
                                    .withString("page_title", "新商详页").track();
                            recyclerView.setTag("添加了");
                        }
                    }
                });
            }
            adapter.setNewData(mData.getParam_value());
            // The item click listener is replaced on every bind; a tap on any item opens the
            // dialog with the full parameter list, whatever position was tapped.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    new ProductDetailQualityParamDialog(mContext, mData.getParam_value()).show();
                    if (mCallBack != null) {
                        mCallBack.onCallBack(3, CLICK_QUALITY, mData, null, mHolder.getAdapterPosition());
                    }
                }
            });
        } else {
            mHolder.setGone(R.id.rv_test_params, false)
                    .setGone(R.id.tv_test_params_title2, false)
                    .setGone(R.id.tv_test_params_title, false);
        }
    }

    private void setProductName() {
        TextView mTvProduceName = (TextView) mHolder.getView(R.id.tv_produce_name);
        // Tag and name layout are handled by ProductDetailLogicHelper, which gets the name view,
        // the tag list and the plain name.
        ProductDetailLogicHelper.getInstance().setProductNameTags(mContext, mTvProduceName, mData.getProduct_name_tags(), mData.getProduct_name());
    }

    /**
     * Decides whether the price views show, based on an activity countdown computed as end_time
     * minus server_time.
     */
    private void setSpecialSaleData() {
        if ("1".equals(mData.getIs_in_activity()) && mData.getActivity_time() != null) {
            // For example, end 1000 and server time 400 leave 600, which is above zero, so the
            // activity is running and the prices are hidden.
            long longTime = StringUtils.parseLong(mData.getActivity_time().getEnd_time()) - StringUtils.parseLong(mData
                    .getActivity_time().getServer_time());
            if (longTime > 0) {
                //活动倒计时大于0显示专题
                setSpecialStatusViewDisplay(false);
            } else {
                setSpecialStatusViewDisplay(true);
            }
        } else if (TextUtils.equals(mData.getIs_show_activity_banner(), "1") && mData.getActivity_banner_info() != null) {
            if (mData.getActivity_time() != null) {
                long longTime = StringUtils.parseLong(mData.getActivity_time().getEnd_time()) - StringUtils.parseLong(mData
                        .getActivity_time().getServer_time());
                if (longTime > 0) {
                    //活动倒计时大于0显示专题
                    switch (StringUtils.nullToEmpty(mData.getActivity_banner_info().getType())) {
                        case "1":
                        case "2":
                            setSpecialStatusViewDisplay(false);
                            break;
                        default:
                            setSpecialStatusViewDisplay(true);
                            break;
                    }
                } else {
                    setSpecialStatusViewDisplay(true);
                }
            } else {
                // A banner without activity_time cannot have a running countdown, so the prices
                // show.
                setSpecialStatusViewDisplay(true);
            }
        } else {
            setSpecialStatusViewDisplay(true);
        }
    }

    /**
     * Passing true shows the four price views (the price tag and old price only when they have
     * data) and false removes them from layout. This can undo
     * the INVISIBLE set on the price tag in setProvincePrice, so this call must run after it.
     */
    private void setSpecialStatusViewDisplay(boolean isDisplay) {
        mHolder.setGone(R.id.tv_price_tag, isDisplay && !BeanUtils.isEmpty(mData.getDiscount_v1()))//价格标签
                .setGone(com.lanmetra.module_repair.R.id.tv_old_price, isDisplay && !BeanUtils.isEmpty(mData.getOri_price()))//划线价
                .setGone(R.id.tv_main_price, isDisplay)//主价格
                .setGone(R.id.tv_main_price_symbol, isDisplay);//主价格符号
    }

    //页面点击事件
    @Override
    public void handleEvent() {
        setOnClick(mHolder.getView(R.id.ll_coupon), v -> {
            if (mCallBack != null) {
                // Passes the whole bean and the holder's adapter position, so the receiver can
                // tell which list item was tapped.
                mCallBack.onCallBack(3, CLICK_TICKET, mData, null, mHolder.getAdapterPosition());
            }

        });
    }
}
