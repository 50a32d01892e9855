/*
 * Holds a response whose data is a DataBean, which wraps a BasicInfoBean carrying two amounts as
 * strings. Callers reach the amounts by chaining getData(), then getBasic_info(), then the amount
 * getter. The outer class and both nested types implement Serializable.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;

/**
 * 类描述：质检页面 Bean
 */
public class QualityTestingBean extends BaseResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private BasicInfoBean basic_info;

        public BasicInfoBean getBasic_info() {
            return basic_info;
        }

        public void setBasic_info(BasicInfoBean basic_info) {
            this.basic_info = basic_info;
        }
    }

    public static class BasicInfoBean implements Serializable {
        /**
         * Amounts are kept as text exactly as set, so arithmetic needs parsing first. Both start
         * null until their setter runs.
         */
        private String check_money;
        private String re_money;

        public String getCheck_money() {
            return check_money;
        }

        public String getRe_money() {
            return re_money;
        }

        public void setCheck_money(String check_money) {
            this.check_money = check_money;
        }

        public void setRe_money(String re_money) {
            this.re_money = re_money;
        }
    }
}
