/*
 * Models the evaluation result response: data holds a DataBean with brand, mem and model names
 * alongside their ids, several price strings, description texts, a terms URL and four nested
 * structures. RecoverDescBean and the ServicePromiseBean list carry title and content text,
 * PsListBean pairs a ps_id with a pa_name, and FQLInfo groups status, tips, redirect_uri and
 * err_msg. Every value is a string or a list or object of these nested beans. Nothing is computed,
 * checked or defaulted, so each field stays null until its setter runs.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 类描述：评估结果页
 */
public class RecycleAssessmentResultBean extends BaseResponse {

    /**
     * Null until setData runs, so every read through getData() needs that object present first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The brand, mem and model fields each come as an id and name pair; their setters are
         * independent, so one side can change without the other.
         */
        private String brand_id;
        private String brand_name;
        private String mem_id;
        private String mem_name;
        private String model_id;
        private String model_name;
        /**
         * price, per_centum and coupon_price are all text. This class never combines them, so any
         * discount or percentage arithmetic happens in the caller after parsing.
         */
        private String price;
        private String per_centum;
        private String coupon_price;
        private String des_text;
        private String price_desc;
        private String ps_desc;
        private String rec_desc;
        private String receipt_method;
        private String service_desc;
        /**
         * Stored as given; no URL check happens here.
         */
        private String term_of_service_url;
        /**
         * Single object, unlike service_promise, which holds a list of entries with a similar
         * title and content shape.
         */
        private RecoverDescBean recover_desc;
        /**
         * The field is ixlelor_data but its type is FQLInfo; a JSON mapper that uses field names
         * needs the key ixlelor_data.
         */
        private FQLInfo ixlelor_data;
        /**
         * Null when never set, so callers iterating it need a null check first.
         */
        private List<PsListBean> ps_list;
        /**
         * Entries keep the order they were set in; the bean does not sort or deduplicate them.
         */
        private List<ServicePromiseBean> service_promise;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getDes_text() {
            return des_text;
        }

        /**
         * Accessor names follow the field, so the property reads as ixlelor_data through
         * getIxlelor_data and setIxlelor_data.
         */
        public FQLInfo getIxlelor_data() {
            return ixlelor_data;
        }

        public String getMem_id() {
            return mem_id;
        }

        public String getMem_name() {
            return mem_name;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getPer_centum() {
            return per_centum;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public String getPs_desc() {
            return ps_desc;
        }

        public List<PsListBean> getPs_list() {
            return ps_list;
        }

        public String getRec_desc() {
            return rec_desc;
        }

        public String getReceipt_method() {
            return receipt_method;
        }

        public RecoverDescBean getRecover_desc() {
            return recover_desc;
        }

        public String getService_desc() {
            return service_desc;
        }

        public List<ServicePromiseBean> getService_promise() {
            return service_promise;
        }

        public String getTerm_of_service_url() {
            return term_of_service_url;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public void setDes_text(String des_text) {
            this.des_text = des_text;
        }

        public void setIxlelor_data(FQLInfo ixlelor_data) {
            this.ixlelor_data = ixlelor_data;
        }

        public void setMem_id(String mem_id) {
            this.mem_id = mem_id;
        }

        public void setMem_name(String mem_name) {
            this.mem_name = mem_name;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setPer_centum(String per_centum) {
            this.per_centum = per_centum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_desc(String price_desc) {
            this.price_desc = price_desc;
        }

        public void setPs_desc(String ps_desc) {
            this.ps_desc = ps_desc;
        }

        public void setPs_list(List<PsListBean> ps_list) {
            this.ps_list = ps_list;
        }

        public void setRec_desc(String rec_desc) {
            this.rec_desc = rec_desc;
        }

        public void setReceipt_method(String receipt_method) {
            this.receipt_method = receipt_method;
        }

        public void setRecover_desc(RecoverDescBean recover_desc) {
            this.recover_desc = recover_desc;
        }

        public void setService_desc(String service_desc) {
            this.service_desc = service_desc;
        }

        public void setService_promise(List<ServicePromiseBean> service_promise) {
            this.service_promise = service_promise;
        }

        public void setTerm_of_service_url(String term_of_service_url) {
            this.term_of_service_url = term_of_service_url;
        }

        /**
         * Each promise carries two images, img_url and select_img_url; this class does not decide
         * which one is shown.
         */
        public static class ServicePromiseBean {

            private String title;
            private String img_url;
            private String select_img_url;
            private String content;

            public String getContent() {
                return content;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getSelect_img_url() {
                return select_img_url;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setSelect_img_url(String select_img_url) {
                this.select_img_url = select_img_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Groups four strings. status is text, and this class attaches no meaning to it, so
         * relating status to err_msg or redirect_uri is left to the caller.
         */
        public static class FQLInfo {

            private String status;
            private String tips;
            private String redirect_uri;
            private String err_msg;

            public String getErr_msg() {
                return err_msg;
            }

            public String getRedirect_uri() {
                return redirect_uri;
            }

            public String getStatus() {
                return status;
            }

            public String getTips() {
                return tips;
            }

            public void setErr_msg(String err_msg) {
                this.err_msg = err_msg;
            }

            public void setRedirect_uri(String redirect_uri) {
                this.redirect_uri = redirect_uri;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }
        }

        /**
         * The name field uses pa, not ps, so code that reads the name must call getPa_name even
         * though the id is ps_id.
         */
        public static class PsListBean {

            private String pa_name;
            private String ps_id;

            public String getPa_name() {
                return pa_name;
            }

            public String getPs_id() {
                return ps_id;
            }

            public void setPa_name(String pa_name) {
                this.pa_name = pa_name;
            }

            public void setPs_id(String ps_id) {
                this.ps_id = ps_id;
            }
        }

        /**
         * One title and content pair with no image fields, unlike ServicePromiseBean.
         */
        public static class RecoverDescBean {

            private String title;
            private String content;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
