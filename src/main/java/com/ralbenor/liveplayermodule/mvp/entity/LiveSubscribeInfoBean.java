/*
 * Response body for a paged list of live entries plus a list of recommended entries, held as plain
 * mutable beans with no logic of their own. DataBean carries a text flag for further pages, the
 * entry list and the recommendation list. Each ListBean entry nests an AnchorBean. Each getter
 * returns the stored reference or value as is, so an unset list comes back null and an unset
 * numeric field comes back 0, and callers must handle both.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * Description: 订阅的直播列表信息
 */
public class LiveSubscribeInfoBean extends BaseResponse {

    /**
     * Stays null until setData is called, because nothing here builds a default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text, not a boolean, so deciding whether another page exists means comparing
         * this string. A null value means the field was never set.
         */
        private String has_more_page;
        /**
         * setList keeps the list object it is given rather than copying it. Later changes the
         * caller makes to that list therefore show up through getList.
         */
        private List<ListBean> list;
        /**
         * Independent of list: the two may differ in length, and either may be null.
         */
        private List<RecommendBean> recommend;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        /**
         * One entry of the list. The camelCase and snake_case field names are used as they stand
         * by the accessors, so each getter and setter carries its field's exact spelling.
         */
        public static class ListBean {
            private AnchorBean anchor;
            private String description;
            /**
             * expectEndTime, expect_start_time and start_time are all plain strings. No parsing,
             * format check or ordering check happens here, so an end earlier than a start is
             * stored unchanged.
             */
            private String expectEndTime;
            private String expect_cover;
            private String expect_start_time;
            private String expect_video;
            private String follow_cover;
            private String home_cover;
            private String play_url;
            /**
             * productTotal and sellingTotal are ints that default to 0, so an unset count cannot
             * be told apart from a real count of 0.
             */
            private int productTotal;
            private int sellingTotal;
            private String start_time;
            /**
             * state and state_name are separate strings set by separate setters. Nothing here
             * keeps the two in step.
             */
            private String state;
            private String state_name;
            private String title;
            /**
             * videoId (int) and video_id (String) are separate fields with separate accessors.
             * Setting one leaves the other untouched, so the two can disagree, for example videoId
             * 0 beside a non-empty video_id.
             */
            private int videoId;
            private String video_cover;
            private String video_id;
            private String vodUrl;
            /**
             * A long, unlike the int counts above, so values past Integer.MAX_VALUE (2147483647)
             * fit without wrapping.
             */
            private long watcher_num;
            /**
             * Kept as a string, so any ordering by weight must parse it first. A text comparison
             * would put "10" before "9".
             */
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

            public int getProductTotal() {
                return productTotal;
            }

            public int getSellingTotal() {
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

            public int getVideoId() {
                return videoId;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getVodUrl() {
                return vodUrl;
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

            public void setProductTotal(int productTotal) {
                this.productTotal = productTotal;
            }

            public void setSellingTotal(int sellingTotal) {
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

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setVodUrl(String vodUrl) {
                this.vodUrl = vodUrl;
            }

            public void setWatcher_num(long watcher_num) {
                this.watcher_num = watcher_num;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * Has the same four fields as RecommendBean, without is_followed. The two classes
             * share no supertype, so one cannot be passed where the other is expected.
             */
            public static class AnchorBean {
                private String id;
                private String nickname;
                private String description;
                private String avatar;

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

        public static class RecommendBean {
            private String id;
            private String nickname;
            private String description;
            private String avatar;
            /**
             * Text rather than a boolean. setIs_followed stores whatever string it gets, including
             * null.
             */
            private String is_followed;

            public String getAvatar() {
                return avatar;
            }

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getIs_followed() {
                return is_followed;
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

            public void setIs_followed(String is_followed) {
                this.is_followed = is_followed;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

    }
}
