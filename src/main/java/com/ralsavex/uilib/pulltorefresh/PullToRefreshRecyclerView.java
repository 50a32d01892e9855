/*
 * Pull-to-refresh wrapper around a vertically scrolling SwipeMenuRecyclerView that supports
 * pulling from the start only, since isReadyForPullEnd always returns false.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.uilib.swipemenu.SwipeMenuRecyclerView;

public class PullToRefreshRecyclerView extends PullToRefreshBaseFix<SwipeMenuRecyclerView> {

	public PullToRefreshRecyclerView(Context context) {
		super(context);
	}

	public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
		return PullToRefreshBase.Orientation.VERTICAL;
	}

	@Override
	protected SwipeMenuRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeMenuRecyclerView recyclerView = new SwipeMenuRecyclerView(context, attrs);
		recyclerView.setId(R.id.recyclerview);
		return recyclerView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
		// GridLayoutManager is checked before LinearLayoutManager because it is a subclass of it.
		// Grids and any other non-null manager use the child-position test, plain linear managers
		// use canScrollVertically, and a null manager gives false.
		int type = 0;
		if (layoutManager instanceof GridLayoutManager) {
			type = 1;
		} else if (layoutManager instanceof LinearLayoutManager) {
			type = 2;
		} else if (layoutManager != null) {
			type = 1;
		}
		switch (type) {
			case 2: {
				return !getRefreshableView().canScrollVertically(-1);
			}
			case 1: {
				// At the start when the first laid-out child is adapter position 0, this wrapper
				// is not scrolled, and that child's top is not above the list's top plus its top
				// padding.
				View firstView = layoutManager.getChildAt(0);
				return
						getRefreshableView().getChildAdapterPosition(firstView) == 0
								&& getScrollY() == 0
								&& firstView.getTop() >= getRefreshableView().getTop() + getRefreshableView().getPaddingTop();
			}
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// Pulling from the end is never offered.
		return false;
	}
}
