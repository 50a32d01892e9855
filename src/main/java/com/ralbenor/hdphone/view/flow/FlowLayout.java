package com.ralbenor.hdphone.view.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbenor.autoflowlayout.AutoFlowLayout;

/**
 * A layout that places its children left to right and wraps them onto a new line when the next one
 * does not fit, each child keeping its margins (the app's {@link AutoFlowLayout} does the placing).
 */
public class FlowLayout extends AutoFlowLayout<Object> {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
