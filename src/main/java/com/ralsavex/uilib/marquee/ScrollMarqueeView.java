/*
 * Holds the marquee state that the three listener classes read and write directly. offsets keeps
 * each child's base translation, and pageIndex keeps the last page handed out. positionItem places
 * one child at an absolute offset, tags it with its page and reports it as shown.
 */
package com.ralsavex.uilib.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollMarqueeView extends FrameLayout {

    private int itemResId = 0;
    int itemSize = 0;
    /**
     * Together with startOffset, this sets the step each animation cycle moves an item:
     * startOffset + itemGap.
     */
    float itemGap = 0; // px
    /**
     * Items at or below this offset are fully transparent.
     */
    float bottomBound = 0; //px

    OnPageListener pageListener;

    public interface OnPageListener {
        void onItemClicked(View v, int page);

        void onItemShown(View v, int page);
    }

    int pageIndex = 0;
    List<Float> offsets = new ArrayList<Float>();
    float startOffset = 0;

    public ScrollMarqueeView(Context context) {
        super(context);
    }

    /**
     * Position the item
     *
     * @param view   view to be positioned
     * @param index  index in parent
     * @param offset offset in parent
     */
    final void positionItem(View view, int index, float offset) {
        // The index is both the page tag and the slot in offsets, so offsets must already hold an
        // entry for it, since List.set does not grow the list.
        view.setTag(index);
        if (pageListener != null) {
            pageListener.onItemShown(view, index);
        }
        offsets.set(index, offset);
        view.setTranslationY(offsets.get(index));
    }

    public void setItemResId(int itemResId) {
        this.itemResId = itemResId;
    }

    public void setOnPageListener(OnPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public ScrollMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
