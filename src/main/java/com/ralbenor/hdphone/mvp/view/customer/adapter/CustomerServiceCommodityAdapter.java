/*
 * Renders a ranked commodity list: each row shows a rank badge, the title, a price with a shrunken
 * currency sign and suffix, the main picture and an optional wrapping list of tags drawn by the
 * nested TagAdapter. The rank comes from the row's adapter position, so the order of mData is the
 * ranking. A custom typeface is loaded from assets on the first bind and shared by the price and
 * rank text. The divider under the last row is hidden.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean;
import com.ralbenor.hdphone.mvp.view.product.view.NoScrollFlexboxLayoutManager;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

/**
 * 客服-商品列表 适配器
 */
public class CustomerServiceCommodityAdapter extends BaseQuickAdapter<CommodityListBean.Commodity, BaseViewHolder> {

    /**
     * Null until the first bindCommodity call loads it, then reused for every later row.
     */
    private Typeface typeface;

    public CustomerServiceCommodityAdapter(@Nullable List<CommodityListBean.Commodity> data) {
        super(R.layout.customer_service_commodity_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityListBean.Commodity item) {
        bindCommodity(helper, item);
    }

    /**
     * 绑定商品
     */
    public void bindCommodity(BaseViewHolder helper, CommodityListBean.Commodity item) {
        // A null item returns before any view of the row is touched.
        if (item == null) return;
        if (typeface == null)
            typeface = Typeface.createFromAsset(mContext.getAssets(), "Akrobat-ExtraBold.otf");

        ImageView iv_sort = helper.getView(R.id.iv_sort);
        TextView tv_sort = helper.getView(R.id.tv_sort);
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_tag = helper.getView(R.id.rv_tag);
        TextView tv_price = helper.getView(R.id.tv_price);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        View view_divider = helper.getView(R.id.view_divider);

        // Zero-based position drives both the rank badge and the divider, so position 0 is shown
        // as rank 1.
        int adapterPosition = helper.getAdapterPosition();

        // 绑定排名
        bindSortBadge(adapterPosition, iv_sort, tv_sort);

        // 商品名称
        tv_name.setText(item.getTitle());
        // 商品价格
        tv_price.setText(formatPrice(item.getPrice()));
        tv_price.setTypeface(typeface);
        // 商品主图
        ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), iv_pic, R.drawable.default_product_main_pic);

        // 商品标签
        if (!BeanUtils.isEmpty(item.getModel_tags())) {
            // A new tag adapter and layout manager are set on every bind, so a recycled row shows
            // only the current commodity's tags.
            TagAdapter adapter = new TagAdapter(item.getModel_tags());

            FlexboxLayoutManager layoutManager = new NoScrollFlexboxLayoutManager(mContext);

            // In FlexboxLayoutManager, 0 means a row flex direction and flex-start justification,
            // so tags wrap left to right.
            layoutManager.setFlexDirection(0);
            layoutManager.setJustifyContent(0);

            FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(mContext);
            itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.customer_service_commodity_tag_gap));
            itemDecoration.setOrientation(FlexboxItemDecoration.BOTH);
            // Recycled rows keep their decorations, so the gap decoration is added only when none
            // exists; adding it on every bind would stack the gaps.
            if (rv_tag.getItemDecorationCount() == 0)
                rv_tag.addItemDecoration(itemDecoration);

            rv_tag.setLayoutManager(layoutManager);
            rv_tag.setNestedScrollingEnabled(false);
            rv_tag.setVisibility(View.VISIBLE);
            rv_tag.setAdapter(adapter);
        } else
            rv_tag.setVisibility(View.GONE);

        // 底部分割线
        view_divider.setVisibility(adapterPosition == mData.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 处理价格格式，缩小“¥”和“起”
     */
    private SpannableString formatPrice(String price) {
        // For "199.00" the trimmed value is "199", giving "¥199起"; spans cover index 0 to 1 and 4
        // to 5 at 60% size, leaving the digits full size.
        price = trimPriceSuffix(price);
        String value = "¥" + price + "起";
        SpannableString spannableString = new SpannableString(value);
        int startIndex = 0;
        int yuanLength = "¥".length();
        int endIndex = yuanLength;
        // Index of the final character, the suffix after the price.
        int baifenbi = value.length() - 1;

        RelativeSizeSpan relativeSizeSpan0 = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(relativeSizeSpan0, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan relativeSizeSpan1 = new RelativeSizeSpan(0.6f);
        spannableString.setSpan(relativeSizeSpan1, baifenbi, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 修剪价格中的多余部分
     */
    private String trimPriceSuffix(String price) {
        // Only prices ending in ".00" are changed, and null is returned unchanged.
        if (price != null && price.endsWith(".00"))
            return price.replace(".00", "");
        return price;
    }

    /**
     * 处理排名徽标
     */
    private void bindSortBadge(int position, ImageView iv_sort, TextView tv_sort) {
        // The first three positions show a medal image and hide the text; every later position
        // shows a padded number instead.
        switch (position) {
            case 0:
                iv_sort.setVisibility(View.VISIBLE);
                tv_sort.setVisibility(View.GONE);
                iv_sort.setImageResource(R.drawable.icon_customer_service_commodity_sale_no1);
                break;

            case 1:
                iv_sort.setVisibility(View.VISIBLE);
                tv_sort.setVisibility(View.GONE);
                iv_sort.setImageResource(R.drawable.icon_customer_service_commodity_sale_no2);
                break;

            case 2:
                iv_sort.setVisibility(View.VISIBLE);
                tv_sort.setVisibility(View.GONE);
                iv_sort.setImageResource(R.drawable.icon_customer_service_commodity_sale_no3);
                break;

            default:
                iv_sort.setVisibility(View.GONE);
                tv_sort.setVisibility(View.VISIBLE);
                tv_sort.setText(formatRank(position));
                tv_sort.setTypeface(typeface);
                break;
        }
    }

    /**
     * 格式化排名
     */
    private String formatRank(int position) {
        // Converts to one-based rank and pads single digits: position 3 gives "04", position 9
        // gives "10".
        position = position + 1;
        if (position < 10)
            return "0" + position;
        else
            return position + "";
    }

    /**
     * Binds each tag name to its own row inside the commodity's tag list.
     */
    public static class TagAdapter extends BaseQuickAdapter<CommodityListBean.Tag, BaseViewHolder> {

        public TagAdapter(@Nullable List<CommodityListBean.Tag> data) {
            super(R.layout.customer_service_commodity_tag_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, CommodityListBean.Tag item) {
            bindTag(helper, item);
        }

        public void bindTag(BaseViewHolder helper, CommodityListBean.Tag item) {
            // The tag layout's root view must itself be a TextView, because itemView is cast
            // directly.
            TextView view = (TextView) helper.itemView;
            view.setText(item.getTag_name());
        }
    }
}
