/*
 * Supplies device data to the debug library. It returns a copy of the public request parameters
 * and the group id from the base-config module service, if that service is registered.
 */
package com.ralbenor.platformsdk.util;

import com.sylatec.api.DeviceInfoFactory;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.BaseModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PublicParamPools;

import java.util.HashMap;

public class DeviceInfoFactoryImpl implements DeviceInfoFactory {
    @Override
    public HashMap<String, String> getDeviceInfo() {
        // The copy is a new HashMap, so changes the debug library makes to the returned map do not
        // reach the shared parameter pool.
        return new HashMap<String, String>(PublicParamPools.getInstance().getPublicParams());
    }

    @Override
    public String getGroupId() {
        BaseModuleServices baseModuleServices = ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        // instanceof is also false for null, so a missing service or one of another type yields an
        // empty group id.
        if (baseModuleServices instanceof BaseConfigModuleServices) {
            return ((BaseConfigModuleServices)baseModuleServices).getGroupId();
        }
        return "";
    }
}
