package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A page's request to open the content settings.
 */
public class OpenSettingInfo {
}
