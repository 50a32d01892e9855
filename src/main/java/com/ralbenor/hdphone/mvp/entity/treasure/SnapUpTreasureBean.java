package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class SnapUpTreasureBean extends BaseResponse {
    private SnapUpTreasureBean.DataBean data;

    public SnapUpTreasureBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SnapUpTreasureBean.DataBean.ActivityInfoBean activity_info;
        private List<SnapUpTreasureBean.DataBean.ActivityCommentBean> activity_comment;

        public SnapUpTreasureBean.DataBean.ActivityInfoBean getActivity_info() {
            return activity_info;
        }

        public List<SnapUpTreasureBean.DataBean.ActivityCommentBean> getActivity_comment() {
            return activity_comment;
        }

        public static class ActivityCommentBean {
            private String user_id;
            private String user_name;
            private String comment_id;
            private String main_id;
            private List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> reply_list;
            private String content;
            private String add_time;
            private String user_avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getComment_id() {
                return comment_id;
            }

            public String getMain_id() {
                return main_id;
            }

            public List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<SnapUpTreasureBean.DataBean.ActivityCommentBean.ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public static class ReplyListBean {
                private String from_user_id;
                private String comment_id;
                private String from_name;
                private String to_name;
                private String content;

                public String getFrom_user_id() {
                    return from_user_id;
                }

                public String getComment_id() {
                    return comment_id;
                }

                public String getFrom_name() {
                    return from_name;
                }

                public String getTo_name() {
                    return to_name;
                }

                public String getContent() {
                    return content;
                }
            }
        }

        public static class ActivityInfoBean {
            private String activity_status;
            private String is_upvote;
            private String activity_id;
            private String partner_id;
            private List<SnapUpTreasureBean.DataBean.ActivityInfoBean.ImgArrBean> img_arr;
            private int upvote_count;
            private int comment_count;
            private String product_id;
            private long server_time;
            private long end_time;
            private long start_time;
            private String partner_avatar;
            private String partner_name;
            private String partner_publish_time;
            private String partner_brief;
            private String price;
            private String ori_price;
            private String activity_title;

            public String getActivity_status() {
                return activity_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public String getIs_upvote() {
                return is_upvote;
            }

            public void setIs_upvote(String is_upvote) {
                this.is_upvote = is_upvote;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getPartner_id() {
                return partner_id;
            }

            public List<SnapUpTreasureBean.DataBean.ActivityInfoBean.ImgArrBean> getImg_arr() {
                return img_arr;
            }

            public int getUpvote_count() {
                return upvote_count;
            }

            public void setUpvote_count(int upvote_count) {
                this.upvote_count = upvote_count;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public String getProduct_id() {
                return product_id;
            }

            public long getServer_time() {
                return server_time;
            }

            public void setServer_time(long server_time) {
                this.server_time = server_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public long getStart_time() {
                return start_time;
            }

            public String getPartner_avatar() {
                return partner_avatar;
            }

            public String getPartner_name() {
                return partner_name;
            }

            public String getPartner_publish_time() {
                return partner_publish_time;
            }

            public String getPartner_brief() {
                return partner_brief;
            }

            public String getPrice() {
                return price;
            }

            public String getOri_price() {
                return ori_price;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public static class ImgArrBean {
                private String is_video;
                private String video_url;
                private String img_url;

                public String getIs_video() {
                    return is_video;
                }

                public String getVideo_url() {
                    return video_url;
                }

                public String getImg_url() {
                    return img_url;
                }
            }
        }
    }
}
