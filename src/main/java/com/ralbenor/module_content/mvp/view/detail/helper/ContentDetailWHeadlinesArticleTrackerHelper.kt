/*
 * Reports user actions on an article detail page to two analytics backends. Each public method
 * builds one SensorDataTracker event as a fluent chain: newSensorData names the event, each with*
 * call adds one property, and track() or trackDetail() sends it. Nine methods also send a
 * ZPMTracker click or share, with a fresh map keyed by ZljLegoParamsKey constants, and
 * trackEnterArticle also reports a ZPM show. The object keeps no state, so the methods are
 * independent and no call order is enforced. The "Only" variants send just the sensor event, with
 * a fixed article type and a different operation area.
 */
package com.ralbenor.module_content.mvp.view.detail.helper

import androidx.fragment.app.FragmentActivity
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.util.MathTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.buz.ZPMTracker

/**
 * Has no fields, so every method depends only on its arguments and sends its events straight away,
 * with nothing batched or held between calls.
 */
object ContentDetailWHeadlinesArticleTrackerHelper {

    /**
     * Unlike the other events, this one uses trackDetail rather than track, pairing it with the
     * leave event sent by trackLeaveArticle.
     */
    fun trackEnterArticle(activity: FragmentActivity?, clazz: Class<*>?, articleId: String?, articleType: String?) {
        // The event goes out only at the final trackDetail() call. The with* calls before it only
        // add properties, so a property added after that call would not be part of this event.
        SensorDataTracker.getInstance()
            .newSensorData("enter_article_details")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_type", articleType)
            .trackDetail()
        // Passes this helper object, not clazz, as the second argument of reportShow. A null
        // activity is passed through unchanged.
        ZPMManager.getZpmShow().reportShow(activity, this)
    }

    /**
     * Sends only the sensor event. Unlike trackEnterArticle, it has no ZPM counterpart and takes
     * no activity.
     */
    fun trackLeaveArticle(clazz: Class<*>?, articleId: String?, articleType: String?) {
        SensorDataTracker.getInstance()
            .newSensorData("leave_article_details")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_type", articleType)
            .track()
    }

