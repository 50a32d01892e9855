package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that measures itself at full content height, so every row is laid out when it sits inside a
 * scrolling parent.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Measure with the largest possible AT_MOST height so the list shows all rows
        super.onMeasure(widthMeasureSpec,

                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,

                        MeasureSpec.AT_MOST));

    }

}
