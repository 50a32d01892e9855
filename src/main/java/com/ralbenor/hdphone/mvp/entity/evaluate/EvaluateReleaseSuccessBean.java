package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class EvaluateReleaseSuccessBean extends BaseResponse {
    private EvaluateReleaseSuccessBean.DataBean data;

    public EvaluateReleaseSuccessBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String review_id;
        private String model_id;
        private String model_name;

        public String getReview_id() {
            return review_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }
    }
}
