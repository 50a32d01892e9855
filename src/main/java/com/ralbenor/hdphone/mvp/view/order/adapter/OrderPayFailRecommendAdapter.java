/*
 * Binds the recommended-product cards shown after a failed payment: a rounded white card, a
 * half-width image sized by the item's proportion, the name, a monthly price line and a nested row
 * of tag labels. convert drives each bind, calling loadProductImage and then bindTags. bindTags
 * prepends a "自营" tag to the item's own tag list and feeds that list to a child
 * OrderPayFailRecommendLabelAdapter kept on the holder's inner RecyclerView. Taps are reported
 * through the listener given to setAdapterCallBackListener.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;
import com.ralbenor.hdphone.mvp.view.product.view.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderPayFailRecommendAdapter extends BaseQuickAdapter<OrderPayFailBean.ProductItem, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional receiver of card taps; while it is null, taps do nothing.
     */
    private IAdapterCallBackListener listener;

    public OrderPayFailRecommendAdapter() {
        super(R.layout.order_recycle_item_fail_recommend_item);
    }

    public void setAdapterCallBackListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }

    private void loadProductImage(BaseViewHolder helper, OrderPayFailBean.ProductItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14567, new Class[]{BaseViewHolder.class, OrderPayFailBean.ProductItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // The proportion is width over height; zero or negative values fall back to 1.0, which
        // gives a square image.
        double rate = StringUtils.parseDoubleOrNegativeOne(item.getProportion()) <= 0 ? 1.0F : StringUtils.parseDoubleOrNegativeOne(item.getProportion());

        // Two columns share the screen width minus 28dp: on a 1080px screen at 3x density that is
        // (1080 - 84) / 2 = 498px, and a proportion of 0.8 gives a height of (int) 622.5 = 622px.
        int newWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 28)) / 2;
        ImageView productImageView = helper.getView(R.id.iv_icon);
        ImageUtils.setViewSize(productImageView, newWidth, (int) (newWidth / rate));
        // Only the top corners are rounded, by 8dp, matching the card background radius set in
        // convert.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, item.getProduct_image(), productImageView, 0, Dimen2Utils.dpToPx(mContext, 8), RoundedCornersTransformation.CornerType.TOP);
    }

    // 子适配器 ,自营外部手动处理;
    private void bindTags(BaseViewHolder helper, OrderPayFailBean.ProductItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14568, new Class[]{BaseViewHolder.class, OrderPayFailBean.ProductItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty tag list adds no "自营" tag, so that label only appears alongside other tags.
        if (!BeanUtils.isEmpty(item.getTag_list())) {
            OrderPayFailBean.TagBean selfTag = new OrderPayFailBean.TagBean("-1", "自营", "", "", "");
            // 添加自营标签 --> 位置:1 .第一个位置
            OrderPayFailBean.TagBean firstTag = item.getTag_list().get(0);
            // The tag goes into the item's own list, so this check keeps rebinds of the same item
            // from adding another copy each time; a null first entry also gets the tag placed
            // before it.
            if (firstTag == null || !"-1".equals(firstTag.getId())) {
                item.getTag_list().add(0, selfTag);
            }
            RecyclerView rvTag = helper.getView(R.id.rv_tag);
            OrderPayFailRecommendLabelAdapter labelAdapter = (OrderPayFailRecommendLabelAdapter) rvTag.getAdapter();
            // The label adapter and its layout manager are created once per holder and reused
            // later; direction 0 and justify 0 lay labels in a row from the start edge, and the
            // inner list is kept out of nested scrolling.
            if (labelAdapter == null) {
                labelAdapter = new OrderPayFailRecommendLabelAdapter();
                rvTag.setAdapter(labelAdapter);
                FlexboxLayoutManager flexboxLayoutManager = new NoScrollFlexboxLayoutManager(mContext);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                rvTag.setLayoutManager(flexboxLayoutManager);
                rvTag.setNestedScrollingEnabled(false);
            }
            // An item with no tags clears the holder's old label data below.
            labelAdapter.setNewData(item.getTag_list());
        } else {
            RecyclerView rvTag = helper.getView(R.id.rv_tag);
            if (rvTag.getAdapter() instanceof OrderPayFailRecommendLabelAdapter) {
                ((OrderPayFailRecommendLabelAdapter) rvTag.getAdapter()).setNewData(null);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, OrderPayFailBean.ProductItem item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 14566, new Class[]{BaseViewHolder.class, OrderPayFailBean.ProductItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled card showing what it was last bound with.
        if (item == null) {
            return;
        }
        int dpToPx = Dimen2Utils.dpToPx(mContext, 8);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ColorUtils.getColor(R.color.white));
        gradientDrawable.setCornerRadius(dpToPx);
        helper.itemView.setBackground(gradientDrawable);

        loadProductImage(helper, item);

        helper.setText(R.id.tv_phone_name, item.getProduct_name());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("月供:").append("¥")
                .append(StringUtils.nullToEmptyString(item.getProduct_min_price()));

        // The 10sp size covers only the four characters "月供:¥", so the price after them keeps the
        // text view's own size.
        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan(Dimen2Utils.spToPx(mContext, 10)),
                0, "月供:¥".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_monthly_pay, spannableStringBuilder);

        // 标签逻辑
        bindTags(helper, item);

        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14570, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // The position is read when the tap happens rather than at bind time; code 1
                    // and the empty string are passed along with the item and the tapped view.
                    listener.onCallBack(1, "", item, v, helper.getAdapterPosition());
                }
            }
        });
    }
}
