package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class LuckDrawHomeProductBannerBean extends BaseResponse {
    private LuckDrawHomeProductBannerBean.DataBean data;

    public LuckDrawHomeProductBannerBean.DataBean getData() {
        return data;
    }

    public static class BannerBean {
        private String img;
        private String type;
        private String url;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DataBean {
        private List<LuckDrawHomeProductBannerBean.BannerBean> content;

        public List<LuckDrawHomeProductBannerBean.BannerBean> getContent() {
            return content;
        }
    }
}
