/*
 * Supplies the data behind the home bottom tip: the local recycle model, the last viewed
 * commodity, the bottom tip itself and the bottom dialog image. Each method gets the
 * HomeModuleServices proxy from the shared HttpServicesFactory instance, calls one endpoint and
 * applies the ioToMain transformer, so the caller only subscribes and handles results. Two results
 * arrive wrapped in NewBaseResponse and two as plain beans, so callers must check success
 * differently for each.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.NewHomeBottomTipContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class NewHomeBottomTipModelImpl implements NewHomeBottomTipContract.INewHomeBottomTipModel{

    /**
     * The caller's map is passed to getLocalModel unchanged.
     */
    @Override
    public Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getLocalModel(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no parameters; the endpoint decides which commodity was last viewed.
     */
    @Override
    public Observable<NewBaseResponse<LastCommodityDetailBean>> getLastCommodityDetail() {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getLastViewTip().compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeBottomTipBean> getHomeBottomTip(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getBottomTip(data).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The image comes from the bottom dialog endpoint and is wrapped in NewBaseResponse.
     */
    @Override
    public Observable<NewBaseResponse<ImgBean>> getImg() {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getBottomDialog().compose(RxObservableLoader.ioToMain());
    }
}
