/*
 * Presenter that posts a comment through RecycleCommentModelImpl and subscribes a silent
 * ProgressObserver bound to the activity's DESTROY event.
 */
package com.ralbenor.module_recycle.presenter;

import android.content.Context;

import com.ralbenor.module_recycle.contract.RecycleCommentContract;
import com.ralbenor.module_recycle.model.RecycleCommentModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class RecycleCommentPresenterImpl extends PresenterHelper<RecycleCommentContract.IRecycleCommentView, RecycleCommentContract.IRecycleCommentModel> implements RecycleCommentContract.IRecycleCommentPresenter {

    @Override
    public void initialize() {
        model = new RecycleCommentModelImpl();
    }

    public RecycleCommentPresenterImpl(Context c) {
        super(c);
    }

    @Override
    public int submitComment(Map<String, String> params, int requestCode) {
        if (model != null) {
            ProgressObserver oserver = getProgressObserver(requestCode);
            oserver.setShowProgress(false);
            model.postComment(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(oserver);
            return oserver.getRequestId();
        }
        return requestCode;
    }
}
