/*
 * Declares the MVP contract for a paged topic list with vote info. The presenter doubles as
 * retry-button, load-more and item-click listener. The view shows a list, appended pages, an
 * end-of-list marker, or the empty or retry state. Both model calls return Observables of
 * NewBaseResponse-wrapped beans.
 */
package com.ralbenor.module_content.mvp.contract;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ContentTopicContract {
    public interface IContentTopicPresenter extends IBasePresenter<IContentTopicView>,
            StatusViewHolder.RetryBtnListener,
            BaseQuickAdapter.RequestLoadMoreListener,
            BaseQuickAdapter.OnItemClickListener {
        /**
         * loadNextPage is declared alongside the inherited load-more callback. The view's
         * setEnableLoadMore and showLoadMoreEnd are the means this contract gives for stopping
         * further paging.
         */
        void loadNextPage();

        void loadVoteInfo(Map<String, String> params);
    }


    public interface IContentTopicView extends IBaseView {

        void showVoteInfo(VoteInfo voteInfo);

        /**
         * Both list calls require a non-null list. hideRefreshing is a separate call, so ending
         * the refresh indicator is not implied by showing data.
         */
        void showTopicList(@NonNull List<ContentTopicBean.ContentTopic> list);

        void showLoadMoreEnd();

        void appendTopicList(@NonNull List<ContentTopicBean.ContentTopic> list);

        void hideRefreshing();

        void setEnableLoadMore(boolean enable);

        void showEmptyView();

        void showRetryView();
    }

    public interface IContentTopicModel extends IBaseModel {
        Observable<NewBaseResponse<ContentTopicBean>> fetchTopic(Map<String, String> params);

        Observable<NewBaseResponse<VoteInfo>> fetchVoteInfo(Map<String, String> params);
    }
}
