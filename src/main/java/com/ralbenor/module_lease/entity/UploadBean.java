/*
 * Describes an upload result whose payload holds one video item, one cover item and a list of
 * image items. Each item carries an address, extension, digest, index and proportion as strings.
 * The outer class and both nested classes implement Serializable, so instances can be handed to
 * Java serialization.
 */
package com.ralbenor.module_lease.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class UploadBean extends BaseResponse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * None of the three members is required or checked here, so video, cover and the image list
     * may each be null.
     */
    public static class DataBean implements Serializable {
        private ItemBean video;
        private ItemBean cover;
        private List<ItemBean> image;

        public ItemBean getCover() {
            return cover;
        }

        public List<ItemBean> getImage() {
            return image;
        }

        public ItemBean getVideo() {
            return video;
        }

        public void setCover(ItemBean cover) {
            this.cover = cover;
        }

        public void setImage(List<ItemBean> image) {
            this.image = image;
        }

        public void setVideo(ItemBean video) {
            this.video = video;
        }
    }

    public static class ItemBean implements Serializable {
        private String url;
        private String ext;
        private String md5;
        /**
         * Held as a string, so ordering images by it compares text, not numbers, unless a reader
         * parses it first.
         */
        private String index;
        /**
         * Has no getter or setter, so nothing in this class reads or changes it.
         */
        private String video_direction;
        private String proportion;

        public String getExt() {
            return ext;
        }

        public String getIndex() {
            return index;
        }

        public String getMd5() {
            return md5;
        }

        public String getProportion() {
            return proportion;
        }

        public String getUrl() {
            return url;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
