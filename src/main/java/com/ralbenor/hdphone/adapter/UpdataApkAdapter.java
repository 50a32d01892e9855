/*
 * Shows a list of strings, one per row in the up_data_apk_item layout, with each string written
 * into the tv_content text view. The Object-typed convert from ListViewAdapter casts the bean to
 * String and forwards to the String overload. Both run their own body only when PatchProxy reports
 * that no patch handles the call.
 */
package com.ralbenor.hdphone.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UpdataApkAdapter extends ListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UpdataApkAdapter(List dataList) {
        super(dataList);
    }

    @Override

    public int getItemLayoutId(int position) {
        // Every position returns the same layout, so the list has a single row type.
        return R.layout.up_data_apk_item;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, Object bean, int orientation) {
        if(PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), bean, new Integer(orientation)}, this, changeQuickRedirect, false, 860, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-String bean throws ClassCastException here, while a null bean passes the cast.
        convert(parent, holder, position, (String) bean, orientation);
    }

    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, String bean, int orientation) {
        if(PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), bean, new Integer(orientation)}, this, changeQuickRedirect, false, 859, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
        } else {
            holder.setText2(R.id.tv_content, bean);
        }

    }
}
