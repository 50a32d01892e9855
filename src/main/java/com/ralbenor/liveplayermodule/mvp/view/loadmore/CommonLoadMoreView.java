/*
 * Supplies the load-more footer for a BaseQuickAdapter list: one layout resource plus the ids of
 * its loading, failed and end views, which the base class shows according to load state.
 */
package com.ralbenor.liveplayermodule.mvp.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralbenor.liveplayermodule.R;
import com.meituan.robust.ChangeQuickRedirect;

public class CommonLoadMoreView extends LoadMoreView {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.view_common_load_more;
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
