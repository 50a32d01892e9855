package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class EvaluateDetailBean extends BaseResponse {
    public static class DataBean {
        public static class CommentsListBean {
            public static class ReplyListBean {
                private String reply_user;
                private String comment_user;
                private String reply_content;

                public String getReply_user() {
                    return reply_user;
                }

                public String getComment_user() {
                    return comment_user;
                }

                public String getReply_content() {
                    return reply_content;
                }
            }
        }

        public static class ReviewInfoBean {
            public static class SourceList {
                private boolean video;
                private String video_direction;
                private String cover_url;
                private String url;

                public boolean isVideo() {
                    return video;
                }

                public String getVideo_direction() {
                    return video_direction;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
