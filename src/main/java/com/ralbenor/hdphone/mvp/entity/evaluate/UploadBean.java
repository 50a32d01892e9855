/*
 * Models an upload reply whose data groups the stored files: a list of image items, plus one video
 * item and one cover item, all with the ItemBean shape. Each ItemBean holds url, md5, ext, index
 * and proportion as strings, with no parsing or validation. EvaluateUploadImageBean also reuses
 * ItemBean for replies about a single file.
 */
package com.ralbenor.hdphone.mvp.entity.evaluate;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * 图片上传返回字段
 */
public class UploadBean extends BaseResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until set, so getImage can return null as well as an empty list when no images came
         * back.
         */
        private List<ItemBean> image;

        /**
         * video and cover are single items, not lists, so each reply holds at most one of each.
         */
        private ItemBean video;

        private ItemBean cover;

        public List<ItemBean> getImage() {
            return image;
        }

        public void setImage(List<ItemBean> image) {
            this.image = image;
        }

        public ItemBean getVideo() {
            return video;
        }

        public void setVideo(ItemBean video) {
            this.video = video;
        }

        public ItemBean getCover() {
            return cover;
        }

        public void setCover(ItemBean cover) {
            this.cover = cover;
        }
    }

    public static class ItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String url;

        private String md5;

        private String ext;

        /**
         * index and proportion are kept as text, so any numeric use means the caller has to parse
         * them.
         */
        private String index;

        private String proportion;

        private String video_direction;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }
}
