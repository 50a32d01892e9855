/*
 * Models an advert or activity banner for content pages. The response nests as data, then
 * DataBean.activity, then ActivityInfo. ActivityInfo carries the title, jump link, image URL and a
 * banner proportion, plus an optional BtnHotspot that describes where a tappable button area sits
 * on the image. All sizes and ratios are strings, so the caller must parse them before layout.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class ContentAdvertBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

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
         * Null when no activity is configured, which callers can treat as having no banner to
         * show.
         */
        private ActivityInfo activity;

        public ActivityInfo getActivity() {
            return activity;
        }

        public void setActivity(ActivityInfo activity) {
            this.activity = activity;
        }

    }

    public static class ActivityInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String activity_title;
        private String activity_jump_url;
        private String img_url;
        /**
         * Raw proportion text used to size the banner; no format is enforced here.
         */
        private String banner_proportion;

        /**
         * The field is named butHotspot while its type is BtnHotspot. Deserialization matches the
         * field name, and there is no setter, so only the response can fill it. It is null when
         * the banner has no button area.
         */
        private BtnHotspot butHotspot;

        public String getActivity_jump_url() {
            return activity_jump_url;
        }

        public void setActivity_jump_url(String activity_jump_url) {
            this.activity_jump_url = activity_jump_url;
        }

        public String getActivity_title() {
            return activity_title;
        }

        public void setActivity_title(String activity_title) {
            this.activity_title = activity_title;
        }

        public String getBanner_proportion() {
            return banner_proportion;
        }

        public void setBanner_proportion(String banner_proportion) {
            this.banner_proportion = banner_proportion;
        }

        public BtnHotspot getButHotspot() {
            return butHotspot;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

    }

    /**
     * Geometry of the button hotspot: width, aspect ratio and left and top margins, all as
     * unparsed strings with getters only, so callers must parse and check them before positioning
     * the area.
     */
    public static class BtnHotspot {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String butWidth;
        private String butRatio;
        private String marginLeft;
        private String marginTop;

        public String getButRatio() {
            return butRatio;
        }

        public String getButWidth() {
            return butWidth;
        }

        public String getMarginLeft() {
            return marginLeft;
        }

        public String getMarginTop() {
            return marginTop;
        }

    }
}
