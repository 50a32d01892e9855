/*
 * Shows filter property values as pill-shaped labels. Each label prefers the price range text and
 * falls back to the property name. is_checked chooses between a red-outlined checked style and a
 * grey normal style. Taps are reported through the child-click mechanism, and the adapter never
 * changes is_checked itself. The host must update the bean and notify the adapter for the style to
 * change.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltratePropertyBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class PropertyItemAdapter extends BaseQuickAdapter<FiltratePropertyBean.PropertyBean,BaseViewHolder> {

    public PropertyItemAdapter(@LayoutRes int layoutResId, @Nullable List<FiltratePropertyBean.PropertyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FiltratePropertyBean.PropertyBean item) {
        bindProperty(helper, item);
    }

    public void bindProperty(BaseViewHolder helper, FiltratePropertyBean.PropertyBean item) {
        // A null item is logged and returns early, leaving the recycled view unchanged.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // A non-empty priceArea is shown in place of pv_name.
        if (!TextUtils.isEmpty(item.getPriceArea())) {
            helper.setText(R.id.tv_pv_name, item.getPriceArea());
        } else {
            helper.setText(R.id.tv_pv_name, item.getPv_name());
        }
        TextView pvName = helper.getView(R.id.tv_pv_name);

        boolean isSelected= item.is_checked();

        // Both branches set colour, typeface and background, so a recycled view never keeps the
        // other state's style.
        if (isSelected) {
            applyCheckedStyle(pvName);
        } else {
            applyNormalStyle(pvName);
        }
        // Routes taps on the label to the adapter's item-child click listener instead of the row
        // click listener.
        helper.addOnClickListener(R.id.tv_pv_name);
    }


    /**
     * The fill and stroke use the same #F5F7F8, so the border blends in. The arguments 24 and 0.5
     * go to the drawable helper as corner and stroke values.
     */
    private void applyNormalStyle(TextView pvName) {
        pvName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_262626));
        pvName.setTypeface(Typeface.DEFAULT);
        pvName.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                ColorTools.parseColor("#F5F7F8"),
                24,
                ColorTools.parseColor("#F5F7F8"),
                0.5f));
    }

    /**
     * The fill #0DFF0B17 is a red with alpha 0x0D (about 5% opacity), outlined by a solid #FF1A1A
     * stroke that matches the text colour.
     */
    private void applyCheckedStyle(TextView pvName) {
        pvName.setTextColor(ColorTools.parseColor("#FF1A1A"));
        pvName.setTypeface(Typeface.DEFAULT);
        pvName.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                ColorTools.parseColor("#0DFF0B17"),
                24,
                ColorTools.parseColor("#FF1A1A"),
                0.5f));
    }
}
