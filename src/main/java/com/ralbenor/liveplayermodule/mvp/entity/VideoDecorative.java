/*
 * Holds up to four DecorativeImg entries, one for each side (top, bottom, left, right). Any side
 * is null until its setter runs. Each DecorativeImg keeps a location type, a picture, its height
 * and width, a jump URL and a ratio, all as Strings. No parsing happens here, so callers must
 * convert sizes and the ratio before doing layout arithmetic.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

//视频装饰图
public class VideoDecorative {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DecorativeImg top;
    private DecorativeImg bottom;
    private DecorativeImg left;
    private DecorativeImg right;

    public DecorativeImg getBottom() {
        return bottom;
    }

    public void setBottom(DecorativeImg bottom) {
        this.bottom = bottom;
    }

    public DecorativeImg getLeft() {
        return left;
    }

    public void setLeft(DecorativeImg left) {
        this.left = left;
    }

    public DecorativeImg getRight() {
        return right;
    }

    public void setRight(DecorativeImg right) {
        this.right = right;
    }

    public DecorativeImg getTop() {
        return top;
    }

    public void setTop(DecorativeImg top) {
        this.top = top;
    }

    public static class DecorativeImg {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String location_type;
        private String main_pic;
        /**
         * Height and width are Strings, so a caller must parse them before computing a size.
         */
        private String main_pic_height;
        private String main_pic_width;
        private String jump_url;
        private String w_h_rate;

        /**
         * Reads jump_url but has no setter in this class, and the getter uses camelCase while the
         * field uses snake_case.
         */
        public String getJumpUrl() {
            return jump_url;
        }

        public String getLocation_type() {
            return location_type;
        }

        public void setLocation_type(String location_type) {
            this.location_type = location_type;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        public String getMain_pic_height() {
            return main_pic_height;
        }

        public void setMain_pic_height(String main_pic_height) {
            this.main_pic_height = main_pic_height;
        }

        public String getMain_pic_width() {
            return main_pic_width;
        }

        public void setMain_pic_width(String main_pic_width) {
            this.main_pic_width = main_pic_width;
        }

        /**
         * Returns the w_h_rate field, and setProportion writes that same field, so the accessor
         * names differ from the field name.
         */
        public String getProportion() {
            return w_h_rate;
        }

        public void setProportion(String w_h_rate) {
            this.w_h_rate = w_h_rate;
        }
    }
}
