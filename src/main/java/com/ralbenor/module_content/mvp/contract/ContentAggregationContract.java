/*
 * Declares the MVP contract for a tag-based content aggregation page. The presenter also acts as
 * retry-button listener, click listener and BaseQuickAdapter load-more listener, so the view can
 * hand it straight to those widgets. The view receives stream lists (shown or appended),
 * single-item updates by position, the header, tag ids and title, plus content, empty or retry
 * states. The model has four Observable fetches keyed by parameter maps, and only the header fetch
 * wraps its bean in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.entity.AggregationBean;
import com.ralbenor.module_content.entity.ContentAggregationBean;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ContentAggregationContract {
    /**
     * refreshData, getData and loadTag are the loading entry points. getTagId and getTagTitle let
     * the view read back the current tag, and onResume lets the host forward its lifecycle
     * callback.
     */
    public interface IContentAggregationPresenter extends IBasePresenter<IContentAggregationView>, StatusViewHolder.RetryBtnListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
        void refreshData();

        OnContentStreamEventListener getStreamEventListener();

        void getData();

        void loadTag(String tag);

        void onResume();

        String getTagId();

        String getTagTitle();
    }

    public interface IContentAggregationView extends IBaseView {

        /**
         * The two list paths take different flags: isRefresh here and isFirstLoad in
         * appendContentList, so the caller must pick the method as well as the flag.
         */
        void showContentList(List<ContentStremDataBean.DataBean.ListBean> list, boolean isRefresh);

        /**
         * Updates one list entry by adapter position and passes only that entry's item data, not a
         * whole ListBean.
         */
        void showStreamItem(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item);

        void showAggregationHead(@NonNull ContentAggregationBean.AggregationHead head);

        void showLoadMoreEnd();

        void showTagIds(List<AggregationBean.TagIds> list);

        void setTitle(@NonNull String title);

        void showContentView();

        void showEmptyView();

        void showRetryView();

        void appendContentList(List<ContentStremDataBean.DataBean.ListBean> list, boolean isFirstLoad);
    }

    public interface IContentAggregationModel extends IBaseModel {
        Observable<AggregationBean> fetchAggregation(Map<String, String> params);

        Observable<AttentionBean> fetchAggregationAttention(Map<String, String> params);

        Observable<StarBean> fetchAggregationStars(Map<String, String> params);

        /**
         * Unlike the other three fetches, the header comes wrapped in NewBaseResponse, so its body
         * must be taken out before its AggregationHead is passed to showAggregationHead, which
         * rejects null.
         */
        Observable<NewBaseResponse<ContentAggregationBean>> fetchAggregationHead(Map<String, String> params);
    }
}
