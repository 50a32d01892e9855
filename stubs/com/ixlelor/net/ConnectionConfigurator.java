/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * Sets up each connection before it is opened: the stand-in adds nothing to the settings the
 * request makes itself.
 */
package com.ixlelor.net;

import java.net.HttpURLConnection;

public final class ConnectionConfigurator {
    private static final ConnectionConfigurator INSTANCE = new ConnectionConfigurator();

    private ConnectionConfigurator() {
    }

    public static ConnectionConfigurator getInstance() {
        return INSTANCE;
    }

    public void configure(HttpURLConnection connection) {
    }
}
