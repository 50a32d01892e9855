/*
 * Binds one product tile in a two-column grid. It sizes the main image from the screen width and
 * the product's proportion, then loads the image and the corner tag. It builds a styled monthly
 * price and shows a struck-through original price when one is present. A nested flexbox list shows
 * the product's tags. Its adapter, layout manager and gap decoration are created the first time a
 * holder shows tags, and later binds only give the existing adapter the new item's tag list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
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
import com.ralbenor.module_lease.entity.ComponentProductResponse;
import com.ralbenor.module_lease.widget.LeaseGoodsTagView;
import com.ralbenor.module_lease.widget.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class LeaseComponentProductAdapter extends BaseQuickAdapter<ComponentProductResponse.Data.Product, BaseViewHolder> {
    public LeaseComponentProductAdapter(@Nullable List<ComponentProductResponse.Data.Product> data) {
        super(R.layout.lease_item_category_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponentProductResponse.Data.Product item) {
        // The tile is half the screen width after 28dp of total margins. On a 1080px screen at
        // density 3, 28dp is 84px, so each tile is (1080 - 84) / 2 = 498px wide.
        int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 28f)) / 2;
        // The height is the width divided by the item's proportion, with 1f passed as the default.
        // A proportion of "1.5" gives 498 / 1.5 = 332px, and the int cast drops any fraction.
        int height = (int) (width / StringUtils.toFloat(item.getProportion(), 1f));
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageUtils.setViewSize(ivIcon, width, height);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), ivIcon);

        ((LeaseGoodsTagView) helper.getView(R.id.tagView))
            .bind(item.getCorner_url(), item.getCorner_proportion(), item.getCorner_name());

        TextView tvProductName = helper.getView(R.id.tv_product_name);
        tvProductName.setMaxLines(1);
        tvProductName.setText(item.getProduct_name());

        // A null or empty price is replaced on the item itself by a single space. This keeps the
        // length-based span ranges below non-empty, so the text reads "¥ /月", and the change stays
        // on the item after this bind.
        if (TextUtils.isEmpty(item.getDefault_month_price())) {
            item.setDefault_month_price(" ");
        }

        // For price "99" the text is "¥99/月", with length 5. The spans below cover 0–1 for the
        // symbol, 1–3 for the number and 3–5 for the unit.
        String text = "¥" + item.getDefault_month_price() + "/月";
        SpannableString spannableString = new SpannableString(text);
        // Sizes are in dp because the second argument is true: 10dp normal for the symbol and the
        // unit, and 20dp bold for the number.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 1, item.getDefault_month_price().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, item.getDefault_month_price().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_month_price, spannableString);

        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        if (!TextUtils.isEmpty(item.getOri_default_month_price())) {
            // The paint flags are set to the strike-through flag alone rather than having it added
            // to the current flags.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setText(String.format("%s%s", "¥", item.getOri_default_month_price()));
            tvOriginPrice.setVisibility(View.VISIBLE);
        } else {
            // GONE hides the view so that a recycled holder does not keep the previous product's
            // original price.
            tvOriginPrice.setVisibility(View.GONE);
        }

        RecyclerView rvTag = helper.getView(R.id.rv_tag);
        if (BeanUtils.isEmpty(item.getTag_list())) {
            rvTag.setVisibility(View.GONE);
        } else {
            rvTag.setVisibility(View.VISIBLE);
            LeaseCommodityDetailTagAdapter tagAdapter = (LeaseCommodityDetailTagAdapter) rvTag.getAdapter();
            // The holder's tag list has no adapter only on its first bind that has tags. The
            // layout manager and gap decoration are set up once here, so the decoration is not
            // added again on later rebinds.
            if (null == tagAdapter) {
                tagAdapter = new LeaseCommodityDetailTagAdapter(item.getTag_list());
                FlexboxLayoutManager fm = new NoScrollFlexboxLayoutManager(mContext);
                // Tags flow in rows from the start edge.
                fm.setFlexDirection(FlexDirection.ROW);
                fm.setJustifyContent(JustifyContent.FLEX_START);
                FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(mContext);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.lease_commodity_tag_gap_drawable);
                itemDecoration.setDrawable(drawable);
                // BOTH places the gap drawable between items and between lines.
                itemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
                rvTag.addItemDecoration(itemDecoration);
                rvTag.setLayoutManager(fm);
                rvTag.setNestedScrollingEnabled(false);
            } else {
                // On reuse, the existing adapter gets this item's tag list in place of the
                // previous item's list.
                tagAdapter.setNewData(item.getTag_list());
            }
            rvTag.setAdapter(tagAdapter);
        }
    }
}
