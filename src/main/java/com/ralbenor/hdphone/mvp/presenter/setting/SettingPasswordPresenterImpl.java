/*
 * Presenter that checks the user's current password. verifyPassword forwards the caller's map to
 * the model's submitPassword and shows progress through an observer keyed by requestCode. It ends
 * the subscription when the activity is destroyed and returns the observer's request id.
 */
package com.ralbenor.hdphone.mvp.presenter.setting;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.setting.SettingPasswodContract;
import com.ralbenor.hdphone.mvp.model.setting.SettingPasswordModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class SettingPasswordPresenterImpl extends PresenterHelper<
        SettingPasswodContract.ISettingPasswodView,
        SettingPasswodContract.ISettingPasswordModel>
        implements SettingPasswodContract.ISettingPasswodPresenter {


    public SettingPasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // verifyPassword depends on the model set here. While model is null it sends nothing and
        // returns 0.
        model = new SettingPasswordModelImpl();
    }

    @Override
    public int verifyPassword(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = this.getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            model.submitPassword(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

}
