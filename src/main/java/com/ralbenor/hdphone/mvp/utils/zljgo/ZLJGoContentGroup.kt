/*
 * Maps numeric route codes to small handler classes that open content screens through ZLJRouter. A
 * caller passes a code, a JSON string in path and a Context to dispatch. On first use, dispatch
 * fills a code-to-class table, then makes a new handler of the matching class and calls its
 * routeByUrl. Each handler parses the JSON into its own bean, copies the fields it needs into
 * router extras and navigates. Every public method first asks the Robust PatchProxy whether an
 * installed patch handles the call; if so, the patch's result is returned and the body is skipped.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray

import com.ralbenor.platformsdk.logic.core.browser.bean.ContentAggregationInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.ContentAttentionInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsArticleInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsPublishContentParam
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShortVideoBean
import com.ralbenor.platformsdk.logic.core.browser.bean.MineInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.SearchContentResultInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.TopicDetailInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.TopicInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Route group for content screens. The only state it owns is the routeCases table, which dispatch
 * fills on first use and which stays filled after that.
 */
class ZLJGoContentGroup : IZLJGoGroup {
    /**
     * Holds handler classes, not instances, keyed by route code, so dispatch builds a fresh
     * handler for each call and no handler state carries over between navigations.
     */
    private val routeCases: SparseArray<Class<out IRouteCase>> = SparseArray()

    /**
     * Fills routeCases with one entry per supported code. dispatch calls it only while the table
     * is empty. The codes here must stay in step with routeCodes in the companion: a code listed
     * there but not added here makes dispatch return false.
     */
    private fun registerRouteCases() {
        // Robust hook. When a patch installed in changeQuickRedirect claims this method,
        // PatchProxy reports isSupported and the body is skipped, so the table stays empty and
        // dispatch will call this method again on its next call.
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                8908,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Keys are appended in ascending order. SparseArray.append is fast when each key is larger
        // than every key already present, and a new code placed out of order still works but costs
        // a search and shift.
        routeCases.append(
            114,
            RouteCaseContentTopicPage::class.java
        )
        routeCases.append(
            118,
            RouteCaseContentHome::class.java
        )
        routeCases.append(
            119,
            RouteCaseContentShortVideoDetail::class.java
        )
        routeCases.append(
            120,
            RouteCaseContentWHeadLine::class.java
        )
        routeCases.append(
            121,
            RouteCaseContentArticle::class.java
        )
        routeCases.append(
            122,
            RouteCaseContentMineInfo::class.java
        )
        routeCases.append(
            129,
            RouteCaseContentPublish::class.java
        )
        routeCases.append(
            139,
            RouteCaseContentAggregation::class.java
        )
        routeCases.append(
            150,
            RouteCaseContentSearch::class.java
        )
        routeCases.append(
            151,
            RouteCaseContentSearchResult::class.java
        )
        routeCases.append(
            159,
            RouteCaseContentVoteList::class.java
        )
        routeCases.append(
            160,
            RouteCaseContentTopicDetail::class.java
        )
        routeCases.append(
            162,
            RouteCaseContentAttention::class.java
        )
    }

    /**
     * Looks up the handler class for routeCode and returns true only when one exists and its
     * routeByUrl returns true. The JSON payload travels in path and becomes the handler's url
     * argument. params reaches only the patch proxy and is not passed to the handler. An unknown
     * code returns false without creating anything.
     */
    override fun dispatch(
        path: String?,
        routeCode: Int,
        context: Context,
        params: Map<*, *>?
    ): Boolean {
        // The argument values and their declared types are given to PatchProxy so that a patch can
        // pick out this exact method and receive the live arguments.
        val result = PatchProxy.proxy(
            arrayOf<Any?>(path, Integer.valueOf(routeCode), context, params),
            this,
            changeQuickRedirect,
            false,
            8907,
            arrayOf<Class<*>>(
                String::class.java,
                Integer.TYPE,
                Context::class.java,
                MutableMap::class.java
            ),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            // A patch that claims dispatch must produce a Boolean, because the result is cast
            // straight to one here.
            return (result.result as Boolean)
        }
        // Lazy setup: the table is filled on the first dispatch rather than in the constructor. An
        // empty table is taken to mean "not yet registered".
        if (routeCases.size() == 0) {
            registerRouteCases()
        }
        // Logs the route code together with the raw path string, which is the JSON payload that
        // the handler will parse.
        Logger2.log("ZLJGoContentGroup", "handle：$routeCode,params:$path")
        // SparseArray.get returns null for a code that is not registered, and this null drives the
        // false result below.
        val routeCase: Class<out IRouteCase>? = routeCases.get(
            routeCode
        )
        // The && stops early when no class is found, so newInstance runs only for registered
        // codes. Each handler is a nested, non-inner class with a no-argument constructor, which
        // is what newInstance needs. Example: routeCode 121 makes a RouteCaseContentArticle and
        // returns whatever its routeByUrl returns, which is true for any payload.
        return routeCase != null && (routeCase.newInstance() as IRouteCase).routeByUrl(
            context,
            path
        )
    }

