/*
 * Models a response that extends BaseResponse and carries a page of comments for replayed video: a
 * DataBean with paging and time values and a list of CommentDataBean items. CommentDataBean
 * defines value equality over its fields and orders items by send_time. Comment lists can
 * therefore be de-duplicated through equals and hashCode and sorted by time. Most non-trivial
 * methods first call PatchProxy.proxy with the class's changeQuickRedirect. When the result's
 * isSupported flag is set, the method returns the carried result, or returns at once for a setter,
 * and its own body is skipped.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The payload sits under data, next to whatever fields BaseResponse supplies.
 */
public class LiveBackCommentBean extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one with new needs an enclosing LiveBackCommentBean
     * instance.
     */
    public class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Boxed Integer fields behind int getters. The getters unbox, and a field the payload
         * left out reads as 0.
         */
        private Integer has_more_page;
        /**
         * list holds plain strings and is unrelated to commentList; the two are set and read
         * separately.
         */
        private List<String> list;
        /**
         * Starts as an empty ArrayList, so getCommentList returns a non-null list until
         * setCommentList stores null.
         */
        private List<CommentDataBean> commentList = new ArrayList<>();
        private Integer play_sec;
        private Integer end_sec;

        public List<CommentDataBean> getCommentList() {
            return commentList;
        }

        /**
         * A supported patch result is unboxed from Integer; otherwise the stored value is
         * returned, and callers can't tell a missing flag from an explicit 0.
         */
        public int getHas_more_page() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21714, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return this.has_more_page == null ? 0 : this.has_more_page;
        }

        public List<String> getList() {
            return this.list;
        }

        public int getPlay_sec() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21716, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Unboxing; reads as 0 if play_sec was never set.
            return this.play_sec == null ? 0 : this.play_sec;
        }

        public void setCommentList(List<CommentDataBean> commentList) {
            this.commentList = commentList;
        }

        public int getEnd_sec() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21718, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return this.end_sec == null ? 0 : this.end_sec;
        }

        /**
         * Once any setter here runs, autoboxing stores a non-null Integer, so the null fallback in
         * the getters applies only to fields never set. A supported patch result makes the setter
         * return without storing.
         */
        public void setHas_more_page(int has_more_page) {
            if (PatchProxy.proxy(new Object[]{has_more_page}, this, changeQuickRedirect, false, 21715, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.has_more_page = has_more_page;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setPlay_sec(int play_sec) {
            if (PatchProxy.proxy(new Object[]{play_sec}, this, changeQuickRedirect, false, 21717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.play_sec = play_sec;
        }

        public void setEnd_sec(int end_sec) {
            if (PatchProxy.proxy(new Object[]{end_sec}, this, changeQuickRedirect, false, 21719, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.end_sec = end_sec;
        }
    }

    /**
     * Implements raw Comparable, so compareTo(Object) casts its argument and delegates to the
     * typed overload; passing anything that is not a CommentDataBean throws ClassCastException.
     */
    public class CommentDataBean implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String anchor_id;
        private String badge;
        private String content;
        private String nickname;
        private String send_at;
        /**
         * Boxed Long; compareTo unboxes it without a null check, so sorting requires every item to
         * have send_time set.
         */
        private Long send_time;
        private String user_id;
        private String video_id;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getBadge() {
            return badge;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSend_at() {
            return send_at;
        }

        public Long getSend_time() {
            return send_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSend_at(String send_at) {
            this.send_at = send_at;
        }

        public void setSend_time(Long send_time) {
            this.send_time = send_time;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        /**
         * Equal only for the same runtime class with all eight fields matching. Two nulls match,
         * and a null never matches a non-null value. Each check returns false at the first
         * differing field.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21711, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (this == o) {
                return true;
            }
            if ((o != null) && (getClass() == o.getClass())) {
                CommentDataBean bean = (CommentDataBean) o;
                if (this.content != null) {
                    if (!this.content.equals(bean.content)) {
                        return false;
                    }
                } else if (bean.content != null) {
                    return false;
                }
                if (this.anchor_id != null) {
                    if (!this.anchor_id.equals(bean.anchor_id)) {
                        return false;
                    }
                } else if (bean.anchor_id != null) {
                    return false;
                }
                if (this.video_id != null) {
                    if (!this.video_id.equals(bean.video_id)) {
                        return false;
                    }
                } else if (bean.video_id != null) {
                    return false;
                }
                // Comparing the decimal strings of both longs gives the same outcome as comparing
                // the numbers: 1500 and 1500 match, while 1500 and 1501 do not.
                if ((this.send_time != null) && (bean.send_time != null)) {
                    if (!String.valueOf(this.send_time.longValue()).equals(String.valueOf(bean.send_time.longValue()))) {
                        return false;
                    }
                } else if ((this.send_time != null) || (bean.send_time != null)) {
                    return false;
                }

                if (this.nickname != null) {
                    if (!this.nickname.equals(bean.nickname)) {
                        return false;
                    }
                } else if (bean.nickname != null) {
                    return false;
                }
                if (this.user_id != null) {
                    if (!this.user_id.equals(bean.user_id)) {
                        return false;
                    }
                } else if (bean.user_id != null) {
                    return false;
                }
                if (this.send_at != null) {
                    if (!this.send_at.equals(bean.send_at)) {
                        return false;
                    }
                } else if (bean.send_at != null) {
                    return false;
                }
                // badge is checked last. If either badge is null, the result is true only when
                // both are null; otherwise the strings must be equal.
                if ((this.badge == null) || (bean.badge == null)) {
                    return (this.badge == null) && (bean.badge == null);
                }
                if (this.badge.equals(bean.badge)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        /**
         * Hashes seven fields and leaves out badge. Equal beans still match on those seven, so
         * they always share a hash code, while beans differing only in badge collide.
         */
        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21712, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return Arrays.hashCode(new Object[]{this.content, this.anchor_id, this.video_id, this.send_time, this.nickname, this.user_id, this.send_at});
        }

        /**
         * Returns the send_time difference cast to int: with 1000 here and 400 in the other bean
         * the result is 600, so this item sorts after it.
         */
        public int compareTo(CommentDataBean commentDataBean) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{commentDataBean}, this, changeQuickRedirect, false, 21710, new Class[]{CommentDataBean.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return (int) (this.send_time.longValue() - commentDataBean.send_time.longValue());
        }

        /**
         * Bridge that raw Comparable callers reach; it forwards to the typed overload after the
         * cast.
         */
        @Override
        public int compareTo(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 21713, new Class[]{Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return compareTo((CommentDataBean) o);
        }
    }

    /**
     * Pairs one CommentDataBean with a msg_id string; like the other inner classes, it needs an
     * enclosing LiveBackCommentBean instance when built with new.
     */
    public class CommentMessageBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CommentDataBean data;
        private String msg_id;

        public CommentDataBean getData() {
            return data;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setData(CommentDataBean data) {
            this.data = data;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }
    }
}
