/*
 * Response body whose data holds one URL. The URL is exposed both as a public field and through
 * accessors. The toString methods nest, so printing the response also prints the URL.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

/**
 * Description: 直播间跳转中转接口
 */
public class LiveTrasferBean extends BaseResponse {

    private JumpDataBean data;

    public JumpDataBean getData() {
        return data;
    }

    public void setData(JumpDataBean data) {
        this.data = data;
    }

    public static class JumpDataBean {
        /**
         * Public, so code may change it directly as well as through setUrl. Both write the same
         * field.
         */
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "JumpDataBean{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "LiveTrasferBean{" +
                "data=" + data +
                '}';
    }
}
