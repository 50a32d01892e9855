/*
 * Sends the live-room shopping bag's network requests through the model set in initialize and
 * delivers each response to an observer supplied by the PresenterHelper base. initialize must run
 * first, because every request method calls through model. Each request builds an observer from
 * silentFlag, subscribes it to a model call bound to the fragment's DESTROY event, and returns
 * that observer's request id.
 */
package com.ralbenor.liveplayermodule.mvp.presenter;

import android.content.Context;

import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract2;
import com.ralbenor.liveplayermodule.mvp.model.NewShoppingBagModelImpl2;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

/**
 * 直播间购物袋
 *
 */
public class NewLiveShoppingBagPresenterImpl2 extends PresenterHelper<INewShoppingBagDialogContract2.INewShoppingBagView, INewShoppingBagDialogContract2.INewShoppingBagModel> implements INewShoppingBagDialogContract2.INewShoppingBagPresenter {
    public NewLiveShoppingBagPresenterImpl2(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new NewShoppingBagModelImpl2();
    }

    @Override
    public int requestShoppingBag(Map<String, String> map, int silentFlag) {
        ProgressObserver observer = getProgressObserver2(silentFlag);
        observer.setShowProgress(false); //不展示加载框
        model.getShoppingBag(map)
             .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestSort(boolean isShow, int silentFlag) {
        // isShow both decides whether the loading indicator appears and is stored on the observer
        // as its first boolean argument, so the response handling can read which mode the request
        // used.
        BaseObserver observer = getSilentProgressObserver(silentFlag).setShowProgress(isShow);
        observer.setBooleanArg1(isShow);
        model.getPriceFilter()
             .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestBagAction(Map<String, String> map, int silentFlag) {
        ProgressObserver observer = getProgressObserver2(silentFlag);
        observer.setShowProgress(false);
        model.sendBagAction(map)
             .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestPriceFilter(Map<String, String> map, int silentFlag) {
        ProgressObserver observer = getProgressObserver2(silentFlag);
        observer.setShowProgress(false);
        // This request is served by the model's getExplainMsg call, with the caller's map as its
        // parameters.
        model.getExplainMsg(map)
             .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
             .subscribe(observer);
        return observer.getRequestId();
    }
}
