/*
 * Asks the server for the device's city and area codes, stores them in AppConfigService, and keeps
 * province and city for tracing and later reads. requestLocationInfo sends
 * MainServices.getCityCode with an empty ParamsMap. On a response that carries data, putSetting
 * stores the codes, and a true result refreshes the home data through HomeDataRefreshManger.
 * saveLocation then records province and city. All members are static and the constructor is
 * private, so callers such as MainLocationListener use only the static methods.
 */
package com.ralbenor.hdphone.mvp.model.main;

import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.entity.home.LocationBean;
import com.ralbenor.hdphone.mvp.model.home.HomeDataRefreshManger;
import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dortefen.lego.clientlog.Lego;

/**
 * @desc 定位信息获取与保存
 */
public class MainLocationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag shared with MainLocationListener, which is why it has package access.
     */
    static String logTag = "MainLocationManager";

    private MainLocationManager() {
    }

    /**
     * Package-private entry point for the refresh, and it only forwards to refreshHomeData.
     */
    static void refreshHomeIfNeeded() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshHomeData();
    }

    private static void refreshHomeData() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HomeDataRefreshManger.instance.refreshAfterGuide();

    }

    public static void requestLocationInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty ParamsMap is sent, so this class adds no location arguments to the request.
        ParamsMap paramsMap = new ParamsMap();
        HttpServicesFactory.getInstance()
                .getService(MainServices.class)
                .getCityCode(paramsMap)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new SimpleProgressObserver<NewBaseResponse<LocationBean>>(BaseApplication.getInstance(), 94223) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponseSuccess(RespInfo<NewBaseResponse<LocationBean>> respInfo, int requestId) {
                        // If the patch proxy handles the call, nothing is stored or refreshed.
                        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 6979, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        NewBaseResponse<LocationBean> respInfoData;
                        // Each level is checked for null, so a missing RespInfo, body or data
                        // field turns the response into a no-op: nothing is stored, refreshed or
                        // traced.
                        if (respInfo != null && respInfo.getData() != null && (respInfoData = respInfo.getData()) != null && respInfoData.data != null) {
                            LocationBean locationBean = respInfoData.data;
                            Logger2.log(MainLocationManager.logTag, "locationBean : " + locationBean);
                            String cityCode = locationBean.getCityCode();
                            String areaCode = locationBean.getAreaCode();
                            AppConfigService appConfigService = (AppConfigService) ModuleServicesFactory.getInstance()
                                    .getService2(BaseConfigModuleServices.TAG);
                            // 城市或区域变化时刷新首页数据
                            if (appConfigService != null && appConfigService.putSetting(cityCode, areaCode)) {
                                // Reached only when the config service exists and putSetting,
                                // which stores the codes, returns true. Otherwise no refresh
                                // happens.
                                MainLocationManager.refreshHomeIfNeeded();
                            }
                            // Runs whenever data is present, even if the config service was
                            // missing or putSetting returned false.
                            saveLocation(locationBean);
                        }
                    }
                });
    }

    private static void saveLocation(LocationBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 6973, new Class[]{LocationBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String cityCode = bean.getCityCode();
        String country = bean.getCountry();
        String province = bean.getProvince();
        String city = bean.getCity();
        String area = bean.getArea();
        // Province and city are added as common Lego trace parameters and written to MMKV under
        // sp_province_name and sp_city_name, replacing the previous values.
        Lego.getInstance()
                .addCommonTraceParam(BaseApplication.getInstance(), "provinceName", province);
        Lego.getInstance()
                .addCommonTraceParam(BaseApplication.getInstance(), "cityName", city);
        MMKVUtil.putString("sp_province_name", province);
        MMKVUtil.putString("sp_city_name", city);
    }
}
