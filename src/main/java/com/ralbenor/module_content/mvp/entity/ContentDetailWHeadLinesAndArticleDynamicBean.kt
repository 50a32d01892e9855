/*
 * Response whose data describes one article: its id and whether it is the user's own, upvoted,
 * followed and collected.
 */
package com.ralbenor.module_content.mvp.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ContentDetailWHeadLinesAndArticleDynamicBean : BaseResponse() {

    var data: ContentDetailWHeadLinesAndArticleDynamicDataBean? = null

    /**
     * Every flag is a nullable String rather than a Boolean, so callers compare the text
     * themselves; as a data class it gets equals and copy over all five fields.
     */
    data class ContentDetailWHeadLinesAndArticleDynamicDataBean(

        /**
         * 文章id
         */
        var article_id: String?,

        /**
         * 是否是自己文章
         */
        var my_self: String?,

        /**
         * 是否点赞
         */
        var upvote: String?,

        /**
         * 是否关注
         */
        var follow: String?,

        /**
         * 是否收藏
         */
        var collect: String?

    )


}
