/*
 * Holds an upload response whose payload carries a general address plus separate front and back
 * addresses. The accessors for the two side fields drop the m prefix, so getFrontUrl and
 * getBackUrl map to mFrontUrl and mBackUrl.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

public class UploadCardIdBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        /**
         * Stored with an m prefix but exposed as getFrontUrl and setFrontUrl, in the same pattern
         * as mBackUrl.
         */
        private String mFrontUrl;
        private String mBackUrl;

        public String getBackUrl() {
            return mBackUrl;
        }

        public String getFrontUrl() {
            return mFrontUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setBackUrl(String mBackUrl) {
            this.mBackUrl = mBackUrl;
        }

        public void setFrontUrl(String mFrontUrl) {
            this.mFrontUrl = mFrontUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // String concatenation turns any null field into the text null instead of throwing, so
            // this is usable on a partly filled object.
            return "PropertyBean{" +
                    "url='" + url + '\'' +
                    ", mFrontUrl='" + mFrontUrl + '\'' +
                    ", mBackUrl='" + mBackUrl + '\'' +
                    '}';
        }
    }
}
