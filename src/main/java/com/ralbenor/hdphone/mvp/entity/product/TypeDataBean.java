package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class TypeDataBean extends BaseResponse {
    private TypeDataBean.DataBean data;

    public TypeDataBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeDataBean.DataBean.ListBean> list;

        public List<TypeDataBean.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String type_id;

            public String getTitle() {
                return title;
            }

            public String getType_id() {
                return type_id;
            }
        }
    }
}