    /**
     * Always records the follow action, because click_type and the ZPM labels are fixed. There is
     * no parameter for unfollowing.
     */
    fun trackFollowAuthor(clazz: Class<*>, articleId: String?, articleType: String?, authorId: String?, authorName: String?) {
        SensorDataTracker.getInstance()
            .newSensorData("favour_author")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("click_type", "关注")
            .withString("operation_area", "10212.1")
            .track()
        // The values are nullable because every article and author argument may be null. A new map
        // is built on each call, so calls never share or mutate a map.
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.sortName] = "关注"
        extJson[ZljLegoParamsKey.operateType] = "关注作者"
        // The cast to Map<String, String> is unchecked at runtime because generics are erased, so
        // a null articleId or articleType stays in the map as a null value. Under group "101",
        // index 0 is shared with trackShare, while favour uses 1 and delete article uses 2.
        ZPMTracker.trackZpmClick("Y4448", "101", 0, extJson as Map<String, String>)
    }

    /**
     * isFavour drives three labels at once: the sensor click_type, the ZPM sortName and the ZPM
     * operateType. false selects the cancel variants of all three.
     */
    fun trackFavourArticle(clazz: Class<*>, articleId: String?, articleType: String?, articleTitle: String?, authorId: String?, authorName: String?, isFavour: Boolean) {
        SensorDataTracker.getInstance()
            .newSensorData("favour_article")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("click_type", if (isFavour) "收藏" else "取消收藏")
            .withString("operation_area", "10212.1")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        // The condition is written negated, but it pairs the labels the same way click_type does.
        // true gives "收藏" and false gives "取消收藏".
        extJson[ZljLegoParamsKey.sortName] = if (!isFavour) "取消收藏" else "收藏"
        extJson[ZljLegoParamsKey.operateType] = if (isFavour) "收藏文章" else "取消收藏文章"
        // Index 1 under "101" keeps this click apart from follow (0) and delete article (2), which
        // share the same first two arguments.
        ZPMTracker.trackZpmClick("Y4448", "101", 1, extJson as Map<String, String>)
    }

    /**
     * @param isLike true-点赞 false-取消点赞
     */
    fun trackLikeArticle(clazz: Class<*>?, articleId: String?, articleType: String?, articleTitle: String?, authorId: String?, authorName: String?, isLike: Boolean) {
        // Uses operation area "10212.4", which it shares with trackCommentArticle. Follow, favour,
        // share and delete article use "10212.1".
        SensorDataTracker.getInstance()
            .newSensorData("like_article")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("click_type", if (isLike) "点赞" else "取消点赞")
            .withString("operation_area", "10212.4")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.sortName] = if (!isLike) "取消点赞" else "点赞"
        extJson[ZljLegoParamsKey.operateType] = if (isLike) "点赞文章" else "取消点赞文章"
        // Group "104", index 1. trackCommentArticle uses group "104", index 0.
        ZPMTracker.trackZpmClick("Y4448", "104", 1, extJson as Map<String, String>)
    }

    /**
     * The values sent as the ZPM shareMode by trackShare. getShareMode can also return "3", which
     * has no constant here.
     */
    internal object ShareMode {
        const val SHARE_MODE_NONE = "0"
        const val SHARE_MODE_QR_CODE = "1"
        const val SHARE_MODE_SHORT_LINK = "2"
    }

    /**
     * Translates the caller's share method code into a ZPM share mode. "1" gives "1", "3" gives
     * "2", "4" gives "3", and anything else gives "0", including null, "2" and the empty string.
     */
    private fun getShareMode(shareMethod: String?): String {
        return when (shareMethod) {
            "1" -> ShareMode.SHARE_MODE_QR_CODE
            "3" -> ShareMode.SHARE_MODE_SHORT_LINK
            "4" -> "3"
            else -> ShareMode.SHARE_MODE_NONE
        }
    }

    /**
     * 分享
     *
     * @param shareMethod 分享方式
     */
    fun trackShare(clazz: Class<*>, articleId: String?, articleType: String?, articleTitle: String?, authorId: String?, authorName: String?, shareMethod: String?) {
        // The sensor event receives the raw shareMethod, while the ZPM event receives the
        // translated code. For example, "3" is sent as "3" here and as "2" to ZPM.
        SensorDataTracker.getInstance()
            .newSensorData("share")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("share_type", "分享文章")
            .withString("share_method", shareMethod)
            .withString("operation_area", "10212.1")
            .track()
        // The translation is computed only after the sensor event is sent, so the sensor event
        // never sees the translated value.
        val shareMode = getShareMode(shareMethod)
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.CONTENT.shareType] = "分享文章"
        extJson[ZljLegoParamsKey.CONTENT.shareMode] = shareMode
        // Goes through trackShare rather than trackZpmClick. The map carries shareType and
        // shareMode, and no sortName or operateType.
        ZPMTracker.trackShare("Y4448", "101", 0, extJson as Map<String, String>)
    }

    /**
     * 阅读文章详情上报
     */
    fun trackReadArticle(clazz: Class<*>?, articleId: String?, articleType: String?, articleTitle: String?,
                         authorId: String?, authorName: String?,  readDuration: Int, readPercent: Double, isFinishRead: Boolean) {
        //isFinishRead 若文章读完到底了isFinishRead为1
        SensorDataTracker.getInstance().newSensorData("read_article_details")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("read_percent", MathTools.formatDouble(readPercent))
            .withString("is_finish_read", if (isFinishRead) "1" else "0")
            .withInt("read_duration", readDuration).track()
    }

    /**
     * Reports a topic tap with operation_module "话题". This is the same click_app event that
     * trackGoodsClick and the delete methods send with other modules.
     */
    fun trackTopicClick(clazz: Class<*>, articleId: String?, articleType: String?, articleTitle: String?,
                        authorId: String?, authorName: String?, topicId: String?, topicName: String?) {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("operation_module", "话题")
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("topic_id", topicId)
            .withString("topic_name", topicName)
            .withString("operation_area", "10212.2")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        // Unlike the fixed labels in the other methods, sortName carries the topic's own name
        // here, so it is null when topicName is null.
        extJson[ZljLegoParamsKey.sortName] = topicName
        extJson[ZljLegoParamsKey.operateType] = "查看话题"
        extJson[ZljLegoParamsKey.CONTENT.topicId] = topicId
        // The only ZPM map in this object that also carries a topicId.
        ZPMTracker.trackZpmClick("Y4448", "102", 0, extJson as Map<String, String>)
    }

    /**
     * Sends only the sensor event. No ZPM click is reported for goods taps.
     */
    fun trackGoodsClick(clazz: Class<*>,articleId: String?, articleType: String?, articleTitle: String?,
                         authorId: String?, authorName: String?, goodsModelId: String?, goodsModelName: String?){
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("operation_module", "商品")
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("goods_model_id", goodsModelId)
            .withString("goods_model_name", goodsModelName)
            .withString("operation_area", "10212.2")
            .track()
    }


    /**
     * Records an article deletion as a click_app event with module "删除文章".
     */
    fun trackDeleteArticle(clazz: Class<*>,articleId: String?, articleType: String?, articleTitle: String?){
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("operation_module", "删除文章")
            .withString("operation_area", "10212.1")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        // This ZPM map sets sortName but no operateType.
        extJson[ZljLegoParamsKey.sortName] = "删除文章"
        ZPMTracker.trackZpmClick("Y4448", "101", 2, extJson as Map<String, String>)
    }

    /**
     * Sends only the sensor event. article_type is fixed to "2" and the operation area is
     * "10216.3". comment_id is null when bean is null.
     */
    fun trackDeleteCommentOnly(clazz: Class<out Any>, articleId: String?, articleTitle: String?,
                           authorId: String?, authorName: String?,
                           bean: ContentDetailCommentBean.CommentBean?) {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", "2")
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("operation_module", "删除评论")
            .withString("operation_area", "10216.3")
            .track()
    }

    /**
     * comment_id comes from bean?.id, so a null bean still sends the event, with a null
     * comment_id.
     */
    fun trackDeleteComment(clazz: Class<*>,articleId: String?, articleType: String?, articleTitle: String?,
                                 authorId: String?, authorName: String?,
                                 bean: ContentDetailCommentBean.CommentBean?) {
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("operation_module", "删除评论")
            .withString("operation_area", "10212.3")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.sortName] = "删除评论"
        // Shares group "103", index 0 with trackLikeComment. The two are told apart only by the
        // map contents, because this one sets no operateType.
        ZPMTracker.trackZpmClick("Y4448", "103", 0, extJson as Map<String, String>)
    }

    /**
     * 文章详情页 评论文章
     *
     * @param articleId      文章id
     * @param articleType    文章类型
     * @param articleTitle   文章标题
     * @param authorId       作者id
     * @param authorName     作者名称
     * @param commentContent 评论内容
     */
    fun trackCommentArticle(clazz: Class<*>,articleId: String?, articleType: String?, articleTitle: String?,
                            authorId: String?, authorName: String?, commentContent: String?,
                            bean: ContentDetailCommentBean.CommentBean?) {
        // Derives the parent fields from bean.parent_id, where "0" marks a top-level comment. If
        // parent_id is "0", parent_comment_id is null and is_main_comment is "1". If parent_id is
        // "57", they are "57" and "0". If bean is null, or parent_id is null, they are null and
        // "0".
        SensorDataTracker.getInstance()
            .newSensorData("comment_article")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("comment_content", commentContent)
            .withString("parent_comment_id", if ("0" == bean?.parent_id || bean == null) null else bean.parent_id)
            .withString("is_main_comment", if ("0" == bean?.parent_id) "1" else "0")
            .withString("operation_module", "评论内容")
            .withString("operation_area", "10212.4")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.sortName] = "评论"
        extJson[ZljLegoParamsKey.operateType] = "评论文章"
        // Group "104", index 0. This is the same group that trackLikeArticle uses with index 1.
        ZPMTracker.trackZpmClick("Y4448", "104", 0, extJson as Map<String, String>)
    }

    /**
     * A copy of trackCommentArticle's sensor event with the same parent/main derivation, but with
     * article_type fixed to "2", area "10216.3" and no ZPM click.
     */
    fun trackCommentArticleOnly(clazz: Class<out Any>, articleId: String?, articleTitle: String?,
                                authorId: String?, authorName: String?, commentContent: String?,
                                bean: ContentDetailCommentBean.CommentBean?) {
        SensorDataTracker.getInstance()
            .newSensorData("comment_article")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", "2")
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("comment_content", commentContent)
            .withString("parent_comment_id", if ("0" == bean?.parent_id || bean == null) null else bean.parent_id)
            .withString("is_main_comment", if ("0" == bean?.parent_id) "1" else "0")
            .withString("operation_module", "评论内容")
            .withString("operation_area", "10216.3")
            .track()
    }

    /**
     * 文章详情页 点赞评论
     *
     * @param articleId      文章id
     * @param articleType    文章类型
     * @param articleTitle   文章标题
     * @param authorId       作者id
     * @param authorName     作者名字
     * @param bean           评论信息
     * @param isLike         点赞或取消点赞
     */
    fun trackLikeComment(clazz: Class<*>,articleId: String?, articleType: String?, articleTitle: String?,
                         authorId: String?, authorName: String?, bean: ContentDetailCommentBean.CommentBean?,
                         isLike: Boolean) {
        // The comment's parent fields follow the same rule as trackCommentArticle. isLike picks
        // both click_type and the ZPM labels, with false giving the cancel variants.
        SensorDataTracker.getInstance()
            .newSensorData("like_article_comment")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", articleType)
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("parent_comment_id", if ("0" == bean?.parent_id || bean == null) null else bean.parent_id)
            .withString("is_main_comment", if ("0" == bean?.parent_id) "1" else "0")
            .withString("click_type", if (isLike) "点赞" else "取消点赞")
            .withString("operation_area", "10212.3")
            .track()
        val extJson: MutableMap<String, String?> = HashMap()
        extJson[ZljLegoParamsKey.CONTENT.articleId] = articleId
        extJson[ZljLegoParamsKey.CONTENT.articleType] = articleType
        extJson[ZljLegoParamsKey.sortName] = if (!isLike) "取消点赞" else "点赞"
        extJson[ZljLegoParamsKey.operateType] = if (isLike) "点赞评论" else "取消点赞评论"
        // Group "103", index 0, the same as trackDeleteComment. Here operateType is also set to
        // the like or unlike comment label.
        ZPMTracker.trackZpmClick("Y4448", "103", 0, extJson as Map<String, String>)
    }

    fun trackLikeCommentOnly(clazz: Class<out Any>, articleId: String?, articleTitle: String?,
                         authorId: String?, authorName: String?,
                         bean: ContentDetailCommentBean.CommentBean?,
                         isLike: Boolean) {
        // Sends only the sensor event. article_type is fixed to "2" and the area is "10216.3". The
        // parent fields and click_type are derived the same way as in trackLikeComment.
        SensorDataTracker.getInstance()
            .newSensorData("like_article_comment")
            .withPageInfoClass(clazz)
            .withString("article_id", articleId)
            .withString("article_title", articleTitle)
            .withString("article_type", "2")
            .withString("author_id", authorId)
            .withString("author_name", authorName)
            .withString("comment_id", bean?.id)
            .withString("parent_comment_id", if ("0" == bean?.parent_id || bean == null) null else bean.parent_id)
            .withString("is_main_comment", if ("0" == bean?.parent_id) "1" else "0")
            .withString("click_type", if (isLike) "点赞" else "取消点赞")
            .withString("operation_area", "10216.3")
            .track()
    }
}
