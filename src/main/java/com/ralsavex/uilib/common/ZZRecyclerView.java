package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The library's recycler view, the base of BaseRecyclerView.
 */
public class ZZRecyclerView extends RecyclerView {

	public ZZRecyclerView(Context context) {
		super(context);
	}

	public ZZRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZZRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
