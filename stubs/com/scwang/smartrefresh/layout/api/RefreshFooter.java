// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which Maven Central does not
// serve in this API (it serves 2.x under com.scwang.smart): the view below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data state itself. */
    boolean setNoMoreData(boolean noMoreData);
}
