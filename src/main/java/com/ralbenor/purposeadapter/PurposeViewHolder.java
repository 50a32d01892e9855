/*
 * Wraps one inflated row view and caches lookups of its child views, so a recycled row skips
 * repeated findViewById calls. obtain either inflates a new row and tags it with its holder, or
 * recovers the holder from a recycled view's tag and updates its position. The setters look a
 * child up through findView, change it, and return the holder so calls can be chained. As in the
 * other classes, each guarded method may be replaced by an installed PatchProxy patch.
 */
package com.ralbenor.purposeadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PurposeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 存储ItemView内所有子view
     */
    private SparseArray<View> views;
    /**
     * Inflated in the constructor and kept for the holder's life; recycling reuses it and never
     * re-inflates.
     */
    private View rootView;
    private Context context;
    /**
     * Row index, updated by obtain each time the holder is reused.
     */
    private int position;

    public PurposeViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<>();
        // attachToRoot is false: the parent supplies layout params, but ListView itself adds the
        // returned view.
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how obtain finds this holder again when the view comes back as convertView.
        rootView.setTag(this);
    }

    public static PurposeViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, convertView, parent, new Integer(layoutId), new Integer(position)}, null, changeQuickRedirect, true, 35189, new Class[]{Context.class, View.class, ViewGroup.class, Integer.TYPE, Integer.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        // A null convertView means nothing to recycle, so a fresh row is inflated with layoutId.
        if (convertView == null) {
            return new PurposeViewHolder(context, parent, layoutId, position);
        } else {
            // The tag must be a holder set by the constructor. On reuse layoutId and context are
            // ignored, so the recycled view must already use the right layout; ListView only
            // recycles views of the same view type, and MixListAdapter gives each layout its own
            // type.
            PurposeViewHolder holder = (PurposeViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    /**
     * 获取当前条目的根视图
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 通过viewId，获取控件
     */
    public <T extends View> T findView(int viewId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 35190, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // 从缓存中找 没有则在布局中找到对应控件
        View view = views.get(viewId);
        // A missing id stores null, so the lookup in the layout is repeated on every later call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) view;
    }
    public TextView getTextView(@IdRes int viewId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 35191, new Class[]{Integer.TYPE}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        }
        // T is inferred as TextView from the return type.
        return findView(viewId);
    }
    public ImageView getImageView(@IdRes int viewId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 35192, new Class[]{Integer.TYPE}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        return findView(viewId);
    }
    public PurposeViewHolder setText2(@IdRes int viewId, CharSequence text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), text}, this, changeQuickRedirect, false, 35196, new Class[]{Integer.TYPE, CharSequence.class}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        // If the id is not in this layout, findView returns null and this throws
        // NullPointerException; the same holds for every setter.
        getTextView(viewId).setText(text);
        return this;
    }

    public PurposeViewHolder setTextColor2(@IdRes int viewId, @ColorInt int textColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(textColor)}, this, changeQuickRedirect, false, 35198, new Class[]{Integer.TYPE, Integer.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        getTextView(viewId).setTextColor(textColor);
        return this;
    }

    public PurposeViewHolder setImageRes(@IdRes int viewId, @DrawableRes int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(resId)}, this, changeQuickRedirect, false, 35199, new Class[]{Integer.TYPE, Integer.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        // Resource ids from setImageRes and setBackgroundRes are resolved by the view itself.
        getImageView(viewId).setImageResource(resId);
        return this;
    }
    public PurposeViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(backgroundRes)}, this, changeQuickRedirect, false, 35203, new Class[]{Integer.TYPE, Integer.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }
    public PurposeViewHolder setVisible(@IdRes int viewId, boolean visible) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array passed to the patch.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35206, new Class[]{Integer.TYPE, Boolean.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        View view = findView(viewId);
        // INVISIBLE keeps the view's space in the layout, unlike setGone, which frees it.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
    public PurposeViewHolder setGone(@IdRes int viewId, boolean gone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(gone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35205, new Class[]{Integer.TYPE, Boolean.TYPE}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        View view = findView(viewId);
        // Note the inverted flag: true hides with GONE, false shows with VISIBLE.
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }
    public PurposeViewHolder setOnClickListener2(@IdRes int viewId, View.OnClickListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId), listener}, this, changeQuickRedirect, false, 35215, new Class[]{Integer.TYPE, View.OnClickListener.class}, PurposeViewHolder.class);
        if (proxyResult.isSupported) {
            return (PurposeViewHolder) proxyResult.result;
        }
        View view = findView(viewId);
        // Also makes the view clickable, as View.setOnClickListener does.
        view.setOnClickListener(listener);
        return this;
    }
}
