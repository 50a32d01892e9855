package com.ralsavex.module.filetransfer.init;

import android.app.Application;

/**
 * The file transfer module's settings, as its plugin ({@link MDemoPlugin}) takes them from the
 * app's init config.
 */
public class MDemoConfig {

    public static Application context;

    public static boolean isDebug;

    public static boolean isRelease;

    public static String redirectUrl;

    /** The module's server, built from the host of the config's channel. */
    public static String serverUrl;
}
