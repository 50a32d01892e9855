/*
 * Serializable model of a post: text content plus a list of ImgList entries, each giving a media
 * type, a description, a URL, a proportion and a video URL as Strings. Both classes implement
 * Serializable, so the whole object can be written with Java serialization or placed in an Android
 * Bundle as a Serializable extra.
 */
package com.ralbenor.module_content.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * removing members makes copies serialized earlier fail to read. The static changeQuickRedirect is
 * never part of the serialized form.
 */
public class PublishContentStyle2Bean implements Serializable {

    /**
     * content : twer
     */

    public static ChangeQuickRedirect changeQuickRedirect;

    private String content;
    /**
     * ImgList implements Serializable, so a non-empty list can be serialized.
     */
    private List<ImgList> img_list;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImgList> getImg_list() {
        return img_list;
    }

    /**
     * The concrete List must be serializable as well, as ArrayList is, or writing the object
     * fails.
     */
    public void setImg_list(List<ImgList> img_list) {
        this.img_list = img_list;
    }

    public static class ImgList implements Serializable {
        /**
         * type : 1
         * img_desc : []
         * proportion : 1:1
         * video_url :
         */

        public static ChangeQuickRedirect changeQuickRedirect;

        private String type;
        private String img_desc;
        private String url;
        /**
         * Text such as "1:1", so a width-to-height ratio must be split on the colon and each side
         * parsed before use.
         */
        private String proportion;
        private String video_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg_desc() {
            return img_desc;
        }

        public void setImg_desc(String img_desc) {
            this.img_desc = img_desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
