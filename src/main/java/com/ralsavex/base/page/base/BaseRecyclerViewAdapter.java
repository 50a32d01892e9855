/*
 * Generic RecyclerView adapter that keeps its own item list, inflates every row from one layout
 * resource and leaves the row content to a subclass. onBindViewHolder casts the holder to VH and
 * calls bindItem. bindItem first attaches whole-row click and long-click handlers, then calls the
 * abstract fillItem with the item at that position. Within this class the list starts empty and
 * changes only through replaceItems, which swaps all content and refreshes every row. Row clicks
 * go to the listener given to setOnItemClickListener, or to the context if none was set and the
 * context implements that interface.
 */
package com.ralsavex.base.page.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter {
    protected Context context;
    @LayoutRes
    protected int layoutId;
    /**
     * Passed unchanged as the last argument of every click callback, both here and in the
     * item-view click listeners; it may be null.
     */
    protected Object payload;
    protected List<T> items;
    protected BaseRecyclerViewHolder.OnItemClickListener<T> itemClickListener;
    protected BaseRecyclerViewHolder.OnItemViewClickListener<T> itemViewClickListener;
    protected LayoutInflater inflater;

    public BaseRecyclerViewAdapter(Context context, @LayoutRes int layoutId, @Nullable Object payload) {
        this.context = context;
        this.layoutId = layoutId;
        this.payload = payload;
        // Starts empty, so getItemCount reports 0 until replaceItems is called.
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
     * layout params.
     */
    protected View inflateItemView(@NonNull ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }


    /**
     * position indexes items directly, so it must lie in 0..size-1 or get throws. fillItem runs
     * after the listeners are attached, so a subclass that sets its own listener on
     * holder.itemView replaces them.
     */
    public void bindItem(@NonNull VH holder, int position) {
        final T item = items.get(position);
        setItemListeners(holder, item, position);
        fillItem(holder, item, position);
    }

    public abstract void fillItem(@NonNull VH holder, T item, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets a plain BaseRecyclerViewHolder around the single inflated layout.
        return (VH) new BaseRecyclerViewHolder(inflateItemView(parent));
    }


    public void replaceItems(@NonNull List<T> newItems) {
        // The contents are copied into the adapter's own list, so later changes to newItems'
        // structure do not reach the adapter.
        if (newItems == null) return;
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * On first use with no listener set, the context is adopted as the listener and kept in the
     * field. If the context is not a listener either, no handlers are attached. The callbacks
     * capture the position and item as they were at bind time.
     */
    protected void setItemListeners(@NonNull final BaseRecyclerViewHolder holder, final T item, final int position) {
        if (itemClickListener == null) {
            if (context instanceof BaseRecyclerViewHolder.OnItemClickListener) {
                itemClickListener = (BaseRecyclerViewHolder.OnItemClickListener<T>) context;
            } else {
                return;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                itemClickListener.onItemClick(holder, position, item, payload);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v);
                itemClickListener.onItemLongClick(holder, position, item, payload);
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the instrumentation library before the subclass binds it.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((VH) holder, position);
    }

    public void setOnItemClickListener(BaseRecyclerViewHolder.OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This class never reads this listener itself. BaseRecyclerViewItemClickListener and
     * BaseRecyclerViewItemLongClickListener read it through adapter.itemViewClickListener.
     */
    public void setOnItemViewClickListener(BaseRecyclerViewHolder.OnItemViewClickListener<T> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }
}
