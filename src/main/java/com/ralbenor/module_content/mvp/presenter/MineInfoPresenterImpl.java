/*
 * Presenter for editing user info that creates a MineInfoModelImpl in initialize and forwards save
 * and avatar requests to it. Each request subscribes a ProgressObserver obtained for the caller's
 * action, and the subscription ends at the fragment's DESTROY event.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.MineInfoContract;
import com.ralbenor.module_content.mvp.model.MineInfoModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class MineInfoPresenterImpl
        extends PresenterHelper<MineInfoContract.IMineInfoView, MineInfoContract.IMineInfoModel>
        implements MineInfoContract.IMineInfoPresenter {

    public MineInfoPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // Both request methods use model without a null check, so this must run first.
        model = new MineInfoModelImpl();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public int saveUserInfo(Map<String, String> params, int action) {
        ProgressObserver observer = getProgressObserver(action);
        // Saving turns progress on and calls setCancelable2(false), while the avatar lookup turns
        // progress off.
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        model.saveUserInfo(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getAvatarUser(int action, Map<String, String> params) {
        ProgressObserver observer = getProgressObserver(action);
        observer.setShowProgress(false);
        model.getAvatarUser(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        // Returns the action argument itself, not observer.getRequestId() as the other request
        // methods do.
        return action;
    }
}
