/*
 * Binds one purchased product per row of the order-confirmation list: picture, formatted price,
 * struck-through original price, name, quantity, a coloured discount tip, and either up to two tag
 * chips or a spec line. The Object convert casts the item and hands it to the typed convert. That
 * method styles tv_detail and tv_express through setProductTagLeft and setProductTagRight, which
 * both build their backgrounds with setContentBg. Rows are recycled, so every branch sets the
 * visibility of both tv_detail and tv_express rather than relying on the last item's state.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SureOrderProductAdapter2 extends ListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SureOrderProductAdapter2(List listData) {
        super(listData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.sure_order_product_item2;
    }

    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType,
                        SureOrderBean2.ProductInfo item, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewType), item, new Integer(position)}, this, changeQuickRedirect, false, 14650, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, SureOrderBean2.ProductInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns before any binding, so the recycled row keeps whatever it showed
        // before.
        if(item == null) return;
        // The main picture loads with 4dp rounded corners; the dp value is converted to pixels
        // before it reaches the loader.
        ImageLoaderV4.getInstance().displayRoundImage(mContext,
                item.getMainPic(),
                holder.getImageView(R.id.iv_main_pic),
                0,
                Dimen2Utils.dpToPx(mContext, 4));
        //设置价格
        TextViewTools.setAkrobatExtraBoldFont(mContext, holder.getTextView(R.id.tv_price));
        // nonNull keeps formatPrice from getting a null price. The original price gets a "¥"
        // prefix, and its gone flag is true when it is empty. The quantity gets a "×" prefix.
        holder.setText2(R.id.tv_price, MathUtil.formatPrice(StringUtils.nonNull(item.getPrice())))
                .setText2(R.id.tv_old_price, "¥" + item.getOri_price())
                .setGone(R.id.tv_old_price, TextUtils.isEmpty(item.getOri_price()))
                .setText2(R.id.tv_produce_name, item.getProductName())
                .setText2(R.id.tv_produce_number, "×" + item.getPurchaseNum());

        TextViewTools.setStrikeThrough(holder.getTextView(R.id.tv_old_price));

        TextView tvSpreadPrice = holder.getTextView(R.id.tv_spread_price);
        // The tip colours arrive as strings on the item. The background is a solid fill with a
        // stroke width argument of 2 in the border colour. The tip is hidden when its text is
        // empty.
        tvSpreadPrice.setTextColor(ColorTools.parseColor(item.getTips_font_color()));
        tvSpreadPrice.setBackground(DrawableTools.createSolidStrokedDrawable(mContext, ColorTools.parseColor(item.getTips_background_color()), 2, ColorTools.parseColor(item.getTips_border_color())));
        tvSpreadPrice.setText(item.getDiscounts_tips());
        tvSpreadPrice.setVisibility(TextUtils.isEmpty(item.getDiscounts_tips()) ? View.GONE : View.VISIBLE);

        String productType = item.getProductType();
        List<String> strList = item.getProductTags();

        // Only product type "1" shows tag chips. With two or more tags, the first fills tv_detail
        // and the second fills tv_express, and any further tags are ignored. A single tag fills
        // tv_detail and hides tv_express. A null or empty list hides both.
        if (TextUtils.equals(productType, "1")) {
            if (strList != null && strList.size() >= 2) {
                String leftTag = strList.get(0);
                String rightTag = strList.get(1);

                setProductTagLeft(holder, leftTag);
                setProductTagRight(holder, rightTag);
            } else if (strList != null && strList.size() >= 1) {
                String leftTag = strList.get(0);
                setProductTagLeft(holder, leftTag);
                holder.setGone(R.id.tv_express, true);
            } else {
                holder.setGone(R.id.tv_detail, true).setGone(R.id.tv_express, true);
            }
        } else if (TextUtils.equals(productType, "2")
                || TextUtils.equals(productType, "3")
                || TextUtils.equals(productType, "4")) {


            // Types "2", "3" and "4" reuse tv_detail as a "规格：" line followed by selected_ps, on a
            // white background with zero padding. This undoes the red chip style and the 4dp
            // padding that a recycled row may carry over from a type "1" item.
            setContentBg(holder.findView(R.id.tv_detail), mContext, R.color.white, 4);
            // The spec line is flagged gone when selected_ps is empty, and tv_express is always
            // hidden for these types.
            holder.setGone(R.id.tv_detail, TextUtils.isEmpty(item.getSelected_ps()))
                    .setTextColor2(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_colot_n))
                    .setText2(R.id.tv_detail, "规格：" + item.getSelected_ps());
            holder.getTextView(R.id.tv_detail).setPadding(0, 0, 0, 0);
            holder.setGone(R.id.tv_express, true);
        } else {
            // Any other type, including a null type, hides both views.
            holder.setGone(R.id.tv_detail, true).setGone(R.id.tv_express, true);
        }
    }


    /**
     * Styles tv_detail as a red chip: tinted rounded background, red text and 4dp horizontal
     * padding. The chip is flagged gone when the tag is empty.
     */
    private void setProductTagLeft(PurposeViewHolder holder, String tag) {
        if (PatchProxy.proxy(new Object[]{holder, tag}, this, changeQuickRedirect, false, 14652, new Class[]{PurposeViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentBg(holder.findView(R.id.tv_detail), mContext, R.color.text_color_five_FF1A1A, 4);
        holder.setGone(R.id.tv_detail, TextUtils.isEmpty(tag))
                .setTextColor2(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A))
                .setText2(R.id.tv_detail, tag);
        holder.getTextView(R.id.tv_detail).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    /**
     * Applies the same chip styling as setProductTagLeft, on tv_express, for the second tag.
     */
    private void setProductTagRight(PurposeViewHolder holder, String tag) {
        if (PatchProxy.proxy(new Object[]{holder, tag}, this, changeQuickRedirect, false, 14651, new Class[]{PurposeViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setContentBg(holder.findView(R.id.tv_express), mContext, R.color.text_color_five_FF1A1A, 4);
        holder.setGone(R.id.tv_express, TextUtils.isEmpty(tag))
                .setTextColor2(R.id.tv_express, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A))
                .setText2(R.id.tv_express, tag);
        holder.getTextView(R.id.tv_express).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    /**
     * Builds a new rounded-rectangle background on each call from a colour resource and a corner
     * radius in dp, which is converted to pixels. The mContext parameter shadows the adapter
     * field, and callers pass that field.
     */
    private void setContentBg(View view, Context mContext, int color, float corners) {
        if (PatchProxy.proxy(new Object[]{view, mContext, new Integer(color), new Float(corners)}, this, changeQuickRedirect, false, 14653, new Class[]{View.class, Context.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColor(ContextCompat.getColor(mContext, color));
        mDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, corners));
        mDrawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(mDrawable);
    }

    /**
     * Entry point from ListViewAdapter. The cast assumes the list holds only ProductInfo items.
     */
    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, Object item, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewType), item, new Integer(position)}, this, changeQuickRedirect, false, 14654, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        convert(parent, holder, viewType, (SureOrderBean2.ProductInfo) item, position);
    }
}
