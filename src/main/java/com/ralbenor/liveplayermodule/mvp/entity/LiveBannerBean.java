/*
 * Wraps a banner list response. BannerDataBean holds the list of BannerListBean entries, and
 * check() decides whether the response is usable before callers read it. LiveChannelBean reuses
 * BannerListBean for its own banner list.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LiveBannerBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BannerDataBean data;


    /**
     * Returns true only for code "1" with data present and a non-empty banner_list. For example,
     * code "1" with two banners gives true, while code "0", a null data or an empty list gives
     * false. Calling "1".equals keeps a null code from throwing. A supported patch result replaces
     * this answer.
     */
    public boolean check() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!"1".equals(this.getCode()) || data == null || data.getBanner_list() == null || data.getBanner_list().size() == 0) {
            return false;
        }
        return true;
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
            return banner_list;
        }


        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

    }

    /**
     * Non-static inner class, so new instances need an enclosing LiveBannerBean.
     */
    public class BannerListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String redirect_url;
        private String title;
        private String img;

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
