package com.ralsavex.module.deviceutil.impl;

import com.ralsavex.module.deviceutil.interf.DeviceTokenUtil;

/**
 * The device-id util.
 */
public interface UtilExport {
    DeviceTokenUtil DEVICE_TOKEN = new DeviceTokenUtilImpl();
}
