package com.ralbenor.hdphone.mvp.entity.product;

public class SeckillRecommendListBean {
    private SeckillRecommendListBean.DataBean data;

    public SeckillRecommendListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String list;

        public String getList() {
            return list;
        }

        public static class ItemBean {
            private String keyword;

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
