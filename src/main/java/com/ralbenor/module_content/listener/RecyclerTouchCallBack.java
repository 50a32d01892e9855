/*
 * Drives drag-to-reorder and drag-to-delete for a RecyclerView of publish images by giving
 * ItemTouchHelper its movement rules and acting on each drag frame. Two lists, dragImgList and
 * originImageList, are kept index-aligned: every move swaps both, and every delete removes the
 * same index from both before the adapter is told. Long-press start is off, so the owning
 * ItemTouchHelper has to start drags. While a drag runs, onSelectedChanged, onChildDraw and
 * clearView report visibility, hover over the boundary view, removal and finish to a DragListener.
 * The dragged flag turns hovering below the boundary into an actual delete.
 */
package com.ralbenor.module_content.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.entity.PublishImageEntity;
import com.ralbenor.module_content.mvp.adapter.PublishImageAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecyclerTouchCallBack extends ItemTouchHelper.Callback {
    private PublishImageAdapter adapter;
    private List<PublishImageEntity> dragImgList;
    private List<PublishImageEntity> originImageList;
    private DragListener dragListener;
    /**
     * Pixel form of 20dp, subtracted from the item's bottom, so delete mode starts only once the
     * bottom edge is 20dp past the boundary.
     */
    private int dragOffset;
    /**
     * Set when ItemTouchHelper asks for an animation duration and cleared by resetDragState;
     * onChildDraw deletes only while it is true.
     */
    private boolean dragged;
    private View boundaryView; //分界线
    /**
     * Reused by both getLocationOnScreen calls; the list's y is read before the boundary's
     * position overwrites it.
     */
    private int[] screenLocation = new int[2];

    public RecyclerTouchCallBack(Context context, PublishImageAdapter adapter, List<PublishImageEntity> dragImgList, List<PublishImageEntity> mImageEntityList, View boundaryView) {
        this.adapter = adapter;
        this.dragImgList = dragImgList;
        this.originImageList = mImageEntityList;
        this.boundaryView = boundaryView;
        this.dragOffset = Dimen2Utils.dipToPx(context, 20);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts nothing, so drags must be started through the owning
        // ItemTouchHelper.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts may drag in all four directions and other layouts only vertically; swipe
        // flags are 0, so swiping is off.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;// 拖拽
            return makeMovementFlags(dragFlags, 0);
        }

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        // If either list is null the move is refused and the item stays where it was.
        if (dragImgList == null || originImageList == null) {
            return false;
        }

        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        //最后一项类型为0时，涉及最后位置的移动不做交换
        if (originImageList.get(originImageList.size() - 1).getType() == 0 &&
                (toPosition == dragImgList.size() - 1 || dragImgList.size() - 1 == fromPosition)) {
            // When the last origin entry has type 0, a move to or from the last index reports
            // success but changes nothing, so that slot stays put. originImageList must be
            // non-empty here because its last element is read.
            return true;
        }
        // Moves are made as adjacent swaps on both lists. Moving from 1 to 3 swaps 1 with 2, then
        // 2 with 3, so the dragged item lands at 3 and the items that were at 2 and 3 shift to 1
        // and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dragImgList, i, i + 1);
                Collections.swap(originImageList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dragImgList, i, i - 1);
                Collections.swap(originImageList, i, i - 1);
            }
        }
        // One move notification matches the net shift the swaps made.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Marks the item as released for onChildDraw; the fixed 400 ms applies to every animation
        // type.
        dragged = true;
        return 400;
    }

    @Override
    public void onChildDraw(Canvas c, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (dragImgList == null || originImageList == null) {
            return;
        }
        if (dragListener == null) {
            return;
        }
        if (recyclerView.getContext() == null) {
            return;
        }
        recyclerView.getLocationOnScreen(screenLocation); //控件在屏幕上的x y坐标
        // Item bottom within the list plus dY plus the list's screen y, less dragOffset, gives the
        // on-screen edge being tested. For example, bottom 300, dY 150, list at 200 and dragOffset
        // 60 give 590, which stays above a boundary at 600.
        float currPosition = viewHolder.itemView.getBottom() + dY + screenLocation[1] - dragOffset;
        boundaryView.getLocationOnScreen(screenLocation); //分界线在屏幕上的x y坐标
        // The boundary's top on screen; reaching or passing it counts as hovering over the delete
        // area.
        int criticalValue = screenLocation[1];
        Logger2.debug("RecyclerTouchCallBack", "criticalValue === " + criticalValue + " currPosition === " + currPosition + "  dy == " + dY + "  recyclerTop == " + recyclerView.getTop() + "  itemBottom == " + viewHolder.itemView.getBottom());
        // 拖拽到分界线及以下
        if (currPosition >= criticalValue) {
            dragListener.onHoverChanged(viewHolder.itemView, true);
            //如果在删除区域手指抬起后执行的代码
            if (dragged && BeanUtils.containIndex(originImageList, viewHolder.getAdapterPosition()) && BeanUtils.containIndex(dragImgList, viewHolder.getAdapterPosition())) {
                // The item is hidden, then removed at the same adapter position from the origin
                // list and then the drag list, so the two stay aligned.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                originImageList.remove(viewHolder.getAdapterPosition());
                Logger2.debug("RecyclerTouchCallBack", "viewHolder.getAdapterPosition() 111" + viewHolder.getAdapterPosition());
                dragImgList.remove(viewHolder.getAdapterPosition());
                Logger2.debug("RecyclerTouchCallBack", "viewHolder.getAdapterPosition() 222" + viewHolder.getAdapterPosition());
                dragListener.onItemRemoved(viewHolder.itemView, viewHolder.getAdapterPosition());
                Logger2.debug("RecyclerTouchCallBack", "dragImgList size = " + dragImgList.size() + "  originImage size = " + originImageList.size());
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                // Resetting clears dragged and the listener's hover state; returning skips
                // super.onChildDraw, so no translation is drawn for the removed item in this
                // frame.
                resetDragState();
                return;
            }
        } else {
            // Above the boundary, an item that is still hidden is reported visible again before
            // hover is cleared.
            if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                dragListener.onItemVisibilityChanged(viewHolder.itemView, viewHolder.getAdapterPosition(), false);
            }
            dragListener.onHoverChanged(viewHolder.itemView, false);
        }

        // Only frames that do not delete reach the default drawing, which translates the item by
        // dX and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Every row is rebound after the drag because rows may have moved or been hidden; the
        // listener hears onDragFinished only after state is reset.
        adapter.notifyDataSetChanged();
        resetDragState();
        if (dragListener != null) {
            dragListener.onDragFinished(viewHolder);
        }
    }


    /**
     * Until a listener is set, onChildDraw returns before drawing, so hover and delete need one.
     */
    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * A replacement list must stay index-aligned with the other, because onMove and deletion use
     * the same positions in both.
     */
    public void setDragImgList(List<PublishImageEntity> dragImgList) {
        this.dragImgList = dragImgList;
    }

    public void setOriginImageList(List<PublishImageEntity> originImageList) {
        this.originImageList = originImageList;
    }

    /**
     * 重置拖拽的状态
     */
    private void resetDragState() {
        if (dragListener != null) {
            // A null view and position -1 tell the listener that no item is hovering or hidden.
            dragListener.onHoverChanged(null, false);
            dragListener.onItemVisibilityChanged(null, -1, false);
        }
        dragged = false;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        //未选中时，view为null 空指针异常
        if (viewHolder == null) {
            return;
        }
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            if (dragListener != null) {
                // Drag start reports the item as invisible at its adapter position; resetDragState
                // or the above-boundary branch of onChildDraw reverses it.
                dragListener.onItemVisibilityChanged(viewHolder.itemView, viewHolder.getAdapterPosition(), true);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Views are null and positions -1 on reset calls; onDragFinished comes from clearView after
     * state is reset.
     */
    public interface DragListener {
        void onItemVisibilityChanged(@Nullable View view, int position, boolean isInvisible);

        void onHoverChanged(@Nullable View view, boolean isHovered);

        void onItemRemoved(@NonNull View view, int position);

        void onDragFinished(RecyclerView.ViewHolder viewHolder);
    }

}
