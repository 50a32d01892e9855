/*
 * RecyclerView holder that caches its child views by id, so each lookup walks the row's view tree
 * once. It adds small helpers that set an image or text on a child. It also declares the two
 * callback interfaces that the adapter and the item-view click listeners call.
 */
package com.ralsavex.base.page.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements IViewHolder {
    /**
     * Created lazily on the first getView. A miss stores null, which reads back as null, so the
     * lookup for a missing id is repeated each time.
     */
    private SparseArray<View> viewCache;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The view at id must be an ImageView; any other type throws ClassCastException.
     */
    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setText(@IdRes int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * The caller's expected type decides V. The unchecked cast means a mismatch fails where the
     * result is used, not here.
     */
    public <V extends View> V getView(@IdRes int id) {
        if (viewCache == null) viewCache = new SparseArray<>();
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }

    public static interface OnItemClickListener<T> {
        void onItemClick(BaseRecyclerViewHolder holder, int position, T item, Object payload);

        void onItemLongClick(BaseRecyclerViewHolder holder, int position, T item, Object payload);
    }

    public static interface OnItemViewClickListener<T> {
        void onItemViewClick(BaseRecyclerViewHolder holder, View view, int position, T item, Object payload);

        void onItemViewLongClick(BaseRecyclerViewHolder holder, View view, int position, T item, Object payload);
    }
}
