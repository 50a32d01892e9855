package com.ralbenor.hdphone.bean.jsonbean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Data the app reads from the server's JSON; field names are the JSON keys.
 */
public class UpDataApkBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean implements Serializable {
        private InfoBean info;
        private String status;

        public InfoBean getInfo() {
            return info;
        }

        public String getStatus() {
            return status;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }


        public static class InfoBean implements Serializable {
            private String isForce;
            private String url;
            private String version;
            private String fileMd5;
            private String title;
            private List<String> content;

            public String getIsForce() {
                return isForce;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVersion() {
                return version;
            }

            public String getFileMd5() {
                return fileMd5;
            }

            public void setFileMd5(String fileMd5) {
                this.fileMd5 = fileMd5;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getContent() {
                return content;
            }

        }
    }
}
