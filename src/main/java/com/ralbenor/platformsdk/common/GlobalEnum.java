package com.ralbenor.platformsdk.common;

/**
 * Enums shared by the pages of every module; modules extend it with their own (ExGlobalEnum).
 */
public class GlobalEnum {

    /**
     * Why a list page asks for data: the first load, a pull to refresh, or the next page.
     */
    public enum DataReqType {
        INIT,
        REFRESH,
        MORE
    }

    /**
     * How much of a page a local refresh reloads: all of it, only its local part, or nothing.
     */
    public enum DataReqLocalRefreshType {
        ALL,
        LOCAL,
        NONE
    }
}
