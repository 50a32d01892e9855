/*
 * Upload response covering all uploaded files. The DataBean groups a cover item, a list of image
 * items and a video item, each an ItemBean with URL, checksum, type, ratio and video cover
 * details. All three levels implement Serializable. ItemBean orders by request_id, so the image
 * list can be sorted by that id.
 */
package com.ralbenor.module_content.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc  : 上传图片实体类,上传文件都会包含在内
 * </pre>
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

    /**
     * Any of the three parts may be null; the getters return the stored references without
     * copying.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ItemBean cover;
        /**
         * Elements can be ordered by request_id through ItemBean.compareTo, for example with
         * Collections.sort.
         */
        private List<ItemBean> image;
        private ItemBean video;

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

    /**
     * Implements the raw Comparable, so compareTo(Object) is the interface method, and it forwards
     * to the typed overload below.
     */
    public static class ItemBean implements Comparable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * url : 文件地址
         * md5 :
         * type : jpg
         * request_id : 1
         * proportion 宽高比例 : xxx
         * video_cover_url : 视频封面
         * video_cover_md5 :
         * ext:
         * index:
         * video_direction: 视频方向  landscape 横屏  vertical 竖屏
         */

        private String url;
        private String md5;
        private String type;
        /**
         * The sort key for compareTo; as a primitive int it reads 0 when never set.
         */
        private int request_id;
        private String proportion;
        private String video_cover_url;
        private String video_cover_md5;
        private String ext;
        private String index;
        private String video_direction;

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

        public int getRequest_id() {
            return request_id;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_cover_md5() {
            return video_cover_md5;
        }

        public String getVideo_cover_url() {
            return video_cover_url;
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

        public void setRequest_id(int request_id) {
            this.request_id = request_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideo_cover_md5(String video_cover_md5) {
            this.video_cover_md5 = video_cover_md5;
        }

        public void setVideo_cover_url(String video_cover_url) {
            this.video_cover_url = video_cover_url;
        }

        @Override
        public int compareTo(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                    24207, new Class[]{Object.class},
                    int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // o must be an ItemBean, or the cast throws ClassCastException. The cast also makes
            // the call pick the typed overload instead of recursing into this method.
            return compareTo((ItemBean) o);
        }

        public int compareTo(ItemBean bean) {
            // Ascending by request_id. For example, ids 3 and 1 give 2, so the item with id 1
            // sorts first; equal ids give 0.
            return this.request_id - bean.request_id;
        }
    }
}
