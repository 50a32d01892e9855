/*
 * Presenter for the treasure screens: it forwards each request to TreasureModelImpl and feeds the
 * response to a ProgressObserver tied to the activity lifecycle. Every public method builds an
 * observer from the caller's progress value and sets whether it shows progress. It then cuts the
 * stream off at ActivityEvent.DESTROY through activityProvider, subscribes and returns the
 * observer's request id. loadActivityList and loadActivityDetail chain a server-time request after
 * the data request and copy that time into the result. initialize must run before any request
 * method, since each one dereferences model.
 */
package com.ralbenor.hdphone.mvp.presenter.treasure;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.treasure.TreasureContrast;
import com.ralbenor.hdphone.mvp.entity.treasure.ServerTimeBean;
import com.ralbenor.hdphone.mvp.entity.treasure.SnapUpTreasureBean;
import com.ralbenor.hdphone.mvp.entity.treasure.UnpackSnapUpListBean;
import com.ralbenor.hdphone.mvp.model.treasure.TreasureModelImpl;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class TreasurePresenterImpl extends PresenterHelper<TreasureContrast.TreasureView, TreasureContrast.TreasureModel> implements TreasureContrast.TreasurePresenter {

    /**
     * Passes the context to PresenterHelper; the model is created in initialize, not here.
     */
    public TreasurePresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        model = new TreasureModelImpl();
    }

    /**
     * Sends the snap-up request without a progress display, and the BaseResponse goes to the
     * observer as received.
     */
    @Override
    public int fetchQgBox(Map<String, String> paramsMap, int progress) {
        ProgressObserver observer = getProgressObserver2(progress);
        observer.setShowProgress(false);
        // bindUntilEvent ends the stream once the activity is destroyed, so the observer gets no
        // result after DESTROY.
        model.fetchQgBox(paramsMap).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        // The request id comes back as soon as the subscription is made, before any response, so
        // results reach the caller only through the observer.
        return observer.getRequestId();
    }

    @Override
    public int getServerTime(int progress) {
        ProgressObserver observer = getProgressObserver2(progress);
        observer.setShowProgress(false);
        model.getServerTime().compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadActivityList(String partnerId, String userId, String page, int progress) {
        // Both observables are built up front, but Retrofit sends the server-time request only
        // when flatMap subscribes to timeObservable. So it follows the list response instead of
        // running alongside it.
        Observable<UnpackSnapUpListBean> dataObservable = model.getActivityList(partnerId, userId, page);
        Observable<ServerTimeBean> timeObservable = model.getServerTime();
        ProgressObserver observer = getProgressObserver2(progress);
        observer.setShowProgress(false);
        // One-element array used as a holder, because the anonymous flatMap function cannot assign
        // a captured local. The later map step reads the list back from this slot, and one slot is
        // enough because the list call yields one response.
        final UnpackSnapUpListBean[] snapUpListBean = new UnpackSnapUpListBean[1];
        dataObservable.flatMap(new Function<UnpackSnapUpListBean, ObservableSource<ServerTimeBean>>() {
            @Override
            public ObservableSource<ServerTimeBean> apply(@NonNull UnpackSnapUpListBean unpackSnapUpListBean) throws Exception {
                snapUpListBean[0] = unpackSnapUpListBean;
                return timeObservable;
            }
        }).map(new Function<ServerTimeBean, UnpackSnapUpListBean>() {
            @Override
            public UnpackSnapUpListBean apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                UnpackSnapUpListBean sulb = snapUpListBean[0];
                // If the list, its data, its activity list or the time response is missing, the
                // list passes through without a server time; BeanUtils.isEmpty decides the empty
                // case.
                if (sulb == null ||
                        sulb.getData() == null ||
                     BeanUtils.isEmpty(sulb.getData().getActivity_list()) ||
                        serverTimeBean == null ||
                        serverTimeBean.getData() == null) {
                    return sulb;
                }

                Logger2.d("TreasurePresenterImpl", "size = " + sulb.getData().getActivity_list().size());
                // Every non-null entry gets the same server time: with three entries and the
                // second null, entries 0 and 2 are stamped and entry 1 is skipped.
                for (int i = 0; i < sulb.getData().getActivity_list().size(); i++) {
                    UnpackSnapUpListBean.DataBean.ActivityListBean alb = sulb.getData().getActivity_list().get(i);
                    Logger2.d("TreasurePresenterImpl", "alb = " + alb);
                    if (alb != null) {
                        Logger2.d("TreasurePresenterImpl", "settime = " + serverTimeBean.getData().getServer_time());
                        alb.setServer_time(serverTimeBean.getData().getServer_time());
                    }
                }

                return sulb;
            }
        }).compose(RxObservableLoader.ioToMain()).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int addAlert(HashMap<String, String> hashMap, int progress) {
        // The list, detail and time calls use getProgressObserver2, while the alert, comment,
        // upvote and cancel calls use getProgressObserver.
        ProgressObserver observer = getProgressObserver(progress);
        observer.setShowProgress(false);
        (model).addAlert(hashMap).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int commentActivity(Map<String, String> params, int progress) {
        ProgressObserver observer = getProgressObserver(progress);
        // The two comment calls are the only requests here that show progress while they run.
        observer.setShowProgress(true);
        (model).commentActivity(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int commentUser(Map<String, String> params, int progress) {
        ProgressObserver observer = getProgressObserver(progress);
        observer.setShowProgress(true);
        (model).commentUser(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int upvote(String token, String activityId, String type, int progress) {
        ProgressObserver observer = getProgressObserver(progress);
        observer.setShowProgress(false);
        (model).upvote(token, activityId, type).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadActivityDetail(String activityId, String commentOffset, String userId, int progress) {
        Observable<SnapUpTreasureBean> dataObservable = model.getActivityDetail(activityId, commentOffset, userId);
        Observable<ServerTimeBean> timeObservable = model.getServerTime();
        ProgressObserver observer = getProgressObserver2(progress);
        observer.setShowProgress(false);
        // Same holder pattern as loadActivityList: the detail response waits in this slot until
        // the server time arrives.
        final SnapUpTreasureBean[] snapUpTreasureBean = new SnapUpTreasureBean[1];
        dataObservable.flatMap(new Function<SnapUpTreasureBean, ObservableSource<ServerTimeBean>>() {
            @Override
            public ObservableSource<ServerTimeBean> apply(@NonNull SnapUpTreasureBean snapUpTreasureBean1) throws Exception {
                snapUpTreasureBean[0] = snapUpTreasureBean1;
                return timeObservable;
            }
        }).map(new Function<ServerTimeBean, SnapUpTreasureBean>() {
            @Override
            public SnapUpTreasureBean apply(@NonNull ServerTimeBean serverTimeBean) throws Exception {
                SnapUpTreasureBean sutb = snapUpTreasureBean[0];
                if (sutb == null ||
                        sutb.getData() == null ||
                        sutb.getData().getActivity_info() == null ||
                        serverTimeBean == null ||
                        serverTimeBean.getData() == null) {
                    // Returns the detail without a server time if it, its data, its activity info
                    // or the time response is missing.
                    return sutb;
                }
                // A detail carries a single activity_info, so one setter call stamps it, unlike
                // the loop over the list.
                sutb.getData().getActivity_info().setServer_time(serverTimeBean.getData().getServer_time());
                return sutb;
            }
        }).compose(RxObservableLoader.ioToMain()).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int cancelAuth(Map<String, String> params, int progress) {
        ProgressObserver observer = getProgressObserver(progress);
        observer.setShowProgress(false);
        (model).cancelAuth(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }
}
