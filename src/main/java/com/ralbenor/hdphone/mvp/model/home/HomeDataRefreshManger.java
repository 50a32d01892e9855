/*
 * Keeps one shared instance that tells registered data-refresh listeners to refresh, and holds
 * that notice back while the product guide is showing. Listeners join through the base emitter's
 * list via addListener or addCallBack. refreshAfterGuide decides whether to notify at once or on
 * guide dismissal.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.model.home.functions.HomeFunctionEmitter;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;

public class HomeDataRefreshManger extends HomeFunctionEmitter {
    /**
     * Created once in the static block. The constructor is private, so this is the only instance.
     */
    public static HomeDataRefreshManger instance;

    static {
        instance = new HomeDataRefreshManger();
    }

    private boolean waitingForGuide = true;

    private HomeDataRefreshManger() {
    }

    @Override
    public void addListener(Object listener) {
        // Any object that is not an OnDataRefreshListener fails this cast with a
        // ClassCastException.
        addCallBack((HomeOperationContract.OnDataRefreshListener) listener);
    }

    /**
     * 若商品引导正在显示，则等引导关闭后再通知刷新
     */
    public void refreshAfterGuide() {
        // Reads the helper's static flag once per call, so a guide that opens later does not delay
        // this refresh.
        waitingForGuide = HomeProductGuideHelper.guideShowing;
        if (waitingForGuide) {
            // One-shot listener: it notifies once, then unregisters itself so a later guide
            // dismissal does not refresh again.
            HomeProductGuideHelper.OnProductGuideListener listener = new HomeProductGuideHelper.OnProductGuideListener() {
                @Override
                public void onGuideDismissed() {
                    notifyListeners();
                    HomeDataRefreshManger.this.waitingForGuide = false;
                    HomeProductGuideHelper.instance.removeProductGuideListener(this);
                }
            };
            HomeProductGuideHelper.instance.addProductGuideListener(listener);
        } else {
            notifyListeners();
        }
    }

    public void addCallBack(HomeOperationContract.OnDataRefreshListener listener) {
        super.addListener(listener);
    }

    public boolean removeCallBack(HomeOperationContract.OnDataRefreshListener listener) {
        return super.removeListener(listener);
    }

    private void notifyListeners() {
        for (Object item : listeners) {
            HomeOperationContract.OnDataRefreshListener listener = (HomeOperationContract.OnDataRefreshListener) item;
            // Null entries in the shared list are skipped rather than failing the loop.
            if (listener != null) {
                listener.onDataRefresh();
            }
        }
    }
}
