/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * The user agent of the SDK's requests: the system's with the SDK's name after it.
 */
package com.ixlelor.net.core;

import com.ixlelor.core.FqlPaySDK;

public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        return FqlPaySDK.appendUserAgent(System.getProperty("http.agent", ""));
    }
}
