package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The answer of the XY credit requests (authorisation, scene bill): the page to open.
 */
public class XYAuthBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String openUrl;

        public String getOpenUrl() {
            return openUrl;
        }
    }
}
