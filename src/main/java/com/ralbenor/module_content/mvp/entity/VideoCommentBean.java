/*
 * Video comment entity that carries only the commenter's id, readable through its single getter
 * and with no setter.
 */
package com.ralbenor.module_content.mvp.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * <pre>
 *   desc  : 视频评论
 * </pre>
 */
public class VideoCommentBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前评论的评论人id
     */
    private String commenter_id;

    public String getCommenter_id() {
        return commenter_id;
    }
}
