/*
 * Payload for the recycle order confirmation page. It gathers title and tip texts, a service-terms
 * URL, money fields as strings, the selectable collection methods, the available door-visit time
 * slots and the default visit address. Its element types come from ExpressDoorTimeBean,
 * RecycleGatheringWayInfoBean and AddressResultBean, so changes to those types change what this
 * response can hold.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 回收订单确认页
 */
public class RecycleOrderDetailBean extends BaseResponse {

    /**
     * Null when the response carries no payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String title_tips;
        /**
         * A string code rather than an enum, so branches compare text values.
         */
        private String get_money_type;
        private String payment_type_tips;
        private String recovery_tips_shunfeng;
        private String term_of_service_url;
        private String frozen_money_tips;
        /**
         * Amount kept as text and not parsed, so arithmetic on it requires conversion first.
         */
        private String first_pay_money;
        private String bottom_tips;
        /**
         * Uses the same DoorTimeBean element type as the door-time response's slot list, so slot
         * pickers can take either.
         */
        private List<ExpressDoorTimeBean.DoorTimeBean> shangmen_times;
        /**
         * Nested type from the gathering-way bean, so its shape is defined there.
         */
        private List<RecycleGatheringWayInfoBean.Data.RecType> rec_type;//回收方式
        /**
         * Null when the user has no saved address, so the page must handle that case.
         */
        private AddressResultBean.DataBean default_address;//上门地址

        public String getBottom_tips() {
            return bottom_tips;
        }

        public void setBottom_tips(String bottom_tips) {
            this.bottom_tips = bottom_tips;
        }

        public List<RecycleGatheringWayInfoBean.Data.RecType> getRec_type() {
            return rec_type;
        }

        public void setRec_type(List<RecycleGatheringWayInfoBean.Data.RecType> rec_type) {
            this.rec_type = rec_type;
        }

        public AddressResultBean.DataBean getDefault_address() {
            return default_address;
        }

        public void setDefault_address(AddressResultBean.DataBean default_address) {
            this.default_address = default_address;
        }


        public List<ExpressDoorTimeBean.DoorTimeBean> getShangmen_times() {
            return shangmen_times;
        }

        public void setShangmen_times(List<ExpressDoorTimeBean.DoorTimeBean> shangmen_times) {
            this.shangmen_times = shangmen_times;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_tips() {
            return title_tips;
        }

        public void setTitle_tips(String title_tips) {
            this.title_tips = title_tips;
        }

        public String getGet_money_type() {
            return get_money_type;
        }

        public void setGet_money_type(String get_money_type) {
            this.get_money_type = get_money_type;
        }

        public String getPayment_type_tips() {
            return payment_type_tips;
        }

        public void setPayment_type_tips(String payment_type_tips) {
            this.payment_type_tips = payment_type_tips;
        }

        public String getRecovery_tips_shunfeng() {
            return recovery_tips_shunfeng;
        }

        public void setRecovery_tips_shunfeng(String recovery_tips_shunfeng) {
            this.recovery_tips_shunfeng = recovery_tips_shunfeng;
        }

        public String getTerm_of_service_url() {
            return term_of_service_url;
        }

        public void setTerm_of_service_url(String term_of_service_url) {
            this.term_of_service_url = term_of_service_url;
        }

        public String getFrozen_money_tips() {
            return frozen_money_tips;
        }

        public void setFrozen_money_tips(String frozen_money_tips) {
            this.frozen_money_tips = frozen_money_tips;
        }

        public String getFirst_pay_money() {
            return first_pay_money;
        }

        public void setFirst_pay_money(String first_pay_money) {
            this.first_pay_money = first_pay_money;
        }

    }


}
