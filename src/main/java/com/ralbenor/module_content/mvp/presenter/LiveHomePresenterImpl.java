/*
 * Presenter for the live home screen that creates a LiveHomeModelImpl in initialize and turns each
 * load request into a model call whose result goes to a ProgressObserver obtained for the caller's
 * id. Each subscription is tied to the fragment lifecycle and ends at its DESTROY event. Each
 * method returns the observer's request id so the caller can match responses to requests.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.ILiveHomeContract;
import com.ralbenor.module_content.mvp.model.LiveHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class LiveHomePresenterImpl
        extends PresenterHelper<ILiveHomeContract.ILiveHomeView, ILiveHomeContract.ILiveHomeModel>
        implements ILiveHomeContract.ILiveHomePresenter {

    public LiveHomePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // The load methods use model without a null check, so this must run before either of them.
        model = new LiveHomeModelImpl();
    }

    @Override
    public int loadRoomList(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchRoomList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadRoomsByType(int action) {
        ProgressObserver observer = getProgressObserver(action);
        observer.setShowProgress(false);
        model.fetchBanners()
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
