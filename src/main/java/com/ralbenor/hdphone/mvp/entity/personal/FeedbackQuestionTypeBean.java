package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The question types that a feedback can be filed under, and whether the history link shows.
 */
public class FeedbackQuestionTypeBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemBean> data;
        /** "1": show the feedback history link; "0": hide it. */
        private String is_ts;

        public List<ItemBean> getData() {
            return data;
        }

        public String getIs_ts() {
            return is_ts;
        }
    }

    public static class ItemBean {
        private String type_id;
        private String type_name;
        /** Chosen in the question type cloud; kept on the client only. */
        private boolean check;

        public String getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
