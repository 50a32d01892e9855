/*
 * Models the paged live-room list response: data carries a has_more_page flag and the current
 * page's room entries, and each entry nests its anchor's profile. Room entries and anchors
 * implement Serializable, so one entry can be written out with its anchor as a whole object graph;
 * the outer response and page wrapper do not. All values are plain fields read and written through
 * matching getters and setters with no validation, so any null or malformed value reaches the
 * caller unchanged.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class LiveHomeRoomListBean extends BaseResponse {
    /**
     * Static, so Java serialization skips it, like the same field in every nested type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until set, so callers must check getData() before reaching into the page.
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
         * Kept as a String, not a boolean, so deciding whether another page exists means comparing
         * its text; a null value has to be handled by the caller.
         */
        private String has_more_page;
        /**
         * Holds the rooms for this page only; getList returns this same reference, so changes a
         * caller makes to it show up in this bean.
         */
        private List<ListBean> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable so a room entry can be written out whole; every non-static field must
         * itself be serializable, which holds because AnchorBean implements Serializable and the
         * rest are Strings or a long.
         */
        public static class ListBean implements Serializable{
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Nested anchor profile; if its type stopped implementing Serializable, serializing a
             * ListBean with a non-null anchor would throw NotSerializableException.
             */
            private AnchorBean anchor;
            private String description;
            /**
             * Spelled in camel case, unlike its snake-case neighbours; no field carries a name
             * annotation, so any name-based mapping has to use these spellings exactly.
             */
            private String expectEndTime;
            private String expect_cover;
            private String expect_start_time;
            private String expect_video;
            private String follow_cover;
            private String home_cover;
            private String play_url;
            /**
             * Totals are Strings, so callers must parse them and cope with null or non-numeric
             * text.
             */
            private String productTotal;
            private String sellingTotal;
            private String start_time;
            /**
             * state and state_name are independent Strings; nothing here keeps them consistent, so
             * setting one does not update the other.
             */
            private String state;
            private String state_name;
            private String title;
            private String video_cover;
            private String video_id;
            private String vod_url;
            /**
             * The only numeric field here; a long defaults to 0 when never set, so a missing count
             * reads as zero rather than null.
             */
            private long watcher_num;
            private String weight;

            public AnchorBean getAnchor() {
                return anchor;
            }

            public String getDescription() {
                return description;
            }

            public String getExpectEndTime() {
                return expectEndTime;
            }

            public String getExpect_cover() {
                return expect_cover;
            }

            public String getExpect_start_time() {
                return expect_start_time;
            }

            public String getExpect_video() {
                return expect_video;
            }

            public String getFollow_cover() {
                return follow_cover;
            }

            public String getHome_cover() {
                return home_cover;
            }

            public String getPlay_url() {
                return play_url;
            }

            public String getProductTotal() {
                return productTotal;
            }

            public String getSellingTotal() {
                return sellingTotal;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getState() {
                return state;
            }

            public String getState_name() {
                return state_name;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getVod_url() {
                return vod_url;
            }

            public long getWatcher_num() {
                return watcher_num;
            }

            public String getWeight() {
                return weight;
            }

            public void setAnchor(AnchorBean anchor) {
                this.anchor = anchor;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setExpectEndTime(String expectEndTime) {
                this.expectEndTime = expectEndTime;
            }

            public void setExpect_cover(String expect_cover) {
                this.expect_cover = expect_cover;
            }

            public void setExpect_start_time(String expect_start_time) {
                this.expect_start_time = expect_start_time;
            }

            public void setExpect_video(String expect_video) {
                this.expect_video = expect_video;
            }

            public void setFollow_cover(String follow_cover) {
                this.follow_cover = follow_cover;
            }

            public void setHome_cover(String home_cover) {
                this.home_cover = home_cover;
            }

            public void setPlay_url(String play_url) {
                this.play_url = play_url;
            }

            public void setProductTotal(String productTotal) {
                this.productTotal = productTotal;
            }

            public void setSellingTotal(String sellingTotal) {
                this.sellingTotal = sellingTotal;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setState_name(String state_name) {
                this.state_name = state_name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setVod_url(String vod_url) {
                this.vod_url = vod_url;
            }

            public void setWatcher_num(long watcher_num) {
                this.watcher_num = watcher_num;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * Plain id and name pair; unlike its sibling AnchorBean, it does not implement
             * Serializable.
             */
            public static class TagsBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Serializable because it is reachable from ListBean's anchor field; its static
             * changeQuickRedirect is left out of serialized state.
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

                public String getDescription() {
                    return description;
                }

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
