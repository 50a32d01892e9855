/*
 * Holds one public productId string that callers read and write directly.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsMachineContrastBean {
    public String productId;
}
