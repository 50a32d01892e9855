/*
 * Holds a parsed response whose DataBean carries a list of ListBean entries, each of which may be
 * either of two item kinds held in one flat class. ListBean implements the MultiItemEntity
 * interface of BaseRecyclerViewAdapterHelper, so a multi-type adapter calls getItemType, which
 * returns list_type, to pick each row's layout. Fields for both kinds sit side by side and are
 * never cleared or checked against the kind, so each stays as set, null by default.
 */
package com.ralbenor.hdphone.mvp.entity.customer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class UsfulListBean extends BaseResponse {
    /**
     * Static hook shared by every instance; not part of the response data.
     */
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
        /**
         * Null rather than empty when never set; guard it before iterating or handing it on.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean implements MultiItemEntity {
            /**
             * Returns list_type unchanged, so a row's kind follows the stored value: 1 matches
             * ITEM_TYPE_FAQ, 2 matches ITEM_TYPE_EVALUATE, and an unset field yields 0, which
             * matches neither constant.
             */
            @Override
            public int getItemType() {
                return list_type;
            }

            /**
             * The two kind codes getItemType can be compared against; nothing here restricts
             * list_type to them.
             */
            public static final int ITEM_TYPE_FAQ = 1;
            public static final int ITEM_TYPE_EVALUATE = 2;
            public static ChangeQuickRedirect changeQuickRedirect;
            private String answer_abstract;
            private String answer_user_name;
            /**
             * A string, so a read check must compare text rather than test a boolean.
             */
            private String is_read;
            private String item_id;
            /**
             * Primitive int backing getItemType, defaulting to 0 when never set.
             */
            private int list_type;
            /**
             * None of these text fields is tied to a particular list_type value; a row may carry
             * any mix of them.
             */
            private String question_content;
            private String review_content;
            private String review_product_main_pic;
            private String review_product_name;
            private String title;
            private String upvote_date;
            private String upvote_user_avatar;
            private String upvote_user_name;

            public String getAnswer_abstract() {
                return answer_abstract;
            }

            public String getAnswer_user_name() {
                return answer_user_name;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getItem_id() {
                return item_id;
            }

            public int getList_type() {
                return list_type;
            }

            public String getQuestion_content() {
                return question_content;
            }

            public String getReview_content() {
                return review_content;
            }

            public String getReview_product_main_pic() {
                return review_product_main_pic;
            }

            public String getReview_product_name() {
                return review_product_name;
            }

            public String getTitle() {
                return title;
            }

            public String getUpvote_date() {
                return upvote_date;
            }

            public String getUpvote_user_avatar() {
                return upvote_user_avatar;
            }

            public String getUpvote_user_name() {
                return upvote_user_name;
            }

            public void setAnswer_abstract(String answer_abstract) {
                this.answer_abstract = answer_abstract;
            }

            public void setAnswer_user_name(String answer_user_name) {
                this.answer_user_name = answer_user_name;
            }

            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            /**
             * Changing this does not notify anything; the new kind takes effect only the next time
             * getItemType is called.
             */
            public void setList_type(int list_type) {
                this.list_type = list_type;
            }

            public void setQuestion_content(String question_content) {
                this.question_content = question_content;
            }

            public void setReview_content(String review_content) {
                this.review_content = review_content;
            }

            public void setReview_product_main_pic(String review_product_main_pic) {
                this.review_product_main_pic = review_product_main_pic;
            }

            public void setReview_product_name(String review_product_name) {
                this.review_product_name = review_product_name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpvote_date(String upvote_date) {
                this.upvote_date = upvote_date;
            }

            public void setUpvote_user_avatar(String upvote_user_avatar) {
                this.upvote_user_avatar = upvote_user_avatar;
            }

            public void setUpvote_user_name(String upvote_user_name) {
                this.upvote_user_name = upvote_user_name;
            }
        }


    }
}
