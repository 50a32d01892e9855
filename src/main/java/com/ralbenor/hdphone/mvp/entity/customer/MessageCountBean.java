/*
 * Holds the message-centre response. The outer bean extends BaseResponse and wraps one DataBean,
 * which gathers a content item, a push time, a question link, a service time, a read flag and two
 * lists. One list holds ServiceItemBean rows and the other holds CustomerMultipleItemBean items.
 * The nested classes are plain holders with no logic, and every value is a String or an object
 * reference that stays null until set.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.hdphone.mvp.bean.multiple.customer.CustomerMultipleItemBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * 描述 : 消息中心
 */
public class MessageCountBean extends BaseResponse {

    /**
     * Null until setData runs; getData returns the same reference, so changes made through it show
     * up here.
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
         * Read through getContentInfo, whose camel-case name differs from the other getters. No
         * setter is declared in this class, so it stays null unless the field is written by other
         * means.
         */
        private CustomerMultipleItemBean content_info;
        private String push_time;
        private Question question;
        private String service_time;
        /**
         * A read flag held as text on the DataBean itself, separate from the is_read value each
         * ServiceItemBean carries; neither is derived from the other here.
         */
        private String is_read;
        /**
         * The two lists have different element types, and either may be null rather than empty
         * when the payload leaves it out.
         */
        private List<ServiceItemBean> service_list;
        private List<CustomerMultipleItemBean> list;


        public CustomerMultipleItemBean getContentInfo() {
            return content_info;
        }

        public String getPush_time() {
            return push_time;
        }

        public Question getQuestion() {
            return question;
        }

        public String getService_time() {
            return service_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public List<ServiceItemBean> getService_list() {
            return service_list;
        }

        public List<CustomerMultipleItemBean> getList() {
            return list;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public void setService_list(List<ServiceItemBean> service_list) {
            this.service_list = service_list;
        }

        public void setList(List<CustomerMultipleItemBean> list) {
            this.list = list;
        }

        /**
         * Pairs a title with a jump_url; both are Strings, and either may be null on its own.
         */
        public static class Question {

            private String jump_url;
            private String title;

            public String getJump_url() {
                return jump_url;
            }

            public String getTitle() {
                return title;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One service row that carries its own read flag, phone, link, icon, type and title.
         * Because type is a String, any branching on it is a text comparison done by callers.
         */
        public static class ServiceItemBean {

            private String is_read;
            private String phone;
            private String jump_url;
            private String icon;
            private String type;
            private String title;

            public String getIs_read() {
                return is_read;
            }

            public String getPhone() {
                return phone;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getIcon() {
                return icon;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
