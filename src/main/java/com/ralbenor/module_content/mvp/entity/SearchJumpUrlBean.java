package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Answer to a search word that has a page of its own: the link the search page opens.
 */
public class SearchJumpUrlBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }
    }
}
