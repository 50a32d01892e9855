/*
 * Models an article detail response. The class extends BaseResponse and carries its payload in a
 * nullable data field. The payload's nested data classes group the article's author, share
 * settings, counters, topics, rotating images, bonuses and models. It also holds a dynamic section
 * whose type comes from another bean. Every property is a mutable nullable var, so readers must
 * check each one before use.
 */
package com.ralbenor.module_content.mvp.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class ContentDetailWHeadLinesAndArticleBean : BaseResponse() {
    /**
     * Starts as null and stays null until assigned, so callers must handle a missing payload.
     */
    var data:ContentDetailWHeadLinesAndArticleDataBean? = null

    /**
     * No constructor parameter has a default, so building one directly needs every argument, even
     * though each argument may be null. Each list field may be null as well as empty.
     */
    data class ContentDetailWHeadLinesAndArticleDataBean(
        var article_id:String?, var title:String?, var type:String?, var content:String?,
        var created_str:String?, var complaint_url:String?, var author:ContentDetailAuthorBean?,
        var share:ContentDetailShareBean?, var big_data:ContentDetailBigDataBean?,
        var topic:(MutableList<ContentDetailTopicBean>)?,
        var rot_img:(MutableList<ContentDetailRotImgBean>)?,
        var bonus:(MutableList<ContentDetailBonusBean>)?,
        var model:(MutableList<ContentDetailModelBean>)?,
        var dynamic:ContentDetailWHeadLinesAndArticleDynamicBean.ContentDetailWHeadLinesAndArticleDynamicDataBean?
    )

    data class ContentDetailModelBean(
        var model_id:String?,
        var brand_id:String?,
        var type_id:String?,
        var model_url:String?,
        var jump_url:String?,
        var price:String?,
        var bg_url:String?,
        var model_name:String?
    )

    data class ContentDetailBonusBean(
        var bonus_code:String?,
        var bonus_num:String?,
        var bonus_info:String?,
        var bonus_type_str:String?,
        var bonus_time:String?,
        var mj_str:String?
    )

    data class ContentDetailRotImgBean(
        var url:String?,
        var crop_url:String?,
        var proportion:String?,
        var crop_proportion:String?
    )

    data class ContentDetailTopicBean(
        var value:String?,
        var topic_id:String?,
        var jump_url:String?,
        var bg_color:String?
    )

    /**
     * Counts are held as strings, so any arithmetic on them needs parsing first.
     */
    data class ContentDetailBigDataBean(
        var comment_count:String?,
        var upvote_count:String?,
        var collect_count:String?
    )

    data class ContentDetailShareBean(
        var url:String?,
        var title:String?,
        var xcx_id:String?,
        var xcx_path:String?,
        var content:String?,
        var logo:String?
    )

    data class ContentDetailAuthorBean(
        var avatar:String?,
        var user_name:String?,
        var user_id:String?,
        var jump_url:String?,
        var author_icon_img:String?,
        var author_tag_name:String?
    )
}
