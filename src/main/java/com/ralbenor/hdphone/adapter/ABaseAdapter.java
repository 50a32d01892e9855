/*
 * Base ListView adapter that reuses rows through a per-row view holder. getView inflates the
 * subclass's layout only when no recycled view is passed, stores a fresh ViewHolder as that view's
 * tag, and on reuse reads the holder back from the tag. The subclass then binds data in the
 * four-argument getView, using ViewHolder.findView so that each found child view is searched for
 * once per row view.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 描述：使用viewholder的抽象BaseAdapter
 */
public abstract class ABaseAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;

    public ABaseAdapter(Context context) {
        this.context = context;
    }

    public ABaseAdapter() {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the Robust patch dispatch reports the call as supported, the patched result is
        // returned instead of running the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 654, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout root's layout parameters are not resolved
            // against a container; the tag set next is what the else branch reads back on reuse.
            convertView = LayoutInflater.from(context).inflate(itemLayoutRes(), null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, parent, holder);
    }

    public abstract int itemLayoutRes();

    public abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

    public class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SparseArray<View> views = new SparseArray<>();

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View parent, int id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(id)}, this,
                    changeQuickRedirect, false, 655, new Class[]{View.class, int.class}, View.class);
            if (result.isSupported) {
                return (T) result.result;
            }
            // Lookups are cached by id; a missing id stores null, so it is searched for again on
            // the next call.
            View view = views.get(id);
            if (view == null) {
                view = parent.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }
}
