/*
 * Response that wraps one ContentDetailCommentBean.CommentBean as data, which stays null until
 * set.
 */
package com.ralbenor.module_content.mvp.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ContentDetailCommentAddSuccessBean : BaseResponse() {

    var data: ContentDetailCommentBean.CommentBean? = null

}
