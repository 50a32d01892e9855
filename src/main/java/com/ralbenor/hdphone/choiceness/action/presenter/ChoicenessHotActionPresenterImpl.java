/*
 * Connects the hot-sell view to its model. initialize installs ChoicenessHotActionModelImpl as the
 * model. Each requestHotActionPage call subscribes a ProgressObserver built for the given id to
 * the model's Observable, and that subscription ends at the activity's DESTROY event.
 */
package com.ralbenor.hdphone.choiceness.action.presenter;

import android.content.Context;

import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessHotActionContract;
import com.ralbenor.hdphone.choiceness.action.model.ChoicenessHotActionModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class ChoicenessHotActionPresenterImpl extends PresenterHelper<ChoicenessHotActionContract.IChoicenessHotActionView,
        ChoicenessHotActionContract.IChoicenessHotActionModel> implements ChoicenessHotActionContract.IChoicenessHotActionPresenter {

    public ChoicenessHotActionPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // This class assigns model only here, so initialize() must run before
        // requestHotActionPage, or the request hits a null model.
        model = new ChoicenessHotActionModelImpl();
    }

    @Override
    public int requestHotActionPage(Map<String, String> params, int requestId) {
        ProgressObserver observer = getProgressObserver(requestId);
        observer.setShowProgress(false);
        model.fetchHotActions(params).compose(activityProvider.bindUntilEvent(ActivityEvent
                .DESTROY)).subscribe(observer);
        // The caller receives the observer's id, and the view callbacks use that id to tell
        // requests apart.
        return observer.getRequestId();
    }
}
