/*
 * Shows a list of live-room previews one page at a time and tells a listener which page has
 * settled into full view. A PagerSnapHelper stops each swipe on a single item, and a scroll
 * listener calls dispatchPageSelected, which hands the first fully visible holder and its position
 * to the NewLiveRoomStateListener. Holders start playback when attached to the window, stop it
 * when detached and release it when recycled. onAttachedToRecyclerView must run before
 * getCurrentViewHolder or refreshCurrentPage, because it sets layoutManager and recyclerView, and
 * the RecyclerView's layout manager must be a LinearLayoutManager for its cast.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.LiveControlListener;
import com.ralbenor.liveplayermodule.listener.NewLiveRoomStateListener;
import com.ralbenor.liveplayermodule.mvp.entity.LivePreviewData;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter {

    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private RecyclerView.OnScrollListener scrollListener;
    private List<LivePreviewData> list;
    private LiveControlListener controlListener;
    private RecyclerView recyclerView;
    /**
     * Overwritten by every bindItem call, so it holds the last bound item, which may be an
     * off-screen neighbour rather than the visible page.
     */
    private LivePreviewData previewData;
    private NewLiveRoomStateListener stateListener;
    private boolean enabled = true;//页面是否处于可以被选中的状态

    public LiveAdapter(List<LivePreviewData> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns null while no item is completely visible, for example mid-swipe when two pages each
     * show in part and the position is -1, or when that position has no laid-out view.
     */
    public LiveAdapterViewHolder getCurrentViewHolder() {
        int firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisiblePos < 0) {
            return null;
        }
        LiveAdapterViewHolder holder = null;
        if (recyclerView.getLayoutManager() != null) {
            View view = recyclerView.getLayoutManager().findViewByPosition(firstCompletelyVisiblePos);
            if (view != null) {
                holder = (LiveAdapterViewHolder) recyclerView.getChildViewHolder(view);
            }
        }
        return holder;
    }

    /**
     * Re-sends the current page to the listener without a scroll, for example after a listener is
     * set or selection is re-enabled.
     */
    public void refreshCurrentPage() {
        dispatchPageSelected();
    }

    public void clearStateListener() {
        this.stateListener = null;
    }

    /**
     * Every bind hides the controls and resets the holder, so a holder recycled from another
     * position starts clean with only the new cover shown.
     */
    public void bindItem(@NonNull LiveAdapterViewHolder holder, int position) {
        previewData = list.get(position);
        holder.showBlurredCover(previewData.getVideo_cover());
        holder.setControlListener(controlListener);
        holder.setControlVisible(false);
        holder.reset();
    }

    @NonNull
    public LiveAdapterViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_live_cover, parent, false);
        return new LiveAdapterViewHolder(view, parent.getContext(), viewType);
    }

    public void onHolderAttached(@NonNull LiveAdapterViewHolder holder) {
        holder.onPlayStart();
    }

    /**
     * Pairs with onHolderAttached: playback runs only while the item's view is in the window.
     */
    public void onHolderDetached(@NonNull LiveAdapterViewHolder holder) {
        holder.onPlayStop();
        if (stateListener != null) {
            layoutManager.findFirstCompletelyVisibleItemPosition();
        }
    }

    /**
     * Release runs after detach has already stopped playback.
     */
    public void onHolderRecycled(@NonNull LiveAdapterViewHolder holder) {
        super.onViewRecycled(holder);
        holder.release();
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setInitialPrefetchItemCount(2);

        // Snapping makes each swipe settle with exactly one page fully visible, which
        // dispatchPageSelected depends on.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // onScrolled fires many times per swipe, and no last position is kept, so the listener may
        // get the same position more than once.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                dispatchPageSelected();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Undoes both attachments; a later attach creates a new snap helper and scroll listener.
        super.onDetachedFromRecyclerView(recyclerView);
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Trace: swiping from page 3 to 4, the position is -1 while both are partly shown, so it
     * returns early; once snapped it is 4, and with enabled true the listener gets
     * onItemBind(holder, 4).
     */
    private void dispatchPageSelected() {
        int firstCompletelyVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisiblePos < 0) {
            return;
        }
        final View view = recyclerView.getLayoutManager().findViewByPosition(firstCompletelyVisiblePos);
        LiveAdapterViewHolder holder = (LiveAdapterViewHolder) recyclerView.getChildViewHolder(view);
        if (holder == null) {
            return;
        }
        if (stateListener != null && enabled) {
            Logger2.debug("LiveAdapter_debug", "onPageSelected onPageSelected" + firstCompletelyVisiblePos);
            stateListener.onItemBind(holder, firstCompletelyVisiblePos);
        }
    }

    /**
     * The framework callbacks below cast to LiveAdapterViewHolder, which holds because
     * onCreateViewHolder only ever creates that type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LiveAdapterViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderAttached((LiveAdapterViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onHolderDetached((LiveAdapterViewHolder) holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        onHolderRecycled((LiveAdapterViewHolder) holder);
    }


    public void setStateListener(NewLiveRoomStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setControlListener(LiveControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setPageSelectEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
