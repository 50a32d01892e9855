/*
 * Turns each main-screen request into an RxJava Observable. Each method gets a service proxy from
 * the shared HttpServicesFactory instance, calls one Retrofit endpoint with the caller's map or
 * token, and composes the result with the ioToMain transformer. Nothing is sent until the caller
 * subscribes, and each subscription issues its own request.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.contract.home.MainContract;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecycleBean;
import com.ralbenor.hdphone.mvp.entity.setting.SettingListBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class MainModelImpl implements MainContract.IMainModel {
    /**
     * Unlike the other methods here, the proxy is obtained through getServiceByClass rather than
     * getService, and the query map goes to the sell phone info endpoint.
     */
    @Override
    public Observable<HomeRecycleBean> fetchRecycleList(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getServiceByClass(MainServices.class)
                .getSellPhoneInfo(data).compose(RxObservableLoader.ioToMain());
    }


    @Override
    public Observable<WechatPublicMarkBean> fetchWechatPublicMark(String token) {
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .getWechatPublicMark(token).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Uses CustomerServices rather than MainServices, so this request follows the customer
     * module's endpoint definition.
     */
    @Override
    public Observable<PushMsgSubscribeBean> fetchPushSubscribe(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getPushMsgSubscribe(data).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 获取设置列表内容
     */
    @Override
    public Observable<SettingListBean> fetchSettingList(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .getSettingList(data).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The version check returns the raw UpDataApkBean without a NewBaseResponse wrapper, so the
     * caller reads success fields from the bean itself.
     */
    @Override
    public Observable<UpDataApkBean> checkUpdateApk(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .checkVersion(data).compose(RxObservableLoader.ioToMain());
    }

}
