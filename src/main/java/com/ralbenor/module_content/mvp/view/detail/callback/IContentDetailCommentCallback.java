/*
 * Callbacks the comment area uses to report a chosen emoticon and to pass on an activity result
 * along with its request and result codes.
 */
package com.ralbenor.module_content.mvp.view.detail.callback;

import android.content.Intent;

import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;

// 评论模块事件回调
public interface IContentDetailCommentCallback {

    void onEmoticonSelected(ContentCommentEmoticonBean.ItemBean emoticon);

    void onCommentActivityResult(Intent data, int requestCode, int resultCode);
}
