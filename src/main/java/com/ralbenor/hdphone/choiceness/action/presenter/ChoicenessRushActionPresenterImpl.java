/*
 * Connects the rush view to its model. initialize installs ChoicenessRushActionModelImpl as the
 * model. Each requestRushActionPage call subscribes a ProgressObserver built for the given id to
 * the model's Observable, and that subscription ends at the activity's DESTROY event.
 */
package com.ralbenor.hdphone.choiceness.action.presenter;

import android.content.Context;

import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessRushActionContract;
import com.ralbenor.hdphone.choiceness.action.model.ChoicenessRushActionModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class ChoicenessRushActionPresenterImpl extends PresenterHelper<ChoicenessRushActionContract.IChoicenessRushActionView,
        ChoicenessRushActionContract.IChoicenessRushActionModel> implements ChoicenessRushActionContract.IChoicenessRushActionPresenter {

    public ChoicenessRushActionPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // This class assigns model only here, so initialize() must run before
        // requestRushActionPage, or the request hits a null model.
        model = new ChoicenessRushActionModelImpl();
    }


    @Override
    public int requestRushActionPage(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchRushActions(params).compose(activityProvider.bindUntilEvent(ActivityEvent
                .DESTROY)).subscribe(observer);
        // The caller receives the observer's id, and the view callbacks use that id to tell
        // requests apart.
        return observer.getRequestId();
    }
}
