package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list under the name that order and after-sale screens use; it measures like
 * {@link MyListView}.
 */
public class CompleteListView extends MyListView {

    public CompleteListView(Context context) {
        super(context);
    }

    public CompleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
