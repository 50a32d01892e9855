package com.ralbenor.zljuicommentmodule.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view with its own logic that is not a list row: made once for a parent, then moved between
 * containers (a player that goes from row to row, a live page's panel). The view comes from
 * {@link #getView()} (by default the {@link #getLayoutId()} layout inflated for the parent once,
 * then that same view), and {@link #init()} then looks up its children. Written from its
 * subclasses.
 */
public abstract class ZljViewHolder {

    protected final Context context;
    protected final ViewGroup parent;
    protected View rootView;

    public ZljViewHolder(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        rootView = getView();
        init();
    }

    /** The layout that {@link #getView()} inflates; holders that build their view give 0. */
    public int getLayoutId() {
        return 0;
    }

    public View getView() {
        if (rootView != null) {
            return rootView;
        }
        return LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    public abstract void init();

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    /** Moves the view into the container at the index, out of the container it was in. */
    public void attachTo(ViewGroup container, int index) {
        unbind();
        container.addView(rootView, index);
    }

    /** Takes the view out of its container. */
    public void unbind() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
