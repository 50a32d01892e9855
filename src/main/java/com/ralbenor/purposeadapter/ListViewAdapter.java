/*
 * Base ListView adapter that pairs a data list with PurposeViewHolder. getView gets a reusable
 * holder for the row's layout, then hands the holder, item and item count to the subclass's
 * convert. Each method guarded by PatchProxy first offers its call to the patch hook, and a patch
 * that reports support returns its own result instead of running the body.
 */
package com.ralbenor.purposeadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class ListViewAdapter<T> extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    protected List<T> mDatas;

    public ListViewAdapter(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // A patch installed in changeQuickRedirect that supports this method replaces the size
        // below; the same guard opens the other methods.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35182, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Number) patchProxyResult.result).intValue();
        }
        // A null list counts as empty.
        return this.mDatas == null ? 0 : this.mDatas.size();
    }

    @Override
    public T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35183, new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Unlike getCount there is no null guard, so a null list or an out-of-range position
        // throws.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 35184, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.mContext = parent.getContext();
        // getItemLayoutId runs here, before convert, so a subclass may keep state from it for
        // convert to use.
        PurposeViewHolder viewHolder = PurposeViewHolder.obtain(parent.getContext(), convertView, parent, getItemLayoutId(position), position);
        convert(parent, viewHolder, getCount(), getItem(position), position);
        return viewHolder.getRootView();
    }

    public abstract int getItemLayoutId(int position);

    public abstract void convert(ViewGroup parent, PurposeViewHolder holder, int itemCount, T data, int position);
}
