/*
 * Draws one option row of a property popup from a ProductPropertyContentParams. The label is the
 * property text when the property type is "1" and the pv name otherwise. A checked row is bold
 * with a left check icon 8dp from the text, and an unchecked row returns to the plain look. Taps
 * on the row container reach the adapter's child-click listener.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductPropertyContentParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProductPropertyPopContentAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductPropertyPopContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36037, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every item must be a ProductPropertyContentParams, or this cast throws
        // ClassCastException.
        bindContent(helper, (ProductPropertyContentParams) item);
    }

    public void bindContent(BaseViewHolder helper, ProductPropertyContentParams params) {
        if (PatchProxy.proxy(new Object[]{helper, params}, this, changeQuickRedirect, false, 36036, new Class[]{BaseViewHolder.class, ProductPropertyContentParams.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvPropertyName = helper.getView(R.id.tv_property_name);
        // Only the exact string "1" selects the property text; "2", "" or a null type all show the
        // pv name.
        if (TextUtils.equals(params.getPropertyType(), "1")) {
            tvPropertyName.setText(params.getPropertyText());
        } else {
            tvPropertyName.setText(params.getPropertyPvName());
        }

        if (params.isChecked()) {
            tvPropertyName.setTypeface(Typeface.DEFAULT_BOLD);
            // The 8dp gap is converted to pixels for the screen density before it is applied.
            tvPropertyName.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 8f));
            DrawableTools.setLeftDrawable(mContext, tvPropertyName, R.drawable.filtrate_property_selected);
        } else {
            // Each unchecked setting is undone here because holders are recycled: without it, a
            // row that was once checked would keep its bold text, padding and icon.
            tvPropertyName.setTypeface(Typeface.DEFAULT);
            tvPropertyName.setCompoundDrawablePadding(0);
            DrawableTools.clearDrawables(tvPropertyName);
        }
        // Registered on the row container, so the whole row, not just the text, reports clicks.
        helper.addOnClickListener(R.id.ll_property_content);
    }
}
