package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The user review whose details a page asks to open.
 */
public class JsEvaluateDetailInfo {
    private String review_id;

    public String getReview_id() {
        return review_id;
    }
}
