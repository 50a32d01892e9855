/*
 * Serializable holder for the four strings of a confirm-and-cancel dialog: title, content, confirm
 * button text and cancel button text. Each getter returns exactly what its setter stored, or null
 * if it was never set.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CommonUseDialogBean implements Serializable {
    /**
     * Static, so Java serialization leaves it out of the saved state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 确认按钮文字
     */
    private String sure;
    /**
     * 取消按钮文字
     */
    private String cancel;

    public String getCancel() {
        return this.cancel;
    }
    public String getContent() {
        return this.content;
    }
    public String getSure() {
        return this.sure;
    }
    public String getTitle() {
        return this.title;
    }
    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setSure(String sure) {
        this.sure = sure;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
