/*
 * A RecyclerView subclass with no added behaviour; its two constructors pass straight to
 * RecyclerView, so it can be built in code or from XML.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class StickRecyclerView extends RecyclerView {

    public StickRecyclerView(Context context) {
        super(context);
    }

    public StickRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
