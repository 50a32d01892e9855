package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * The content centre's unread messages: how many, the latest one's title, text and icon, and
 * where a tap on it goes.
 */
public class ContentMsgBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String num;
        private String title;
        private String desc;
        private String icon;
        private String jump_url;

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
