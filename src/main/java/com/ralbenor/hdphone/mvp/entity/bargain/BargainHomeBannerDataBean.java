package com.ralbenor.hdphone.mvp.entity.bargain;

import java.util.List;

public class BargainHomeBannerDataBean {
    private BargainHomeBannerDataBean.DataBean data;

    public BargainHomeBannerDataBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String banner_list;
        private List<BargainHomeBannerDataBean.DataBean.TabListBean> tab_list;

        public String getBanner_list() {
            return banner_list;
        }

        public List<BargainHomeBannerDataBean.DataBean.TabListBean> getTab_list() {
            return tab_list;
        }

        public static class BannerListBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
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
