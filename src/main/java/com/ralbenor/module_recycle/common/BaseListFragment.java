/*
 * Pages a list into a BaseQuickAdapter. loadData picks the page and calls the subclass's
 * requestPage, the subclass passes the rows to onDataLoaded, and that method replaces or appends
 * the adapter data. page, hasMore and requestType are shared between the calls, so each
 * onDataLoaded call must answer the latest loadData.
 */
package com.ralbenor.module_recycle.common;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_recycle.base.BaseRecycleFragment;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;

import java.util.List;

public abstract class BaseListFragment<T extends IBasePresenter> extends BaseRecycleFragment<T> {
    protected BaseQuickAdapter adapter;

    private int page = 1;

    private boolean hasMore;

    private int pageSize = 10;

    // 1 and 3 reload from the first page, 2 loads the next page
    private int requestType = 1;

    /**
     * With pageSize 10, a page of 7 rows, or null, ends paging. The hasMore check keeps
     * loadMoreEnd from running twice.
     */
    private void finishLoadMoreIfLastPage(List result){
        if(!hasMore) return;
        if(result == null || result.size() < pageSize){
            finishLoadMore();
        }
    }

    protected void loadData(int type){
        requestType = type;
        switch (type) {
            case 1:
            case 3:
                page = 1;
                hasMore = true;
                requestPage(type, 1, pageSize);
                break;
            case 2:
                if(!hasMore){
                    finishLoadMore();
                }else{
                    // page is raised before the request, so after page 1 the first load-more asks
                    // for page 2.
                    requestPage(type, ++ page, pageSize);
                }
                break;
        }
    }

    protected void onDataLoaded(List result){
        switch (requestType) {
            case 1:
            case 3:
                // The empty view is shown in addition to handing the result to setNewData, not
                // instead of it.
                if(result == null || result.size()==0){
                    showEmptyView();
                }
                adapter.setNewData(result);
                adapter.disableLoadMoreIfNotFullPage();
                finishLoadMoreIfLastPage(result);
                break;
            case 2:
                if(result != null) adapter.addData(result);
                adapter.loadMoreComplete();
                finishLoadMoreIfLastPage(result);
                break;
            default:
                finishLoadMoreIfLastPage(result);
                break;
        }
    }

    protected void finishLoadMore(){
        hasMore = false;
        // loadMoreEnd gets true only while the list has not gone past page 1.
        adapter.loadMoreEnd(page == 1);
    }

    protected abstract void requestPage(int type, int page, int pageSize);

    protected abstract void showEmptyView();

}
