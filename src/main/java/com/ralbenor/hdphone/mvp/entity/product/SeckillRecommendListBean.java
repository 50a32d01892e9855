package com.ralbenor.hdphone.mvp.entity.product;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The seckill search's hot and suggested words: each a keyword, with the model it stands for when
 * it names one.
 */
public class SeckillRecommendListBean extends BaseResponse {
    private SeckillRecommendListBean.DataBean data;

    public SeckillRecommendListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }

        public static class ItemBean {
            private String keyword;
            private String model_id;

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }
        }
    }
}
