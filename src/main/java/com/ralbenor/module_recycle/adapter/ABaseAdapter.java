/*
 * Backs ListView adapters that inflate one row layout per recycled row and cache that row's child
 * views. The three-argument getView inflates the layout from itemLayoutRes when no row can be
 * recycled, stores a new ViewHolder as the row's tag, and passes both to the subclass's
 * four-argument getView. The subclass then looks up child views through the holder.
 */
package com.ralbenor.module_recycle.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class ABaseAdapter extends BaseAdapter {

    protected Context context;

    protected ABaseAdapter(Context context) {
        this.context = context;
    }

    protected ABaseAdapter() {
    }

    public abstract int itemLayoutRes();

    public abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be reused, so a holder is created and tied to the
        // new view. A recycled row already carries its holder in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // context must be set, through the one-argument constructor, before any row is
            // inflated.
            convertView = LayoutInflater.from(context).inflate(
                    itemLayoutRes(), null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return getView(position, convertView, parent, viewHolder);
    }


    public class ViewHolder {
        public SparseArray<View> views = new SparseArray<View>();

        /**
         * Looks each id up once per row view and caches the result in views, so later binds of the
         * same row skip findViewById. The cast to T is unchecked.
         */
        public <T extends View> T findView(View convertView, int id) {
            // 从viewHolder取出viewHolder对应的ID
            View v = views.get(id);
            if (v == null) {
                // 第一次findViewById,添加进viewHolder对象中
                v = convertView.findViewById(id);
                views.put(id, v);
            }
            return (T) v;
        }

    }
}
