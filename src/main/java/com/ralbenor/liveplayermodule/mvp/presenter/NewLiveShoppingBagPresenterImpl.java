/*
 * Loads the live room's shopping bag list for a fragment-hosted dialog. initialize creates the
 * model; requestShoppingBag subscribes a quiet observer to the model's list call and returns its
 * request id.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract;
import com.ralbenor.liveplayermodule.mvp.model.NewShoppingBagModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * 新直播间购物车逻辑实现层
 */
public class NewLiveShoppingBagPresenterImpl extends
        PresenterHelper<INewShoppingBagDialogContract.INewShoppingBagView, INewShoppingBagDialogContract.INewShoppingBagModel> implements INewShoppingBagDialogContract.INewShoppingBagPresenter {
    public NewLiveShoppingBagPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // requestShoppingBag dereferences model, so initialize must run first.
        model = new NewShoppingBagModelImpl();
    }

    //购物车列表
    @Override
    public int requestShoppingBag(Map<String, String> params, int requestId) {
        // Progress is off, so the list loads with no indicator.
        ProgressObserver observer = getProgressObserver2(requestId);
        observer.setShowProgress(false);
        // Bound to the fragment's DESTROY event rather than the activity's, so the subscription
        // ends when the fragment is destroyed.
        model.getShoppingBag(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
        return observer.getRequestId();
    }
}
