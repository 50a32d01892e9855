/*
 * Holds a channel page: a list of banners typed as LiveBannerBean.BannerListBean and a list of
 * ChannelListBean entries. Each is a plain getter and setter pair with no checks, and both lists
 * stay null until set.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LiveChannelBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shares the banner item type with LiveBannerBean, so a change to BannerListBean changes both
     * responses.
     */
    private List<LiveBannerBean.BannerListBean> banner_list;
    private List<ChannelListBean> channel_list;

    public List<LiveBannerBean.BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<ChannelListBean> getChannel_list() {
        return channel_list;
    }

    public void setBanner_list(List<LiveBannerBean.BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setChannel_list(List<ChannelListBean> channel_list) {
        this.channel_list = channel_list;
    }

    /**
     * One channel entry. All five values, including the image flag and the image proportion, are
     * raw strings, so callers parse them and must handle null.
     */
    public static class ChannelListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String channel_id;
        private String channel_name;
        private String img_proportion;
        private String img_url;
        /**
         * is_img is a String rather than a boolean, so it must be compared as text.
         */
        private String is_img;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getImg_proportion() {
            return img_proportion;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_img() {
            return is_img;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public void setImg_proportion(String img_proportion) {
            this.img_proportion = img_proportion;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setIs_img(String is_img) {
            this.is_img = is_img;
        }
    }
}
