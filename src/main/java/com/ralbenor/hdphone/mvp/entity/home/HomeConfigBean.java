/*
 * Describes which home page sections to show and which experiments apply. There is one nested bean
 * per section (banners, icons, modules, search, service, tags, transform and others), and each
 * pairs an ab_test marker with a display flag; an index bean carries ab_test and an app version
 * instead. The outer class only stores and returns these beans and neither creates defaults nor
 * validates, so any getter returns null until its setter runs. No class here overrides equals or
 * hashCode, so two configs compare by identity.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.meituan.robust.ChangeQuickRedirect;

public class HomeConfigBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field is independent; a missing section leaves its field null, and callers must check
     * for that before calling getDisplay() on it.
     */
    private BannerListBean bannerList;
    private IconListBean iconList;
    private IdxInfoBean idxInfo;
    private ModuleListBean moduleList;
    private PatListBean patList;
    private SearchActivityBean searchActivity;
    private SearchsBean searchs;
    private ServiceBean service;
    private TagInfoBean tagInfo;
    private TagShowBean tagShow;
    private TransformBean transform;

    /**
     * Getters return the stored bean itself, so changes made through it show up in this config.
     */
    public BannerListBean getBannerList() {
        return bannerList;
    }

    public IconListBean getIconList() {
        return iconList;
    }

    public IdxInfoBean getIdxInfo() {
        return idxInfo;
    }

    public ModuleListBean getModuleList() {
        return moduleList;
    }

    public PatListBean getPatList() {
        return patList;
    }

    public SearchActivityBean getSearchActivity() {
        return searchActivity;
    }

    public SearchsBean getSearchs() {
        return searchs;
    }

    public ServiceBean getService() {
        return service;
    }

    public TagInfoBean getTagInfo() {
        return tagInfo;
    }

    public TagShowBean getTagShow() {
        return tagShow;
    }

    public TransformBean getTransform() {
        return transform;
    }

    /**
     * Setters replace the stored reference without copying or checking it, so the caller's bean is
     * shared with this config.
     */
    public void setBannerList(BannerListBean bannerList) {
        this.bannerList = bannerList;
    }

    public void setIconList(IconListBean iconList) {
        this.iconList = iconList;
    }

    public void setIdxInfo(IdxInfoBean idxInfo) {
        this.idxInfo = idxInfo;
    }

    public void setModuleList(ModuleListBean moduleList) {
        this.moduleList = moduleList;
    }

    public void setPatList(PatListBean patList) {
        this.patList = patList;
    }

    public void setSearchActivity(SearchActivityBean searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void setSearchs(SearchsBean searchs) {
        this.searchs = searchs;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public void setTagInfo(TagInfoBean tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setTagShow(TagShowBean tagShow) {
        this.tagShow = tagShow;
    }

    public void setTransform(TransformBean transform) {
        this.transform = transform;
    }

    /**
     * Most siblings share this shape: ab_test is an untyped Object, returned exactly as stored, so
     * a reader must check its runtime type before casting it.
     */
    public static class SearchsBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        /**
         * display is kept as text, so a show/hide check compares strings, not numbers.
         */
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Laid out the same as SearchsBean but a separate type, so an instance of one cannot be stored
     * in the other's field.
     */
    public static class SearchActivityBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Another ab_test/display pair, with ab_test left as Object.
     */
    public static class TagShowBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Same Object-typed ab_test and String display as TagShowBean; the two are separate classes
     * with no shared parent beyond Object.
     */
    public static class TagInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Unlike most siblings, ab_test here is a String, so getAb_test() can be used as text without
     * a cast.
     */
    public static class TransformBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String ab_test;
        private String display;

        public String getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(String ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * ab_test is an Object again; only TransformBean, IconListBean and IdxInfoBean type it as
     * String.
     */
    public static class PatListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Going by its field comments, a caller should test ab_test for null or empty before splitting
     * it; a value such as "12,15" splits on commas into two experiment numbers.
     */
    public static class IconListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String ab_test;//是否命中实验，为空则未命中，有值则命中实验的实验编号（多个实验逗号分隔）
        private String display;//前端展示，1-展示，0-不展示

        public String getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(String ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Object-typed ab_test with a String display, matching ModuleListBean and BannerListBean.
     */
    public static class ServiceBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Same pair of fields as ServiceBean; the setters store the given values without conversion.
     */
    public static class ModuleListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * Same ab_test/display pair; getDisplay() returns null, not a default, when display was never
     * set.
     */
    public static class BannerListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Object ab_test;
        private String display;

        public Object getAb_test() {
            return ab_test;
        }

        public String getDisplay() {
            return display;
        }

        public void setAb_test(Object ab_test) {
            this.ab_test = ab_test;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }

    /**
     * The only nested bean without display: it pairs a String ab_test with app_version instead.
     */
    public static class IdxInfoBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String ab_test;
        /**
         * Held as a String, so any comparison with another version is up to the caller.
         */
        private String app_version;

        public String getAb_test() {
            return ab_test;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setAb_test(String ab_test) {
            this.ab_test = ab_test;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }
    }
}
