/*
 * Presenter for the account-safety screen that turns each view call into a single model request.
 * Each method checks that the model assigned by initialize() exists and takes a progress observer
 * from getProgressObserver2 for the caller's requestCode. It subscribes that observer to the
 * model's Observable, bound to the activity's DESTROY event, and returns the observer's request
 * id. The methods share only the base-class model and the observer helper. While model is still
 * null, no request is made.
 */
package com.ralbenor.hdphone.mvp.presenter.setting;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.setting.AccountSafeContract;
import com.ralbenor.hdphone.mvp.model.setting.AccountSafeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class AccountSafePresenterImpl extends PresenterHelper<
        AccountSafeContract.IAccountSafeView,
        AccountSafeContract.IAccountSafeModel>
        implements AccountSafeContract.IAccountSafePresenter {


    public AccountSafePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new AccountSafeModelImpl();
    }

    @Override
    public int queryUserSafe(Map<String, String> request, int requestCode) {
        if (model != null) {
            // Unlike the sibling methods, this one also sets a progress message. It keeps the
            // observer as a BaseObserver, which is enough to read its request id.
            BaseObserver observer = this.getProgressObserver2(requestCode).setShowProgress(true)
                    .setMessage("正在获取授权信息");
            // The request goes through getAliSignInfo. bindUntilEvent(DESTROY) ends the
            // subscription when the activity is destroyed, so results never reach a view that is
            // gone.
            model.getAliSignInfo(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        // Zero is returned only when model is null and nothing was sent.
        return 0;
    }

    @Override
    public int unbindAli(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = this.getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            // The caller's map is passed to getUserSafeInfo unchanged; nothing is added or checked
            // here.
            model.getUserSafeInfo(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    @Override
    public int bindEmail(Map<String, String> request, int requestCode) {
        if (model != null) {
            ProgressObserver observer = this.getProgressObserver2(requestCode);
            observer.setShowProgress(true);
            model.getSafeInfoByPhone(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        }
        return 0;
    }

    /**
     * 修改手机号
     *
     * @param request     请求参数
     * @param requestCode 响应回调码
     * @return 返回请求Id
     */
    @Override
    public int modifyPhone(Map<String, String> request, int requestCode) {
        // The observer is built before the null check. So with no model this method still returns
        // a request id instead of 0, even though no request is attached to it.
        ProgressObserver observer = this.getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        if (model != null) {
            observer.setShowProgress(true);
            model.getSafeInfoByEmail(request)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
        }
        return observer.getRequestId();
    }
}
