/*
 * Wraps the response of an app-download share request. BaseResponse supplies the shared response
 * fields, and data holds the share payload as five strings. The outer payload is read from data or
 * respData, and each payload field from its snake_case or camelCase key, so one class parses both
 * response styles. Nothing is checked or derived; the classes only store and print values.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类描述：app下载二维码分享数据实体
 */

public class AppDownloadShareDataBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data
     */
    @SerializedName(value = "data", alternate = "respData")
    private DataBean data;

    /**
     * Null when the response carried neither data nor respData, so check it before reading the
     * payload.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Patch check first. Otherwise the text covers only data, not the fields inherited from
        // BaseResponse, since super.toString is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5686, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "AppDownloadShareDataBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Share payload: five strings with no URL or format checks.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * share_content
         * str 分享文案
         */
        @SerializedName(value = "share_content", alternate = "shareContent")
        private String share_content;
        /**
         * qr_code_url
         * str 二维码url
         */
        @SerializedName(value = "qr_code_url", alternate = "qrCodeUrl")
        private String qr_code_url;
        /**
         * share_title
         *  分享标题
         */
        @SerializedName(value = "share_title", alternate = "shareTitle")
        private String share_title;
        /**
         * show_content
         *  展示内容
         */
        @SerializedName(value = "show_content", alternate = "showContent")
        private String show_content;
        /**
         * h5_url
         *  链接
         */
        @SerializedName(value = "h5_url", alternate = "h5Url")
        private String h5_url;


        /**
         * When serialized, each field here is written under its snake_case value name, whichever
         * key it was read from.
         */
        public String getH5_url() {
            return h5_url;
        }

        /**
         * Returns the QR code URL exactly as received; nothing here loads or validates it.
         */
        public String getQr_code_url() {
            return qr_code_url;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShow_content() {
            return show_content;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setQr_code_url(String qr_code_url) {
            this.qr_code_url = qr_code_url;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public void setShow_content(String show_content) {
            this.show_content = show_content;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5687, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Prints fields in a different order from their declarations, starting with
            // qr_code_url; null values show as 'null'.
            return "DataBean{" +
                    "qr_code_url='" + qr_code_url + '\'' +
                    ", share_title='" + share_title + '\'' +
                    ", share_content='" + share_content + '\'' +
                    ", show_content='" + show_content + '\'' +
                    ", h5_url='" + h5_url + '\'' +
                    '}';
        }
    }
}
