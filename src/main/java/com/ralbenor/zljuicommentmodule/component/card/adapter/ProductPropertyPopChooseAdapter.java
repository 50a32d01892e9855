/*
 * Draws one row of a property chooser popup from a ProductPropertyChooseParams: the row label plus
 * one of three looks. A row the user has chosen (isChecked) gets bold red text, a "choosed" icon
 * and a gray header with rounded top corners above a gray strip. A row that is only
 * default-checked gets red text inside a red-stroked pill, and any other row gets dark text inside
 * a gray pill. isChecked wins over isDefaultChecked, and taps on the label reach the adapter's
 * child-click listener.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductPropertyChooseParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductPropertyPopChooseAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductPropertyPopChooseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36035, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item must be a ProductPropertyChooseParams, or this cast throws
        // ClassCastException.
        bindChoose(helper, (ProductPropertyChooseParams) item);
    }

    public void bindChoose(BaseViewHolder helper, ProductPropertyChooseParams params) {
        if (PatchProxy.proxy(new Object[]{helper, params}, this, changeQuickRedirect, false, 36031, new Class[]{BaseViewHolder.class, ProductPropertyChooseParams.class}, Void.TYPE).isSupported) {
            return;
        }

        LinearLayout llParent = helper.getView(R.id.ll_content);
        TextView tvProperty = helper.getView(R.id.tv_property);
        LinearLayout llPropertyName = helper.getView(R.id.ll_property_name);
        View viewTop = helper.getView(R.id.view_top);
        View viewBottom = helper.getView(R.id.view_bottom);

        // The chosen value is shown when there is one, otherwise the property name. An empty or
        // null choice falls back to the name; a choice of "128GB" shows "128GB".
        tvProperty.setText(TextUtils.isEmpty(params.getPropertyChooseParams()) ? params.getPropertyPnName() : params.getPropertyChooseParams());

        // These colors are parsed again on every bind.
        int gray_F5F7F8 = ColorTools.parseColor("#F5F7F8");
        int red_FF1A1A = ColorTools.parseColor("#FF1A1A");
        int gray_262626 = ColorTools.parseColor("#262626");
        int red_0DFF0B17 = ColorTools.parseColor("#0DFF0B17");
        int red_FF0B17 = ColorTools.parseColor("#FF0B17");
        if (params.isChecked()) {
            // 已经选中过的
            DrawableTools.setRightDrawable(mContext, tvProperty, R.drawable.property_choosed);
            // The strip below and the header above use the same gray, so a chosen row appears
            // joined to the area beneath it.
            viewBottom.setBackgroundColor(gray_F5F7F8);
            llPropertyName.setBackground(DrawableTools.createTopCornersDrawable(mContext, 14, gray_F5F7F8));
            tvProperty.setTextColor(red_FF1A1A);
            tvProperty.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            // Typeface and strip color are reset here because recycled holders may still carry the
            // bold, gray look of a chosen row.
            tvProperty.setTypeface(Typeface.DEFAULT);
            viewBottom.setBackgroundColor(Color.WHITE);
            if (params.isDefaultChecked()) {
                DrawableTools.setRightDrawable(mContext, tvProperty, R.drawable.property_checked);
                // A faint red fill (alpha 0x0D) with a 0.5 red stroke and 14-unit corners marks
                // the default choice.
                llPropertyName.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, red_0DFF0B17, 14, red_FF0B17, 0.5f));
                tvProperty.setTextColor(red_FF1A1A);
            } else {
                DrawableTools.setRightDrawable(mContext, tvProperty, R.drawable.property_unchecked);
                // Fill and stroke share one gray, so the pill shows no visible border.
                llPropertyName.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, gray_F5F7F8, 14, gray_F5F7F8, 0.5f));
                tvProperty.setTextColor(gray_262626);
            }
        }

        // Registered on every bind so that clicks on the label reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_property);
    }
}
