/*
 * A wrapper whose only field holds a nested request bean of five strings: channelId, qcCode and
 * three item ids. Both levels are plain accessors with no checks, so any unset value reads as
 * null.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedbackInfoRequestBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setRequest is called; getRequest returns whatever was last set.
     */
    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    /**
     * Static nested, so a RequestBean can be built without an outer instance and attached later.
     */
    public static class RequestBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String channelId;
        private String qcCode;
        /**
         * The three item ids are set independently; nothing here requires firstItemId to be set
         * before secondItemId or thirdItemId.
         */
        private String firstItemId;
        private String secondItemId;
        private String thirdItemId;

        public String getChannelId() {
            return channelId;
        }

        public String getFirstItemId() {
            return firstItemId;
        }

        public String getQcCode() {
            return qcCode;
        }

        public String getSecondItemId() {
            return secondItemId;
        }

        public String getThirdItemId() {
            return thirdItemId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setFirstItemId(String firstItemId) {
            this.firstItemId = firstItemId;
        }

        public void setQcCode(String qcCode) {
            this.qcCode = qcCode;
        }

        public void setSecondItemId(String secondItemId) {
            this.secondItemId = secondItemId;
        }

        public void setThirdItemId(String thirdItemId) {
            this.thirdItemId = thirdItemId;
        }
    }
}
