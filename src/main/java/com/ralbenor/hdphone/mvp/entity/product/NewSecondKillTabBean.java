package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class NewSecondKillTabBean extends BaseResponse {
    private NewSecondKillTabBean.DataBean data;

    public NewSecondKillTabBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rules_url;
        private List<NewSecondKillTabBean.TabBean> list;

        public String getRules_url() {
            return rules_url;
        }

        public List<NewSecondKillTabBean.TabBean> getList() {
            return list;
        }
    }

    public static class TabBean {
        private String type;
        private String title;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }
    }
}
