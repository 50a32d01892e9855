/*
 * Runs a paged video feed in a RecyclerView: attaching to the RecyclerView installs a
 * PagerSnapHelper and a scroll listener, and every scroll event calls dispatchPageSelected, which
 * reports the first completely visible item to the OnVideoPageSelectListener once per position
 * change. Window attach and detach callbacks are cast to ShortVideoViewHolder and passed to
 * onHolderAttached and onHolderDetached, which notify the listener and release the holder last
 * picked by dispatchPageSelected when it leaves the window. data, currentHolder and
 * lastSelectedPosition are shared by these paths. Most methods first ask PatchProxy whether a
 * replacement handles the call and return early when it does.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShortVideoAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one value is shared by all instances; it is passed to the PatchProxy calls here
     * and in the scroll listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag=getClass().getSimpleName();
    private List<VideoDetailBean> data = new ArrayList<>();
    private OnVideoPageSelectListener<VideoDetailBean> actionListener;
    /**
     * Gates only the onPageSelected callback; lastSelectedPosition still advances while this is
     * false.
     */
    private boolean selectionEnabled = true;
    /**
     * Holder at the position dispatchPageSelected last examined; onHolderDetached releases it when
     * it leaves the window.
     */
    private ShortVideoViewHolder currentHolder;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * -1 means nothing has been examined yet; comparing against it keeps repeated scroll events
     * for one position from firing repeated callbacks.
     */
    private int lastSelectedPosition = -1;

    /**
     * Needs layoutManager and recyclerView from onAttachedToRecyclerView. Example: moving from
     * page 2 to page 3 fires many onScrolled calls; while page 2 is still complete, fv is 2, equal
     * to lastSelectedPosition, so they return; mid-swipe no item is complete, fv is -1 and they
     * return; once page 3 is complete, the listener is called once and lastSelectedPosition
     * becomes 3.
     */
    private void dispatchPageSelected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int fv = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (fv < 0) {
            return;
        }
        if (fv == lastSelectedPosition) {
            return;
        }
        View view = layoutManager.findViewByPosition(fv);

        if (view == null) {
            return;
        }

        // currentHolder is replaced even when there is no listener or selection is disabled.
        currentHolder = (ShortVideoViewHolder) recyclerView.getChildViewHolder(view);
        if (currentHolder != null && actionListener != null && selectionEnabled) {
            Logger2.d(logTag,"onPageSelected onPageSelected"+fv);
            // The listener is called only when BeanUtils.containIndex accepts fv for data.
            if (BeanUtils.containIndex(data, fv)) {
                actionListener.onPageSelected(currentHolder, fv, data.get(fv));
            }
        }

        // Recorded even when no callback fired, so that position is not reported later unless
        // setNewData resets this to -1.
        lastSelectedPosition = fv;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24679, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.data.size();
    }

    public void appendData(List<VideoDetailBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24678, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null) {
            this.data.addAll(list);
            // Example: 10 existing items plus 5 new gives size 15, so the range inserted starts at
            // 10 with count 5. A null list changes nothing.
            notifyItemRangeInserted(this.data.size() - list.size(), list.size());
        }
    }

    public List<VideoDetailBean> getData() {
        return this.data;
    }

    /**
     * Handing the listener to the holder lets its click callbacks reach the same object that gets
     * page events; positions that containIndex rejects leave the holder bound as it was.
     */
    public void bindItem(@NonNull ShortVideoViewHolder shortVideoViewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{shortVideoViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 24676, new Class[]{ShortVideoViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.containIndex(this.data, i)) {
            shortVideoViewHolder.bind(this.data.get(i), this.actionListener);
        }
    }

    @NonNull
    public ShortVideoViewHolder createItemHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 24675, new Class[]{ViewGroup.class, Integer.TYPE}, ShortVideoViewHolder.class);
        if (result.isSupported) {
            return (ShortVideoViewHolder) result.result;
        }
        return ShortVideoViewHolder.create(viewGroup);
    }

    public void onHolderAttached(@NonNull ShortVideoViewHolder shortVideoViewHolder) {
        if (PatchProxy.proxy(new Object[]{shortVideoViewHolder}, this, changeQuickRedirect, false, 24682, new Class[]{ShortVideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(shortVideoViewHolder);
        if (this.actionListener != null) {
            this.actionListener.onPageInWindow(shortVideoViewHolder);
            Logger2.d(logTag,"onPageInWindow "+shortVideoViewHolder+" current "+currentHolder);
        }
        // The cover is made visible on every attach, whether or not a listener is set.
        shortVideoViewHolder.setCoverVisible(true);
    }

    public void onHolderDetached(@NonNull ShortVideoViewHolder shortVideoViewHolder) {
        if (PatchProxy.proxy(new Object[]{shortVideoViewHolder}, this, changeQuickRedirect, false, 24683, new Class[]{ShortVideoViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(shortVideoViewHolder);
        if (this.actionListener != null) {
            this.actionListener.onPageOutWindow(shortVideoViewHolder);
            Logger2.d(logTag,"onPageOutWindow "+shortVideoViewHolder+"  current "+currentHolder);
        }
        // Other holders leaving the window are only reported; only the one last recorded by
        // dispatchPageSelected is released.
        if (shortVideoViewHolder == currentHolder) {
            Logger2.d(logTag,"当前holder pageOut");
            shortVideoViewHolder.release();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 24680, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so dispatchPageSelected can map a child view back to its holder.
        this.recyclerView = recyclerView;
        // The snap helper settles each fling with one item aligned, so the feed stops on whole
        // pages that dispatchPageSelected can find.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // The RecyclerView must already have a LinearLayoutManager; another type throws here, and
        // dispatchPageSelected uses layoutManager without a null check.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager != null) {
            // RecyclerView uses this count when it prefetches this list nested inside another
            // RecyclerView.
            layoutManager.setInitialPrefetchItemCount(2);
        }

        // This listener is the only caller of dispatchPageSelected in this class, so page
        // selection follows scroll events.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 24689, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                dispatchPageSelected();
            }
        });

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The row tag is set before the patch check, so it is applied even when a patch takes over
        // binding.
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 24686, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because every holder comes from createItemHolder unless a patch replaces
        // it.
        bindItem((ShortVideoViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 24687, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 24685, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onHolderAttached((ShortVideoViewHolder) viewHolder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 24684, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onHolderDetached((ShortVideoViewHolder) viewHolder);
    }

    public void setActionListener(OnVideoPageSelectListener<VideoDetailBean> listener) {
        this.actionListener = listener;
    }

    public void setNewData(List<VideoDetailBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24677, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null) {
            // The same list instance is refilled, so a reference taken earlier from getData sees
            // the new contents.
            this.data.clear();
            this.data.addAll(list);
            // Full refresh; lastSelectedPosition is reset so the visible position is reported
            // again for the new data.
            lastSelectedPosition = -1;
            notifyDataSetChanged();
        }
    }

    /**
     * Extends the holder's click listener so one object serves bindItem and the page events:
     * onPageInWindow and onPageOutWindow per attach and detach, onPageSelected from
     * dispatchPageSelected.
     */
    public interface OnVideoPageSelectListener<M extends VideoDetailBean> extends ShortVideoViewHolder.OnVideoClickListener<M> {
        void onPageInWindow(ShortVideoViewHolder shortVideoViewHolder);

        void onPageSelected(ShortVideoViewHolder shortVideoViewHolder, int i, M m);

        void onPageOutWindow(ShortVideoViewHolder shortVideoViewHolder);
    }
}
