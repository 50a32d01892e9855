/*
 * Holder for any inflated view, not tied to RecyclerView, that caches child views by id. Its
 * helpers set text, images from a URL or bitmap, click listeners, visibility and colours. Every
 * helper resolves its child through findView, so repeated calls on one id cost a single tree
 * search.
 */
package com.ralsavex.base.page.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

public class ViewHolder implements IViewHolder {
    /**
     * Filled lazily by findView; the caching works the same way as in
     * BaseRecyclerViewHolder.getView.
     */
    private SparseArray<View> viewCache;
    private View itemView;

    public ViewHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findView(@IdRes int id) {
        if (viewCache == null) viewCache = new SparseArray<>();
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return (V) view;
    }


    public void setImageUrl(@IdRes int viewId, @NonNull String url) {
        // The URL goes through getSizedImageUrl with 0 before it is handed to Fresco, and the
        // target must be a SimpleDraweeView.
        UIImageUtils.setImageUrlToFrescoPlain((SimpleDraweeView) findView(viewId), UIImageUtils.getSizedImageUrl(url, 0));
    }

    public void setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ((ImageView) findView(viewId)).setImageBitmap(bitmap);
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        ((TextView) findView(viewId)).setText(text);
    }

    /**
     * false means GONE rather than INVISIBLE, so the view gives up its layout space. Visibility is
     * written only when it differs from the current value.
     */
    public void setVisible(@IdRes int viewId, boolean bool) {
        if (bool) {
            if (findView(viewId).getVisibility() != View.VISIBLE) {
                findView(viewId).setVisibility(View.VISIBLE);
            }
        } else {
            if (findView(viewId).getVisibility() != View.GONE)
                findView(viewId).setVisibility(View.GONE);
        }
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * A colour such as "#FF4444"; one that does not parse leaves the view as it is.
     */
    public void setBackgroundColor(@IdRes int viewId, String color) {
        // Catching RuntimeException also swallows the NullPointerException from an id that is not
        // found in itemView.
        try {
            findView(viewId).setBackgroundColor(Color.parseColor(color));
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * A colour such as "#FFFFFF"; one that does not parse leaves the text colour as it is.
     */
    public void setTextColor(@IdRes int viewId, String color) {
        // A view that is not a TextView throws ClassCastException, which is swallowed here as
        // well.
        try {
            ((TextView) findView(viewId)).setTextColor(Color.parseColor(color));
        } catch (RuntimeException ignored) {
        }
    }
}
