/*
 * Fills one product row of the order confirmation list with a rounded main picture, formatted
 * price, name and quantity, plus two small labels whose content depends on product_type. Type "1"
 * shows up to two of the product's tags as red rounded badges, types "2" and "3" show the chosen
 * spec as plain text, and every other type hides both labels. Each branch sets the visibility of
 * both labels because rows are reused, so a row never keeps a label from the item it showed
 * before.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class SureOrderProductAdapter extends ListViewAdapter<SureOrderBean.DataBean.OrderListBean.ProductListBean> {
    public SureOrderProductAdapter(List<SureOrderBean.DataBean.OrderListBean.ProductListBean> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.sure_order_product_item;
    }

    /**
     * Builds a new rectangle drawable on each call, filled with the colour resource and rounded by
     * a radius given in dp; for example, 4 becomes 4 dp converted to pixels for the device.
     */
    private void setContentBg(View view, Context context, int color, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, color));
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, radius));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        view.setBackground(gradientDrawable);
    }

    /**
     * tv_detail is hidden when the tag is empty, and the 4 dp side padding gives the badge room
     * around its text.
     */
    private void setProductTagLeft(PurposeViewHolder holder, String text) {
        setContentBg(holder.findView(R.id.tv_detail), mContext, R.color.text_color_five_FF1A1A, 4);
        holder.setGone(R.id.tv_detail, TextUtils.isEmpty(text));
        holder.setTextColor2(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A));
        holder.setText2(R.id.tv_detail, text);
        holder.getTextView(R.id.tv_detail).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    /**
     * Same styling as the left tag, applied to tv_express for the second tag.
     */
    private void setProductTagRight(PurposeViewHolder holder, String text) {
        setContentBg(holder.findView(R.id.tv_express), mContext, R.color.text_color_five_FF1A1A, 4);
        holder.setGone(R.id.tv_express, TextUtils.isEmpty(text));
        holder.setTextColor2(R.id.tv_express, ContextCompat.getColor(mContext, R.color.text_color_FF1A1A));
        holder.setText2(R.id.tv_express, text);
        holder.getTextView(R.id.tv_express).setPadding(Dimen2Utils.dpToPx(mContext, 4), 0, Dimen2Utils.dpToPx(mContext, 4), 0);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemType, SureOrderBean.DataBean.OrderListBean.ProductListBean sureOrderProductItemBean, int pos) {
        // A null item leaves the row's views as they were last bound.
        if (sureOrderProductItemBean == null) {
            return;
        }
        ImageLoaderV4.getInstance().displayRoundImage(mContext,
                sureOrderProductItemBean.getMain_pic(),
                holder.getImageView(R.id.iv_main_pic),
                0,
                Dimen2Utils.dpToPx(mContext, 5));
        TextViewTools.setAkrobatExtraBoldFont(mContext, holder.getTextView(R.id.tv_price));
        holder.setText2(R.id.tv_price, MathUtil.formatPrice(StringUtils.toDouble(sureOrderProductItemBean.getPrice())));
        holder.setText2(R.id.tv_produce_name, sureOrderProductItemBean.getProduct_name());
        // For example, a purchase_num of 2 shows "×2".
        holder.setText2(R.id.tv_produce_number, "×" + sureOrderProductItemBean.getPurchase_num());

        String productType = sureOrderProductItemBean.getProduct_type();
        List<String> tags = sureOrderProductItemBean.getProduct_tags();
        if (TextUtils.equals(productType, "1")) {
            // With two or more tags, only the first two are shown; with one tag, the right label
            // is hidden; with a null or empty list, both labels are hidden.
            if (tags != null && tags.size() >= 2) {
                String productTagLeft = tags.get(0);
                String productTagRight = tags.get(1);
                setProductTagLeft(holder, productTagLeft);
                setProductTagRight(holder, productTagRight);
            } else if (tags != null && tags.size() >= 1) {
                String productTagLeft = tags.get(0);
                setProductTagLeft(holder, productTagLeft);
                holder.setGone(R.id.tv_express, true);
            } else {
                holder.setGone(R.id.tv_detail, true);
                holder.setGone(R.id.tv_express, true);
            }
        } else if (TextUtils.equals(productType, "2") || TextUtils.equals(productType, "3")) {
            // The white background and zero padding undo the badge styling that a reused row may
            // carry from a type "1" item.
            setContentBg(holder.findView(R.id.tv_detail), mContext, R.color.white, 4);
            // The label is hidden when selected_ps is empty, so the "规格：" prefix never shows on
            // its own.
            holder.setGone(R.id.tv_detail, TextUtils.isEmpty(sureOrderProductItemBean.getSelected_ps()));
            holder.setTextColor2(R.id.tv_detail, ContextCompat.getColor(mContext, R.color.text_colot_n));
            holder.setText2(R.id.tv_detail, "规格：" + sureOrderProductItemBean.getSelected_ps());
            holder.getTextView(R.id.tv_detail).setPadding(0, 0, 0, 0);
            holder.setGone(R.id.tv_express, true);
        } else {
            holder.setGone(R.id.tv_detail, true);
            holder.setGone(R.id.tv_express, true);
        }
    }
}
