package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class EvaluateAliSignBean extends BaseResponse {
    private EvaluateAliSignBean.DataBean data;

    public EvaluateAliSignBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sign;

        public String getSign() {
            return sign;
        }
    }
}
