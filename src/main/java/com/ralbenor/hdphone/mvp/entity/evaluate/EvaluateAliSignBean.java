package com.ralbenor.hdphone.mvp.entity.evaluate;

public class EvaluateAliSignBean {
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
