/*
 * Groups three static entry points. Each takes a BaseProductCardChain.OnItemClickListener and a
 * model, and some also take a view, an adapter position or a BaseQuickAdapter. Every body is
 * empty, so none of them calls the listener or reads its other arguments.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickNotifiers {

    public static void notifyItemClick(
            BaseProductCardChain.OnItemClickListener listener,
            Object model) {
    }

    /**
     * Takes the same listener and model as notifyItemClick, plus the clicked view, its adapter
     * position and the BaseQuickAdapter.
     */
    public static void notifyItemClickWithAdapter(
            BaseProductCardChain.OnItemClickListener listener,
            View view,
            int adapterPosition,
            Object model,
            BaseQuickAdapter adapter) {
    }

    public static void notifyItemSelected(
            BaseProductCardChain.OnItemClickListener listener,
            int adapterPosition,
            Object model) {
    }
}
