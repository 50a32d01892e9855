/*
 * Presenter that sends a new-password request. updatePassword passes the caller's map to the
 * model's submitNewPassword and subscribes an observer for requestCode that shows progress and
 * stops at the activity's DESTROY event. It returns that observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.setting;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.setting.SettingNewPasswordContract;
import com.ralbenor.hdphone.mvp.model.setting.SettingNewPasswordModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class SettingNewPasswordPresenterImpl extends PresenterHelper<
        SettingNewPasswordContract.ISettingNewPasswordView,
        SettingNewPasswordContract.ISettingNewPasswordModel>
        implements SettingNewPasswordContract.ISettingNewPasswordPresenter {

    public SettingNewPasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // updatePassword relies on this assignment. While model is null it sends nothing and
        // returns 0.
        model = new SettingNewPasswordModelImpl();
    }

    @Override
    public int updatePassword(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            // The map goes to the model as it is; no fields are added or validated here.
            model.submitNewPassword(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }
}
