/*
 * Network layer for the home models. Each fetch method gets HomeModuleServices from
 * HttpServicesFactory, calls one endpoint, and applies RxObservableLoader.ioToMain before
 * returning the Observable to the caller. Nothing here subscribes; callers such as
 * HomeRecycleModel subscribe and handle both results and errors. fetchNewCoupons ignores its
 * params argument and fetchHomeInfo takes none; both build their parameters from ConfigInfoHelper.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeNewCouponsBean;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean;
import com.ralbenor.hdphone.mvp.entity.home.NewAdvertBean;
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.Observable;

import java.util.Map;

public class HomeRequestModelImpl extends HomeFunctionWrapperBaseModel implements HomeFragmentV2Contract.IRequestModel {
    /**
     * 构造器
     */
    public HomeRequestModelImpl() {
        // Both base-class arguments are null; none of the fetch methods read them.
        super(null, null);
    }

    @Override
    public Observable<NewBaseResponse<NewAdvertBean>> fetchAdvert(Map<String, String> params) {
        // The caller's params are passed to the endpoint unchanged.
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getActivityInfo(params).compose(RxObservableLoader.ioToMain());
    }


    @Override
    public Observable<NewBaseResponse<HomeSeckillBean>> fetchSeckill(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getTransFormSecKill(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomePageRecyclePhoneModelBean> fetchRecyclePhones(Map<String, String> params) {
        // Unlike the other fetch methods, the result is the bean itself rather than a
        // NewBaseResponse wrapper, which is why HomeRecycleModel checks getData directly.
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getBmTransForm(params).compose(RxObservableLoader.ioToMain());

    }

    @Override
    public Observable<NewBaseResponse<HomeNewCouponsBean>> fetchNewCoupons(Map<String, String> params) {
        // Only homeThemeType from ConfigInfoHelper is sent; the params argument is not used.
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getHomePageEntry(new ParamsMap()
                        .putOpt("homeThemeType",ConfigInfoHelper.INSTANCE.getShareUrl()))
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeInfoBean> fetchHomeInfo() {
        // Sends groupId and homeThemeType, each read from ConfigInfoHelper at call time, using
        // chained putOpt calls on a new ParamsMap.
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getAppHome(new ParamsMap().putOpt("groupId", ConfigInfoHelper.INSTANCE.getGroupId())
                        .putOpt("homeThemeType", ConfigInfoHelper.INSTANCE.getShareUrl()))
                .compose(RxObservableLoader.ioToMain());
    }
}
