/*
 * Supplies the load-more footer layout and the IDs of its loading, load-failed and load-ended
 * child views, which the list adapter's load-more base class shows one at a time as loading goes
 * on.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralbenor.module_content.R;
import com.meituan.robust.ChangeQuickRedirect;

public class CommonLoadMoreView extends LoadMoreView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.content_view_common_load_more;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
