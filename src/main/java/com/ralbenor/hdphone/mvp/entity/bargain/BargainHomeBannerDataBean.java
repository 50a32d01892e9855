package com.ralbenor.hdphone.mvp.entity.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class BargainHomeBannerDataBean extends BaseResponse {
    private BargainHomeBannerDataBean.DataBean data;

    public BargainHomeBannerDataBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BargainHomeBannerDataBean.DataBean.BannerListBean> banner_list;
        private List<BargainHomeBannerDataBean.DataBean.TabListBean> tab_list;

        public List<BargainHomeBannerDataBean.DataBean.BannerListBean> getBanner_list() {
            return banner_list;
        }

        public List<BargainHomeBannerDataBean.DataBean.TabListBean> getTab_list() {
            return tab_list;
        }

        public static class BannerListBean {
            private String img_url;
            private String jump_url;

            public String getImg_url() {
                return img_url;
            }

            public String getJump_url() {
                return jump_url;
            }
        }

        public static class TabListBean {
            private String tab_name;
            private String tab_id;

            public String getTab_name() {
                return tab_name;
            }

            public String getTab_id() {
                return tab_id;
            }
        }
    }
}
