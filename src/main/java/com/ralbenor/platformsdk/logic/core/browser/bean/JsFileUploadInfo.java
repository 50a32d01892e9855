package com.ralbenor.platformsdk.logic.core.browser.bean;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * One file upload's answer ({@link #getData()}: the uploaded file's address) and, as the upload
 * helper hands it on to the page, the state of a batch: "1" all uploaded, "0" uploading, "-1"
 * failed, how many files it holds, and one entry per file in the order they were picked.
 */
public class JsFileUploadInfo extends BaseResponse {
    private DataBean data;
    private String state;
    private String totalNum;
    private List<DataBean> list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<DataBean> getList() {
        return list;
    }

    public List<DataBean> getDataList() {
        return list;
    }

    public void setDataList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * One file of a batch: its id in the batch, its address once uploaded (empty until then),
     * its type ("1" image, "2" video), its width/height ratio and a video's cover address.
     */
    public static class DataBean {
        private String id;
        private String url;
        private String type;
        private String proportion;
        private String video_cover_url;
        private String md5;
        private String video_cover_md5;

        public DataBean() {
        }

        public DataBean(String id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getVideo_cover_url() {
            return video_cover_url;
        }

        public void setVideo_cover_url(String video_cover_url) {
            this.video_cover_url = video_cover_url;
        }

        public String getMd5() {
            return md5;
        }

        public String getVideo_cover_md5() {
            return video_cover_md5;
        }
    }
}
