package com.ralbenor.hdphone.mvp.entity.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class UnpackSnapUpListBean extends BaseResponse {
    private UnpackSnapUpListBean.DataBean data;

    public UnpackSnapUpListBean.DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UnpackSnapUpListBean.DataBean.ActivityListBean> activity_list;
        private UnpackSnapUpListBean.DataBean.PArtnerInfoBean partner_info;

        public List<UnpackSnapUpListBean.DataBean.ActivityListBean> getActivity_list() {
            return activity_list;
        }

        public UnpackSnapUpListBean.DataBean.PArtnerInfoBean getPartner_info() {
            return partner_info;
        }

        public static class ActivityListBean {
            private long server_time;
            private long start_time;
            private String activity_status;
            private long end_time;
            private String is_upvote;
            private int upvote_count;
            private String activity_id;
            private List<UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean> img_arr;
            private String partner_avatar;
            private String partner_name;
            private String partner_publish_time;
            private String partner_brief;
            private String price;
            private String activity_title;
            private int comment_count;
            private String product_id;
            private String partner_id;

            public long getServer_time() {
                return server_time;
            }

            public void setServer_time(long server_time) {
                this.server_time = server_time;
            }

            public long getStart_time() {
                return start_time;
            }

            public String getActivity_status() {
                return activity_status;
            }

            public void setActivity_status(String activity_status) {
                this.activity_status = activity_status;
            }

            public long getEnd_time() {
                return end_time;
            }

            public String getIs_upvote() {
                return is_upvote;
            }

            public void setIs_upvote(String is_upvote) {
                this.is_upvote = is_upvote;
            }

            public int getUpvote_count() {
                return upvote_count;
            }

            public void setUpvote_count(int upvote_count) {
                this.upvote_count = upvote_count;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public List<UnpackSnapUpListBean.DataBean.ActivityListBean.ImgArrBean> getImg_arr() {
                return img_arr;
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

            public String getActivity_title() {
                return activity_title;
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

            public String getPartner_id() {
                return partner_id;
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

        public static class PArtnerInfoBean {
            private String name;
            private String brief;
            private String avatar;
            private String background;

            public String getName() {
                return name;
            }

            public String getBrief() {
                return brief;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBackground() {
                return background;
            }
        }
    }
}
