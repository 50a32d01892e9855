/*
 * Presenter for a fragment's seckill list, sending queries to a SecondKillListModelImpl created in
 * initialize. Each method subscribes an observer built from the what id to a model Observable
 * bound to the fragment's DESTROY event, and returns the observer's request id. Two methods use
 * getSilentProgressObserver and one uses getProgressObserver2, and all three also turn progress
 * display off. There is no null check on model, so initialize must run first.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.SecondKillFragmentContract;
import com.ralbenor.hdphone.mvp.model.product.SecondKillListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SecondKillListPresenterImpl extends PresenterHelper<SecondKillFragmentContract.SecondKillListView, SecondKillFragmentContract.SecondKillListModel>
    implements SecondKillFragmentContract.SecondKillListPresenter {

    public SecondKillListPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        model = new SecondKillListModelImpl();
    }

    /**
     * Sends queryMap to submitAlertCancel through a silent observer.
     */
    public int querySecondKillList(Map<String, String> queryMap, int what) {
        ProgressObserver observer = getSilentProgressObserver(what);
        observer.setShowProgress(false);
        // fragmentProvider ties the stream to the fragment's lifecycle, so the stream ends when
        // the fragment is destroyed even if its activity is still alive.
        model.submitAlertCancel(queryMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * This is the only method here that uses getProgressObserver2; it sends queryMap to
     * fetchSecondKillList.
     */
    public int querySecondKillDetail(Map<String, String> queryMap, int what) {
        ProgressObserver observer = getProgressObserver2(what);
        observer.setShowProgress(false);
        model.fetchSecondKillList(queryMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sends queryMap to submitAlertSet through a silent observer.
     */
    public int querySecondKillStatus(Map<String, String> queryMap, int what) {
        ProgressObserver observer = getSilentProgressObserver(what);
        observer.setShowProgress(false);
        model.submitAlertSet(queryMap).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
