/*
 * Issues two requests, an account login and a fetchAliSign call, through the model built in
 * initialize. Each request uses a progress observer keyed by the caller's requestCode. Both
 * streams are bound to the activity lifecycle and end on ActivityEvent.DESTROY. With no model,
 * nothing is sent and the method returns requestCode or 0.
 */
package com.ralbenor.module_login.presenter;

import android.content.Context;

import com.ralbenor.module_login.contract.LoginRegisterWrapContract;
import com.ralbenor.module_login.model.LoginRegisterWrapModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class LoginRegisterWrapPresenterImpl
        extends
        PresenterHelper<LoginRegisterWrapContract.LoginRegisterWarpView,
                LoginRegisterWrapContract.LoginRegisterWarpModel>
        implements LoginRegisterWrapContract.LoginRegisterWarpPresenter {

    public LoginRegisterWrapPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        model = new LoginRegisterWrapModelImpl();
    }

    @Override
    public int requestRegisterWrap(Map<String, String> param, int requestCode) {
        // Returns requestCode itself when model is null, whereas requestRegisterAliSign returns 0.
        if (model == null) return requestCode;
        // No message or progress flag is set here, so the observer keeps whatever defaults
        // getProgressObserver2 gives it.
        BaseObserver observer = getProgressObserver2(requestCode);
        model.fetchLoginInfoByAccount(param)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestRegisterAliSign(Map<String, String> param, int requestCode) {
        if (model == null) return 0;
        // Progress display is switched on explicitly, with a message, while the sign is fetched.
        BaseObserver observer = getProgressObserver2(requestCode)
                .setShowProgress(true)
                .setMessage("正在获取授权信息");
        model.fetchAliSign(param)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
