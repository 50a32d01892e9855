package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class EvaluateCashRemainBean extends BaseResponse {
    private EvaluateCashRemainBean.DataBean data;

    public EvaluateCashRemainBean.DataBean getData() {
        return data;
    }

    public static class CashRemainDetail {
        private String remark;
        private String created_at;
        private String amount;
        private String trade_type;
        private String img_url;

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public static class DataBean {
        private List<EvaluateCashRemainBean.CashRemainDetail> data;

        public List<EvaluateCashRemainBean.CashRemainDetail> getData() {
            return data;
        }
    }
}
