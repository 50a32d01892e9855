/*
 * Wraps an advert response: it extends BaseResponse and adds one DataBean holding a title, jump
 * URL, banner proportion, image URL and window width. Every field passes through plain accessors
 * with no checks or conversion, and only DataBean.toString does any work.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Describe: 广告
 */

public class AdvertBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called, so callers chaining getData().getImg_url() must check it
     * first.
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

        private String activity_title;
        private String activity_jump_url;
        /**
         * Kept as the raw string; it is not parsed into a number here.
         */
        private String banner_proportion;
        private String img_url;
        private int windowsWidth;

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }

        public String getBanner_proportion() {
            return banner_proportion;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public int getWindowsWidth() {
            return windowsWidth;
        }

        public void setWindowsWidth(int windowsWidth) {
            this.windowsWidth = windowsWidth;
        }

        @Override
        public String toString() {
            // When a Robust patch is installed in changeQuickRedirect, PatchProxy runs it and its
            // result is returned in place of the string built below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5233, new Class[]{}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The output is labelled PropertyBean and string fields are quoted, so an unset title
            // prints as activity_title='null' while windowsWidth prints bare, e.g. windowsWidth=0.
            return "PropertyBean{" +
                    "activity_title='" + activity_title + '\'' +
                    ", activity_jump_url='" + activity_jump_url + '\'' +
                    ", banner_proportion='" + banner_proportion + '\'' +
                    ", img_url='" + img_url + '\'' +
                    ", windowsWidth=" + windowsWidth +
                    '}';
        }
    }
}
