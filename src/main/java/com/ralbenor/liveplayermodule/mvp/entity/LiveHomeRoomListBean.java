/*
 * Models a paged response of room entries. The response holds a DataBean, which holds a more-pages
 * flag and a list of ListBean entries; each entry carries an AnchorBean plus text fields for
 * covers, times, URLs and counts. Only plain accessors exist, so callers must parse any number or
 * time that arrives as a string. ListBean and AnchorBean are Serializable, so a whole entry,
 * anchor included, can be written as one serialized object. The static Robust hook fields are not
 * part of that serialized form.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class LiveHomeRoomListBean extends BaseResponse {

    /**
     * Static hook field for Robust. It is shared across instances and not part of the response
     * data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData assigns it. getData returns it as is, so callers must check for
     * null before going deeper.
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
         * Held as text, so the value 1 arrives as the string "1", and an unset field is null
         * rather than 0.
         */
        private String has_more_page; //是否还有下一页，0无，1有
        /**
         * Stays null until set. setList stores the caller's list itself, so later changes to that
         * list show through getList.
         */
        private List<ListBean> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One room entry. Some counts are kept as text (productTotal, sellingTotal, weight), while
         * watcher_num is a long. Both this class and its AnchorBean implement Serializable, so the
         * entry can be serialized together with its anchor.
         */
        public static class ListBean implements Serializable{
            public static ChangeQuickRedirect changeQuickRedirect;
            private AnchorBean anchor;
            private String description;
            //选品总数
            private String productTotal;
            private String sellingTotal;
            private String state;
            private String vod_url;
            private String weight;
            private String video_cover;
            private String play_url;
            private String state_name;
            /**
             * A long that starts at 0, so a missing count reads as 0. This field is a long, while
             * the playback detail record stores watcher_num as a String, so moving a value between
             * the two needs a conversion.
             */
            private long watcher_num;
            private String title;
            private String video_id;
            /**
             * This name is camelCase, unlike the snake_case names of the other preview fields
             * beside it. Any mapping that goes by field name must use it exactly as written.
             */
            private String expectEndTime; //--预告结束时间
            private String expect_cover; //--预告封面
            private String expect_start_time; //--预告开始时间
            private String expect_video; //--预告视频
            private String follow_cover; //--关注封面
            private String home_cover; //--直播封面
            private String start_time;// 开播时间

            /**
             * Returns null when no anchor was set.
             */
            public AnchorBean getAnchor() {
                return anchor;
            }

            public void setAnchor(AnchorBean anchor) {
                this.anchor = anchor;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProductTotal() {
                return productTotal;
            }

            public void setProductTotal(String productTotal) {
                this.productTotal = productTotal;
            }

            public String getSellingTotal() {
                return sellingTotal;
            }

            public void setSellingTotal(String sellingTotal) {
                this.sellingTotal = sellingTotal;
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

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }
            public String getPlay_url() {
                return play_url;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public String getState_name() {
                return state_name;
            }

            public void setState_name(String state_name) {
                this.state_name = state_name;
            }

            public long getWatcher_num() {
                return watcher_num;
            }

            public void setWatcher_num(long watcher_num) {
                this.watcher_num = watcher_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public String getExpectEndTime() {
                return expectEndTime;
            }

            public void setExpectEndTime(String expectEndTime) {
                this.expectEndTime = expectEndTime;
            }

            public String getExpect_cover() {
                return expect_cover;
            }

            public void setExpect_cover(String expect_cover) {
                this.expect_cover = expect_cover;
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

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            /**
             * Id and name pair. Unlike ListBean and AnchorBean, it does not implement
             * Serializable.
             */
            public static class TagsBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
            /**
             * Anchor identity, with the id held as a String. It is a separate type from the
             * AnchorBean nested in the playback detail bean, even though both declare the same
             * four fields. Only this one is Serializable.
             */
            public static class AnchorBean implements Serializable{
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
}
