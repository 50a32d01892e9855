/*
 * Reports what a user does on a personal home page to two analytics trackers. Each static method
 * builds one SensorDataTracker event with a chained builder of class, string and int fields and
 * sends it with track(). Six of the eleven methods then also send a ZPMTracker click under the
 * code "A4048", with a section code, a position and a fresh HashMap keyed by ZljLegoParamsKey.
 * Every method first hands its arguments to PatchProxy with the shared static changeQuickRedirect,
 * and returns at once when the proxy reports isSupported, so none of its own reporting runs then.
 * Five methods send nothing unless a BeanUtils check on their strings passes; the other six send
 * unconditionally.
 */
package com.ralbenor.module_content.mvp.view.minepage;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static, and the only field shared between calls is changeQuickRedirect; the
 * methods do not depend on one another being called first.
 */
public class MineTrackHelper {
    /**
     * Passed by all eleven methods to PatchProxy.proxy, whose result decides whether each method's
     * own reporting runs or is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 我的主页浏览
     *
     * @param homeUserId 用户id
     * @param pageId     当前页面类
     */
    public static void trackPageView(@NotNull String homeUserId, @NotNull Class pageId) {
        // The argument array and the type array must list the parameters in the same order as the
        // signature, followed by the void return type; if isSupported comes back true, the method
        // returns before any event is built.
        if (PatchProxy.proxy(new Object[]{homeUserId, pageId}, null, changeQuickRedirect, true, 25878, new Class[]{String.class, Class.class}, Void.TYPE).isSupported)
            return;
        // Nothing is reported unless BeanUtils.isAllNotNull accepts homeUserId; pageId is not part
        // of this check.
        if (BeanUtils.isAllNotNull(homeUserId)) {
            // Sends a single enter_page event, marked as a pageview, whose page_id comes from the
            // page class passed in.
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withClassId("page_id", pageId)
                    .withString("event_type", "pageview")
                    .withString("home_user_id", homeUserId)
                    .track();
        }
    }

