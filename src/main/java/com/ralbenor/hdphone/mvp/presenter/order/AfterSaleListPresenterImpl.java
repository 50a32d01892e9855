/*
 * Presenter for the after-sale list that fetches the list without a progress dialog and cancels an
 * after-sale request with one. Each call sends its parameter map through the model and hands the
 * response to an observer tied to a request id. Both requests end when the fragment is destroyed,
 * and initialize must set model before either runs.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleListContract;
import com.ralbenor.hdphone.mvp.model.order.AfterSaleListModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class AfterSaleListPresenterImpl
        extends PresenterHelper<AfterSaleListContract.AfterSaleListView, AfterSaleListContract
        .AfterSaleListModel>
        implements AfterSaleListContract.AfterSaleListPresenter {

    public AfterSaleListPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new AfterSaleListModelImpl();
    }

    /**
     * Returns the id the observer reports, which the caller uses to match the response to this
     * fetch; the message is set even though progress is hidden.
     */
    public int fetchAfterSaleList(Map<String, String> params, int requestId) {
        ProgressObserver listener = getProgressObserver2(requestId);
        listener.setShowProgress(false);
        listener.setMessage("正在获取中...");
        // bindUntilEvent ends the stream on the fragment's DESTROY event, so a response arriving
        // after that never reaches the observer.
        model.getAfterSaleList(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent
                        .DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }

    /**
     * Shows a progress message while cancelling, unlike the list fetch; the result reaches the
     * same kind of observer under the returned id.
     */
    public int cancelAfterSale(Map<String,String> params,int requestId) {
        ProgressObserver listener = getProgressObserver2(requestId);
        listener.setShowProgress(true);
        listener.setMessage("正在取消中...");
        model.cancelAfterSale(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent
                        .DESTROY))
                .subscribe(listener);
        return listener.getRequestId();
    }
}
