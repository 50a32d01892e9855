/*
 * Wraps a response whose data holds a list of education entries, each a pair of edu_id and
 * edu_level strings.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Neither this class nor its nested beans implement Serializable. The getters return data and list
 * as stored, so callers must check both for null.
 */
public class LeaseCompleteMessageEducationListBean extends BaseResponse {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<EducationBean> list;


        public List<EducationBean> getList() {
            return list;
        }

        public void setList(List<EducationBean> list) {
            this.list = list;
        }

    }

    public static class EducationBean {
        private String edu_id;
        private String edu_level;

        public String getEdu_id() {
            return edu_id;
        }

        public String getEdu_level() {
            return edu_level;
        }

        public void setEdu_id(String edu_id) {
            this.edu_id = edu_id;
        }

        public void setEdu_level(String edu_level) {
            this.edu_level = edu_level;
        }


    }

}
