package com.ralbenor.hdphone.mvp.entity.luckdraw;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The lucky-draw product detail response; the page also makes one per row of its list, with the
 * row's item type (1 banner, 2 header, 3 comments, 4 detail images) and the same data.
 */
public class LuckDrawProductDetailBean extends BaseResponse implements MultiItemEntity {
    private LuckDrawProductDetailBean.DataBean data;
    private int itemType;

    public LuckDrawProductDetailBean() {
    }

    public LuckDrawProductDetailBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public LuckDrawProductDetailBean.DataBean getData() {
        return data;
    }

    public void setData(LuckDrawProductDetailBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String product_name;
        private String thumbnail;
        private String activity_name;
        private LuckDrawProductDetailBean.DataBean.StatusBean status;
        private String is_over;
        private List<LuckDrawProductDetailBean.DataBean.CommentBean> comments;
        private List<LuckDrawProductDetailBean.DataBean.DetailImgBean> detail_img;
        private String share_str;
        private List<String> imgs;
        private LuckDrawProductDetailBean.DataBean.VideoBean video_info;
        private String draw_price;
        private String ori_price;
        private String opentime;
        private String intro;
        private List<LuckDrawProductDetailBean.DataBean.ServiceBean> service;

        public String getProduct_name() {
            return product_name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public LuckDrawProductDetailBean.DataBean.StatusBean getStatus() {
            return status;
        }

        public String getIs_over() {
            return is_over;
        }

        public List<LuckDrawProductDetailBean.DataBean.CommentBean> getComments() {
            return comments;
        }

        public List<LuckDrawProductDetailBean.DataBean.DetailImgBean> getDetail_img() {
            return detail_img;
        }

        public String getShare_str() {
            return share_str;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public LuckDrawProductDetailBean.DataBean.VideoBean getVideo_info() {
            return video_info;
        }

        public String getDraw_price() {
            return draw_price;
        }

        public String getOri_price() {
            return ori_price;
        }

        public String getOpentime() {
            return opentime;
        }

        public String getIntro() {
            return intro;
        }

        public List<LuckDrawProductDetailBean.DataBean.ServiceBean> getService() {
            return service;
        }

        public static class CommentBean {
            private String avatar;
            private String user_name;
            private String date;
            private String content;
            private List<LuckDrawProductDetailBean.DataBean.CommentBean.SourceBean> source_list;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getDate() {
                return date;
            }

            public String getContent() {
                return content;
            }

            public List<LuckDrawProductDetailBean.DataBean.CommentBean.SourceBean> getSource_list() {
                return source_list;
            }

            public static class SourceBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class DetailImgBean {
            private String proportion;
            private String url;

            public String getProportion() {
                return proportion;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ServiceBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }

        public static class StatusBean {
            private String type;
            private String group_id;

            public String getType() {
                return type;
            }

            public String getGroup_id() {
                return group_id;
            }
        }

        public static class VideoBean {
            private String video_url;
            private String video_pic;

            public String getVideo_url() {
                return video_url;
            }

            public String getVideo_pic() {
                return video_pic;
            }
        }
    }
}
