/*
 * Builds and sends analytics events for the short-video detail screen through the
 * SensorDataTracker singleton. Each public method stands alone: it checks its required values with
 * BeanUtils.isAllNotNull or TextUtils.isEmpty and returns silently when the check fails. Otherwise
 * it creates a named event, attaches string properties and sends it with track or trackDetail. The
 * only shared state is fragmentClass, the page class attached to most events, which no method
 * reassigns. The article_type property is filled from OperationType.SHORT_VIDEO.type in every
 * method.
 */
package com.ralbenor.module_content.mvp.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.fragment.ShortVideoFragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

public class ShortVideoTrackModel {

    /**
     * 点赞文章
     *
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param clickType
     */
    public void likeArticle(@Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId, @NonNull String clickType,
                            @Nullable String articleTitle) {
        // The check covers only the article id and the two vote ids, and any failure drops the
        // event with no log or error; articleTitle is not checked, so the event is still sent when
        // the title is missing.
        if (!BeanUtils.isAllNotNull(articleId, voteNodeId, voteResultId))
            return;
        // voteNodeId is sent as author_id and voteResultId as author_name, and clickType comes
        // from the caller, whereas likeComment fixes it to a literal.
        SensorDataTracker.getInstance().newSensorData("like_article")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_title", articleTitle)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.1")
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .withString("click_type", clickType)
                .track();
    }

    /**
     * 关注作者
     *
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param articleTitle
     */
    public void favourAuthor(@Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId, @NonNull String clickType,
                             @Nullable String articleTitle) {
        // Same check as likeArticle, so the title is not required here either.
        if (!BeanUtils.isAllNotNull(articleId, voteNodeId, voteResultId))
            return;
        // The property set matches likeArticle exactly, so in the reported data the two events
        // differ only by event name.
        SensorDataTracker.getInstance().newSensorData("favour_author")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_title", articleTitle)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.1")
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .withString("click_type", clickType)
                .track();
    }

    /**
     * 收藏文章
     *
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param clickType
     */
    public void favourArticle(@Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId, @Nullable String articleTitle,
                              @NonNull String clickType) {
        // Unlike likeArticle and favourAuthor, the title is part of the check here, and
        // articleTitle comes before clickType in the parameter list, so swapping the two strings
        // at a call site still compiles but sends the values under the wrong keys.
        if (!BeanUtils.isAllNotNull(articleId, voteNodeId, voteResultId, articleTitle))
            return;
        SensorDataTracker.getInstance().newSensorData("favour_article")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.1")
                .withString("click_type", clickType)
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .track();
    }


    /**
     * 点赞评论
     *
     * @param commentId
     * @param voteNodeId
     * @param voteResultId
     * @param articleTitle
     */
    public void likeComment(@Nullable String commentId, @Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId,
                            @Nullable String articleTitle) {
        // All five values must pass the check before anything is sent, including the title.
        if (!BeanUtils.isAllNotNull(commentId, articleId, voteNodeId, voteResultId, articleTitle))
            return;

        // click_type is a fixed literal and is_main_comment is always "1", so every call reports
        // the same values for these two keys whatever comment was liked; operation_area also
        // differs from the article-level events.
        SensorDataTracker.getInstance().newSensorData("like_article_comment")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.3")
                .withString("click_type", "点赞")
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .withString("is_main_comment", "1")
                .withString("comment_id", commentId)
                .track();

    }

    /**
     * 进入详情页
     *
     * @param articleId
     */
    public void enterDetails(@Nullable String articleId) {
        // TextUtils.isEmpty treats both null and "" as missing, so either one drops the event.
        if (TextUtils.isEmpty(articleId)) return;
        // trackDetail is used instead of track, so this event pairs with leaveDetails for the same
        // article id.
        SensorDataTracker.getInstance().newSensorData("enter_article_details")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .trackDetail();
    }

    /**
     * 离开详情页
     *
     * @param articleId
     */
    public void leaveDetails(@Nullable String articleId) {
        if (TextUtils.isEmpty(articleId)) return;
        // Sent with track, while enterDetails sends its event with trackDetail.
        SensorDataTracker.getInstance().newSensorData("leave_article_details")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .track();
    }

    /**
     * 删除视频
     *
     * @param articleId
     * @param articleTitle
     */
    public void deleteVideo(@Nullable String articleId, @Nullable String articleTitle) {

        // Only the id and title are required, and no author ids are sent for this event.
        if (!BeanUtils.isAllNotNull(articleId, articleTitle)) return;

        // No withPageInfoClass call is made here, unlike the other events, so this click_app event
        // carries no page class.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.1")
                .withString("operation_module", "删除视频")
                .withString("article_title", articleTitle)
                .track();
    }

    /**
     * Page class attached by withPageInfoClass to every event except deleteVideo; it is a field
     * initializer, so it is set before any method runs even though it is declared midway through
     * the class.
     */
    private Class<?> fragmentClass = ShortVideoFragment.class;

    /**
     * 点击商品
     *
     * @param goodsModelName
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param articleTitle
     */
    public void trackGoodsClick(@Nullable String goodsModelId, @Nullable String goodsModelName, @Nullable String articleId, @Nullable String voteNodeId,
                                @Nullable String voteResultId, @Nullable String articleTitle
    ) {

        // All six values, including both goods fields, must pass the check or nothing is sent.
        if (!BeanUtils.isAllNotNull(goodsModelId, goodsModelName, articleId, voteNodeId, voteResultId, articleTitle))
            return;


        // The click_app event name is shared with deleteVideo and trackTopicClick, so
        // operation_module is what separates these clicks; goods and topic clicks also share the
        // same operation_area.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.2")
                .withString("operation_module", "商品")
                .withString("goods_model_name", goodsModelName)
                .withString("goods_model_id", goodsModelId)
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .track();

    }


    /**
     * 点击话题
     *
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param articleTitle
     * @param topicId
     * @param topicName
     */
    public void trackTopicClick(@Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId, @Nullable String articleTitle,
                                @Nullable String topicId, @Nullable String topicName) {

        // Topic id and name are checked together with the article and vote ids, so a topic click
        // on an article missing any of them is not reported.
        if (!BeanUtils.isAllNotNull(articleId, voteNodeId, voteResultId, articleTitle, topicId, topicName))
            return;


        // Unlike the click_app event in deleteVideo, this one carries the page class.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.2")
                .withString("operation_module", "话题")
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .withString("topic_id", topicId)
                .withString("topic_name", topicName)
                .track();

    }

    /**
     * 分享文章
     *
     * @param shareMethod
     * @param articleId
     * @param articleTitle
     * @param voteNodeId
     * @param voteResultId
     */
    public void shareArticle(@NonNull int shareMethod, @Nullable String articleId, @Nullable String articleTitle, @Nullable String voteNodeId,
                             @Nullable String voteResultId) {
        // shareMethod is a primitive int, so it can never be null and is left out of the check.
        if (!BeanUtils.isAllNotNull(articleId, articleTitle, voteNodeId, voteResultId))
            return;
        // share_method is the only property in this class written with withInt, so it is reported
        // as a number rather than a string; share_type is a fixed literal.
        SensorDataTracker.getInstance().newSensorData("share")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("operation_area", "10216.1")
                .withString("share_type", "分享文章")
                .withInt("share_method", shareMethod)
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .track();
    }

    /**
     * 阅读详情埋点
     *
     * @param articleId
     * @param voteNodeId
     * @param voteResultId
     * @param articleTitle
     * @param duration
     * @param videoDuration
     */
    public void readArticleDetails(@Nullable String articleId, @Nullable String voteNodeId, @Nullable String voteResultId, @Nullable String articleTitle,
                                   @NonNull String videoDuration, @NonNull String readPercent, @NonNull String duration, String isFinish) {
        // Only the ids and title are checked; videoDuration, readPercent, duration and isFinish
        // are passed through unchecked, and isFinish carries no nullness annotation.
        if (!BeanUtils.isAllNotNull(articleId, voteNodeId, voteResultId, articleTitle))
            return;

        // trackDetail is used instead of track, and the read statistics stay strings as the caller
        // formatted them.
        SensorDataTracker.getInstance().newSensorData("read_article_details")
                .withPageInfoClass(fragmentClass)
                .withString("article_id", articleId)
                .withString("article_type", OperationType.SHORT_VIDEO.type)
                .withString("article_title", articleTitle)
                .withString("author_id", voteNodeId)
                .withString("author_name", voteResultId)
                .withString("video_duration", videoDuration)
                .withString("read_duration", duration)
                .withString("is_finish_read", isFinish)
                .withString("read_percent", readPercent)
                .trackDetail();
    }
}
