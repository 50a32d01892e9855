/*
 * Binds the left column of a sort panel, drawing each DataBean row according to its item type.
 * Type 1 is a category header with an up or down arrow depending on whether it is expanded. Type 2
 * is a brand row that is highlighted when checked. Type 3 is a more/less row showing hint text.
 * Every row registers its text view as a clickable child, so taps reach the adapter's item-child
 * click listener; this adapter only reads the beans' flags and never changes them.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateSortBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FiltrateSortLeftAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every item must be a FiltrateSortBean.DataBean; a null item reaches bindSortItem, which logs
     * it and skips it.
     */
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 17173, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSortItem(baseViewHolder, (FiltrateSortBean.DataBean) obj);
    }

    /**
     * Rows whose type is not 1, 2 or 3 bind nothing.
     */
    public void bindSortItem(BaseViewHolder baseViewHolder, FiltrateSortBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean}, this, changeQuickRedirect, false, 17169, new Class[]{BaseViewHolder.class, FiltrateSortBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataBean == null) {
            Logger2.log(this.TAG, "item is null");
            return;
        }
        int itemType = dataBean.getItemType();
        if (itemType == 1) {
            bindFirstLevelItem(baseViewHolder, dataBean);
        } else if (itemType == 2) {
            bindSecondLevelItem(baseViewHolder, dataBean);
        } else if (itemType == 3) {
            bindThirdLevelItem(baseViewHolder, dataBean);
        }
    }

    private void bindFirstLevelItem(BaseViewHolder baseViewHolder, FiltrateSortBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean}, this, changeQuickRedirect, false, 17172, new Class[]{BaseViewHolder.class, FiltrateSortBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_left_one_type_sort_name);
        // Expanded headers use the accent colour and the up arrow, and collapsed ones use the
        // normal colour and the down arrow. Both branches set the icon and the colour, so a
        // recycled view never keeps the other state.
        if (dataBean.isExpanded()) {
            Drawable drawable = ContextCompat.getDrawable(this.mContext, R.drawable.filtrate_sort_up);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; without this the arrow would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.dialog_sure_color));
        } else {
            Drawable drawable2 = ContextCompat.getDrawable(this.mContext, R.drawable.filtrate_sort_down);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            textView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_color));
        }
        baseViewHolder.setText(R.id.tv_left_one_type_sort_name, dataBean.getType_name()).addOnClickListener(R.id.tv_left_one_type_sort_name);
    }

    private void bindSecondLevelItem(BaseViewHolder baseViewHolder, FiltrateSortBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean}, this, changeQuickRedirect, false, 17171, new Class[]{BaseViewHolder.class, FiltrateSortBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_left_two_type_sort_name);
        // A checked brand gets accent text on a white background, and the others get muted text on
        // whitesmoke, so the selected brand stands out.
        if (dataBean.isChecked()) {
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.dialog_sure_color));
            textView.setBackgroundResource(R.color.white);
        } else {
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_colot_r));
            textView.setBackgroundResource(R.color.whitesmoke);
        }
        baseViewHolder.setText(R.id.tv_left_two_type_sort_name, dataBean.getBrand_name()).addOnClickListener(R.id.tv_left_two_type_sort_name);
    }

    private void bindThirdLevelItem(BaseViewHolder baseViewHolder, FiltrateSortBean.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, dataBean}, this, changeQuickRedirect, false, 17170, new Class[]{BaseViewHolder.class, FiltrateSortBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_left_three_type_sort_name);
        // The arrow points up while the hint list is expanded. The null checks skip the icon if
        // the drawable cannot be loaded, leaving the text view's previous icon in place.
        if (dataBean.isHintExpand()) {
            Drawable drawable = ContextCompat.getDrawable(this.mContext, R.drawable.screen_brand_more_up);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            }
        } else {
            Drawable drawable2 = ContextCompat.getDrawable(this.mContext, R.drawable.screen_brand_more);
            if (drawable2 != null) {
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                textView.setCompoundDrawables((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
            }
        }
        // This row is labelled with the hint text rather than a type or brand name.
        baseViewHolder.setText(R.id.tv_left_three_type_sort_name, dataBean.getHintText()).addOnClickListener(R.id.tv_left_three_type_sort_name);
    }

    /**
     * Starts with a null data list; rows are supplied after construction.
     */
    protected FiltrateSortLeftAdapter() {
        super(null);
    }
}
