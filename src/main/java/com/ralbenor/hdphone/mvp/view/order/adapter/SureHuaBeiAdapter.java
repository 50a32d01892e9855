/*
 * Binds each installment option to an item_sure_hua_bei row and styles it by whether it is
 * selected and whether it is fee-free. For each row, convert first sets or clears a badge icon on
 * the fee label. It then picks red or grey colors and rebuilds the row background through
 * setViewBg. Finally it writes the price-per-period text and the fee text. Selection comes from
 * each item's isChecked flag, which this adapter reads but never changes.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.HirePriceBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class SureHuaBeiAdapter extends ListViewAdapter<HirePriceBean.HuaBeiInfo> {


    public SureHuaBeiAdapter(List<HirePriceBean.HuaBeiInfo> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sure_hua_bei;
    }

    /**
     * 给View控件动态设置shape
     *
     * @param view        控件
     * @param context     上下文
     * @param color       背景色
     * @param radius      圆角
     * @param strokeColor 描边颜色
     */
    private void setViewBg(View view, Context context, @ColorRes int color, float radius,
                           @ColorRes int strokeColor) {
        // A new drawable is built on every call, so no two rows share a background instance. The
        // radius is given in dp and converted to pixels, and the stroke width is fixed at 0.5 dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, color)); //背景色
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(context, radius)); //圆角
        gradientDrawable.setStroke(Dimen2Utils.dpToPx(context, 0.5f), ContextCompat.getColor(context,
                strokeColor));//轮廓颜色、宽度
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); //渐变类型
        view.setBackground(gradientDrawable);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemType, HirePriceBean.HuaBeiInfo itemData, int position) {
        // A null item returns early, so the recycled row keeps whatever it showed when it was last
        // bound.
        if (itemData == null) {
            return;
        }
        // Only the exact string "1" counts as free, and any other value, including null, clears
        // the badge below. The badge is drawn the same way whether or not the item is checked.
        if (TextUtils.equals(itemData.getIs_free(), "1")) {
            if (itemData.isChecked()) {
                // 自定义显示图标的大小
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.sure_order_free_price);
                // setCompoundDrawables draws the icon at its own bounds, so they are set here to
                // 26 by 12 dp converted to pixels; without them the icon would have no size.
                drawable.setBounds(0, 0,
                        Dimen2Utils.dpToPx(mContext,26),
                        Dimen2Utils.dpToPx(mContext,12));
                holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(drawable,
                        null, null, null);
            } else {
                // 自定义显示图标的大小
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.sure_order_free_price);
                drawable.setBounds(0, 0,
                        Dimen2Utils.dpToPx(mContext,26),
                        Dimen2Utils.dpToPx(mContext,12));

                holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(drawable,
                        null, null, null);
            }
        } else {
            // All four drawables are cleared because rows are recycled and may still carry the
            // badge from a free item.
            holder.getTextView(R.id.tv_service_charge).setCompoundDrawables(
                    null, null, null, null);
        }
        // A checked row gets red text and a red outline. An unchecked row gets grey text and a
        // grey outline. Both use a 4 dp corner radius.
        if (itemData.isChecked()) {
            holder.getTextView(R.id.tv_price_num).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color_FF1A1A));

            holder.getTextView(R.id.tv_service_charge).setTextColor(ContextCompat.getColor(mContext,
                    R.color.text_color_FF1A1A));
            setViewBg(holder.findView(R.id.rl_content), mContext, R.color.filtrate_action__check_bg_color, 4,
                    R.color.text_color_FF1A1A);
        } else {
            holder.getTextView(R.id.tv_price_num).setTextColor(ContextCompat.getColor(mContext,
                    R.color.sure_order_huabei_unselected_color));

            holder.getTextView(R.id.tv_service_charge).setTextColor(ContextCompat.getColor(mContext,
                    R.color.setting_919191_bg_color));
            setViewBg(holder.findView(R.id.rl_content), mContext, R.color.null_background, 4,
                    R.color.sure_commit_fq_bg_color);
        }
        // The price text is built from the price and the period count, so price "99" with num "6"
        // gives "¥99×6期".
        holder.setText2(R.id.tv_price_num, new StringBuffer().append("¥").append(itemData.getPrice()).append("×").append(itemData.getNum()).append("期").toString());

        StringBuffer feeStr = new StringBuffer();
        try {
            // A fee that parses to zero shows "(0手续费)". Otherwise the raw string is shown per
            // period, so "3.5" gives "(含手续费 ¥3.5/期)". If parsing throws, the buffer stays empty
            // and the label below is set to empty text.
            if (StringUtils.parseDouble(itemData.getPoundage_price()) == 0) {
                feeStr.append("(0手续费)");
            } else {
                feeStr.append("(含手续费 ¥");
                feeStr.append(itemData.getPoundage_price());
                feeStr.append("/期");
                feeStr.append(")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.getTextView(R.id.tv_service_charge).setText(feeStr.toString());
    }
}
