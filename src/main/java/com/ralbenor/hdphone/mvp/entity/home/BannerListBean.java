/*
 * Describes one banner with fifteen fields: schedule strings, title and content, image and link
 * URLs, template fields, a load type, an ad id, an int launch type and a float proportion. It
 * gives value equality over all fifteen fields and a hashCode over the same fifteen, so two
 * separately built banners with identical values are equal and hash alike, as hash-based
 * collections need. Each of equals and hashCode first lets a Robust patch installed in
 * changeQuickRedirect take over the call. A field added to hashCode but not to equals would let
 * equal banners hash differently, so keep both in step.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BannerListBean {
    /**
     * Robust patch hook; equals and hashCode hand it to PatchProxy before running their own
     * bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Schedule bounds are plain strings; no date parsing or ordering check happens here.
     */
    private String start_at;
    private String end_at;
    private String banner_title;
    private String banner_content;
    private String banner_load_type;
    private int launch_type;
    private float banner_proportion;
    private String banner_type;
    private String banner_image_url;
    private String activity_image_url;
    private String banner_link_url;
    private String have_template;
    private String template_id;
    private String wechat_cw;
    /**
     * Part of equality like every other field, so two banners differing only in ad_id are not
     * equal.
     */
    private String ad_id;

    @Override
    public boolean equals(Object o) {
        // If a patch is installed, its boolean result is returned and no field is compared.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5234, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The same instance is equal at once, skipping the fifteen comparisons.
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a BannerListBean
        // and equals stays symmetric; null also returns false here.
        if (o == null || getClass() != o.getClass()) return false;
        BannerListBean that = (BannerListBean) o;

        // Float.compare is used so that NaN equals NaN and 0.0f differs from -0.0f, which plain ==
        // would not do. The string fields are compared through Objects.equals.
        return launch_type == that.launch_type &&
                Float.compare(that.banner_proportion, banner_proportion) == 0 &&
                Objects.equals(banner_title, that.banner_title) &&
                Objects.equals(banner_type, that.banner_type) &&
                Objects.equals(banner_content, that.banner_content) &&
                Objects.equals(banner_image_url, that.banner_image_url) &&
                Objects.equals(activity_image_url, that.activity_image_url) &&
                Objects.equals(banner_link_url, that.banner_link_url) &&
                Objects.equals(have_template, that.have_template) &&
                Objects.equals(template_id, that.template_id) &&
                Objects.equals(start_at, that.start_at) &&
                Objects.equals(end_at, that.end_at) &&
                Objects.equals(wechat_cw, that.wechat_cw) &&
                Objects.equals(banner_load_type, that.banner_load_type) &&
                Objects.equals(ad_id, that.ad_id);
    }

    public String getActivity_image_url() {
        return activity_image_url;
    }

    public String getAd_id() {
        return ad_id;
    }

    public String getBanner_content() {
        return banner_content;
    }

    public String getBanner_image_url() {
        return banner_image_url;
    }

    public String getBanner_link_url() {
        return banner_link_url;
    }

    public String getBanner_load_type() {
        return banner_load_type;
    }

    public float getBanner_proportion() {
        return banner_proportion;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getHave_template() {
        return have_template;
    }

    public int getLaunch_type() {
        return launch_type;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public String getWechat_cw() {
        return wechat_cw;
    }

    @Override
    public int hashCode() {
        // If a patch is installed, its int result is returned as the hash.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5235, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Reads through the getters while equals reads the fields directly; the getters return the
        // fields unchanged, so both methods see the same fifteen values and stay consistent.
        return Objects.hash(getBanner_title(), getBanner_type(), getBanner_content(), getBanner_image_url(), getActivity_image_url(),
                getBanner_link_url(), getHave_template(), getTemplate_id(), getStart_at(), getEnd_at(), getLaunch_type(), getWechat_cw(),
                getBanner_load_type(), getBanner_proportion(), getAd_id());
    }

    public void setActivity_image_url(String activity_image_url) {
        this.activity_image_url = activity_image_url;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setBanner_content(String banner_content) {
        this.banner_content = banner_content;
    }

    public void setBanner_image_url(String banner_image_url) {
        this.banner_image_url = banner_image_url;
    }

    public void setBanner_link_url(String banner_link_url) {
        this.banner_link_url = banner_link_url;
    }

    public void setBanner_load_type(String banner_load_type) {
        this.banner_load_type = banner_load_type;
    }

    public void setBanner_proportion(float banner_proportion) {
        this.banner_proportion = banner_proportion;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setHave_template(String have_template) {
        this.have_template = have_template;
    }

    public void setLaunch_type(int launch_type) {
        this.launch_type = launch_type;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setWechat_cw(String wechat_cw) {
        this.wechat_cw = wechat_cw;
    }
}
