/*
 * A notice made of a type, a message, a user-head string and a badge, created only through its
 * Builder because the constructor is private. The public setters still let any field change after
 * the notice is built. Builder.build first goes through Robust's PatchProxy and builds normally
 * only when the proxy does not supply a result.
 */
package com.ralbenor.liveplayermodule.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveNoticeBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String badge;
    private String msg;
    private int type;
    private String userHead;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    /**
     * Copies each builder field through the matching setter. Builder fields that were never set
     * give type 0 and null strings; for example, new Builder().type(2).msg("hi").build() yields
     * type 2, msg "hi", and null userHead and badge.
     */
    private LiveNoticeBean(Builder builder) {
        setType(builder.type);
        setMsg(builder.msg);
        setUserHead(builder.userHead);
        setBadge(builder.badge);
    }


    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String badge;
        private String msg;
        private int type;
        private String userHead;

        public Builder() {
        }

        public Builder badge(String val) {
            badge = val;
            return this;
        }

        public LiveNoticeBean build() {
            // If the proxy reports isSupported, its result is cast and returned in place of a new
            // notice. Otherwise the builder itself is passed to the private constructor. The
            // builder is not reset afterwards, so calling build again produces another notice with
            // the same values.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21755, new Class[0], LiveNoticeBean.class);
            return result.isSupported ? (LiveNoticeBean) result.result : new LiveNoticeBean(this);
        }

        public Builder msg(String val) {
            msg = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public Builder userHead(String val) {
            userHead = val;
            return this;
        }
    }
}
