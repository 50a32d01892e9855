package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

public class EvaluateNewDetailBean extends BaseResponse implements MultiItemEntity {
    private int itemType;
    private EvaluateNewDetailBean.DataBean data;
    private EvaluateNewDetailBean.CommentBean currentComment;

    public EvaluateNewDetailBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public EvaluateNewDetailBean.DataBean getData() {
        return data;
    }

    public void setData(EvaluateNewDetailBean.DataBean data) {
        this.data = data;
    }

    public EvaluateNewDetailBean.CommentBean getCurrentComment() {
        return currentComment;
    }

    public void setCurrentComment(EvaluateNewDetailBean.CommentBean currentComment) {
        this.currentComment = currentComment;
    }

    public static class BannerItem {
        private String cover_url;
        private String url;
        private boolean video;

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }
    }

    public static class CommentBean {
        private EvaluateNewDetailBean.CommentBean.ROotUserBean root_user;
        private EvaluateNewDetailBean.CommentBean.UserBean user;
        private boolean showSubComment;
        private String id;
        private String review_id;
        private String content;
        private String user_id;
        private String root_parent_id;
        private String created_at;
        private String parent_id;
        private EvaluateNewDetailBean.CommentBean.ParentBean parent;
        private List<EvaluateNewDetailBean.CommentBean> sub_comments;

        public EvaluateNewDetailBean.CommentBean.ROotUserBean getRoot_user() {
            return root_user;
        }

        public EvaluateNewDetailBean.CommentBean.UserBean getUser() {
            return user;
        }

        public boolean isShowSubComment() {
            return showSubComment;
        }

        public void setShowSubComment(boolean showSubComment) {
            this.showSubComment = showSubComment;
        }

        public String getId() {
            return id;
        }

        public String getReview_id() {
            return review_id;
        }

        public String getContent() {
            return content;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRoot_parent_id() {
            return root_parent_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getParent_id() {
            return parent_id;
        }

        public EvaluateNewDetailBean.CommentBean.ParentBean getParent() {
            return parent;
        }

        public List<EvaluateNewDetailBean.CommentBean> getSub_comments() {
            return sub_comments;
        }

        public static class ParentBean {
            private String user_name;

            public String getUser_name() {
                return user_name;
            }
        }

        public static class ROotUserBean {
            private String user_name;
            private String avatar;

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class UserBean {
            private String user_name;
            private String avatar;

            public String getUser_name() {
                return user_name;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }

    public static class CurrentCommentBean {
        private String id;
        private boolean showSubComment;

        public String getId() {
            return id;
        }

        public boolean isShowSubComment() {
            return showSubComment;
        }
    }

    public static class DataBean {
        private EvaluateNewDetailBean.ReviewBean review_info;
        private EvaluateNewDetailBean.DataBean.COmmentsListBean comments_list;
        private EvaluateNewDetailBean.CommentBean data;

        public EvaluateNewDetailBean.ReviewBean getReview_info() {
            return review_info;
        }

        public EvaluateNewDetailBean.DataBean.COmmentsListBean getComments_list() {
            return comments_list;
        }

        public EvaluateNewDetailBean.CommentBean getData() {
            return data;
        }

        public static class COmmentsListBean {
            private List<EvaluateNewDetailBean.CommentBean> list;

            public List<EvaluateNewDetailBean.CommentBean> getList() {
                return list;
            }
        }

        public static class REviewInfoBean {
            private String avatar;
            private String user_name;
            private String title;
            private String product_type;
            private String show_ask_btn;
            private String source_list;
            private String video_url;
            private String reply;
            private String review_id;
            private String is_useful;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getTitle() {
                return title;
            }

            public String getProduct_type() {
                return product_type;
            }

            public String getShow_ask_btn() {
                return show_ask_btn;
            }

            public String getSource_list() {
                return source_list;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getReply() {
                return reply;
            }

            public String getReview_id() {
                return review_id;
            }

            public String getIs_useful() {
                return is_useful;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }

    public static class ReviewBean {
        private String order_no;
        private String product_type;
        private String type_id;
        private String brand_id;
        private String model_id;
        private String useful_num;
        private String is_useful;
        private String comment_num;
        private String review_id;
        private String video_url;
        private String cover_url;
        private List<EvaluateNewDetailBean.BannerItem> source_list;
        private String main_pic;
        private String product_name;
        private String price;
        private String content;
        private String created_at;
        private String avatar;
        private String user_name;
        private String title;
        private String show_ask_btn;
        private String reply;
        private String user_id;

        public String getOrder_no() {
            return order_no;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getUseful_num() {
            return useful_num;
        }

        public void setUseful_num(String useful_num) {
            this.useful_num = useful_num;
        }

        public String getIs_useful() {
            return is_useful;
        }

        public void setIs_useful(String is_useful) {
            this.is_useful = is_useful;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getReview_id() {
            return review_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<EvaluateNewDetailBean.BannerItem> getSource_list() {
            return source_list;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getPrice() {
            return price;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getTitle() {
            return title;
        }

        public String getShow_ask_btn() {
            return show_ask_btn;
        }

        public String getReply() {
            return reply;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
