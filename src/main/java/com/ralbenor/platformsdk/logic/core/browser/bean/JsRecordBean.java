package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * A page's audio recording request, handed back to the page as it came.
 */
public class JsRecordBean {
}
