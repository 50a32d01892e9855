/*
 * Binds each search-label item to a row by showing the label's text in its tv_title view. convert
 * casts the untyped item to HomeSearchLabelBean and passes it to bindTitle, which writes the text.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchLabelBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeSearchLabelAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeSearchLabelAdapter(int layoutResId, @Nullable List<HomeSearchLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // When the Robust redirect held in changeQuickRedirect reports this call as supported, the
        // method returns and the redirect's result stands in for the body. The same guard opens
        // every method in this class.
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11805, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item that is not a HomeSearchLabelBean fails here with a ClassCastException.
        bindTitle(holder, (HomeSearchLabelBean) item);
    }

    public void bindTitle(BaseViewHolder holder, HomeSearchLabelBean searchLabelBean) {
        if (PatchProxy.proxy(new Object[]{holder, searchLabelBean}, this, changeQuickRedirect, false, 11804, new Class[]{BaseViewHolder.class, HomeSearchLabelBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView text = holder.getView(R.id.tv_title);
        text.setText(searchLabelBean.getText());
    }
}
