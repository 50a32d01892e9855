/*
 * A wrapper shaped like the feedback info request bean, but its nested request also carries
 * optionId and feedbackDetail beside channelId, qcCode and three item ids. Both levels are plain
 * accessors with no checks or defaults.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedbackInfoSubmitParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The outer bean's only field; it stays null until setRequest is given a RequestBean.
     */
    private RequestBean request;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    /**
     * Static nested bean of seven independent strings. Each unset one reads as null, and the
     * setters accept null or empty text as given.
     */
    public static class RequestBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String channelId;
        /**
         * optionId and feedbackDetail are the two fields not found in the nested bean of the
         * feedback info request.
         */
        private String optionId;
        private String qcCode;
        private String feedbackDetail;
        private String firstItemId;
        private String secondItemId;
        private String thirdItemId;

        public String getChannelId() {
            return channelId;
        }

        public String getFeedbackDetail() {
            return feedbackDetail;
        }

        public String getFirstItemId() {
            return firstItemId;
        }

        public String getOptionId() {
            return optionId;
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

        public void setFeedbackDetail(String feedbackDetail) {
            this.feedbackDetail = feedbackDetail;
        }

        public void setFirstItemId(String firstItemId) {
            this.firstItemId = firstItemId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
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