    /**
     * 设置项点击
     *
     * @param homeUserId 用户id
     */
    public static void trackSettingClick(@NotNull Class pageId, @NotNull String homeUserId) {
        // Same proxy step as trackPageView, with this method's own integer and its (Class, String)
        // parameter order.
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId}, null, changeQuickRedirect, true, 25880, new Class[]{Class.class, String.class}, Void.TYPE).isSupported)
            return;
        // Unlike the other guarded methods, this one gates on !BeanUtils.isEmpty rather than
        // isAllNotNull; when the check fails, both the sensor event and the ZPM click are skipped.
        if (!BeanUtils.isEmpty(homeUserId)) {
            // The operation module is the fixed label "设置". The area "10215.1" is the same value
            // that trackTabClick and trackAuthorFollow report.
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", pageId)
                    .withString("event_type", "click")
                    .withString("operation_area", "10215.1")
                    .withString("home_user_id", homeUserId)
                    .withString("operation_module", "设置")
                    .track();
            // 圈列 A4048 插码 101 设置
            HashMap<String, String> params = new HashMap<>();
            // The ZPM sort name repeats the "设置" label that the sensor event sends as
            // operation_module.
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "设置");
            // Reported in section "101" at position 0. In the same section, trackTabClick uses
            // positions 1 and 2, and trackAuthorFollow uses position 3.
            ZPMTracker.INSTANCE.trackZpmClick("A4048", "101", 0, params);
        }
    }

    /**
     * 主页tab点击
     *
     * @param pageId           当前页面类
     * @param homeUserId       用户id
     * @param operationModule 运营模块
     */
    public static void trackTabClick(@NotNull Class pageId, @NotNull String homeUserId, @NotNull String operationModule) {
        // Same proxy step, listing the three parameters in signature order.
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, operationModule}, null, changeQuickRedirect, true, 25881, new Class[]{Class.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Both homeUserId and operationModule must pass isAllNotNull; operationModule is then used
        // unchanged by both trackers.
        if (BeanUtils.isAllNotNull(homeUserId, operationModule)) {
            // Same event shape as in trackSettingClick, except that operation_module carries the
            // caller's tab label instead of a fixed one.
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", pageId)
                    .withString("event_type", "click")
                    .withString("operation_area", "10215.1")
                    .withString("home_user_id", homeUserId)
                    .withString("operation_module", operationModule)
                    .track();
            // 圈列 A4048 插码 101 tab
            HashMap<String, String> params = new HashMap<>();
            // The tab label becomes the ZPM sort name, so both trackers see the same module text.
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), operationModule);
            // The position is 1 only when operationModule is exactly "粉丝"; any other label, for
            // example "关注", is reported at position 2. Because equals is called on the literal, a
            // null module cannot throw here.
            ZPMTracker.INSTANCE.trackZpmClick("A4048", "101", "粉丝".equals(operationModule) ? 1 : 2, params);
        }
    }

    /**
     * 合集点击
     * @param pageId            当前页面类
     * @param homeUserId        用户id
     * @param tabName           tab栏标题
     * @param operationIndex    合集索引
     * @param collectionId      合集id
     * @param collectionName    合集名称
     */
    public static void trackCollectionClick(@NotNull Class pageId,
                                            @NotNull String homeUserId,
                                            @NotNull String tabName,
                                            @NotNull String operationIndex,
                                            @NotNull String collectionId,
                                            @NotNull String collectionName) {
        // Same proxy step, listing all six parameters in signature order.
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, tabName, operationIndex, collectionId, collectionName}, null, changeQuickRedirect, true, 25879, new Class[]{Class.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // No guard: this event is sent even when an argument is null or empty. operationIndex goes
        // out as a string here, while trackArticleClick sends its index through withInt.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", pageId)
                .withString("event_type", "click")
                .withString("home_user_id", homeUserId)
                .withString("tab_name", tabName)
                .withString("operation_area", "10215.2")
                .withString("operation_index", operationIndex)
                .withString("operation_module", "合集")
                .withString("collection_id", collectionId)
                .withString("collection_name", collectionName)
                .track();
    }
    /**
     * 合集点击
     * @param pageId             当前页面类
     * @param homeUserId         用户id
     * @param collectionId       合集id
     * @param collectionName     合集名名称
     * @param tabName            tab栏标题
     * @param operationIndex     合集索引
     */
    public static void trackCollectionItemClick(@NotNull Class pageId,
                                                @NotNull String homeUserId,
                                                @NotNull String collectionId,
                                                @NotNull String collectionName,
                                                @NotNull String tabName,
                                                @NotNull String operationIndex) {
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, collectionId, collectionName, tabName, operationIndex}, null, changeQuickRedirect, true, 25886, new Class[]{Class.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Also unguarded. All six parameters are Strings, and collectionId and collectionName come
        // before tabName and operationIndex, the reverse of trackCollectionClick's order, so a
        // swapped call still compiles.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", pageId)
                .withString("home_user_id", homeUserId)
                .withString("operation_index", operationIndex)
                .withString("operation_area", "10215.2")
                .withString("collection_id", collectionId)
                .withString("collection_name", collectionName)
                .withString("tab_name", tabName)
                .track();
    }

    /**
     * 关注作者
     * @param pageId         当前页面类
     * @param homeUserId     用户id
     * @param clickType      点击事件（关注，取消关注）
     * @param authorId       作者id
     * @param authorName     作者姓名
     * @param operationArea  操作区域
     */
    public static void trackAuthorFavour(@NotNull Class pageId,
                                         @NotNull String homeUserId,
                                         @NotNull String clickType,
                                         @NotNull String authorId,
                                         @NotNull String authorName,
                                         @NotNull String operationArea) {
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, clickType, authorId, authorName, operationArea}, null, changeQuickRedirect, true, 25887, new Class[]{Class.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // All five string arguments must pass isAllNotNull. clickType and operationArea are sent
        // unchanged, so the caller chooses both the click label and the area.
        if (BeanUtils.isAllNotNull(homeUserId, clickType, authorId, authorName, operationArea)) {
            // The favour_author event name is shared with trackAuthorArticleFavour and
            // trackAuthorFollow. Those two fix the area to "10215.2" and "10215.1", where this
            // method takes it from the caller.
            SensorDataTracker.getInstance().newSensorData("favour_author")
                    .withClassId("page_id", pageId)
                    .withString("operation_area", operationArea)
                    .withString("home_user_id", homeUserId)
                    .withString("author_id", authorId)
                    .withString("author_name", authorName)
                    .withString("click_type", clickType)
                    .track();
        }
    }

    /**
     * 关注话题
     * @param pageId        当前页面类
     * @param homeUserId    用户id
     * @param clickType     点击类型（关注、取消关注）
     * @param topicId       话题id
     * @param topicName     话题名称
     */
    public static void trackFavourTopic(@NotNull Class pageId,
                                        @NotNull String homeUserId,
                                        @NotNull String clickType,
                                        @NotNull String topicId,
                                        @NotNull String topicName) {
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, clickType, topicId, topicName}, null, changeQuickRedirect, true, 25888, new Class[]{Class.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Here clickType is a code, not a label: only the exact string "1" counts as a follow, and
        // any other value, null included, counts as an unfollow. For example, "1" yields "关注" and
        // "0" yields "取消关注".
        boolean isFollowTopic = TextUtils.equals("1",clickType);
        // Unguarded: the sensor event and the ZPM click below are both sent whatever the arguments
        // are. click_type carries the label derived above rather than the raw code.
        SensorDataTracker.getInstance().newSensorData("favour_topic")
                .withClassId("page_id",pageId)
                .withString("home_user_id",homeUserId)
                .withString("operation_area","10215.4")
                .withString("topic_id",topicId)
                .withString("topic_name",topicName)
                .withString("click_type", isFollowTopic ? "关注":"取消关注")
                .track();
        HashMap<String,String> params = new HashMap<>();
        // The operate type and the sort name both come from the same isFollowTopic decision, so
        // within one call they always report the same direction.
        params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), isFollowTopic ? "关注话题" : "取消关注话题");
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), isFollowTopic ? "关注" : "取消关注");
        // topicId is stored under the content key set rather than the general one used for sort
        // name and operate type.
        params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(),topicId);
        // Sent in section "105" at position 0, whatever the topic's place on screen.
        ZPMTracker.INSTANCE.trackZpmClick("A4048", "105", 0, params);
    }

    /**
     * 点击文章
     * @param pageId            当前页面类
     * @param operationIndex    文章位置
     * @param tabName           tab栏名称
     * @param articleId         文章id
     * @param articleType       文章类型（普通图文，精华图文）
     * @param authorId          作者id
     * @param articleTitle      文章标题
     * @param authorName        作者姓名
     * @param homeUserId        用户id
     */
    public static void trackArticleClick(@NotNull Class pageId,
                                         @NotNull int operationIndex,
                                         @NotNull String tabName,
                                         @NotNull String articleId,
                                         @NotNull String articleType,
                                         @NotNull String authorId,
                                         @NotNull String articleTitle,
                                         @NotNull String authorName,
                                         @NotNull String homeUserId) {
        if (PatchProxy.proxy(new Object[]{pageId, operationIndex, tabName, articleId, articleType, authorId, articleTitle, authorName, homeUserId}, null, changeQuickRedirect, true, 25882, new Class[]{Class.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // operation_index is sent here as the int exactly as passed, with area "10215.2" shared by
        // the collection and like events.
        SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                .withClassId("page_id", pageId)
                .withString("operation_area", "10215.2")
                .withInt("operation_index", operationIndex)
                .withString("article_id", articleId)
                .withString("article_title",articleTitle)
                .withString("article_type",articleType)
                .withString("author_id", authorId)
                .withString("author_name", authorName)
                .withString("tab_name", tabName)
                .withString("home_user_id", homeUserId)
                .withString("author_name",authorName)
                .withString("author_id",authorId)
                .track();

        // The ZPM parameters reuse the tab name as the first tab and the article title as the sort
        // name, and fix the operate type to "查看文章"; the author fields are not sent to this
        // tracker.
        HashMap<String,String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
        params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), articleId);
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), articleTitle);
        params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), articleType);
        params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看文章");

        // The ZPM position is operationIndex minus one. An index of 3 is reported at position 2
        // and an index of 1 at position 0, while the sensor event above keeps 3; an index of 0
        // gives -1.
        ZPMTracker.INSTANCE.trackZpmClick("A4048", "102",operationIndex - 1,params);
    }

    /**
     * 文章点赞
     * @param pageId         当前页面类
     * @param homeUserId     用户id
     * @param tabName        tab栏名称
     * @param clickType      点赞/取消点赞
     * @param articleId      文章id
     * @param articleTitle   文章标题
     * @param articleType    文章类型（普通图文，精华图文）
     * @param authorId       作者id
     * @param authorName     作者姓名
     */
    public static void trackArticleLike(@NotNull Class pageId,
                                        @NotNull String homeUserId,
                                        @NotNull String tabName,
                                        @NotNull String clickType,
                                        @NotNull String articleId,
                                        @NotNull String articleTitle,
                                        @NotNull String articleType,
                                        @NotNull String authorId,
                                        @NotNull String authorName) {
        if (PatchProxy.proxy(new Object[]{pageId, homeUserId, tabName, clickType, articleId, articleTitle, articleType, authorId, authorName}, null, changeQuickRedirect, true, 25885, new Class[]{Class.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // All eight string arguments must pass isAllNotNull; if any fails, neither tracker
        // receives anything.
        if (BeanUtils.isAllNotNull(homeUserId, tabName, clickType, articleId, articleTitle, articleType, authorId, authorName)) {
            // As in trackFavourTopic, only the code "1" means a like; any other value, null
            // included, is reported as "取消点赞".
            boolean isArticleLike = TextUtils.equals("1",clickType);
            SensorDataTracker.getInstance().newSensorData("like_article")
                    .withClassId("page_id",pageId)
                    .withString("home_user_id", homeUserId)
                    .withString("tab_name", tabName)
                    .withString("operation_area", "10215.2")
                    .withString("click_type", isArticleLike ? "点赞": "取消点赞")
                    .withString("article_id", articleId)
                    .withString("article_title", articleTitle)
                    .withString("article_type", articleType)
                    .withString("author_id", authorId)
                    .withString("author_name", authorName)
                    .track();
            // Uses the same keys as trackArticleClick's ZPM call, except that the operate type
            // here follows isArticleLike.
            HashMap<String,String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), tabName);
            params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), isArticleLike ? "点赞文章" : "取消点赞文章");
            params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), articleId);
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(), articleTitle);
            params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), articleType);
            // Unlike trackArticleClick, a like is reported in section "102" at the fixed position
            // 0, regardless of the article's index.
            ZPMTracker.INSTANCE.trackZpmClick("A4048", "102", 0, params);
        }
    }

    /**
     * 文章区域关注作者
     * @param pageId         当前页面类
     * @param authorId       作者id
     * @param homeUserId     用户id
     * @param authorName     作者姓名
     * @param clickType      点击类型
     * @param tabName        tab栏名称
     * @param articleType    文章类型（普通图文，精华图文）
     * @param articleId      文章id
     */
    public static void trackAuthorArticleFavour(@NotNull Class pageId,
                                                @NotNull String authorId,
                                                @NotNull String homeUserId,
                                                @NotNull String authorName,
                                                @NotNull String clickType,
                                                @NotNull String tabName,
                                                @NotNull String articleType,
                                                @NotNull String articleId) {
        if (PatchProxy.proxy(new Object[]{pageId, authorId, homeUserId, authorName, clickType, tabName, articleType, articleId}, null, changeQuickRedirect, true, 25884, new Class[]{Class.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Unguarded and sensor-only. clickType is passed through unchanged, and the area is fixed
        // to "10215.2".
        SensorDataTracker.getInstance().newSensorData("favour_author")
                .withClassId("page_id",pageId)
                .withString("click_type",clickType)
                .withString("event_type","click")
                .withString("operation_area","10215.2")
                .withString("home_user_id",homeUserId)
                .withString("author_id",authorId)
                .withString("author_name",authorName)
                .withString("article_type",articleType)
                .withString("tab_name",tabName)
                .withString("article_id",articleId)
                .withString("article_type",articleType)
                .track();
    }

    /**
     * 关注作者
     * @param pageId     当前页面类
     * @param authorId   作者id
     * @param homeUserId 用户id
     * @param authorName 作者名称
     * @param clickType  点击类型（关注/取消关注）
     */
    public static void trackAuthorFollow(@NotNull Class pageId,@NotNull String authorId,@NotNull String homeUserId,@NotNull String authorName,@NotNull String clickType) {
        if (PatchProxy.proxy(new Object[]{pageId, authorId, homeUserId, authorName, clickType}, null, changeQuickRedirect, true, 25883, new Class[]{Class.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported)
            return;
        // clickType goes to the sensor event raw, so the exact text the caller passed appears
        // there.
        SensorDataTracker.getInstance().newSensorData("favour_author")
                .withClassId("page_id",pageId)
                .withString("click_type",clickType)
                .withString("event_type","click")
                .withString("operation_area","10215.1")
                .withString("home_user_id",homeUserId)
                .withString("author_id",authorId)
                .withString("author_name",authorName)
                .track();

        // Here clickType is matched against the label "关注" instead of the code "1" that
        // trackFavourTopic and trackArticleLike check. Passing "1" here is therefore reported as
        // an unfollow, as is any other value, null included.
        boolean isFollow = TextUtils.equals(clickType,"关注");
        HashMap<String,String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), isFollow ? "关注" : "取消关注");
        params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), isFollow ? "关注作者" : "取消关注作者");

        // Sent in section "101" at position 3, next to the positions 0 to 2 used by the settings
        // and tab clicks.
        ZPMTracker.INSTANCE.trackZpmClick("A4048", "101",3,params);
    }
}
