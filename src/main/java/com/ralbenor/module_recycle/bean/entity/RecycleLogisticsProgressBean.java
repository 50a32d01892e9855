/*
 * Logistics progress response built as three nested levels: the payload holds a help-page URL and
 * a list of stages, and each stage has a title and its own list of timestamped entries. To render
 * it, walk data, then list, then each stage's info_list. Only the outer class declares
 * Serializable; the nested classes do not.
 */
package com.ralbenor.module_recycle.bean.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 物流进度信息
 */
public class RecycleLogisticsProgressBean extends BaseResponse implements Serializable {

    /**
     * Null when the response carries no payload, so check it before reading list or qa_url.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String                     qa_url;
        /**
         * Stage order is kept exactly as received; nothing here sorts it.
         */
        private List<LogisticsProgressBean> list;

        public String getQa_url() {
            return qa_url;
        }

        public void setQa_url(String qa_url) {
            this.qa_url = qa_url;
        }

        public List<LogisticsProgressBean> getList() {
            return list;
        }

        public void setList(List<LogisticsProgressBean> list) {
            this.list = list;
        }

    }

    public static class LogisticsProgressBean {
        private String                        title;
        /**
         * Entries belonging to this stage; null if the stage has none.
         */
        private List<LogisticProgressContentBean> info_list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<LogisticProgressContentBean> getInfo_list() {
            return info_list;
        }

        public void setInfo_list(List<LogisticProgressContentBean> info_list) {
            this.info_list = info_list;
        }


    }

    public static class LogisticProgressContentBean {
        /**
         * Timestamp kept as raw text with no date parsing, so any ordering or formatting is done
         * by the caller.
         */
        private String created_at;
        private String content;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
