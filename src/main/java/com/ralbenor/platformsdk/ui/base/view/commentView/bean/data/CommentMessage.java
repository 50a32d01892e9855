/*
 * Message bean built through its nested Builder: the private constructor copies each Builder field
 * into the message and turns a null type into COMMENT. The setters stay public, so a built message
 * can still be changed afterwards. toString reports name, avatar, content, badge and type but
 * leaves out msg_id and extra.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView.bean.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CommentMessage extends BaseCommentMessage {
    /**
     * Robust hot-patch hook: toString and build run their own body unless a loaded patch reports
     * the call as supported, in which case the patch's result is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String name;
    private String avater;
    private String content;
    private String badge;
    private CommentMessageType messageType;
    private String extra;

    /**
     * Each constant's int code matches its ordinal, from 0 for COMMENT to 3 for ASK.
     */
    public enum CommentMessageType {
        COMMENT(0),
        WELCOME(1),
        PUBLICNOTICE(2),
        ASK(3);
     
        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;
        CommentMessageType(int value) {
            this.value = value;
        }
    }
    public String getAvater() {
        return this.avater;
    }

    public String getBadge() {
        return this.badge;
    }

    public String getContent() {
        return this.content;
    }

    public String getExtra() {
        return this.extra;
    }

    public CommentMessageType getMessageType() {
        return this.messageType;
    }

    public String getName() {
        return this.name;
    }

    public void setAvater(String str) {
        this.avater = str;
    }

    public void setBadge(String str) {
        this.badge = str;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setExtra(String str) {
        this.extra = str;
    }

    public void setMessageType(CommentMessageType commentMessageType) {
        this.messageType = commentMessageType;
    }

    public void setName(String str) {
        this.name = str;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32907, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String concatenation prints a null field as the text null rather than throwing.
        return "CommentMessage{name='" + this.name + "', avater='" + this.avater + "', content='" + this.content
                + "', badge='" + this.badge + "', messageType=" + this.messageType + "}";
    }

    private CommentMessage(Builder builder) {
        setMsg_id(builder.msg_id);
        setName(builder.name);
        setAvater(builder.avater);
        setContent(builder.content);
        // Assigned directly rather than through setBadge; the effect is the same, since setBadge
        // only stores the value.
        this.badge = builder.badge;
        setExtra(builder.extra);
        // A Builder left without a type yields COMMENT, so a message built here starts with a
        // non-null type.
        if (builder.type == null) {
            setMessageType(CommentMessageType.COMMENT);
        } else {
            setMessageType(builder.type);
        }
    }

    /**
     * Mutable chaining builder. Each build() call makes a new CommentMessage from the builder's
     * current fields, so changing the builder later does not alter messages already built.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String avater;
        private String badge;
        private String content;
        private String extra;
        private String msg_id;
        private String name;
        private CommentMessageType type;

        public Builder avater(String str) {
            this.avater = str;
            return this;
        }

        public Builder badge(String str) {
            this.badge = str;
            return this;
        }

        public CommentMessage build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32908, new Class[0], CommentMessage.class);
            return (result.isSupported ? (CommentMessage) result.result : new CommentMessage(this));
        }

        public Builder content(String str) {
            this.content = str;
            return this;
        }

        public Builder extra(String str) {
            this.extra = str;
            return this;
        }

        /**
         * getType and setType read and write the same field as type(), but setType returns nothing
         * and so cannot be chained.
         */
        public CommentMessageType getType() {
            return this.type;
        }

        public Builder msg_id(String str) {
            this.msg_id = str;
            return this;
        }

        public Builder name(String str) {
            this.name = str;
            return this;
        }

        public void setType(CommentMessageType commentMessageType) {
            this.type = commentMessageType;
        }

        public Builder type(CommentMessageType commentMessageType) {
            this.type = commentMessageType;
            return this;
        }
    }
}
