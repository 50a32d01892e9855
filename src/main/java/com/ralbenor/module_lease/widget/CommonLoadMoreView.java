/*
 * Supplies the layout and the child view ids for the adapter library's load-more footer. The
 * library shows the loading, failed and finished states through these ids, so each id must exist
 * in the layout.
 */
package com.ralbenor.module_lease.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralbenor.module_lease.R;

public class CommonLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.lease_view_common_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
