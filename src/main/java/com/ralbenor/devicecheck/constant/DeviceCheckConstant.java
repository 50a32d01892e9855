/*
 * Groups the device-check module's constants under one interface, with a nested key group.
 */
package com.ralbenor.devicecheck.constant;

public interface DeviceCheckConstant {
    interface MMKVKEY {
    }
}
