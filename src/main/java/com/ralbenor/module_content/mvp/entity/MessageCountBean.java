/*
 * Models a message-count response whose data bundles a list of customer items, a push time, a
 * single question link and a list of service entries with their own time. Each nested type only
 * stores values through getters and setters. Callers decide how the times, read flags and jump
 * links are interpreted.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MessageCountBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<CustomerMultipleItemBean> list;
        private String push_time;
        /**
         * A single object rather than a list; it is null when never set, so check it before
         * reading its title or jump_url.
         */
        private Question question;
        /**
         * getService_list hands back this same list reference, and it stays null if never set
         * rather than becoming empty.
         */
        private List<ServiceItemBean> service_list;
        private String service_time;

        public List<CustomerMultipleItemBean> getList() {
            return list;
        }

        /**
         * Times are kept as raw Strings; any parsing or formatting happens in the caller.
         */
        public String getPush_time() {
            return push_time;
        }

        public Question getQuestion() {
            return question;
        }

        public List<ServiceItemBean> getService_list() {
            return service_list;
        }

        public String getService_time() {
            return service_time;
        }

        public void setList(List<CustomerMultipleItemBean> list) {
            this.list = list;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
        }

        public void setQuestion(Question question) {
            this.question = question;
        }

        public void setService_list(List<ServiceItemBean> service_list) {
            this.service_list = service_list;
        }

        public void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public static class Question {
            public static ChangeQuickRedirect changeQuickRedirect;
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

        public static class ServiceItemBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String icon;
            /**
             * Read state is a String, not a boolean, so callers compare its text and must treat
             * null as its own case.
             */
            private String is_read;
            private String jump_url;
            private String title;

            public String getIcon() {
                return icon;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getTitle() {
                return title;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
