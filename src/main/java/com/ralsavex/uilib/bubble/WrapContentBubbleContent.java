/*
 * Bubble content whose root-view setter only swaps the child, skipping the parent's measuring and
 * resizing of its own layout params, so its size is left to normal layout.
 */
package com.ralsavex.uilib.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class WrapContentBubbleContent extends BubbleContent {

    public WrapContentBubbleContent(Context context) {
        super(context);
    }

    public WrapContentBubbleContent(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0 directly, the same values the parent's two-argument constructor
        // chain uses.
        super(context, attrs, 0);
    }

    public WrapContentBubbleContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRootViewManual(View rootView) {
        removeAllViews();
        if (rootView != null) {
            addView(rootView);
        }
    }
}
