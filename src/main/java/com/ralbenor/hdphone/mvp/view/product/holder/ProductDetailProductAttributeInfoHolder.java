/*
 * Fills the product attribute block of the commodity detail page from a CommodityDetailBean: price
 * row, savings tag, activity text, compare and price-drop-notify buttons, feature labels and
 * product name. bindHolder skips null input, then calls setData and then setEvent. setData first
 * uses the activity countdown to choose which price-row views show, then fills each area through
 * the private setters. setEvent wires the clicks. Clicks and span taps go to the
 * IAdapterCallBackListener from setListener as an action code plus one of the CLICK_ strings.
 * setVsData must run after the visibility step, because it writes to whichever compare view is
 * visible.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityActivity;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailLabelAdapter;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.mvp.view.product.view.NoScrollFlexboxLayoutManager;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljuicommentmodule.view.textview.ExpandTextView;

import java.util.List;

/**
 * 商品详情中的-产品属性
 */
public class ProductDetailProductAttributeInfoHolder extends BaseHolder<CommodityDetailBean> {
    public static final String CLICK_CONTRAST = "contrast";//加入对比
    public static final String CLICK_PANIC_BUYING = "panic_Buying";//抢购
    /**
     * Action string sent with code 5 when the price-drop notify button is tapped.
     */
    public static final String CLICK_MARK_DOWN_NOTIFY = "mark_down_notify";
    /**
     * Stays null until setListener is called, so every click handler checks it before calling
     * back.
     */
    private IAdapterCallBackListener mListener;

    /**
     * 标签行
     */
    private void setLabelList(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        // 产品标签
        if (!BeanUtils.isEmpty(data.getTags()) && !BeanUtils.isEmpty(data.getTags().getFeature_tag())) {
            // In this BaseViewHolder, setVisible and setGone take a "visible" flag: true shows the
            // view and false hides it, and for setGone hidden means GONE.
            RecyclerView mRvLabel = holder.setVisible(com.ralbenor.module_user.R.id.rv_label, true).getView(com.ralbenor.module_user.R.id.rv_label);
            // The adapter and layout manager are created only on the first bind. Later binds of a
            // recycled holder reuse them and only swap the data.
            ProductDetailLabelAdapter mProductDetailLabelAdapter = (ProductDetailLabelAdapter) mRvLabel.getAdapter();
            if (mProductDetailLabelAdapter == null) {
                mProductDetailLabelAdapter = new ProductDetailLabelAdapter();
                mRvLabel.setAdapter(mProductDetailLabelAdapter);
                FlexboxLayoutManager mFlexboxLayoutManager = new NoScrollFlexboxLayoutManager(context);
                mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                // One row with no wrap keeps all feature labels on a single line.
                mFlexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
                mRvLabel.setLayoutManager(mFlexboxLayoutManager);
                // 控制RecyclerView不滚动
                mRvLabel.setNestedScrollingEnabled(false);
            }
            mProductDetailLabelAdapter.setNewData(data.getTags().getFeature_tag());
        } else {
            // The label list is collapsed when there are no tags or the feature tag list is empty.
            holder.setGone(com.ralbenor.module_user.R.id.rv_label, false);
        }
    }

    private void setNoticeData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        Drawable notice;
        int textColor = R.color.text_color_262626;
        String isSelect = data.getIs_notice_click();

        // Only "0" gives the red icon and selected text color. "1", null and any other value all
        // get the default icon and dark text.
        if ("0".equals(isSelect)) {
            notice = ContextCompat.getDrawable(context, R.drawable.product_detail_mark_down_notify_red);
            textColor = R.color.product_product_detail_navigator_text_select_color;
        } else if ("1".equals(isSelect)) {
            notice = ContextCompat.getDrawable(context, R.drawable.product_detail_mark_down_notify);
        } else {
            notice = ContextCompat.getDrawable(context, R.drawable.product_detail_mark_down_notify);
        }

