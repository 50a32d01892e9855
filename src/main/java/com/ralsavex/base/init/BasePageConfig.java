/*
 * Holds mutable static settings shared across the process: an enabled flag, a base URL and an
 * IWXAPI handle.
 */
package com.ralsavex.base.init;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class BasePageConfig {

    public static boolean enabled;
    public static String baseUrl = "";
    public static IWXAPI wechatApi;

    public static class Lego {
    }

    public static class Dialog {
    }
}
