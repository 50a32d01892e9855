/*
 * Item decoration for a RecyclerView that reserves a gap of dividerHeight pixels after each item
 * and can paint it. getItemOffsets makes the room: at the right of each item when orientation is
 * 1, and at the bottom otherwise. onDraw fills a strip on that same side through drawVertical or
 * drawHorizontal, drawing the divider drawable and then the paint, each only when it is set. A
 * colour given to a constructor or to setDividerColor creates the paint; without one, only the
 * space is left.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] dividerAttrs = {16843284};
    private Paint dividerPaint;
    private Drawable divider;
    /**
     * Thickness in pixels. It is used both for the item offsets and for the painted strip, so the
     * reserved gap and the strip share one value.
     */
    private int dividerHeight;
    private int orientation;
    /**
     * When false, the last child handled by drawHorizontal gets no strip.
     */
    private boolean showLastDivider;
    private Context context;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight) {
        this.context = context;
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
    }

    /**
     * A divider colour of 0 paints nothing: the divider is only spacing.
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation, dividerHeight);
        if (dividerColor != 0) {
            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(dividerColor);
        }
    }

    /**
     * Replaces any colour from the constructor as well as the thickness. It takes a colour
     * resource, resolved through the stored context, not a colour value.
     */
    public void setDividerColor(@ColorRes int colorRes, int dividerHeight) {
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (!PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 23063, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            int left = parent.getPaddingLeft();
            // The strip spans the list's width inside its left and right padding.
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // This counts visible children, not adapter items. With 5 children and showLastDivider
            // false, strips go under the first 4; with 0 children, length is -1 and nothing is
            // drawn.
            int length = this.showLastDivider ? childCount : childCount - 1;
            for (int i = 0; i < length; i++) {
                View childAt = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The strip starts below the child's bottom margin and is dividerHeight tall. A
                // child ending at 200 with margin 4 and height 2 gives top 204 and bottom 206.
                int top = childAt.getBottom() + layoutParams.bottomMargin;
                int bottom = this.dividerHeight + top;
                Drawable drawable = this.divider;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    this.divider.draw(canvas);
                }
                Paint paint = this.dividerPaint;
                if (paint != null) {
                    // Drawn after the drawable, so when both are set the paint covers it.
                    canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, paint);
                }
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        if (!PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 23064, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            int top = parent.getPaddingTop();
            // Vertical strips run the full height inside the padding. Unlike drawHorizontal, every
            // child gets one, including the last.
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = parent.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The strip begins right of the child's right margin and is dividerHeight wide.
                int left = childAt.getRight() + layoutParams.rightMargin;
                int right = this.dividerHeight + left;
                Drawable drawable = this.divider;
                if (drawable != null) {
                    drawable.setBounds(left, top, right, bottom);
                    this.divider.draw(canvas);
                }
                Paint paint = this.dividerPaint;
                if (paint != null) {
                    canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, paint);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 23061, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            super.getItemOffsets(outRect, view, parent, state);
            // The offset is added at the right when the dividers are drawn vertically beside
            // items, otherwise at the bottom.
            if (this.orientation == 1) {
                // Rect arguments are left, top, right, bottom, so here only the right inset is
                // dividerHeight, and in the other branch only the bottom inset.
                outRect.set(0, 0, this.dividerHeight, 0);
            } else {
                outRect.set(0, 0, 0, this.dividerHeight);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 23062, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            super.onDraw(c, parent, state);
            // Uses the same orientation test as getItemOffsets, so strips are drawn on the side
            // where room was reserved.
            if (this.orientation == 1) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }
}
