/*
 * Holds a comment-list response and also serves as one row of a multi-type list adapter, with
 * getItemType returning the mutable itemType field. The companion constants give the row kinds:
 * count header, comment item and no-comment row. data carries a parsed page of comments, while
 * currentComment and currentSize hold per-row values.
 */
package com.ralbenor.module_content.mvp.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.util.ParamsMap

class ContentDetailCommentBean : BaseResponse(), MultiItemEntity {
    var data: ContentDetailCommentDataBean? = null
    var currentSize: Int = 0
    var currentComment: CommentBean? = null

    @JvmField
    var itemType = 0

    override fun getItemType(): Int = itemType

    companion object {
        var TYPE_COMMENT_NUM = 0
        var TYPE_COMMENT_ITEM = 1
        var TYPE_COMMENT_NO = 2
    }

    /**
     * has_more_page and total stay strings, so callers must parse them.
     */
    data class ContentDetailCommentDataBean(
        var list: List<CommentBean>?,
        var has_more_page: String?
        , var total: String?
    )

    /**
     * The media_url through cid parameters have no defaults, so each construction must pass them
     * explicitly.
     */
    data class CommentBean(
        var jump_url: String? = null,
        var id: String? = null,
        var type: String? = null,
        var article_id: String? = null,
        var content: String? = null,
        var report_url: String? = null,
        var commenter_id: String? = null,
        var is_author: String? = null,
        var root_id: String? = null,
        var parent_id: String? = null,
        var like_num: String? = null,
        var like_status: String? = null,
        var created_at: String? = null,
        var root_commenter: AvatarBean? = null,
        var commenter: AvatarBean? = null,
        var parent_commenter: AvatarBean? = null,
        var sub_comments: ArrayList<CommentBean>? = null,
        var isShowSubComment: Boolean = false,
        var media_url: String?,
        var media_type: String?,
        var video_cover_url: String?,
        var author_icon_img: String?,
        var chat_id: String?,
        var cid: String?,
        var draftComment: DraftComment? = null
    )

    data class DraftComment(var comment: String? = null, var draftParams: ParamsMap? = null)

    data class AvatarBean(
        var commenter_id: String? = null,
        var nick_name: String? = null,
        var avatar: String? = null,
        var jump_url: String? = null,
        var author_icon_img: String? = null
    )
}
