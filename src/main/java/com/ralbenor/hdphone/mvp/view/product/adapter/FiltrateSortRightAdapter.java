/*
 * Binds the right column of the sort panel. It is a single-layout list of model rows, each showing
 * its model name, drawn in the accent colour with a trailing check icon when its rightCheck flag
 * is set. The name view is registered as a clickable child, so taps reach the adapter's item-child
 * click listener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateSortBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FiltrateSortRightAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every item must be a FiltrateSortBean.ChildInfoBean; a null item is logged and skipped in
     * bindChildItem.
     */
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, obj}, this, changeQuickRedirect, false, 17175, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindChildItem(baseViewHolder, (FiltrateSortBean.ChildInfoBean) obj);
    }

    public void bindChildItem(BaseViewHolder baseViewHolder, FiltrateSortBean.ChildInfoBean childInfoBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, childInfoBean}, this, changeQuickRedirect, false, 17174, new Class[]{BaseViewHolder.class, FiltrateSortBean.ChildInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (childInfoBean == null) {
            Logger2.log(this.TAG, "item is null");
            return;
        }
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
        if (childInfoBean.isRightCheck()) {
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.dialog_sure_color));
            // The WithIntrinsicBounds variant sizes the icon itself, so no setBounds call is
            // needed here.
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this.mContext, R.drawable.filtrate_sort_right_check), (Drawable) null);
        } else {
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_colot_r));
            // All four drawables are cleared because holders are recycled; without this an
            // unchecked row could keep the check mark of the row it showed before.
            textView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
        baseViewHolder.setText(R.id.tv_name, childInfoBean.getModel_name()).addOnClickListener(R.id.tv_name);
    }

    /**
     * Every row uses the filtrate_sort_right_item layout, and there is no initial data list.
     */
    protected FiltrateSortRightAdapter() {
        super(R.layout.filtrate_sort_right_item);
    }
}
