/*
 * Click handler for a child view inside a row. It forwards the click, with the holder, position
 * and item stored on it, to the adapter's item-view listener along with the adapter's payload.
 */
package com.ralsavex.base.page.base;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class BaseRecyclerViewItemClickListener implements View.OnClickListener {
    /**
     * These package-private fields must be set before the view is clicked. The adapter's
     * itemViewClickListener must also be non-null at that time.
     */
    BaseRecyclerViewHolder holder;
    int position;
    Object item;
    BaseRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        adapter.itemViewClickListener.onItemViewClick(holder, v, position, item, adapter.payload);
        NBSActionInstrumentation.onClickEventExit();
    }
}