        // A compound drawable needs bounds before it can be drawn; the icon is sized to 22dp
        // square.
        notice.setBounds(0, 0, Dimen2Utils.dpToPx(context, 22f), Dimen2Utils.dpToPx(context, 22f));
        TextView mTvMarkDownNotify = holder.getView(R.id.tv_mark_down_notify);
        mTvMarkDownNotify.setCompoundDrawables(null, notice, null, null);
        mTvMarkDownNotify.setTextColor(ContextCompat.getColor(context, textColor));
    }

    private void setProductName(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        TextView tvProduceName = holder.getView(R.id.tv_produce_name);
        ProductDetailLogicHelper.getInstance().setProductName(context, tvProduceName, data.getProduct_name_tag(), data.getProduct_name());
    }

    /**
     * 省钱文案
     */
    private void setProvincePrice(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        List<CommodityDetailBean.DataBean.TextBean> discount_v1 = data.getDiscount_v1();
        //优惠信息
        RTextView mTvPriceTag = holder.getView(R.id.tv_price_tag);
        // With no discount entries the tag is GONE. With a blank tag name, or an original price
        // not above the sale price, it is INVISIBLE below, so it still keeps its space.
        if (BeanUtils.isEmpty(discount_v1)) {
            holder.setGone(R.id.tv_price_tag, false);
        } else {
            // Only the first discount entry is used.
            String tag_name = discount_v1.get(0).getTag_name();
            if (TextUtils.isEmpty(tag_name) || StringUtils.parseFloat(data.getOri_price()) <= StringUtils.parseFloat(data.getPrice())) {//原价不高于售价
                mTvPriceTag.setVisibility(View.INVISIBLE);
            } else {
                mTvPriceTag.setVisibility(View.VISIBLE);

                // For example, a tag name of "¥50" becomes "省50元".
                tag_name = "省" + tag_name.replaceAll("¥", "") + "元";

                mTvPriceTag.setText(tag_name);
                String font_color = discount_v1.get(0).getFont_color();
                if (!TextUtils.isEmpty(font_color)) {
                    // A color given without "#", such as "FF0000", is prefixed to "#FF0000" so
                    // Color.parseColor can read it.
                    if (!font_color.contains("#")) {
                        font_color = "#" + font_color;
                    }
                    try {
                        mTvPriceTag.setTextColor(Color.parseColor(font_color));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the value still fails to parse, a fixed fallback color is used
                        // instead.
                        mTvPriceTag.setTextColor(Color.parseColor("#DDB250"));
                    }
                }
                String bgColor = discount_v1.get(0).getColor();
                if (!TextUtils.isEmpty(bgColor)) {
                    if (!bgColor.contains("#")) {
                        bgColor = "#" + bgColor;
                    }
                    try {
                        mTvPriceTag.setSolidColor(Color.parseColor(bgColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTvPriceTag.setSolidColor(Color.parseColor("#DDB250"));
                    }
                }
            }
        }
    }

    /**
     * 活动文案
     */
    private void setSpecialData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        // 特殊活动
        if (BeanUtils.isEmpty(data.getMktact_arr())) {
            holder.setGone(R.id.ll_special, false);
        } else {
            holder.setVisible(R.id.ll_special, true);
        }

        // Only the first marketing activity is shown. A null activity string becomes empty so
        // trim() cannot fail.
        if (!BeanUtils.isEmpty(data.getMktact_arr())) {
            CommodityDetailBean.DataBean.MktactBean mktactBean = data.getMktact_arr().get(0);
            String mktact_str = mktactBean.getMktact_str();
            mktact_str = mktact_str == null ? "" : mktact_str;
            final String mktactJumpUrl = mktactBean.getMktact_jump_url();
            // When the activity has no jump text, the label defaults to "立即抢购".
            String jumpStr = BeanUtils.isEmpty(mktactBean.getJump_str()) ? "立即抢购" : mktactBean.getJump_str();
            final ExpandTextView tvSpecialTitle = holder.getView(R.id.tv_special_title);
            // The text view is measured against the screen width minus 32dp and collapses to 3
            // lines.
            tvSpecialTitle.initWidth(ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(context, 32));
            tvSpecialTitle.setExpandLines(3);
            tvSpecialTitle.setOtherLabelText(jumpStr);
            // A trailing space separates the activity text from the appended jump label.
            tvSpecialTitle.setOriginText(mktact_str.trim() + " ");
            tvSpecialTitle.setOtherLabelTextColor(ColorUtils.getColor(R.color.text_color_FF1A1A));
            tvSpecialTitle.setLabelTextColor(ColorUtils.getColor(R.color.text_color_262626));
            tvSpecialTitle.setOnSpanClickListener(new ExpandTextView.OnSpanClickListener() {

                @Override
                public void onOtherSpanClick() {
                    if(mListener != null) {
                        // Code 4 with CLICK_PANIC_BUYING hands the activity's jump URL to the
                        // listener; there is no bean and the position is -1.
                        mListener.onCallBack(4
                                , CLICK_PANIC_BUYING, mktactJumpUrl, null, -1);
                    }
                }

                @Override
                public void onLabelSpanClick(String operation_parameter) {
                    // A tapped label with no operation parameter sends no tracking events.
                    if(BeanUtils.isEmpty(operation_parameter))
                        return;
                    // The same click goes to both trackers, each with the trimmed parameter as
                    // operation_module.
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_goods_details_page").putPageInfoOf(NewCommodityActivity.class)
                            .putString("operation_module", operation_parameter.trim()).send();
                    SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withPageInfoClass(NewCommodityActivity.class)
                            .withString("operation_module", operation_parameter.trim()).withString("business_type", "5").track();
                }
            });
        }
    }

    /**
     * 使活动时间 显示 在 倒计时布局，隐藏其他
     */
    private void setSpecialStatusViewDisplay(BaseViewHolder helper, boolean isSpecialActivity) {
        // true shows the normal price row (compare, notify, price tag, old and main price) and
        // hides tv_contrast2. false does the reverse.
        helper.setGone(R.id.tv_contrast, isSpecialActivity)
                .setGone(R.id.tv_mark_down_notify, isSpecialActivity)
                .setGone(R.id.tv_price_tag, isSpecialActivity)
                .setGone(com.lanmetra.module_repair.R.id.tv_old_price, isSpecialActivity)
                .setGone(R.id.tv_main_price, isSpecialActivity)
                .setGone(R.id.tv_contrast2, !isSpecialActivity);
    }

    /**
     * vs数据
     */
    private void setVsData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean data) {
        String isSelect = data.getIs_vs();
        int textColor = R.color.text_color_262626;
        String string = "加入对比";
        Drawable vs = ContextCompat.getDrawable(context, R.drawable.product_detail_vs);
        // "1" means the product is already in the compare list: red icon, selected color and the
        // cancel text. Any other value keeps the add state.
        if (TextUtils.equals(isSelect, "0")) {
            vs = ContextCompat.getDrawable(context, R.drawable.product_detail_vs);
        } else if (TextUtils.equals(isSelect, "1")) {
            vs = ContextCompat.getDrawable(context, R.drawable.product_detail_vs_red);
            textColor = R.color.product_product_detail_navigator_text_select_color;
            string = "取消对比";
        }
        vs.setBounds(0, 0, Dimen2Utils.dpToPx(context, 22f), Dimen2Utils.dpToPx(context, 22f));
        final TextView tvContrast = holder.getView(R.id.tv_contrast);
        TextView tvContrast2 = holder.getView(R.id.tv_contrast2);
        // The text goes to whichever compare button setData left visible, so this must run after
        // setSpecialStatusViewDisplay.
        if (tvContrast2.getVisibility() == View.VISIBLE) {
            tvContrast2.setCompoundDrawables(null, vs, null, null);
            tvContrast2.setText(string);
            tvContrast2.setTextColor(ColorUtils.getColor(textColor));
        } else {
            tvContrast.setCompoundDrawables(null, vs, null, null);
            tvContrast.setText(string);
            tvContrast.setTextColor(ColorUtils.getColor(textColor));
        }
    }

    protected void setData(Context context, BaseViewHolder helper, CommodityDetailBean.DataBean data) {
        //是否在特殊活动中
        boolean isSpecialActivity = "1".equals(data.getIs_in_activity()) && data.getActivity_time() != null;
        //处于倒计时中
        if (isSpecialActivity) {
            //当前时间
            long currentTime = StringUtils.parseLong(data.getActivity_time().getServer_time());
            // 结束时间比当前时间大
            if (StringUtils.parseLong(data.getActivity_time().getEnd_time()) - currentTime > 0) {
                // While the countdown runs (end time after server time) the normal price row is
                // hidden and tv_contrast2 shows. Example: end 2000, server 1500 gives 500 > 0, so
                // false is passed.
                setSpecialStatusViewDisplay(helper, !isSpecialActivity);
            } else {
                // The activity has ended, or its times parse to no positive gap, so the normal row
                // shows.
                setSpecialStatusViewDisplay(helper, isSpecialActivity);
            }
        } else {
            // Not in an activity, or no activity time, so the normal row shows. The old price and
            // price tag visibility is set again by the steps below.
            setSpecialStatusViewDisplay(helper, !isSpecialActivity);
        }

        try {
            // Loads the digit font for the sale and original prices; any failure is only logged
            // and the default font stays.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DINMittelschrift.otf");
            if (typeface != null) {
                //售价
                TextView mMainPrice = helper.getView(R.id.tv_main_price);
                mMainPrice.setTypeface(typeface);
                ((TextView) helper.getView(com.lanmetra.module_repair.R.id.tv_old_price)).setTypeface(typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //售价
        TextView mMainPrice = helper.getView(R.id.tv_main_price);
        // An empty price shows as "0" before formatting.
        String price = BeanUtils.isEmpty(data.getPrice()) ? "0" : data.getPrice();
        SpannableString ss = new SpannableString("¥" + StrUtil.formatPrice(price));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(Dimen2Utils.spToPx(context, 16));
        // Only index 0, the "¥" sign, is drawn at 16sp; the rest keeps the view's text size.
        ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mMainPrice.setText(ss);
        // On Huawei ROMs the whole price text is set to 35sp; the 16sp span on
        // "¥" still applies.
        if (RomUtils.isHuawei()) {
            mMainPrice.setTextSize(35.0f);
        }

        //原价
        TextView mOldPrice = helper.getView(com.lanmetra.module_repair.R.id.tv_old_price);
        // The original price is hidden when its display string is empty. Otherwise it shows struck
        // through from the first to the last character.
        if (BeanUtils.isEmpty(data.getOri_price_str())) {
            mOldPrice.setVisibility(View.GONE);
        } else {
            mOldPrice.setVisibility(View.VISIBLE);
            SpannableString oriss = new SpannableString(data.getOri_price_str());
            oriss.setSpan(new StrikethroughSpan(), 0, oriss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mOldPrice.setText(oriss);
        }

        // The setters below read the data separately and can run in any order, except that
        // setVsData needs the visibility set above.
        setSpecialData(context, helper, data);
        setProvincePrice(context, helper, data);
        setVsData(context, helper, data);
        setNoticeData(context, helper, data);
        setLabelList(context, helper, data);
        setProductName(context, helper, data);
    }

    protected void setEvent(Context context, BaseViewHolder helper, CommodityDetailBean.DataBean data) {
        //加入或者取消对比
        setOnClick(helper.getView(R.id.tv_contrast), view -> {
            if (mListener != null) {
                // Code 5 with CLICK_CONTRAST passes the bean, the tapped view and the adapter
                // position, so the listener can toggle compare state for this row.
                mListener.onCallBack(5, CLICK_CONTRAST, data, helper.getView(R.id.tv_contrast), helper.getAdapterPosition());
            }
        });

        // tv_contrast2 is checked for null before a click handler is attached to it.
        if (helper.getView(R.id.tv_contrast2) != null) {
            setOnClick(helper.getView(R.id.tv_contrast2), view -> {
                if (mListener != null) {
                    mListener.onCallBack(5, CLICK_CONTRAST, data, helper.getView(R.id.tv_contrast2), helper.getAdapterPosition());
                }
            });
        }
        setOnClick(helper.getView(R.id.tv_mark_down_notify), view -> {
            if (mListener != null) {
                // Uses the same code 5 as compare; only the CLICK_MARK_DOWN_NOTIFY string tells
                // the two apart.
                mListener.onCallBack(5, CLICK_MARK_DOWN_NOTIFY, data, helper.getView(R.id.tv_mark_down_notify), helper.getAdapterPosition());
            }
        });
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.mListener = listener;
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B helper, CommodityDetailBean item) {
        // Returns without binding anything when any argument or the bean's data is null, so no
        // view is updated and no click is wired.
        if (context == null || helper == null || item == null || item.getData() == null)
            return;
        // Data is filled before events are wired. The click lambdas capture this data object, so a
        // rebind replaces them with handlers for the new item.
        setData(context, helper, item.getData());
        setEvent(context, helper, item.getData());
    }
}
