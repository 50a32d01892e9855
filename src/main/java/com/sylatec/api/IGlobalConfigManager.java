package com.sylatec.api;

/**
 * The debug settings as the app reads them.
 */
public interface IGlobalConfigManager {
    boolean isPrintNetLogger();

    void saveNetLogCapture(String netLog, String output);

    /** Switches debug mode on, or off when it is on. */
    void openDebug();

    boolean isOpenDebug();
}
