/*
 * Models one page of a comment list response: a list of comment entries and a has_more_page
 * string, on top of the fields inherited from BaseResponse. Each entry holds the commenter's
 * user_id, avatar, nick_name, comment text and add_userful_time, plus a nested list of
 * ShaidanInfoBean items with review_id, main, title, contents and jump_url. No annotation renames
 * any field, so under default naming the JSON keys must match these field names exactly. Every
 * class here only stores values and prints them; none pages, filters or converts.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 类描述：获取评论列表数据实体
 */

public class CommentListBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data
     * 返回数据
     */
    private List<DataBean> data;
    /**
     * has_more_page
     * 是否还有更多页
     */
    private String has_more_page;

    /**
     * The entries as parsed: null when the key is absent, empty when the server sent an empty
     * array.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * A string, not a boolean. Which value signals another page is not decided in this class.
     */
    public String getHas_more_page() {
        return has_more_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setHas_more_page(String has_more_page) {
        this.has_more_page = has_more_page;
    }

    @Override
    public String toString() {
        // Patch check first. The text covers data and has_more_page only, not the inherited
        // BaseResponse fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5690, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each entry prints through its own toString, so the output nests one level per list.
        return "CommentListBean{" +
                "data=" + data +
                ", has_more_page='" + has_more_page + '\'' +
                '}';
    }

    /**
     * One comment within the page; all fields are plain strings except the nested shaidan_info
     * list.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * user_id
         * 用户id
         */
        private String user_id;
        /**
         * avatar
         * str 头像
         */
        private String avatar;
        /**
         * add_userful_time
         * str 添加有用时间
         */
        private String add_userful_time;
        /**
         * nick_name
         * str 用戶名
         */
        private String nick_name;
        /**
         * comment
         * str 评论内容
         */
        private String comment;
        /**
         * shaidan_info
         * 晒单相关内容
         */
        private List<ShaidanInfoBean> shaidan_info;

        /**
         * add_userful_time is also the JSON key as spelled. Renaming the field would stop it
         * matching under default naming.
         */
        public String getAdd_userful_time() {
            return add_userful_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Returns the stored list itself, which may be null or empty when no shaidan_info entries
         * were sent.
         */
        public List<ShaidanInfoBean> getShaidan_info() {
            return shaidan_info;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAdd_userful_time(String add_userful_time) {
            this.add_userful_time = add_userful_time;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setShaidan_info(List<ShaidanInfoBean> shaidan_info) {
            this.shaidan_info = shaidan_info;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5691, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The printed label is PropertyBean rather than DataBean, so log lines for these
            // entries start with that name.
            return "PropertyBean{" +
                    "user_id='" + user_id + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", add_userful_time='" + add_userful_time + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", comment='" + comment + '\'' +
                    ", shaidan_info=" + shaidan_info +
                    '}';
        }

        /**
         * An item attached to one comment. jump_url is stored as text and not opened or checked
         * here.
         */
        public static class ShaidanInfoBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * review_id
             * str 晒单id
             */
            private String review_id;
            /**
             * main
             * str 机型拼装串
             */
            private String main;
            /**
             * title
             * str 晒单标题
             */
            private String title;
            /**
             * contents
             * str 晒单内容
             */
            private String contents;
            /**
             * jump_url
             * str 晒单跳转内容
             */
            private String jump_url;

            public String getContents() {
                return contents;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMain() {
                return main;
            }

            public String getReview_id() {
                return review_id;
            }

            public String getTitle() {
                return title;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setMain(String main) {
                this.main = main;
            }

            public void setReview_id(String review_id) {
                this.review_id = review_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5692, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Prints all five fields in declaration order, with nulls shown as 'null'.
                return "ShaidanInfoBean{" +
                        "review_id='" + review_id + '\'' +
                        ", main='" + main + '\'' +
                        ", title='" + title + '\'' +
                        ", contents='" + contents + '\'' +
                        ", jump_url='" + jump_url + '\'' +
                        '}';
            }
        }
    }
}
