/*
 * Response bean for a page of comments: data holds a HostCommentBean with a has_more_page string,
 * a total count and a list of HostCommentData entries. Each entry has ids, a nickname, an avatar,
 * content and two creation fields. check() is the validity test callers can run before reading
 * data: it requires the response code from BaseResponse to be "1" and data to be present. Like the
 * other beans here, check() first asks PatchProxy for a supported replacement and returns that
 * when one is present.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HostCommentResponse extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HostCommentBean data;

    /**
     * Putting the literal first makes a null code return false rather than throw. For example,
     * code "1" with data null returns false, and code "0" with data set also returns false.
     */
    public boolean check() {
        // Boolean.TYPE declares a primitive boolean return, and the proxied result is unboxed with
        // booleanValue.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21707, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return "1".equals(getCode()) && this.data != null;
    }

    public HostCommentBean getData() {
        return this.data;
    }

    public void setData(HostCommentBean data) {
        this.data = data;
    }

    public static class HostCommentBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Kept as a string; the caller decides which values mean that another page exists.
         */
        private String has_more_page;
        /**
         * May be null even when check() passes, because check() looks only at data and not at this
         * list.
         */
        private List<HostCommentData> list;
        /**
         * Primitive int, so it reads as 0 when it has never been set.
         */
        private int total;

        public int getTotal() {
            return this.total;
        }

        public List<HostCommentData> getList() {
            return this.list;
        }

        public String getHas_more_page() {
            return this.has_more_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<HostCommentData> list) {
            this.list = list;
        }

        public void setHas_more_page(String has_more_page) {
            this.has_more_page = has_more_page;
        }
    }

    public static class HostCommentData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avatar;
        private String content;
        /**
         * created_at and created_date are separate strings, each with its own accessor; neither is
         * parsed here.
         */
        private String created_at;
        private String created_date;
        private String id;
        private String nickname;
        private String user_id;
        private String video_id;

        public String getId() {
            return this.id;
        }

        public String getUser_id() {
            return this.user_id;
        }

        public String getVideo_id() {
            return this.video_id;
        }

        public String getContent() {
            return this.content;
        }

        public String getCreated_at() {
            return this.created_at;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreated_date() {
            return this.created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }
    }
}
