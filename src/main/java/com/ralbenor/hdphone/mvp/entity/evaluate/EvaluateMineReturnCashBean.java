package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class EvaluateMineReturnCashBean extends BaseResponse {
    private EvaluateMineReturnCashBean.DataBean data;

    public EvaluateMineReturnCashBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String account_amount;
        private String notice_desc;
        private String wallat_url;
        private String account_amount_desc;
        private String cashback_amount_desc;
        private String withdraw_url;
        private List<ManageInfo> manage_list;

        public String getAccount_amount() {
            return account_amount;
        }

        public String getNotice_desc() {
            return notice_desc;
        }

        public String getWallat_url() {
            return wallat_url;
        }

        public String getAccount_amount_desc() {
            return account_amount_desc;
        }

        public String getCashback_amount_desc() {
            return cashback_amount_desc;
        }

        public String getWithdraw_url() {
            return withdraw_url;
        }

        public List<ManageInfo> getManage_list() {
            return manage_list;
        }
    }

    public static class ManageInfo {
        private String title;
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
