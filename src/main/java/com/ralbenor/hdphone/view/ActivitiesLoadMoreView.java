/*
 * Supplies the adapter library's load-more footer with one layout resource and the ids of its
 * loading, failed and ended views, which the base LoadMoreView uses to show each load-more state.
 */
package com.ralbenor.hdphone.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;

public class ActivitiesLoadMoreView extends LoadMoreView {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	protected int getLoadingViewId() {
		return R.id.load_more_loading_view;
	}

	@Override
	public int getLayoutId() {
		return R.layout.zlj_product_venue_load_end;
	}

	@Override
	protected int getLoadFailViewId() {
		return R.id.load_more_load_fail_view;
	}

	@Override
	protected int getLoadEndViewId() {
		return R.id.load_more_load_end_view;
	}
}
