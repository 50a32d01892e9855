/*
 * Holds a comment message's id string behind a plain getter and setter; CommentMessage extends it
 * to add the other fields.
 */
package com.ralbenor.platformsdk.ui.base.view.commentView.bean.data;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseCommentMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
      protected String msg_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
