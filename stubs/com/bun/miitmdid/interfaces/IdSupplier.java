/*
 * Stand-in for the MSA OAID SDK (miit_mdid), which Maven does not serve: only the members the app
 * calls. This host has no OAID provider, so the device is reported as not supported.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();

    String getVAID();

    String getAAID();
}
