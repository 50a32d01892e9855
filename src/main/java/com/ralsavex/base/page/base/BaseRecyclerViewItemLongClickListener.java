/*
 * Long-click counterpart of BaseRecyclerViewItemClickListener. It forwards a long press on a row's
 * child view to the adapter's item-view listener, using the stored holder, position and item and
 * the adapter's payload.
 */
package com.ralsavex.base.page.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BaseRecyclerViewItemLongClickListener implements View.OnLongClickListener {
    BaseRecyclerViewHolder holder;
    int position;
    Object item;
    BaseRecyclerViewAdapter adapter;

    @Override
    public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v);
        adapter.itemViewClickListener.onItemViewLongClick(holder, v, position, item, adapter.payload);
        NBSActionInstrumentation.onLongClickEventExit();
        // Returning true marks the long press as handled, so no click is delivered afterwards.
        return true;
    }
}
