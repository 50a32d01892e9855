/*
 * Describes a banner: a list of AdvItemBean entries, each with a name, image URL and jump URL,
 * plus one aspect-ratio string shared by all of them. The outer fields are public as well as
 * having accessors, so they can be changed without going through the setters.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class RevisionCouponBannerBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    //图片宽高比 宽/高*100
    public String img_proportion;
    public List<AdvItemBean> adv_list;

    public List<AdvItemBean> getAdv_list() {
        return adv_list;
    }

    public String getImg_proportion() {
        return img_proportion;
    }

    public void setAdv_list(List<AdvItemBean> adv_list) {
        this.adv_list = adv_list;
    }

    public void setImg_proportion(String img_proportion) {
        this.img_proportion = img_proportion;
    }


    public static class AdvItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;
        private String img_url;
        private String jump_url;

        public String getImg_url() {
            return img_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getName() {
            return name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
