package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract2;
import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.LivePriceFilterBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The filtered live shopping bag's requests (INewShoppingBagDialogContract2), written from its
 * presenter: each through ILivePlayerServices, observed on the main thread.
 */
public class NewShoppingBagModelImpl2 implements INewShoppingBagDialogContract2.INewShoppingBagModel {

    private ILivePlayerServices services() {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class);
    }

    @Override
    public Observable<LiveShoppingBagBean> getShoppingBag(Map<String, String> params) {
        return services().getShoppingBag(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> sendBagAction(Map<String, String> params) {
        return services().sendBagAction(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExplainMsg> getExplainMsg(Map<String, String> params) {
        return services().getExplainMsg(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LivePriceFilterBean> getPriceFilter() {
        return services().getPriceFilter().compose(RxObservableLoader.ioToMain());
    }
}
