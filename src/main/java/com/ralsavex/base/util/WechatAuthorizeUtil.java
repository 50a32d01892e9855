/*
 * Holds only an empty callback interface; the private constructor blocks instantiation.
 */
package com.ralsavex.base.util;

public class WechatAuthorizeUtil {

    private WechatAuthorizeUtil() {
    }

    public interface AuthorizeCallback {
    }
}
