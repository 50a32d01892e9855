/*
 * Sends the second-kill screens' requests to a model that is assigned only in initialize, so
 * initialize must run before any request method. Each method takes an observer for the caller's
 * tag and sets whether a progress indicator shows. It then ties the model's Observable to a
 * fragment or activity lifecycle, subscribes, and returns the observer's request id to the caller.
 * The read-only loads run without progress, while the two submit calls show it.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.model.product.SecondKillModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SecondKillPresenterImpl extends PresenterHelper<SecondKillContract.SecondKillView, SecondKillContract.SecondKillModel> implements SecondKillContract.SecondKillPresenter {
    public SecondKillPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // model is the inherited field that every request method in this class reads, and this is
        // the only place the class assigns it.
        model = new SecondKillModelImpl();
    }

    public int loadTodayTimeline(int tag) {
        ProgressObserver progressObserver = getProgressObserver2(tag);
        // Progress is switched off so this background timeline load shows no indicator on screen.
        progressObserver.setShowProgress(false);
        // bindUntilEvent(FragmentEvent.DESTROY) disposes the subscription when the hosting
        // fragment is destroyed, so no result reaches a destroyed view.
        model.fetchSecondKillBean()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        // The returned id comes from the observer made for this call, so the caller can match it
        // to this request.
        return progressObserver.getRequestId();
    }

    public int loadSecondKillGoods(int tag) {
        ProgressObserver progressObserver = getProgressObserver2(tag);
        progressObserver.setShowProgress(false);
        model.fetchTypeData()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    public int loadSecondKillDetail(Map<String, String> map, int tag) {
        ProgressObserver progressObserver = getProgressObserver2(tag);
        progressObserver.setShowProgress(false);
        // Unlike the fragment-bound loads, this request is tied to the activity through
        // activityProvider and ends at ActivityEvent.DESTROY.
        model.fetchSpecialSpikeList(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    public int queryKillStatus(Map<String, String> map, int tag) {
        ProgressObserver progressObserver = getProgressObserver2(tag);
        progressObserver.setShowProgress(false);
        // The caller's map is passed through unchanged as the request parameters.
        model.fetchCategorySpikeList(map).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    public int createSecondKillOrder(Map<String, String> map, int tag) {
        // Both submit methods take the silent observer variant and then turn progress display on.
        ProgressObserver progressObserver = getSilentProgressObserver(tag);
        progressObserver.setShowProgress(true);
        // The map goes to submitRemindOff, and the call is bound to activity destruction like the
        // detail load.
        model.submitRemindOff(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    public int cancelSecondKillOrder(Map<String, String> map, int tag) {
        ProgressObserver progressObserver = getSilentProgressObserver(tag);
        progressObserver.setShowProgress(true);
        // This mirrors the method above, but sends the map to submitRemindOn.
        model.submitRemindOn(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }


}
