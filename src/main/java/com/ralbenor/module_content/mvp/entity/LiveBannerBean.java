/*
 * Models a live-banner response: a BaseResponse whose data holds a list of banner entries, each
 * with an id, image, redirect URL and title. check() is the gate to call before reading the
 * banners. It first gives the static redirect hook a chance to answer through PatchProxy. Only
 * when that hook does not answer does it run its own checks on the code and the list.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LiveBannerBean extends BaseResponse {
    /**
     * Static hook passed to PatchProxy.proxy in check(); each nested type declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BannerDataBean data;

    public boolean check() {
        // Asks the patch proxy first; when it reports isSupported, its boxed Boolean result
        // replaces the local checks entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24189, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // True only when the code is the string "1" and a non-empty banner list exists;
            // calling equals on the literal makes a null code give false instead of throwing. E.g.
            // code "1" with a banner_list of size 0 gives false, and code "0" with three banners
            // also gives false.
            return "1".equals(this.getCode()) && (this.data != null) && (data.getBanner_list() !=null) && (this.data.getBanner_list().size() != 0);
        }
    }

    public BannerDataBean getData() {
        return data;
    }

    public void setData(BannerDataBean data) {
        this.data = data;
    }

    public static class BannerDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<BannerListBean> banner_list;

        public List<BannerListBean> getBanner_list() {
            return this.banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }
    }

    public class BannerListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String img;
        private String redirect_url;
        private String title;

        public String getId() {
            return this.id;
        }

        public String getImg() {
            return this.img;
        }

        public String getRedirect_url() {
            return this.redirect_url;
        }

        public String getTitle() {
            return this.title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
