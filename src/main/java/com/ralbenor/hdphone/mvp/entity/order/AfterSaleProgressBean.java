/*
 * Models a response with two lists: detail records, each with flags, reason, remark and attached
 * images, and a track list of timestamped content entries. A caller goes from getData to
 * getAftersale_deail or getAftersale_track_list; either list may be null, and so may each detail
 * record's getAfter_img. Flags such as can_cancel_aftersale and can_express are strings, so their
 * values are matched as text. Every class here implements Serializable, so a whole instance can be
 * written out as long as each stored list is itself of a serializable class.
 */
package com.ralbenor.hdphone.mvp.entity.order;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AfterSaleProgressBean extends BaseResponse implements Serializable{

    /**
     * Static, so excluded from Java serialization; it is the Robust hot-patch slot and holds
     * nothing per instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested classes here are Serializable, like the outer bean, so an instance with non-null
     * data can be serialized.
     */
    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Lists are stored by reference. If a list whose runtime class is not Serializable is set
         * here, writing this bean throws NotSerializableException; an ArrayList works.
         */
        private List<AftersaleDeailBean> aftersale_deail;
        private List<AftersaleTrackListBean> aftersale_track_list;

        public List<AftersaleDeailBean> getAftersale_deail() {
            return aftersale_deail;
        }

        public List<AftersaleTrackListBean> getAftersale_track_list() {
            return aftersale_track_list;
        }

        public void setAftersale_deail(List<AftersaleDeailBean> aftersale_deail) {
            this.aftersale_deail = aftersale_deail;
        }

        public void setAftersale_track_list(List<AftersaleTrackListBean> aftersale_track_list) {
            this.aftersale_track_list = aftersale_track_list;
        }

        /**
         * can_cancel_aftersale and can_express hold flags as text, so "1" and "true" are different
         * values, and null means the flag was never set.
         */
        public static class AftersaleDeailBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String can_cancel_aftersale;
            private String can_express;
            private String order_no;
            private String reason;
            private String type;
            private String user_remark;
            /**
             * after_img is the only list on a detail record. Its element type, AfterImgBean, is a
             * sibling class, so the record and its images serialize together.
             */
            private List<AfterImgBean> after_img;

            public List<AfterImgBean> getAfter_img() {
                return after_img;
            }

            public String getCan_cancel_aftersale() {
                return can_cancel_aftersale;
            }

            public String getCan_express() {
                return can_express;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getReason() {
                return reason;
            }

            public String getType() {
                return type;
            }

            public String getUser_remark() {
                return user_remark;
            }

            public void setAfter_img(List<AfterImgBean> after_img) {
                this.after_img = after_img;
            }

            public void setCan_cancel_aftersale(String can_cancel_aftersale) {
                this.can_cancel_aftersale = can_cancel_aftersale;
            }

            public void setCan_express(String can_express) {
                this.can_express = can_express;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_remark(String user_remark) {
                this.user_remark = user_remark;
            }
        }

        /**
         * Declared inside DataBean beside AftersaleDeailBean, and used here as the element type of
         * its after_img list. Each image carries url and big_url plus ext and md5 as plain
         * strings, and nothing here checks that md5 matches the image.
         */
        public static class AfterImgBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String after_id;
            private String big_url;
            private String ext;
            private String md5;
            private String url;

            public String getAfter_id() {
                return after_id;
            }

            public String getBig_url() {
                return big_url;
            }

            public String getExt() {
                return ext;
            }

            public String getMd5() {
                return md5;
            }

            public String getUrl() {
                return url;
            }

            public void setAfter_id(String after_id) {
                this.after_id = after_id;
            }

            public void setBig_url(String big_url) {
                this.big_url = big_url;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class AftersaleTrackListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String content;
            /**
             * created_at is kept as a string, so list order is whatever the response gave. Sorting
             * by it as text only works if every entry uses the same fixed-width format.
             */
            private String created_at;

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }
    }
}
