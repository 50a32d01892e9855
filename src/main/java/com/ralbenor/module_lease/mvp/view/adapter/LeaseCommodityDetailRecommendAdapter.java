/*
 * Lays out recommended products in two columns. Each row gets side margins by position parity, a
 * square image of half the usable screen width, the product name, a monthly price whose prefix is
 * drawn smaller, and a nested flexbox list of tags. The nested tag RecyclerView keeps its adapter
 * across rebinds. Because of this, its layout manager and divider decoration are attached only on
 * the first bind, and later binds only swap the tag data.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;

import java.util.List;

public class LeaseCommodityDetailRecommendAdapter extends BaseQuickAdapter<LeaseCommodityResponse.Recommend, BaseViewHolder> {

    public LeaseCommodityDetailRecommendAdapter(@Nullable List<LeaseCommodityResponse.Recommend> data) {
        super(R.layout.lease_layout_commodity_detail_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.Recommend item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Even positions get a 2dp right margin and odd positions a 2dp left margin, so two
        // neighbouring cells are separated by 4dp in total; every cell also gets a 4dp bottom
        // margin.
        if (helper.getAdapterPosition() % 2 == 0) {
            // The other side margin is reset, so a recycled view keeps no margin from an
            // earlier position.
            layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 2f);
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 2f);
            layoutParams.rightMargin = 0;
        }
        layoutParams.bottomMargin = Dimen2Utils.dpToPx(mContext, 4f);
        helper.itemView.setLayoutParams(layoutParams);

        ImageView imageView = helper.getView(R.id.image);
        // The image is square and half of the screen width minus 28dp; on a 1080px screen at
        // density 3, 28dp is 84px, giving (1080 - 84) / 2 = 498px per side.
        int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 28f)) / 2;
        ImageUtils.setViewSize(imageView, width, width);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getProduct_image(), imageView);
        helper.setText(R.id.tv_phone_name, item.getProduct_name());
        StringBuilder monthlyRent = new StringBuilder();
        // The prefix "月供:¥" is exactly four characters, so the span over 0 to 4 shrinks only that
        // prefix to 62.5% while the price keeps full size; changing the prefix text means changing
        // the span end too.
        monthlyRent.append("月供:").append("¥").append(item.getProduct_min_price());
        SpannableString sp = new SpannableString(monthlyRent);
        sp.setSpan(new RelativeSizeSpan(0.625f), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tv_monthly_pay)).setText(sp);

        RecyclerView rvTag = helper.getView(R.id.rv_tag);
        // The cast expects that only a LeaseCommodityDetailTagAdapter is ever set on rv_tag.
        LeaseCommodityDetailTagAdapter adapter = (LeaseCommodityDetailTagAdapter) rvTag.getAdapter();
        // First bind of this holder: the decoration is added only here, because adding it on every
        // rebind would stack extra gaps between tags.
        if (null == adapter) {
            adapter = new LeaseCommodityDetailTagAdapter(item.getTag_list());
            FlexboxLayoutManager layoutManager = new NoScrollFlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            FlexboxItemDecoration decoration = new FlexboxItemDecoration(mContext);
            decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.lease_commodity_tag_gap_drawable));
            decoration.setOrientation(FlexboxItemDecoration.BOTH);
            rvTag.addItemDecoration(decoration);
            rvTag.setLayoutManager(layoutManager);
            // Turns off nested scrolling so the tag list does not scroll on its own inside the
            // outer list.
            rvTag.setNestedScrollingEnabled(false);
        } else {
            adapter.setNewData(item.getTag_list());
        }
        // A reused adapter is given the current item's tag list above.
        rvTag.setAdapter(adapter);
    }
}
