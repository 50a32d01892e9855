/*
 * Drives a paged topic list screen: loadNextPage, which onRetry also calls, fetches page 1 and
 * replaces the list, while onLoadMoreRequested fetches the following page and appends it. Both
 * share the page counter. Only a first-page response with a non-empty list sets the channel id and
 * name that onItemClick later adds to its click tracking. loadVoteInfo is a separate request whose
 * result goes to the view's vote display. Every request is bound to the fragment's DESTROY event
 * and reports to the view, which may be null and is checked before each use; initialize must run
 * first because it creates the model all requests go through.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.entity.ContentTopicBean;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.module_content.mvp.contract.ContentTopicContract;
import com.ralbenor.module_content.mvp.model.ContentTopicModelImpl;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BaseResponseUtil;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * desc 话题列表
 */
public class ContentTopicListPresenter extends PresenterHelper<ContentTopicContract.IContentTopicView,
        ContentTopicContract.IContentTopicModel> implements ContentTopicContract.IContentTopicPresenter {

    /**
     * Last page requested. loadNextPage resets it to 1 and each load-more request moves it by one,
     * so it decides which page the next load-more asks for.
     */
    private int page = 1;
    /**
     * The channel id and name stay null until a first-page response carries a non-empty list;
     * onItemClick sends whatever they hold, null included, with its tracking events.
     */
    private String channelId;
    private String channelName;

    public ContentTopicListPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // Must run before any request method, since each one calls this model.
        model = new ContentTopicModelImpl();
    }

    /**
     * Whatever its name, this always restarts from page 1 and replaces the list, which is why
     * onRetry can reuse it as is.
     */
    @Override
    public void loadNextPage() {
        page = 1;
        ParamsMap params = new ParamsMap().putOpt("page", String.valueOf(page));
        params.putOpt("token",UserInfoHelper.getUserToken());
        // Only this first-page request sends the app version; the load-more request sends page and
        // token alone.
        params.putOpt("x_app_version", PlatformSdkConfig.appVersion);
        Observable<NewBaseResponse<ContentTopicBean>> observable = model.fetchTopic(params);

        ProgressObserver<NewBaseResponse<ContentTopicBean>> progressObserver = new ProgressObserver<NewBaseResponse<ContentTopicBean>>(context, 458781) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                ContentTopicBean data = BaseResponseUtil.getResponseData(respInfo);
                // A null view falls through both branches without touching the view.
                if (BeanUtils.isAllNotNull(view, data)) {
                    // Load-more is enabled only when has_more_page is exactly "1"; a null value or
                    // any other value disables it.
                    view.setEnableLoadMore(TextUtils.equals("1", data.getHas_more_page()));
                    // The channel fields are refreshed only here, so an empty first page keeps the
                    // channel saved by an earlier load.
                    if (BeanUtils.isNotAllEmpty(data.getList())) {
                        view.showTopicList(data.getList());
                        channelId = data.getChannel_id();
                        channelName = data.getChannel_name();
                    } else {
                        view.showEmptyView();
                    }
                } else if (view != null) {
                    view.showEmptyView();
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                if (view != null) {
                    view.showRetryView();
                }
                // The toast is shown even when the view is gone, unlike the retry view.
                ToastHelperUtil.showRespInfoError(respInfo, "加载失败");
            }

            // A no-data response shows the retry view but, unlike an error, no toast.
            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                if (view != null) {
                    view.showRetryView();
                }
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                // After the base class's finish handling, the load-more footer is marked as ended
                // for this first-page request.
                if (view != null) {
                    view.showLoadMoreEnd();
                }
            }
        };

        // List loads show no progress indicator; loadVoteInfo is the only request here that turns
        // it on.
        progressObserver.setShowProgress(false);
        // bindUntilEvent ends the subscription once the fragment reaches DESTROY, so callbacks
        // stop arriving for a destroyed screen.
        observable.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
    }

    @Override
    public void onRetry() {
        // A retry repeats the full first-page load rather than the load-more page that failed.
        loadNextPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back on error, so a failed page is
        // requested again on the next call.
        page += 1;
        ParamsMap params = new ParamsMap().putOpt("page", String.valueOf(page));
        params.putOpt("token",UserInfoHelper.getUserToken());
        Observable<NewBaseResponse<ContentTopicBean>> observable = model.fetchTopic(params);

        ProgressObserver<NewBaseResponse<ContentTopicBean>> progressObserver = new ProgressObserver<NewBaseResponse<ContentTopicBean>>(context, 458781) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                ContentTopicBean data = BaseResponseUtil.getResponseData(respInfo);
                // With a null view or null data nothing changes and page is not rolled back, so
                // the next call moves past this page.
                if (BeanUtils.isAllNotNull(view, data)) {
                    view.setEnableLoadMore(TextUtils.equals("1", data.getHas_more_page()));
                    // An empty page appends nothing, but load-more has already been switched by
                    // has_more_page above.
                    if (BeanUtils.isNotAllEmpty(data.getList())) {
                        view.appendTopicList(data.getList());
                    }
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                // Worked example: after page 1, a failed call asks for 2 and drops back to 1, so
                // the next call asks for 2 again.
                page -= 1;
                ToastHelperUtil.showRespInfoError(respInfo, "加载失败");
            }

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<ContentTopicBean>> respInfo, int requestId) {
                // A no-data response is handled like an error here, with rollback and toast,
                // unlike the first-page request, which only shows the retry view.
                page -= 1;
                ToastHelperUtil.showRespInfoError(respInfo, "加载失败");
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                // Finishing a load-more hides the refresh indicator instead of marking the footer
                // as ended.
                if (view != null) {
                    view.hideRefreshing();
                }
            }
        };

        progressObserver.setShowProgress(false);
        observable.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
    }

    @Override
    public void loadVoteInfo(Map<String, String> params) {
        // The caller's params go to the model as given; unlike the list loads, this method adds no
        // page or token.
        Observable<NewBaseResponse<VoteInfo>> observable = model.fetchVoteInfo(params);

        ProgressObserver<NewBaseResponse<VoteInfo>> progressObserver = new ProgressObserver<NewBaseResponse<VoteInfo>>(context, 458781) {
            @Override
            public void onResponseSuccess(RespInfo<NewBaseResponse<VoteInfo>> respInfo, int requestId) {
                // Null data counts as a failure and shows the vote-failure toast; data with no
                // view shows nothing.
                VoteInfo data = BaseResponseUtil.getResponseData(respInfo);
                if (data != null) {
                    if (view != null) {
                        view.showVoteInfo(data);
                    }
                } else {
                    ToastHelperUtil.showRespInfoError(respInfo, "投票失败");
                }
            }

            @Override
            public void onResponseError(RespInfo<NewBaseResponse<VoteInfo>> respInfo, int requestId) {
                ToastHelperUtil.showRespInfoError(respInfo, "投票失败");
            }

            @Override
            public void onNoDataResponse(RespInfo<NewBaseResponse<VoteInfo>> respInfo, int requestId) {
                ToastHelperUtil.showRespInfoError(respInfo, "投票失败");
            }
        };

        // The vote request shows progress, unlike the list loads.
        progressObserver.setShowProgress(true);
        observable.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, which BaseQuickAdapter returns for a position outside its data, stops here
        // before navigation and tracking.
        ContentTopicBean.ContentTopic item = (ContentTopicBean.ContentTopic) adapter.getItem(position);
        if (item==null){
            return ;
        }
        // The item's jump url goes through the app's url interceptor before any tracking event is
        // sent.
        ActivityUrlInterceptUtils.interceptActivityUrl(item.getJump_url(),context);
        // The sensor event uses a 1-based index, so position 0 gives "1", while the click tracker
        // below receives the raw 0-based position.
        SensorDataTracker.getInstance().
                newSensorData("click_app").
                withPageIdValue("10211").
                withString("operation_area", "10211.7").
                withString("operation_module", "话题").
                withString("operation_index", String.valueOf(position+1)).
                withString("topic_id", item.getTopic_id()).
                withString("topic_name", item.getTopic_name()).
                withString("channel_id1", channelId).
                withString("channel_name1", channelName)
                .track();

        // The first-tab value is the channel name saved from the first page, or null if none was
        // saved.
        HashMap<String,String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(),item.getTopic_name());
        map.put(ZljLegoParamsKey.INSTANCE.getOperateType(),"查看话题");
        map.put(ZljLegoParamsKey.INSTANCE.getFirstTab(),channelName);
        map.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(),item.getTopic_id());
        ZPMTracker.INSTANCE.trackZpmClick(
                "P5112",
                "107",
                position,
                map);
    }
}
