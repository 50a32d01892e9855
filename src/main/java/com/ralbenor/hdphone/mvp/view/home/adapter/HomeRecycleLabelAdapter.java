/*
 * Shows a list of strings as label rows. The list is handed to the base adapter at construction.
 * convert casts each item to a String, and bindLabel writes it into tv_label.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Binds plain string labels, one label row (layout_item_recycle_label) each.
 */
public class HomeRecycleLabelAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This protected constructor passes layout id 0 and no list. Only subclasses or classes in
     * this package can use it.
     */
    protected HomeRecycleLabelAdapter(){
        super(0);
    }

    public HomeRecycleLabelAdapter(List<String> labels) {
        super(R.layout.layout_item_recycle_label, labels);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11771, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be Strings, otherwise this cast throws ClassCastException.
        bindLabel(helper, (String) item);
    }

    public void bindLabel(BaseViewHolder holder, String item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11770, new Class[]{BaseViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label text is written as given, with no check for null or empty.
        holder.setText(R.id.tv_label,item);
    }

}
