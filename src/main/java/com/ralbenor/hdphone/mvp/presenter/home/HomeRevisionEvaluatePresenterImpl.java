/*
 * Presenter for the revision evaluation screen. initialize installs the model. Each request method
 * sends one model call to a ProgressObserver from the PresenterHelper base, with the progress
 * display off and the stream bound to end when the fragment is destroyed. Each method returns that
 * observer's request id, or 0 when initialize has not run and model is still null, in which case
 * nothing is sent.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.HomeRevisionEvaluateContract;
import com.ralbenor.hdphone.mvp.model.home.HomeRevisionEvaluateModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class HomeRevisionEvaluatePresenterImpl extends PresenterHelper<HomeRevisionEvaluateContract.IHomeRevisionEvaluateView, HomeRevisionEvaluateContract.IHomeRevisionEvaluateModel> implements HomeRevisionEvaluateContract.IHomeRevisionEvaluatePresenter {

    public HomeRevisionEvaluatePresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Must run before any request method, or those methods return 0 without sending.
        this.model = new HomeRevisionEvaluateModelImpl();
    }

    @Override
    public int requestEvaluateList(Map<String, String> options, int requestId) {
        int returnId = 0;
        if (null != this.model) {
            // The id returned at the end comes from this observer, not directly from the requestId
            // argument.
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so the
            // observer gets no callbacks after that.
            this.model .submitRevisionEvaluate(options)
                    .compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            returnId = observer.getRequestId();
        }
        return returnId;
    }

    @Override
    public int requestRevisionStatus(int requestId) {
        int returnId = 0;
        if (null != this.model) {
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            // Takes no options; it follows the same observer and lifecycle pattern as the other
            // requests.
            this.model.fetchFloatInfo()
                    .compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            returnId = observer.getRequestId();
        }
        return returnId;
    }

    @Override
    public int requestContentList(Map<String, String> options, int requestId) {
        int returnId = 0;
        if (null != this.model) {
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            // Content list request with the caller's options, bound to fragment destroy like the
            // others.
            this.model.fetchContentList(options)
                    .compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            returnId = observer.getRequestId();
        }
        return returnId;
    }

    @Override
    public int requestTabList(int requestId) {
        int returnId = 0;
        if (null != this.model) {
            ProgressObserver observer = getProgressObserver(requestId);
            observer.setShowProgress(false);
            // Tab list request; it takes no options.
            this.model.fetchTabList()
                    .compose(this.fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            returnId = observer.getRequestId();
        }
        return returnId;
    }
}
