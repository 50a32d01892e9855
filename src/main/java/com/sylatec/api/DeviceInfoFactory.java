package com.sylatec.api;

import java.util.HashMap;

/**
 * Hands the device parameters and the preview group id to the debug library.
 */
public interface DeviceInfoFactory {
    HashMap<String, String> getDeviceInfo();

    String getGroupId();
}
