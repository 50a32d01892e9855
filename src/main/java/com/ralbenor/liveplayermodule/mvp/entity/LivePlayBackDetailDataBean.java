/*
 * A response describing one video and its neighbours. data holds current, a VideoDetailInfoBean
 * whose video_data carries the full record, and pre and next, which are VideoInfoBean entries with
 * only a media URL, cover and id. Some values appear at more than one level: complaints_h5_url
 * sits on both DataBean and VideoDataBean, and cs_avatar and is_followed sit on both
 * VideoDetailInfoBean and VideoDataBean. Each copy is a separate field, and nothing here keeps the
 * copies in step. VideoDataBean also holds a few extra values: a first-income flag with a chaining
 * setter, an unread count, and a shopping-bag flag that starts true.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class LivePlayBackDetailDataBean extends BaseResponse {

    /**
     * Static hook field for Robust. It is shared across instances and not part of the response
     * data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData assigns it, so callers must check it before reading current, pre or
     * next.
     */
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
         * Independent of the complaints_h5_url field inside VideoDataBean. Setting one does not
         * change the other.
         */
        private String complaints_h5_url;
        /**
         * Holds the full record for the video being shown. Stays null until set.
         */
        private VideoDetailInfoBean current;
        /**
         * Holds only a media URL, cover and id, not a full record. Stays null until set, and so
         * does pre.
         */
        private VideoInfoBean next;
        private VideoInfoBean pre;
        /**
         * Stored as a plain string. Nothing in this class reads or uses it beyond the accessors.
         */
        private String products_api;

        public String getComplaints_h5_url() {
            return complaints_h5_url;
        }

        public void setComplaints_h5_url(String complaints_h5_url) {
            this.complaints_h5_url = complaints_h5_url;
        }

        public VideoDetailInfoBean getCurrent() {
            return current;
        }

        public void setCurrent(VideoDetailInfoBean current) {
            this.current = current;
        }

        public VideoInfoBean getNext() {
            return next;
        }

        public void setNext(VideoInfoBean next) {
            this.next = next;
        }

        public VideoInfoBean getPre() {
            return pre;
        }

        public void setPre(VideoInfoBean pre) {
            this.pre = pre;
        }

        public String getProducts_api() {
            return products_api;
        }

        public void setProducts_api(String products_api) {
            this.products_api = products_api;
        }

        /**
         * Wraps the full record in video_data and adds its own cs_avatar and is_followed. Those
         * two share names with fields inside VideoDataBean but are read and written separately.
         */
        public static class VideoDetailInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String cs_avatar;
            /**
             * Held as text, like the is_followed field inside video_data. A check on either one
             * must compare strings, and each check reads only its own copy.
             */
            private String is_followed;
            private VideoDataBean video_data;

            public String getCs_avatar() {
                return cs_avatar;
            }

            public void setCs_avatar(String cs_avatar) {
                this.cs_avatar = cs_avatar;
            }

            public String getIs_followed() {
                return is_followed;
            }

            public void setIs_followed(String is_followed) {
                this.is_followed = is_followed;
            }

            public VideoDataBean getVideo_data() {
                return video_data;
            }

            public void setVideo_data(VideoDataBean video_data) {
                this.video_data = video_data;
            }

            /**
             * The full record of one video. Counts are split by type: product_total and
             * selling_total are ints, while watcher_num and weight are strings. State and all
             * times are strings too, so callers must parse them.
             */
            public static class VideoDataBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private AnchorBean anchor;
                /**
                 * Holds a single product entry whose type comes from the shopping-bag bean. It
                 * stays null until setProductsBean assigns it.
                 */
                private LiveShoppingBagBean.DataBean.ProductsBean productsBean;
                private String complaints_h5_url;
                private String cs_avatar;//--头像
                private String description;//--描述
                /**
                 * An int here, whereas the home room list keeps its product count as a String.
                 */
                private int product_total;
                private int selling_total;
                private String state;//--状态
                private String end_time;//--结束时间
                /**
                 * Defaults to false. The accessors are isFirstIncome and setFirstIncome, and the
                 * setter returns this object.
                 */
                private boolean isFirstIncome;
                private String vod_url;//--播放地址
                private String expect_cover; //--预告封面
                private String expect_end_time; //--预告结束时间
                private String expect_start_time; //--预告开始时间
                private String expect_video; //--预告视频
                private String follow_cover; //--关注封面
                private String home_cover; //--回放封面
                private String is_followed; //--是否关注当前主播
                private String state_name;
                private String video_cover;
                private String video_id;
                /**
                 * A String here, whereas the home room list keeps watcher_num as a long. Code that
                 * moves a value between the two must convert it.
                 */
                private String watcher_num;
                private String title;
                private String weight;
                private String start_time;
                /**
                 * An int that starts at 0. It is changed only through setUnReadMessageCount.
                 */
                private int unReadMessageCount;
                /**
                 * Reads as true for every new record until setShowShoppingBag(false) is called,
                 * unlike the other flags, which start false or 0.
                 */
                private boolean showShoppingBag = true;
                /**
                 * Stays null until setVideo_fit assigns it.
                 */
                private VideoDecorative video_fit;

                public AnchorBean getAnchor() {
                    return anchor;
                }

                public void setAnchor(AnchorBean anchor) {
                    this.anchor = anchor;
                }

                public String getComplaints_h5_url() {
                    return complaints_h5_url;
                }

                public void setComplaints_h5_url(String complaints_h5_url) {
                    this.complaints_h5_url = complaints_h5_url;
                }

                public String getCs_avatar() {
                    return cs_avatar;
                }

                public void setCs_avatar(String cs_avatar) {
                    this.cs_avatar = cs_avatar;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getVod_url() {
                    return vod_url;
                }

                public void setVod_url(String vod_url) {
                    this.vod_url = vod_url;
                }

                public String getExpect_cover() {
                    return expect_cover;
                }

                public void setExpect_cover(String expect_cover) {
                    this.expect_cover = expect_cover;
                }

                public String getExpect_end_time() {
                    return expect_end_time;
                }

                public void setExpect_end_time(String expect_end_time) {
                    this.expect_end_time = expect_end_time;
                }

                public String getExpect_start_time() {
                    return expect_start_time;
                }

                public void setExpect_start_time(String expect_start_time) {
                    this.expect_start_time = expect_start_time;
                }

                public String getExpect_video() {
                    return expect_video;
                }

                public void setExpect_video(String expect_video) {
                    this.expect_video = expect_video;
                }

                public String getFollow_cover() {
                    return follow_cover;
                }

                public void setFollow_cover(String follow_cover) {
                    this.follow_cover = follow_cover;
                }

                public String getHome_cover() {
                    return home_cover;
                }

                public void setHome_cover(String home_cover) {
                    this.home_cover = home_cover;
                }

                public String getIs_followed() {
                    return is_followed;
                }

                public void setIs_followed(String is_followed) {
                    this.is_followed = is_followed;
                }

                public String getState_name() {
                    return state_name;
                }

                public void setState_name(String state_name) {
                    this.state_name = state_name;
                }

                public String getVideo_cover() {
                    return video_cover;
                }

                public void setVideo_cover(String video_cover) {
                    this.video_cover = video_cover;
                }

                public String getVideo_id() {
                    return video_id;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public String getWatcher_num() {
                    return watcher_num;
                }

                public void setWatcher_num(String watcher_num) {
                    this.watcher_num = watcher_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getWeight() {
                    return weight;
                }

                public void setWeight(String weight) {
                    this.weight = weight;
                }

                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public int getUnReadMessageCount() {
                    return unReadMessageCount;
                }

                public void setUnReadMessageCount(int unReadMessageCount) {
                    this.unReadMessageCount = unReadMessageCount;
                }

                public boolean isShowShoppingBag() {
                    return showShoppingBag;
                }

                public void setShowShoppingBag(boolean showShoppingBag) {
                    this.showShoppingBag = showShoppingBag;
                }

                public int getProduct_total() {
                    return product_total;
                }

                public void setProduct_total(int product_total) {
                    this.product_total = product_total;
                }

                public int getSelling_total() {
                    return selling_total;
                }

                public void setSelling_total(int selling_total) {
                    this.selling_total = selling_total;
                }

                public LiveShoppingBagBean.DataBean.ProductsBean getProductsBean() {
                    return productsBean;
                }

                public void setProductsBean(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
                    this.productsBean = productsBean;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public boolean isFirstIncome() {
                    return isFirstIncome;
                }

                /**
                 * Unlike the other setters, this one returns this, so a caller can chain, for
                 * example bean.setFirstIncome(true).setShowShoppingBag(false).
                 */
                public VideoDataBean setFirstIncome(boolean firstIncome) {
                    isFirstIncome = firstIncome;
                    return this;
                }

                public VideoDecorative getVideo_fit() {
                    return video_fit;
                }

                public void setVideo_fit(VideoDecorative video_fit) {
                    this.video_fit = video_fit;
                }

                /**
                 * A separate type from the home list's AnchorBean, though both declare the same
                 * four string fields. This one does not implement Serializable.
                 */
                public static class AnchorBean {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String avatar;
                    private String description;
                    private String id;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }
                }
            }
        }

        /**
         * A short summary used for pre and next. It names its play address media_url, where the
         * full record uses vod_url, so code that moves to a neighbour reads a different field.
         */
        public static class VideoInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String media_url;
            private String video_cover;
            private String video_id;

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }
        }
    }
}