    /**
     * Opens the content search result screen with the search word and title taken from the JSON.
     */
    class RouteCaseContentSearchResult : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8932,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Parses the url argument as a SearchContentResultInfo JSON document and not as a URL.
            val info: SearchContentResultInfo? =
                JsonUtils.fromJson(url, SearchContentResultInfo::class.java)
            // This handler alone returns false when parsing gives null, so dispatch reports the
            // route as not handled. The other handlers return true in that case.
            info ?: return false
            // Example: launch_mode "2" adds the flags 0x24000000 before navigating. Any other
            // value, null included, navigates with no extra flags. apply hands back the same
            // builder whatever withFlags returns, so the chain reaches navigateFrom either way.
            ZLJRouter.getInstance().build("/content/searchresult")
                .withString(
                    "extra_search_word",
                    info.getExtra_search_word()
                )
                .withString(
                    "extra_search_title",
                    info.getExtra_search_title()
                )
                // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                .apply { if (TextUtils.equals("2", info.getLaunch_mode())) withFlags(0x24000000) }
                .navigateFrom(context)
            // Reached only after a successful parse and navigation.
            return true
        }

        /**
         * Has no routing logic of its own: after the patch check it defers to the IRouteCase
         * default for path-and-key routing.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8933,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Same pattern for map-based routing: the patch hook first, then the IRouteCase default
         * implementation.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8934,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the headline detail screen for an article. It reads the same JsArticleInfo bean as
     * RouteCaseContentArticle but forwards only the article id and the scroll-to-comment value.
     */
    class RouteCaseContentWHeadLine : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8947,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // The JSON payload in url is parsed into JsArticleInfo, and navigation happens only
            // when the result is not null.
            val articleInfo: JsArticleInfo? =
                JsonUtils.fromJson(url, JsArticleInfo::class.java)
            if (articleInfo != null) {
                ZLJRouter.getInstance().build("/content/detail/wHeadlinesActivity ")
                    .withString(
                        "extra_article_id",
                        articleInfo.articleId
                    )
                    .withString(
                        "extra_scroll_to_comment",
                        articleInfo.isScrollToComment
                    )
                    .navigateFrom(context)
            }
            // Returns true even when parsing gave null and nothing was opened, so dispatch reports
            // success in both cases.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default for path-and-key routing.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8948,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for routing with a parameter map.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8949,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the vote list screen. The url payload is never read, so any value, null included,
     * leads to the same navigation.
     */
    class RouteCaseContentVoteList : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8944,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Builds a route with no extras and navigates from the caller's context. The method
            // always returns true unless a patch takes over.
            ZLJRouter.getInstance().build(
                "/content/votelist"
            )
                .navigateFrom(context)
            return true
        }

        /**
         * Patch hook, then the IRouteCase default for path routing.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8945,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for parameter-map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8946,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the topic detail screen, copying five fields of TopicDetailInfo into string extras.
     */
    class RouteCaseContentTopicDetail : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8938,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // A payload that yields null skips navigation but still returns true below.
            val topicDetailInfo: TopicDetailInfo? =
                JsonUtils.fromJson(url, TopicDetailInfo::class.java)
            // Each getter's value is passed as is, so a field missing from the JSON becomes a null
            // string extra, not an absent one.
            if (topicDetailInfo != null) {
                ZLJRouter.getInstance()
                    .build("/content/topic/detail")
                    .withString(
                        "extra_article_id",
                        topicDetailInfo.getArticle_id()
                    )
                    .withString(
                        "extra_item_type",
                        topicDetailInfo.getItem_type()
                    )
                    .withString(
                        "extra_vote_id",
                        topicDetailInfo.getVote_id()
                    )
                    .withString(
                        "extra_support",
                        topicDetailInfo.getSupport()
                    )
                    .withString("extra_url", topicDetailInfo.getUrl())
                    .navigateFrom(context)
            }
            // True means "handled" to dispatch whether or not a screen was opened.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8939,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8940,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens a topic page identified only by the topic id from the JSON, passed under the key
     * "topic_id" and not under an extra_-prefixed key.
     */
    class RouteCaseContentTopicPage : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8941,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Parses the payload into TopicInfo, and navigation happens only when the result is
            // not null.
            val topicInfo: TopicInfo? = JsonUtils.fromJson(url, TopicInfo::class.java)
            if (topicInfo != null) {
                ZLJRouter.getInstance().build("/content/detail/TopicpageActivity")
                    .withString(
                        "topic_id",
                        topicInfo.getTopicId()
                    )
                    .navigateFrom(context)
            }
            // Returns true even when nothing was opened.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8942,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8943,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the content home activity. Like the vote list and search handlers, it ignores the url
     * payload completely.
     */
    class RouteCaseContentHome : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8920,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // No extras are attached, so the target screen starts in its default state.
            ZLJRouter.getInstance().build("/content/home/activity")
                .navigateFrom(context)
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8921,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8922,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the short video detail screen. It sends its values as one Bundle and not through
     * chained withString calls, and it needs a non-empty article id.
     */
    class RouteCaseContentShortVideoDetail : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8935,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // JSON payload parsed into JsShortVideoBean.
            val shortVideo: JsShortVideoBean? =
                JsonUtils.fromJson(url, JsShortVideoBean::class.java)
            // A null bean or an empty or null article id stops here with true, so dispatch reports
            // success although no screen opens. TextUtils.isEmpty treats null and "" alike.
            if (shortVideo == null || TextUtils.isEmpty(shortVideo.getArticleId())) {
                return true
            }
            // All extras are gathered in one Bundle and attached once with withBundle.
            val bundle: Bundle = Bundle()
            bundle.putString("extra_article_id", shortVideo.getArticleId())
            // The slide flag is the only boolean extra. Example: canSlide "1" gives true, while
            // "0", "true" or null give false, because TextUtils.equals compares the exact strings
            // and accepts null.
            bundle.putBoolean(
                "extra_video_can_slide",
                TextUtils.equals("1", shortVideo.getCanSlide())
            )
            // The sort, model and topic values are passed as strings and may be null when the JSON
            // lacks them.
            bundle.putString("extra_video_sort_str", shortVideo.getSort_str())
            bundle.putString("extra_video_sort_type", shortVideo.getSort_type())
            bundle.putString("extra_video_model_id", shortVideo.getModel_id())
            bundle.putString("extra_video_topic_id", shortVideo.getTopic_id())
            // This key uses a camel-case name, unlike the snake_case "extra_scroll_to_comment"
            // used by the article handlers, so the receiving screen must read this exact key.
            bundle.putString("extra_isScrollToComment", shortVideo.getIsScrollToComment())
            // Navigates from the caller's context with the bundle built above.
            ZLJRouter.getInstance().build("/content/detail/shortVideoActivity")
                .withBundle(bundle)
                .navigateFrom(context)
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8936,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8937,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the full article detail screen. It forwards five JsArticleInfo fields, including the
     * comment ids used to target a specific comment.
     */
    class RouteCaseContentArticle : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8914,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Same bean type as the headline handler, parsed from the url payload.
            val articleInfo: JsArticleInfo? =
                JsonUtils.fromJson(url, JsArticleInfo::class.java)
            // Skips navigation when parsing yields null. The method returns true either way.
            if (articleInfo != null) {
                ZLJRouter.getInstance().build("/content/detail/articleActivity")
                    .withString(
                        "extra_article_id",
                        articleInfo.articleId
                    )
                    .withString(
                        "extra_import_type",
                        articleInfo.import_type
                    )
                    .withString(
                        "extra_scroll_to_comment",
                        articleInfo.isScrollToComment
                    )
                    .withString(
                        "extra_comment_id",
                        articleInfo.comment_id
                    )
                    .withString(
                        "extra_root_comment_id",
                        articleInfo.root_comment_id
                    )
                    .navigateFrom(context)
            }
            // True is returned whether or not the article screen was opened.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8915,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8916,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens a user's content page, and only when the JSON carries a non-empty user id.
     */
    class RouteCaseContentMineInfo : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, url),
                this,
                changeQuickRedirect,
                false,
                8923,
                arrayOf<Class<*>>(Context::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Payload parsed into MineInfo.
            val mineInfo: MineInfo? = JsonUtils.fromJson(url, MineInfo::class.java)
            // Both a null bean and, just below, an empty user id end with true and no navigation,
            // so dispatch cannot tell these cases apart from a successful open.
            mineInfo ?: return true
            if (TextUtils.isEmpty(mineInfo.getUserId())) {
                return true
            }
            // The user id is passed under the key "user_id", the same key the attention handler
            // uses.
            ZLJRouter.getInstance().build("/content/detail/MineContentPageActivity")
                .withString("user_id", mineInfo.getUserId())
                .navigateFrom(context)
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8924,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8925,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the publish screen pre-filled with tag and topic values and with the boolean extra
     * extra_open_matisse set to true.
     */
    class RouteCaseContentPublish : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    context, url
                ),
                this,
                changeQuickRedirect,
                false,
                8926,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Payload parsed into JsPublishContentParam, and navigation happens only when the
            // result is not null.
            val publishContentParam: JsPublishContentParam? =
                JsonUtils.fromJson(
                    url,
                    JsPublishContentParam::class.java
                )
            if (publishContentParam != null) {
                // This chain ends in navigate() and not navigateFrom(context), so the context
                // argument is not used for this navigation.
                ZLJRouter.getInstance().build("/content/publish")
                    .withString(
                        "extra_tag_id",
                        publishContentParam.getTag_id()
                    )
                    .withString(
                        "extra_tag_name",
                        publishContentParam.getTag_name()
                    )
                    .withString(
                        "extra_topic_id",
                        publishContentParam.getTopic_id()
                    )
                    .withString(
                        "extra_topic_name",
                        publishContentParam.getTopic_name()
                    )
                    .withBoolean("extra_open_matisse", true)
                    .navigate()
            }
            // Returns true even when the payload did not parse.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8927,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8928,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the content aggregation screen for a product and model, and also passes on a jump URL
     * from the JSON.
     */
    class RouteCaseContentAggregation : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    context, url
                ),
                this,
                changeQuickRedirect,
                false,
                8911,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Payload parsed into ContentAggregationInfo.
            val bean: ContentAggregationInfo? =
                JsonUtils.fromJson(
                    url,
                    ContentAggregationInfo::class.java
                )
            if (bean != null) {
                // The product id goes under the upper-case key "EXTRA_PRODUCT_ID" while the other
                // two keys are lower case, so the receiver must match each key's exact case.
                ZLJRouter.getInstance().build("/content/aggregation")
                    .withString("EXTRA_PRODUCT_ID", bean.getProduct_id())
                    .withString("extra_model_id", bean.getModel_id())
                    .withString("extra_jump_url", bean.getJump_url())
                    .navigateFrom(context)
            }
            // True regardless of whether parsing succeeded.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8912,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8913,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the content search screen. The url payload is ignored, and the method returns true
     * unless a patch takes over.
     */
    class RouteCaseContentSearch : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    context, url
                ),
                this,
                changeQuickRedirect,
                false,
                8929,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // No extras are attached, so the search screen opens without a preset query.
            ZLJRouter.getInstance().build("/content/search")
                .navigateFrom(context)
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8930,
                arrayOf(Context::class.java, String::class.java, String::class.java),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8931,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the attention screen with a tab index and a user id taken from the JSON.
     */
    class RouteCaseContentAttention : IRouteCase {
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    context, url
                ),
                this,
                changeQuickRedirect,
                false,
                8917,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // Payload parsed into ContentAttentionInfo.
            val bean: ContentAttentionInfo? =
                JsonUtils.fromJson(
                    url,
                    ContentAttentionInfo::class.java
                )
            if (bean != null) {
                // The bean's focus_user_id is sent under the shorter key "user_id", and top_index
                // is passed as a string, not a number.
                ZLJRouter.getInstance().build("/content/attention")
                    .withString(
                        "top_index",
                        bean.getTop_index()
                    )
                    .withString(
                        "user_id",
                        bean.getFocus_user_id()
                    )
                    .navigateFrom(context)
            }
            // True whether or not navigation happened.
            return true
        }

        /**
         * Patch hook, then the IRouteCase default.
         */
        override fun routeByPath(context: Context, path: String?, key: String?): Boolean {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(context, path, key),
                this,
                changeQuickRedirect,
                false,
                8918,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeByPath(context, path, key)
        }

        /**
         * Patch hook, then the IRouteCase default for map routing.
         */
        override fun routeWithParams(
            context: Context,
            routePath: String?,
            params: Map<*, *>?
        ): Boolean {
            val result = PatchProxy.proxy(
                arrayOf(context, routePath, params),
                this,
                changeQuickRedirect,
                false,
                8919,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                java.lang.Boolean.TYPE
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return super.routeWithParams(context, routePath, params)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Class-level state shared by all ZLJGoContentGroup instances: the patch slot for the outer
     * class and the list of codes this group answers to.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Thirteen codes, the same ones and in the same ascending order as those added in
         * registerRouteCases. Only entries that also appear there can be dispatched successfully.
         */
        private val routeCodes: IntArray = intArrayOf(
            114,
            118,
            119,
            120,
            121,
            122,
            129,
            139,
            150,
            151,
            159,
            160,
            162
        )

        /**
         * Gives callers the codes this group handles, presumably so that they can send those codes
         * to dispatch. A patch may substitute its own array.
         */
        fun getRouteCodes(): IntArray {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, changeQuickRedirect, false, 8910, arrayOfNulls<Class<*>>(
                    0
                ), IntArray::class.java
            )
            // Returns the shared routeCodes array itself, not a copy, so a caller that writes into
            // it changes what every later caller sees.
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as IntArray
            } else routeCodes
        }
    }
}
