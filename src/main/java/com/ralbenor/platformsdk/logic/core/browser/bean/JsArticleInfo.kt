/*
 * Holds the ids that identify an article and, optionally, one comment and its top-level parent
 * comment.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class JsArticleInfo(
    //文章的ID
    var articleId: String?,
    //文章来源
    var import_type: String?,
    var isScrollToComment: String?,
    //评点对应的评点id
    var comment_id: String?,
    //评点在评论中的最上级评论id
    var root_comment_id: String?)
