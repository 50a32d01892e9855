package com.ralbenor.liveplayermodule.mvp.model;

import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The live shopping bag's request (INewShoppingBagDialogContract), written from its presenter,
 * through ILivePlayerServices, observed on the main thread.
 */
public class NewShoppingBagModelImpl implements INewShoppingBagDialogContract.INewShoppingBagModel {

    @Override
    public Observable<LiveShoppingBagBean> getShoppingBag(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ILivePlayerServices.class)
                .getShoppingBag(params).compose(RxObservableLoader.ioToMain());
    }
}
