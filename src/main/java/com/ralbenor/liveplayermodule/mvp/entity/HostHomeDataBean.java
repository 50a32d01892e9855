/*
 * Holds one video entry of an anchor's home page: titles, cover images, playback addresses, timing
 * and state strings, a nested anchor profile and a nested page of comments. Every member is plain
 * storage behind a getter and a setter with no checks. A value reads back exactly as last set, and
 * anything never set reads as null. HttpAnchorVideoBean carries a list of these beans. None of the
 * static changeQuickRedirect fields here is read by any method in this file.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 主播首页数据之：视频列表数据
 * 主播简介
 */
public class HostHomeDataBean {
    /**
     * Static hook of the PatchProxy scheme used elsewhere in this package; no method in this class
     * consults it, so it has no effect on these getters and setters.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts such as product_total, selling_total and watcher_num are held as String, so a caller
     * needing arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String product_total;
    private String follow_cover;
    private String selling_total;
    private String watcher_num;
    private String title;

    /**
     * Times are kept as raw strings with no parsing or format check here.
     */
    private String start_time;
    private String weight;
    /**
     * vod_url, play_url and expect_video are separate address fields; no getter falls back from
     * one to another when a value is null.
     */
    private String vod_url;
    private String video_cover;
    private String expect_video;

    private String video_id;
    private String expect_start_time;
    private String expect_cover;
    private String play_url;
    private String home_cover;

    private String expect_end_time;
    private String description;
    private String state_name;
    /**
     * state and state_name are stored independently; nothing here keeps the name in step with the
     * code.
     */
    private String state;
    /**
     * Nested objects stay null unless set, so callers must null-check anchor and comments before
     * reading through them.
     */
    private AnchorBean anchor;

    private CommentBean comments;

    public String getProduct_total() {
        return product_total;
    }

    public String getFollow_cover() {
        return follow_cover;
    }

    public String getSelling_total() {
        return selling_total;
    }

    public String getWatcher_num() {
        return watcher_num;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getWeight() {
        return weight;
    }

    public String getVod_url() {
        return vod_url;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public String getExpect_video() {
        return expect_video;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getExpect_start_time() {
        return expect_start_time;
    }

    public String getExpect_cover() {
        return expect_cover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getHome_cover() {
        return home_cover;
    }

    public String getExpect_end_time() {
        return expect_end_time;
    }

    public String getDescription() {
        return description;
    }

    public String getState_name() {
        return state_name;
    }

    public String getState() {
        return state;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public CommentBean getComments() {
        return comments;
    }

    public void setProduct_total(String product_total) {
        this.product_total = product_total;
    }

    public void setFollow_cover(String follow_cover) {
        this.follow_cover = follow_cover;
    }

    public void setSelling_total(String selling_total) {
        this.selling_total = selling_total;
    }

    public void setWatcher_num(String watcher_num) {
        this.watcher_num = watcher_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public void setExpect_video(String expect_video) {
        this.expect_video = expect_video;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setExpect_start_time(String expect_start_time) {
        this.expect_start_time = expect_start_time;
    }

    public void setExpect_cover(String expect_cover) {
        this.expect_cover = expect_cover;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setHome_cover(String home_cover) {
        this.home_cover = home_cover;
    }

    public void setExpect_end_time(String expect_end_time) {
        this.expect_end_time = expect_end_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public void setComments(CommentBean comments) {
        this.comments = comments;
    }

    /**
     * Anchor profile embedded in each video entry.
     */
    public static class AnchorBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String description;
        private String avatar;
        /**
         * An int, so an unset id reads as 0 rather than null.
         */
        private int id;
        private String nickname;

        public String getDescription() {
            return description;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * One page of comments attached to a video entry, reusing the comment item type of
     * HostCommentResponse.
     */
    public static class CommentBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Unlike the int has_more_page in HttpAnchorVideoBean, this flag is a String, so compare
         * it as text.
         */
        private String has_more_page;
        private List<HostCommentResponse.HostCommentData> list;

        public String getHas_more_page() {
            return has_more_page;
        }

        public List<HostCommentResponse.HostCommentData> getList() {
            return list;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }

        public void setList(List<HostCommentResponse.HostCommentData> list) {
            this.list = list;
        }
    }
}
