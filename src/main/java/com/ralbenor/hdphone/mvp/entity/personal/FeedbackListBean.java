package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * One page of the user's feedback history, each item with its pictures and the staff's replies.
 */
public class FeedbackListBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemBean> data;

        public List<ItemBean> getData() {
            return data;
        }
    }

    public static class ItemBean {
        private String user_name;
        private String avatar;
        private String type_name;
        private String content;
        private List<String> images_arr;
        private List<ReplyListBean> reply_list;

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getType_name() {
            return type_name;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages_arr() {
            return images_arr;
        }

        public List<ReplyListBean> getReply_list() {
            return reply_list;
        }
    }

    public static class ReplyListBean {
        private String admin_name;
        private String admin_img;
        private String contents;
        private String create_at;

        public String getAdmin_name() {
            return admin_name;
        }

        public String getAdmin_img() {
            return admin_img;
        }

        public String getContents() {
            return contents;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
