/*
 * Keeps a pool of detached views, the class itself being the LinkedList that holds them, and uses
 * it to grow or shrink a container to a given child count. Surplus children are moved into the
 * pool, and missing ones are taken from the pool's head or created by getView.
 */
package com.ralsavex.uilib.viewrecycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

public abstract class BaseViewRecycler extends LinkedList<View> implements IViewRecycler {
    /**
     * 获取View实例
     * @param context
     * @param parent
     * @return
     */
    protected abstract View getView(Context context, ViewGroup parent);

    private View get(ViewGroup parent) {
        if (size() > 0) {
            View header = getFirst();
            removeFirst();
            return header;
        }
        return getView(parent.getContext(), parent);
    }

    /**
     * 刷新容器内View的数量
     * @param parentView
     * @param count
     */
    public void refreshParentView(ViewGroup parentView, int count) {
        int currentSize = parentView.getChildCount();
        if (currentSize >= count) {
            // Example: with 5 children and a count of 3, the first two children are removed in
            // order and queued at the pool's tail.
            for (int i = 0; i < currentSize - count; i++) {
                add(parentView.getChildAt(0));
                parentView.removeViewAt(0);
            }
        } else {
            for (int i = 0; i < count - currentSize; i++) {
                parentView.addView(get(parentView));
            }
        }
    }
}
