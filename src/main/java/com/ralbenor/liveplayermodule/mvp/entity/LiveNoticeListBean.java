/*
 * A response whose data holds a list of notices, each notice being an id and content pair stored
 * as strings with plain accessors.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class LiveNoticeListBean extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData assigns it.
     */
    private LiveNoticeBean data;

    public LiveNoticeBean getData() {
        return data;
    }

    public void setData(LiveNoticeBean data) {
        this.data = data;
    }

    /**
     * Inside this file, this nested class hides the top-level LiveNoticeBean of the same package.
     * So data here is this list holder, not the builder-made notice, and code outside must qualify
     * the name to tell the two apart.
     */
    public static class LiveNoticeBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays null until set. setNotice_list stores the given list itself, without copying it.
         */
        private List<NoticeBean> notice_list;

        public List<NoticeBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeBean> notice_list) {
            this.notice_list = notice_list;
        }
    }

    public static class NoticeBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String notice_content;
        private String notice_id;

        public String getNotice_content() {
            return notice_content;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public String getNotice_id() {
            return notice_id;
        }

        public void setNotice_id(String notice_id) {
            this.notice_id = notice_id;
        }
    }
}
