/*
 * Binds goods cards laid out two per row. Each card has a square image sized to half the screen
 * width less margins, the product name, a monthly price with mixed text sizes, a corner tag, an
 * optional struck-through original price and a row of tags. The tag row reuses the nested adapter
 * on a recycled card and builds the adapter, layout manager and gap decoration only the first
 * time.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.widget.LeaseGoodsTagView;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.ImageUtils;

import java.util.List;

public class LeaseCategoryGoodsAdapter extends BaseQuickAdapter<LeaseCategoryGoodsResponse.Goods, BaseViewHolder> {

    public LeaseCategoryGoodsAdapter(@Nullable List<LeaseCategoryGoodsResponse.Goods> data) {
        super(R.layout.lease_item_category_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCategoryGoodsResponse.Goods goods) {
        // The context must be an Activity. For example, if the screen is 1080 px wide and 28 dp
        // comes to 84 px, each image is (1080 - 84) / 2 = 498 px square.
        int screenWidth = (DisplayUtil.getScreenWidth((Activity) mContext)
                - Dimen2Utils.dpToPx(mContext,28)) / 2;
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        ImageUtils.setViewSize(iv_icon, screenWidth, screenWidth);
        ImageLoaderV4.getInstance().displayImage(mContext, goods.getProduct_image(), iv_icon);

        helper.setText(R.id.tv_product_name, goods.getProduct_name());

        // This builds "¥" + price + "/月". For a price of "99" that gives "¥99/月", which is 5
        // characters long.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("¥");
        stringBuilder.append(goods.getProduct_min_price());
        stringBuilder.append("/月");
        SpannableString spannableString = new SpannableString(stringBuilder);
        // The span boundaries depend on that layout. The symbol at [0,1) is 10dp, the price at [1,
        // length + 1) is 20dp, and the last two characters "/月" are 10dp. With "99" the ranges are
        // [0,1), [1,3) and [3,5).
        spannableString.setSpan(
                new AbsoluteSizeSpan(10, true),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new AbsoluteSizeSpan(20, true),
                1,
                goods.getProduct_min_price().length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        spannableString.setSpan(
                new AbsoluteSizeSpan(10, true),
                stringBuilder.length() - 2,
                stringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        helper.setText(R.id.tv_month_price, spannableString);

        LeaseGoodsTagView tagView = helper.getView(R.id.tagView);
        tagView.bind(
                goods.getCorner_url(),
                goods.getCorner_proportion(),
                goods.getCorner_name()
        );

        TextView tvOriginPrice = (TextView) helper.getView(R.id.tv_origin_price);
        // An empty or null original price hides the view, so a recycled card never shows a stale
        // old price.
        if (!TextUtils.isEmpty(goods.getOri_default_month_price())) {
            tvOriginPrice.setVisibility(View.VISIBLE);
            tvOriginPrice.setText(String.format("%s%s", "¥", goods.getOri_default_month_price()));
            // Adds strike-through while keeping the other paint flags.
            tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOriginPrice.setVisibility(View.GONE);
        }

        // An empty or null tag list hides the whole tag row.
        RecyclerView rvTag = helper.getView(R.id.rv_tag);
        if (BeanUtils.isEmpty(goods.getTag_list())) {
            rvTag.setVisibility(View.GONE);
        } else {
            rvTag.setVisibility(View.VISIBLE);
            LeaseCommodityDetailTagAdapter mAdapter = (LeaseCommodityDetailTagAdapter) rvTag.getAdapter();
            // The decoration and layout manager are added only when the RecyclerView has no
            // adapter yet. Adding them on every bind would stack extra gap decorations on recycled
            // cards.
            if (mAdapter == null) {
                mAdapter = new LeaseCommodityDetailTagAdapter(goods.getTag_list());
                FlexboxLayoutManager layoutManager = new NoScrollFlexboxLayoutManager(mContext);
                //设置主轴排列的方向。参数是FlexDirection中的属性。
                layoutManager.setFlexDirection(FlexDirection.ROW);
                //设置自动换行。可选值有WRAP_NOWRAP（不换行） WRAP_WRAP（换行） WRAP_REVERSE（换行且将行的顺序翻转）
                layoutManager.setFlexWrap(FlexWrap.NOWRAP);
                FlexboxItemDecoration flexboxItemDecoration = new FlexboxItemDecoration(mContext);
                flexboxItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.lease_commodity_tag_gap_drawable));
                flexboxItemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
                rvTag.addItemDecoration(flexboxItemDecoration);
                rvTag.setLayoutManager(layoutManager);
                rvTag.setNestedScrollingEnabled(false);
            } else {
                // A recycled card swaps in the new goods' tags on the existing adapter.
                mAdapter.setNewData(goods.getTag_list());
            }

            rvTag.setAdapter(mAdapter);
        }
    }
}
