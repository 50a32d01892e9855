package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class EvaluateQuickPictureBean extends BaseResponse {
    private EvaluateQuickPictureBean.DataBean data;

    public EvaluateQuickPictureBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> imgs;

        public List<String> getImgs() {
            return imgs;
        }
    }

    public static class ImgBean {
        private String path;
        private String url;
        private boolean select;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
