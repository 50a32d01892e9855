/*
 * Reserves space after each item of a RecyclerView and paints the theme's list divider into that
 * space: along the bottom of items in a vertical list, or along the right edge in a horizontal
 * one. getItemOffsets and onDraw both call ensureDivider first. It loads the drawable once and
 * refreshes the orientation from a LinearLayoutManager on every call. onDraw then picks
 * drawVertical or drawHorizontal from that orientation. The bounds Rect is reused across calls and
 * children, so drawing allocates no new rectangles.
 */
package com.ralbenor.module_content.widght;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single theme attribute read by ensureDivider; index 0 of the resulting TypedArray holds the
     * divider drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private Rect bounds = new Rect();
    /**
     * Starts at 0, the value of LinearLayoutManager.HORIZONTAL, and only changes while the layout
     * manager is a LinearLayoutManager.
     */
    private int orientation;

    /**
     * Called at the start of both getItemOffsets and onDraw. The drawable is looked up only while
     * it is null, so if the theme has no listDivider the lookup repeats on each call and both
     * callers bail out.
     */
    private void ensureDivider(RecyclerView parent) {
        if (divider == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            // The TypedArray has to be recycled once the drawable has been taken out of it.
            a.recycle();
        }
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // When PatchProxy.proxy reports the call as supported, the method returns without running
        // its own body; the same guard opens the other methods below that carry one.
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 26866, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top;
        final int bottom;

        c.save();
        // With clipToPadding the divider is clipped to the area inside the padding; otherwise it
        // spans the full height of the RecyclerView.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Right edge of the child including its decorations, margins and current translation,
            // so dividers follow items while they animate. The divider fills the last
            // intrinsicWidth pixels before that edge, the strip getItemOffsets reserved on the
            // right.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{c, parent}, this, changeQuickRedirect, false, 26865, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int left;
        final int right;
        c.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Example: bounds.bottom 300, translationY 0 and a 2 px divider draw it from y 298 to
            // 300, inside the bottom strip getItemOffsets reserved.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 26867, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureDivider(parent);
        if (divider == null) {
            // Without a divider no space is reserved around items.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Vertical lists get a bottom offset equal to the divider height; any other orientation
        // gets a right offset equal to its width.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 26864, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        ensureDivider(parent);
        // With no layout manager or no divider nothing is drawn.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
