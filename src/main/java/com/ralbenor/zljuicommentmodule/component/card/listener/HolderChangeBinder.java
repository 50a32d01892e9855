package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds a change listener to a card view: when the view is detached from its window, as a list
 * does with an item it recycles, the listener's onViewRecycled runs. A view holds one listener at
 * a time; binding another, or null, replaces it.
 */
public final class HolderChangeBinder {
    private static final Map<View, WeakReference<View.OnAttachStateChangeListener>> BOUND = new WeakHashMap<>();

    private HolderChangeBinder() {
    }

    public static void bind(View view, final IHolderChangeListener listener) {
        if (view == null) return;
        WeakReference<View.OnAttachStateChangeListener> previousRef = BOUND.remove(view);
        View.OnAttachStateChangeListener previous = previousRef == null ? null : previousRef.get();
        if (previous != null) view.removeOnAttachStateChangeListener(previous);
        if (listener == null) return;
        View.OnAttachStateChangeListener forward = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onViewRecycled();
            }
        };
        BOUND.put(view, new WeakReference<View.OnAttachStateChangeListener>(forward));
        view.addOnAttachStateChangeListener(forward);
    }

    public static void bindChangeListener(View view, IHolderChangeListener listener) {
        bind(view, listener);
    }

    public static void setChangeListener(View view, IHolderChangeListener listener) {
        bind(view, listener);
    }
}
