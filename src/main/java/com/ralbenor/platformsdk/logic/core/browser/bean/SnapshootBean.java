/*
 * Carries one public order id string, read and written directly with no accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class SnapshootBean {
    public String orderId;
}
