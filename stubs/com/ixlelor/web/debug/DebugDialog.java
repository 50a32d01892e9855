/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * Debug mode is the debug flag the app gives the SDK at start.
 */
package com.ixlelor.web.debug;

import com.ixlelor.core.FqlPaySDK;

public final class DebugDialog {
    private DebugDialog() {
    }

    public static boolean isDebugEnabled() {
        return FqlPaySDK.getInstance() != null && FqlPaySDK.getInstance().isDebug();
    }
}
