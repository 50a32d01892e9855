/*
 * Binds the products of one recommendation card in a horizontal list. Each entry is either a
 * product tile (type 1) or a trailing "more" tile (type 2), chosen by the item's type. Product
 * tiles show an image, a name, a styled monthly price and an optional struck-through original
 * price. Both tile types report clicks through the callback listener with different codes and
 * keys. The card position given at construction is written onto a product before its click is
 * reported.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LeaseComponentProductGoodsAdapter extends BaseMultiItemQuickAdapter<LeaseHomeResponse.ComponentProduct.Product, BaseViewHolder> {
    private IAdapterCallBackListener callBackListener;
    private int cardPosition;

    public LeaseComponentProductGoodsAdapter(List<LeaseHomeResponse.ComponentProduct.Product> data, int cardPosition) {
        super(data);
        this.cardPosition = cardPosition;
        // Type 1 maps to the product tile layout and type 2 to the "more" tile layout, and convert
        // dispatches on the same numbers.
        addItemType(1, R.layout.lease_item_component_product_goods);
        addItemType(2, R.layout.lease_layout_component_product_more);
    }

    @SensorsDataInstrumented
    private void onGoodsClick(LeaseHomeResponse.ComponentProduct.Product item, BaseViewHolder helper, View view) {
        if (null != callBackListener) {
            // The card index is written onto the product itself so the listener can tell which
            // card the clicked product belongs to. It is set only when a listener exists.
            item.setOpeartion_index(cardPosition);
            callBackListener.onCallBack(4, "click_hot_recommend_goods", item, view, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @SensorsDataInstrumented
    private void onMoreClick(LeaseHomeResponse.ComponentProduct.Product item, BaseViewHolder helper, View view) {
        if (null != callBackListener) {
            // Code 1 with its own key marks the "more" tile, kept apart from code 4, which is used
            // for product clicks.
            callBackListener.onCallBack(1, "click_hot_recommend_goods_more", item, view, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindGoodsView(final BaseViewHolder helper, final LeaseHomeResponse.ComponentProduct.Product item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        TextView tvName = helper.getView(R.id.tv_name);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg_url(), ivImage);
        // A null price falls back to an empty string, as in the grid adapter.
        String price = null == item.getDefault_month_price() ? "" : item.getDefault_month_price();
        // For price "199" the text is "¥199/月", with length 6. The spans give 12dp to index 0,
        // 18dp to 1–4 and 10dp to the unit at 4–6. An empty price makes the middle span cover
        // nothing.
        String text = "¥" + price + "/月";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 1, price.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
        tvName.setText(item.getProduct_name());
        if (!TextUtils.isEmpty(item.getOri_default_month_price())) {
            tvOriginPrice.setText(String.format("%s%s", "¥", item.getOri_default_month_price()));
            tvOriginPrice.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed into the existing paint flags, so flags already set
            // on the paint stay in place.
            tvOriginPrice.getPaint().setFlags(tvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        helper.itemView.setOnClickListener(view -> onGoodsClick(item, helper, view));
    }

    private void bindMoreView(final BaseViewHolder helper, final LeaseHomeResponse.ComponentProduct.Product item) {
        helper.itemView.setOnClickListener(view -> onMoreClick(item, helper, view));
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseHomeResponse.ComponentProduct.Product item) {
        // A null item leaves the holder unchanged.
        if (null == item) {
            return;
        }
        if (helper.getItemViewType() == 1) {
            bindGoodsView(helper, item);
        } else if (helper.getItemViewType() == 2) {
            bindMoreView(helper, item);
        }
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
