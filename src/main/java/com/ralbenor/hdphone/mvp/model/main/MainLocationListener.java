/*
 * Handles location results by passing the coordinates to AppConfigService and then asking the
 * server for city codes through MainLocationManager.requestLocationInfo. A failed fix stores no
 * coordinates and only requests the server lookup. A result, even a null one, also stops and
 * releases the location provider held in userServiceProvider.
 */
package com.ralbenor.hdphone.mvp.model.main;

import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.platformsdk.components.module_user.ILocationListener;
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider;
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainLocationListener implements ILocationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before onLocationResult runs, because that method calls stopLocation and
     * release on it. onLocationFailed does not use it.
     */
    IUserServiceProvider userServiceProvider;

    @Override
    public void onLocationFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The server lookup still runs, although no new coordinates are stored.
        MainLocationManager.requestLocationInfo();
    }

    @Override
    public void onLocationResult(LocationInfoBean locationBean) {
        if (PatchProxy.proxy(new Object[]{locationBean}, this, changeQuickRedirect, false, 6977, new Class[]{LocationInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (locationBean != null) {
            String longitude = locationBean.getLongitude();
            String latitude = locationBean.getLatitude();
            Logger2.log(MainLocationManager.logTag, "location-->" + locationBean.toString());
            AppConfigService appConfigService = (AppConfigService) ModuleServicesFactory.getInstance()
                    .getService2(BaseConfigModuleServices.TAG);
            if (appConfigService != null) {
                // removeSetting receives longitude first and latitude second. It is skipped when
                // no config service is registered.
                appConfigService.removeSetting(longitude, latitude);
            }
            MainLocationManager.requestLocationInfo();
        }
        // Runs for null and non-null results alike.
        this.userServiceProvider.stopLocation();
        this.userServiceProvider.release();
    }
}
