/*
 * Keeps a chat list's rows in memory for a RecyclerView and caps them near a size limit. New rows
 * are first queued with addBuffered and then committed with commitBuffered. If the list is
 * scrolled to the bottom, they are appended, trimmed and scrolled into view; otherwise they wait
 * in a pending list until flushPendingItems appends them. Most list changes run while holding the
 * adapter's own lock. Both the bottom check and scrolling depend on the RecyclerView captured in
 * onAttachedToRecyclerView.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 支持页面显示2000条
 */

public abstract class BaseChatListRecyclerViewAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * Backing list for the rows shown; getItems hands out this same list, so changes made through
     * it alter what is displayed.
     */
    @NonNull
    private ArrayList<T> items = new ArrayList<>();

    /**
     * Rows committed while the user was scrolled up, held until flushPendingItems moves them into
     * items.
     */
    private ArrayList<T> pendingItems = new ArrayList<T>();

    /**
     * Rows queued by addBuffered since the last commitBuffered.
     */
    private ArrayList<T> bufferedItems = new ArrayList<>();
    private String debugTag = "ChatListView_debug";

    protected RecyclerView recyclerView;

    public BaseChatListRecyclerViewAdapter() {
        super();
    }

    /**
     * Both limits are static, so every adapter instance shares them; setMaxSize updates both.
     */
    protected static int maxSize = 2000;
    protected static int maxSizeLimit = 2000;

    public int getMaxSize() {
       return maxSize;
    }

    public void addBuffered(T bean) {
        synchronized (this) {
            bufferedItems.add(bean);
        }
    }

    /**
     * 提交缓存区元素
     */
    public void commitBuffered() {
        synchronized (this) {
            // At the bottom, the new rows are shown at once; away from it, they are parked so the
            // visible list does not shift under the reader.
            if (isAtBottom()) { // 在底部
                int oldSize = items.size();
                items.addAll(bufferedItems);
                if (items.size() != 0) // 防止通知未知的异常
                    notifyItemRangeInserted(oldSize, items.size() - oldSize);

                // Trims from index 1, so row 0 is always kept, and exactly the excess goes.
                // With 2005 rows and a limit of 2000, the offset is 5 and 5 rows are removed,
                // leaving 2000.
                if (items.size() > maxSizeLimit) {
                    int offset = items.size() - maxSizeLimit;
                    for (int i = 0; i < offset; i++) {
                        items.remove(1);
                        notifyItemRemoved(1);
                    }
                }

                scrollToBottom();
            } else {
                pendingItems.addAll(bufferedItems);
            }
            // Cleared on both branches, so each buffered row is committed once.
            bufferedItems.clear();
        }
    }

    public void flushPendingItems() {
        try {
            synchronized (this) {
                if (recyclerView != null) {
                    if (pendingItems.size() == 0) return;
                    for (int i = 0, len = pendingItems.size(); i < len; i++) {
                        T item = pendingItems.get(i);
                        // Drops the oldest row only while the list is already above the limit,
                        // checked before each append.
                        if (items.size() > getMaxSize()) {
                            items.remove(0);
                        }
                        items.add(item);
                    }
                    pendingItems.clear();
                    // A full refresh is used because rows may have been removed from the head as
                    // well as appended at the tail.
                    notifyDataSetChanged();
                    scrollToBottom();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount(){
        synchronized (this) {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * ArrayList.add throws IndexOutOfBoundsException when position is negative or greater than the
     * current size.
     */
    public void insertItem(T bean, int position) {
        items.add(position, bean);
        notifyDataSetChanged();
    }

    public void insertItemDirect(T bean, int position) {
        items.add(position, bean);
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored and nothing is notified.
     */
    public void replaceItem(T bean, int position){
        if (BeanUtils.containIndex(items, position)) {
            items.remove(position);
            items.add(position, bean);
            notifyDataSetChanged();
        }
    }

    public void clearItems() {
        synchronized (this) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the position is outside the list.
     */
    public T getItem(int position) {
        if (BeanUtils.containIndex(items, position)) {
            return items.get(position);
        }
        return null;
    }

    public List<T> getItems() {
        return items;
    }

    public int getPendingCount() {
        if (pendingItems != null) {
            return pendingItems.size();
        } else {
            return 1;
        }
    }

    /**
     * True when the list cannot scroll further down; recyclerView must be set by
     * onAttachedToRecyclerView before this is called.
     */
    public boolean isAtBottom() {
        return !recyclerView.canScrollVertically(1);
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so commitBuffered, flushPendingItems, isAtBottom and scrollToBottom can reach the
        // attached list.
        this.recyclerView = recyclerView;
    }

    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * Any exception raised while scrolling is caught and dropped, so callers never see it.
     */
    public void scrollToBottom() {
        try {
            synchronized (this) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(items.size());
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Because both fields are static, a new limit applies to every adapter of this type, not only
     * this one.
     */
    public void setMaxSize(int maxSize) {
        synchronized (this) {
            this.maxSizeLimit = maxSize;
            BaseChatListRecyclerViewAdapter.maxSize = maxSize;
        }
    }

}
