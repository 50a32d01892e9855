/*
 * Requests a jump URL through the model set in initialize and delivers the response to an observer
 * from the PresenterHelper base with its loading indicator turned off. The subscription is bound
 * to the activity's DESTROY event, and the observer's request id is returned to the caller.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.ITransferLiveContract;
import com.ralbenor.liveplayermodule.mvp.entity.TransferLiveModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class TransferLivePresenterImpl extends PresenterHelper<ITransferLiveContract.ITransferLiveView, ITransferLiveContract.ITransferLiveModel> implements ITransferLiveContract.ITransferLivePresenter {
    public TransferLivePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new TransferLiveModelImpl();
    }

    @Override
    public int requestJumpUrl(Map<String, String> map, int silentFlag) {
        ProgressObserver observer = getProgressObserver2(silentFlag);
        observer.setShowProgress(false);
        model.getJumpUrl(map)
             .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }
}
