package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.IHostHomePageContract;
import com.ralbenor.liveplayermodule.mvp.entity.AnchorInfoBean;
import com.ralbenor.liveplayermodule.mvp.entity.HttpAnchorVideoBean;
import com.ralbenor.liveplayermodule.mvp.model.IHostHomePageModelImpl;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Function: 主播主页实现类
 */
public class HostHomePagePresenterImpl extends PresenterHelper<IHostHomePageContract.IHostHomePageView, IHostHomePageContract.IHostHomePageModel> implements IHostHomePageContract.IHostHomePagePresenter {

    public HostHomePagePresenterImpl(Context context) {
        super(context);
    }

    /**
     * Attaches the anchor info to the video response when both responses carry data.
     */
    static NewBaseResponse mergeAnchorInfo(NewBaseResponse response, NewBaseResponse response1) throws Exception {
        // A null response, or a null data on either side, passes the video response through
        // unchanged. Only the casts can throw, when data is not a HttpAnchorVideoBean or data1 is
        // not an AnchorInfoBean.
        if (response != null) {
            Object data = response.data;
            if (data != null && response1 != null) {
                Object data1 = response1.data;
                if (data1 != null) {
                    ((HttpAnchorVideoBean) data).setAnchorInfoBean((AnchorInfoBean) data1);
                }
            }
        }
        return response;
    }

    @Override
    protected void createModel() {
        model = new IHostHomePageModelImpl();
    }

    @Override
    public int loadData(Map<String, String> params, GlobalEnum.DataReqType reqType, int requestId) {
        // List loads turn the loading indicator off, while loadHostInfo, loadAnchorVideos and
        // loadMoreVideos turn it on.
        ProgressObserver observer = createObserver(requestId);
        observer.setLoadingEnabled(false);
        // Any other request type subscribes nothing, yet the id is still returned. That id then
        // belongs to a request that never completes.
        switch (reqType) {
            case INIT:
            case REFRESH:
                // Runs both requests and combines their results with mergeAnchorInfo, so the
                // observer gets a single response. The result is emitted only once both requests
                // have emitted, and an error from either one fails the whole load.
                Observable.v0(model.getAnchorVideos(params),
                        model.getAnchorInfo(params),
                        HostHomePagePresenterImpl::mergeAnchorInfo)
                        .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
                break;
            // Paging reloads only the video list. Anchor info is fetched just on INIT and REFRESH,
            // so the page keeps the anchor header it already has.
            case MORE:
                model.getAnchorVideos(params)
                        .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
                break;
            default:
                break;
        }

        // The caller matches results to this id, which comes from the observer made for requestId.
        return observer.getRequestId();
    }

    @Override
    public int loadHostInfo(Map<String, String> params, int requestId) {
        ProgressObserver observer = createObserver(requestId);
        observer.setLoadingEnabled(true);
        model.getHostInfo(params)
                .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadRecommendVideos(Map<String, String> params, int requestId) {
        ProgressObserver observer = createObserver(requestId);
        observer.setLoadingEnabled(false);
        // Errors from recommended videos raise no toast, and no loading indicator is shown for
        // them.
        observer.setErrorToastEnabled(false);
        model.getRecommendVideos(params)
                .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadAnchorVideos(Map<String, String> params, int requestId) {
        ProgressObserver observer = createObserver(requestId);
        observer.setLoadingEnabled(true);
        observer.setErrorToastEnabled(false);
        model.getAnchorVideoPage(params)
                .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadMoreVideos(Map<String, String> params, int requestId) {
        ProgressObserver observer = createObserver(requestId);
        observer.setLoadingEnabled(true);
        model.getMoreVideos(params)
                .p(LifecycleTransformers.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
