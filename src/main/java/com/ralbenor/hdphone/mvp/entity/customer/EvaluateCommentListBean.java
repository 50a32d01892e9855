package com.ralbenor.hdphone.mvp.entity.customer;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The comments that answer the user's product reviews.
 */
public class EvaluateCommentListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String comment_user_name;
            private String comment_user_avatar;
            private String comment_date;
            private String review_content;
            private String review_product_name;
            private String review_product_main_pic;
            private String review_id;

            public String getTitle() {
                return title;
            }

            public String getComment_user_name() {
                return comment_user_name;
            }

            public String getComment_user_avatar() {
                return comment_user_avatar;
            }

            public String getComment_date() {
                return comment_date;
            }

            public String getReview_content() {
                return review_content;
            }

            public String getReview_product_name() {
                return review_product_name;
            }

            public String getReview_id() {
                return review_id;
            }

            public String getReview_product_main_pic() {
                return review_product_main_pic;
            }
        }
    }
}
