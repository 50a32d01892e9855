/*
 * Drives the anchor home page: each request method takes a progress observer for its request id,
 * subscribes it to a model call bound to the activity's lifecycle and hands back the observer's
 * id. The first load and refresh fetch the anchor's videos and profile together and merge them
 * into one response, while paging fetches videos alone. The model is built by initialize, and
 * every request method reads it.
 */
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
        // A null video response is passed on as null. If the anchor response or either side's data
        // is missing, the video response is returned unchanged, so the page still gets its videos
        // without the profile.
        if (response != null) {
            Object data = response.data;
            if (data != null && response1 != null) {
                Object data1 = response1.data;
                // The casts expect the video call to yield an HttpAnchorVideoBean and the info
                // call an AnchorInfoBean; a mismatch throws ClassCastException, which zip delivers
                // to the observer as an error.
                if (data1 != null) {
                    ((HttpAnchorVideoBean) data).setAnchorInfoBean((AnchorInfoBean) data1);
                }
            }
        }
        return response;
    }

    @Override
    public void initialize() {
        // The request methods below all call through model, which is assigned only here.
        model = new IHostHomePageModelImpl();
    }

    @Override
    public int requestHostPage(Map<String, String> params, GlobalEnum.DataReqType reqType, int requestId) {
        // List loads turn the loading indicator off, while the follow, unfollow and comment
        // requests turn it on.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // A null reqType makes this switch throw NullPointerException. Any type other than INIT,
        // REFRESH or MORE subscribes nothing but still returns an id.
        switch (reqType) {
            case INIT:
            case REFRESH:
                // zip waits for one item from each call and emits the merged response, so the
                // observer receives videos and anchor info at once; if either call fails, the
                // whole load fails.
                Observable.zip(model.getAnchorVideos(params),
                        model.getAnchorInfo(params),
                        HostHomePagePresenterImpl::mergeAnchorInfo)
                        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
                break;
            // Paging asks only for the next videos; the anchor info from the first load is not
            // fetched again.
            case MORE:
                model.getAnchorVideos(params)
                        .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(observer);
                break;
            default:
                break;
        }

        // The id returned is read from the observer, for the view to match against the later
        // answer.
        return observer.getRequestId();
    }

    /*
     * The host page calls the requests below by the contract's names, each for the answer it
     * reads under its request id: requestHostFollow follows (229381), requestHostComments
     * unfollows (229382), requestHostReport loads the comment list (229398) and
     * requestHostVideos sends a comment (229399).
     */
    @Override
    public int requestHostFollow(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(true);
        // bindUntilEvent ends the stream when the activity is destroyed, so no answer is delivered
        // to a view that is gone; the other requests bind the same way.
        model.submitFollow(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHostReport(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // No loading indicator is shown for the comment list (the observer raises no error toast).
        model.getHostComments(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHostComments(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(true);
        model.cancelFollow(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHostVideos(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(true);
        // The call made here is submitReport, with the loading indicator shown.
        model.submitReport(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
