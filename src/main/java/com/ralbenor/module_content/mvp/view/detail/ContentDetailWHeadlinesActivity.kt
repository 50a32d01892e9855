/*
 * Shows the detail page for one short post: it reads the article id from the Intent and requests
 * the detail through the presenter. When the detail response arrives, it fills the author header,
 * image banner, title, body, topics, product card, bottom like and comment bar, and a comment
 * fragment. Follow, collect, like, delete and detail requests each carry a numeric request id.
 * onResponseSuccess, onResponseError, onMergedSuccess and onRequestEnd all switch on the same five
 * ids, so a new request needs its id added to all four. Like, collect and follow state lives in
 * ContentUserRelatedListManager; success handlers flip that cache, patch the views in place and
 * post events through ContentUtils instead of reloading. finish() turns enterTimeMillis and
 * maxScrollOffset into read time and read percent before reporting.
 */
package com.ralbenor.module_content.mvp.view.detail

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.ralbenor.module_content.R
import com.ralbenor.module_content.databinding.ContentActivityDetailWHeadlinesBinding
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager
import com.ralbenor.module_content.manager.content.OperationType
import com.ralbenor.module_content.mvp.contract.WHeadlinesContract
import com.ralbenor.module_content.mvp.contract.WHeadlinesPresenterImpl
import com.ralbenor.module_content.mvp.entity.AttentionDataBean
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean
import com.ralbenor.module_content.mvp.entity.StarDataBean
import com.ralbenor.module_content.mvp.holder.ISkeletonViewHolder
import com.ralbenor.module_content.mvp.holder.SkeletonStatusViewHoldWarp
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentEmoticonAdapter
import com.ralbenor.module_content.mvp.view.detail.behavior.ContentDetailFixAppBarBehavior
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailCommentCallback
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailDetailCallback
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog
import com.ralbenor.module_content.mvp.view.detail.helper.ContentDetailWHeadlinesArticleTrackerHelper
import com.ralbenor.module_content.utils.AnimationHelper
import com.ralbenor.module_content.utils.ContentUtils
import com.ralbenor.module_content.widght.ContentBackView
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.formatCount
import com.ralbenor.platformsdk.util.setTypefaceStyle
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.AttentionView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.shizhefei.view.indicator.IndicatorViewPager
import com.tbruyelle.rxpermissions2.Permission
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zpm.PageCommonParams
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMPage

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.abs

/**
 * 功能描述: 微头条详情页
 */
@Route(path = "/content/detail/wHeadlinesActivity ")
@PageInfo(id = 10212, name = "内容社区微头条")
@ZPMPage(id = "Y4448", level = 1)
class ContentDetailWHeadlinesActivity : BaseMvpActivity<WHeadlinesContract.IWHeadlinesPresenter>(),
    WHeadlinesContract.IWHeadlinesView,
    IContentDetailDetailCallback<Any?> {
    //页面基础元素
    private var articleId: String? = null// 热文ID
    /**
     * Only the value "1" triggers the automatic scroll to the comments after the detail loads.
     * readIntentExtras stores "" when the extra is absent, and the value is also handed to the
     * comment fragment.
     */
    private var scrollToComment: String? = null// 是否滚动到评论区
    /**
     * Stays null until a detail response carries data, so every click handler and tracker reads it
     * through safe calls and passes nulls when tapped before loading finishes.
     */
    private var articleData: ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? =
        null
    /**
     * Kept so onPermissionResult can repeat doShare for the same platform after the permission is
     * granted.
     */
    private var pendingShareTarget: ThirdShareEnum? = null
    /**
     * Set by the share dialog handlers ("1" to "4" depending on the platform) just before doShare,
     * which passes it to trackShare.
     */
    private var shareSource: String? = null
    /**
     * Set only when a detail response has data, using elapsedRealtime. If the detail never loaded
     * it stays 0, so finish() measures from device boot instead of from page entry.
     */
    private var enterTimeMillis: Long = 0L// 进入热文详情 时间戳
    /**
     * Largest absolute app bar offset seen so far, in pixels; it only ever grows and feeds the
     * read percent in finish().
     */
    private var maxScrollOffset = 0.0// 详情内容，垂直滚动的进程
    private var shareDialog: ContentDetailShareDialog? = null
    /**
     * Compared against the request code in onPermissionResult; nothing in this class changes it
     * from 1.
     */
    private var permissionRequestCode = 1
    /**
     * Skeleton-aware status holder created in initStatusView; until then loading, content, empty
     * and retry switches are skipped by the safe calls.
     */
    private var statusViewHolder: ISkeletonViewHolder? = null

    /**
     * Assigned in getCustomView; any getBinding call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentActivityDetailWHeadlinesBinding

    /**
     * Passed as given to ContentDetailShareDialog together with moreMenuIcons each time the dialog
     * is built.
     */
    private val collectIcons: IntArray = intArrayOf(
        R.drawable.content_share_collect,
        R.drawable.content_share_uncollect
    )

    private val moreMenuIcons: IntArray = intArrayOf(
        R.drawable.content_share_delete,
        R.drawable.content_share_report
    )

    /**
     * Runs at construction, before any lifecycle callback, and marks the page record as not ready;
     * initRequest sets it to true after the page parameters are stored.
     */
    init {
        ZPMManager.getZpmShow().updatePageRecord(false, this)
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        // 返回
        bindClickById(R.id.iv_back1) { finish() }
        // 关闭
        bindClick(getBinding().includeDetailHeader.ivClose) { finish() }
        // 分享
        bindClick(getBinding().includeDetailHeader.ivShare) { showShareDialog() }
        // 关注
        bindClick(getBinding().includeDetailHeader.attentionView) { followAuthor() }
        // 头像
        bindClick(getBinding().includeDetailHeader.ivAvatar) {
            // Before the detail loads articleData is null, so the avatar and name clicks pass a
            // null url to the interceptor.
            ActivityUrlInterceptUtils.interceptActivityUrl(articleData?.author?.jump_url, this)
        }
        // 用户名
        bindClick(getBinding().includeDetailHeader.tvAuthorName) {
            ActivityUrlInterceptUtils.interceptActivityUrl(articleData?.author?.jump_url, this)
        }
        // 记录头部的最大滚动偏移，用于计算阅读进度
        getBinding().appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout?, verticalOffset: Int ->
            Logger2.debug(className, "offset -> $verticalOffset")
            // The offset is 0 when the app bar is fully expanded and goes negative as it
            // collapses. Example: offsets 0, -120, -80 leave maxScrollOffset at 120.
            if (abs(verticalOffset) > maxScrollOffset) {
                maxScrollOffset = abs(verticalOffset).toDouble()
            }
        })

        // 返回逻辑
        // 获取头部返回区域 —— ContentBackView -> 返回按钮
        val extraGoBackZljGo = intent.getStringExtra("extra_go_back_zlj_go")
        // These extras describe where the back view returns to: an intercepted url, a router path
        // and an icon image.
        val extraJumpUrl = intent.getStringExtra("extra_jump_url")
        val extraGoBackPic = intent.getStringExtra("extra_go_back_pic")
        val cbv = findViewById<ContentBackView>(R.id.contentBack)
        if (cbv != null) {
            // Visible when at least one of the jump url and the router path is non-empty; hidden
            // only when both are empty.
            cbv.visibility =
                if (BeanUtils.isEmpty(extraJumpUrl) && BeanUtils.isEmpty(extraGoBackZljGo)) View.GONE else View.VISIBLE
            cbv.setLeftImageView { im ->
                ImageLoaderV4.getInstance()
                    .displayImage(this, extraGoBackPic, im)
            }
            // A click first offers extraJumpUrl to the interceptor. Only when that returns false
            // does it route to extraGoBackZljGo. CLEAR_TOP with SINGLE_TOP brings an existing
            // instance of that target forward instead of stacking a new one.
            cbv.setOnClickListener { v ->
                NBSActionInstrumentation.onClickEventEnter(v)
                AutoTrackClick.autoTrackOnClick(v)
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(
                        extraJumpUrl,
                        this
                    )
                ) {
                    ZLJRouter.getInstance()
                        .build(extraGoBackZljGo)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigateFrom(this)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }

    /**
     * 关注作者
     */
    private fun followAuthor() {
        // Following needs a login. Without one, only the login dialog is shown and no request is
        // sent.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        val presenter = presenter
        if (presenter == null) return

        // Status is always "1" here: this path only follows. updateFollowState disables the button
        // once the author is followed, so no unfollow request can be sent from it.
        val map = ParamsMap(4)
        map.putOpt("status", "1")
        map.putOpt("user_id", userId2)
        map.putOpt("token", userToken)
        map.putOpt("focus_user_id", articleData?.author?.user_id)

        // The response comes back under id 458765 and is routed to handleFollowResult on success.
        presenter.fetchWHeadlinesData(map, 458765)
    }

    /**
     * 切换收藏
     */
    private fun toggleFavourite() {
        // Unlike toggleLike, no login check is made here. Collecting is reached only from the
        // share dialog, and showShareDialog already requires a login.
        val presenter = presenter ?: return

        // The request status is derived from the cached state, not from the server. If the article
        // is cached as collected, "0" is sent; otherwise "1".
        val isCollect =
            ContentUserRelatedListManager.getInstance()
                .isCollect(OperationType.HEADLINES.type, articleId ?: "")
        val status = if (isCollect) "0" else "1"
        val params = ParamsMap(7)
        params.putOpt("status", status)
        params.putOpt("user_id", userId2)
        params.putOpt("token", userToken)
        params.putOpt("favour_user_id", articleData?.author?.user_id)
        // Collect and like use the same presenter call. Action "2" with id 458766 marks a collect;
        // action "1" with id 458764 marks a like.
        params.putOpt("action", "2")
        params.putOpt("type", "3")
        params.putOpt("article_id", articleId)

        // handleFavourResult flips the cache, which is why the status above must be read before
        // the request is sent.
        presenter.fetchWHeadlinesArticle(params, 458766)
    }

    /**
     * 切换点赞
     */
    private fun toggleLike() {
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
            return
        }
        val presenter = presenter ?: return

        val isFavour =
            ContentUserRelatedListManager.getInstance()
                .isFavour(OperationType.HEADLINES.type, articleId ?: "")
        // Example: if the cache says the article is already liked, status "0" is sent.
        // handleLikeResult then lowers the count by one and clears the cache flag.
        val status = if (isFavour) "0" else "1"
        val params = ParamsMap(7)
        params.putOpt("status", status)
        params.putOpt("user_id", userId2)
        params.putOpt("token", userToken)
        params.putOpt("favour_user_id", articleData?.author?.user_id)
        params.putOpt("action", "1")
        params.putOpt("type", "3")
        params.putOpt("article_id", articleId)

        // The response comes back under id 458764 and is routed to handleLikeResult on success.
        presenter.fetchWHeadlinesArticle(params, 458764)
    }

    /**
     * 删除文章
     */
    private fun requestDelete() {
        // Reached only through the confirm button of showDeleteConfirm.
        val presenter = presenter ?: return

        val params = ParamsMap(3)
        params.putOpt("article_id", articleId)
        params.putOpt("user_id", userId2)
        params.putOpt("token", userToken)

        // On success, id 458774 leads to handleDeleteResult, which closes the page.
        presenter.fetchWHeadlinesStatus(params, 458774)
    }

    /**
     * 获取详情
     */
    private fun requestDetail() {
        // The presenter is assigned in initListener; while it is null nothing is requested and the
        // loading view is not shown.
        val presenter = presenter ?: return
        // The loading view is cleared later by showContentView, showEmptyView or showRetryView in
        // the response callbacks.
        statusViewHolder?.showLoadingView()

        val params = ParamsMap(3)
        params.putOpt("article_id", articleId)
        params.putOpt("user_id", userId2)
        params.putOpt("token", userToken)

        // The retry button set up in initStatusView calls this same method, so a retry repeats the
        // full detail request under id 458756.
        presenter.sendWHeadlinesFeedback(params, 458756)
    }

    override fun getLayoutId(): Int = R.layout.content_activity_detail_w_headlines

    /**
     * Builds the status and skeleton views; it relies on the binding already inflated in
     * getCustomView.
     */
    override fun initData2() {
        initStatusView()
    }

    override fun initListener() {
        // The presenter is created with this activity as its view. Every request method returns
        // early while it is still null.
        presenter = WHeadlinesPresenterImpl(this)
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    /**
     * 创建页面根视图
     */
    override fun getCustomView(): View {
        // The whole layout comes from this single binding; getBinding simply returns it.
        binding = ContentActivityDetailWHeadlinesBinding.inflate(LayoutInflater.from(this))
        return getBinding().root
    }

    /**
     * 获取绑定的布局视图
     */
    private fun getBinding(): ContentActivityDetailWHeadlinesBinding {
        return binding
    }

    /**
     * On ACTION_DOWN, when the focused view is an EditText and the touch falls outside the bottom
     * comment input strip, handleSoftInputHide runs and the event is consumed. Other events and
     * other touches pass through to the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    val v = currentFocus
                    if (v is EditText) {
                        if (isTouchOutsideEditText(
                                getBinding().includeBottomComment.etContent,
                                ev
                            )
                        ) {
                            //点击输入区域外时关闭软键盘
                            handleSoftInputHide(v)
                            // Returning true stops this down event from reaching any child, so a
                            // tap that only dismisses input does not also press a button.
                            return true
                        }
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Any exception in the check is printed and the event still goes through the normal
            // dispatch below.
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun handleSoftInputHide(v: View?) {
        showLoading()
    }

    /**
     * Only the vertical position is tested, and only for a LinearLayout; null or any other view
     * type counts as inside. Example: the view top in the window is 1800 and its height 120, so
     * the bottom is 1920. A touch at y 1850 is inside, giving false, while y 500 gives true.
     */
    override fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view != null && (view is LinearLayout)) {
            val leftTop = intArrayOf(0, 0)
            view.getLocationInWindow(leftTop)

            val top = leftTop[1]
            val bottom = top + view.height

            return !(event.y > top && (event.y < bottom))
        }
        return false
    }

    override fun initRequest() {
        // Must run before loadData, since requestDetail sends articleId. It also guarantees
        // articleId is not null for the page parameters below.
        readIntentExtras()
        loadData()
        initListeners()

        val customParams = HashMap<String, String>(1)
        // readIntentExtras replaces a missing id with "", so toString never yields the text "null"
        // here.
        customParams[ZljLegoParamsKey.CONTENT.articleId] = articleId.toString()
        // "3" is the article type this page sends in its page parameters and in every tracker
        // call.
        customParams[ZljLegoParamsKey.CONTENT.articleType] = "3"

        val pageCommonParams =
            PageCommonParams.Builder().setExtra(customParams).build()
        ZPMManager.putPageParams(this, pageCommonParams)
        // Set only after the page parameters are stored, reversing the false set in the init
        // block.
        ZPMManager.getZpmShow().updatePageRecord(true, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are offered both to the share SDK and to the comment fragment; the fragment call
        // is skipped when no fragment with the comment tag exists.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data)
        getCommentCallback()?.onCommentActivityResult(data, requestCode, resultCode)
    }

    override fun onCancelled(whatId: Int) {}
    override fun onRequestStart(whatId: Int) {}

    /**
     * A failed detail request switches to the retry view and shows a toast; failed like, collect,
     * follow or delete requests only show the toast.
     */
    override fun onResponseError(info: RespInfo<*>?, whatId: Int) {
        when (whatId) {
            458756 -> {
                statusViewHolder?.showRetryView()
                showResponseErrorToast(
                    info,
                    getString(R.string.http_raw_error_default_tips)
                )
            }

            458764,
            458766,
            458765 -> showResponseErrorToast(
                info,
                getString(R.string.http_raw_error_default_tips)
            )

            458774 -> showResponseErrorToast(
                info,
                getString(R.string.http_raw_error_default_tips)
            )
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, whatId: Int) {
        when (whatId) {
            // Each success handler matches the request id given when the call was made; unknown
            // ids are ignored.
            458756 -> handleDetailResult(info)
            458764 -> handleLikeResult(info)
            458766 -> handleFavourResult(info)
            458765 -> handleFollowResult(info)
            458774 -> handleDeleteResult()
        }
    }

    /**
     * Mirrors onResponseError: the detail id also shows the retry view, and every known id shows
     * the HTTP error.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, whatId: Int) {
        when (whatId) {
            458756 -> {
                statusViewHolder?.showRetryView()
                showHttpError(info)
            }

            458764,
            458766,
            458765 -> showHttpError(info)

            458774 -> showHttpError(info)
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        // With no event the code falls back to "", which matches neither branch below, so nothing
        // happens.
        val code = event?.code ?: ""
        if (code == 8193) {
            // For code 8193, the follow button is hidden when the author is the current user.
            if (articleData?.author?.user_id == userId2) {
                getBinding().includeDetailHeader.attentionView.visibility = View.GONE
            }
        } else if (code == 163842) {
            // For code 163842, the follow button is reset from the cached follow state of the
            // author.
            updateFollowState(
                ContentUserRelatedListManager.getInstance()
                    .isFocus("1", articleData?.author?.user_id ?: "")
            )
        }
    }

    override fun onRequestEnd(whatId: Int) {
        when (whatId) {
            // Each known id shows the network-unreachable toast here, and the detail id also
            // switches to the retry view.
            458756 -> {
                statusViewHolder?.showRetryView()
                showToast(getString(R.string.network_unreachable))
            }

            458764,
            458766,
            458765 -> showToast(getString(R.string.network_unreachable))

            458774 -> showToast(getString(R.string.network_unreachable))
        }
    }

    /**
     * 删除确认弹窗
     */
    private fun showDeleteConfirm() {
        // The dialog only requests the delete on confirm; cancel leaves the page unchanged.
        val confirmDialog = ConfirmDialog(this, "")
        confirmDialog.setTitle("提示")
        confirmDialog.setContentText("是否确定删除?")
        confirmDialog.setCancelText("取消")
        confirmDialog.setConfirmText("删除")
        confirmDialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(i: Int) {
                requestDelete()
            }

            override fun onCancel(i: Int) {}
        })
        confirmDialog.show()
    }

    /**
     * 举报文章
     */
    private fun reportArticle() {
        // Before the detail loads, the complaint url is null.
        ActivityUrlInterceptUtils.interceptActivityUrl(
            articleData?.complaint_url,
            this
        )
    }

    /**
     * 处理关注作者请求结果
     */
    private fun handleFollowResult(info: RespInfo<*>?) {
        // 更新关注状态
        ContentUserRelatedListManager.getInstance()
            .setFocus("1", articleData?.author?.user_id ?: "", true)
        // The follow button is not changed in this method; it changes when updateFollowState runs
        // later, for example from onReceivedEvent.
        ContentDetailWHeadlinesArticleTrackerHelper.trackFollowAuthor(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3", articleData?.author?.user_id, articleData?.author?.user_name
        )

        // 发送关注事件
        val dataBean = AttentionDataBean()
        dataBean.focusUserId(articleData?.author?.user_id)
        dataBean.status("1")
        // The attention event carries instanceId, so handlers receiving it can tell which page
        // posted it.
        ContentUtils.postAttentionEvent(dataBean, instanceId)
    }

    /**
     * 处理点赞结果
     */
    private fun handleLikeResult(info: RespInfo<*>?) {
        // The cached state is read before it is flipped, so isFavour here means "was liked before
        // this request".
        val isFavour =
            ContentUserRelatedListManager.getInstance()
                .isFavour(OperationType.HEADLINES.type, articleId ?: "")
        // The counter is rebuilt from the stored text. Example: "12" and not liked before gives 13
        // and the liked flag; liked before gives 11. Text that is not a number counts as 0, so an
        // unlike then gives -1 and the label falls back to the plain word.
        var likeNum = StringUtils.toIntOrDefault(articleData?.big_data?.upvote_count, 0)
        if (isFavour) {
            likeNum = likeNum - 1
            ContentUserRelatedListManager.getInstance()
                .setFavour(OperationType.HEADLINES.type, articleId ?: "", false)
        } else {
            likeNum = likeNum + 1
            ContentUserRelatedListManager.getInstance()
                .setFavour(OperationType.HEADLINES.type, articleId ?: "", true)
            AnimationHelper.playUsefulAnimation(this)
        }
        // Writing the new count back keeps later rebinding and the next toggle starting from the
        // updated value.
        articleData?.big_data?.upvote_count = likeNum.toString()
        // 更新点赞图标
        val likeDrawable = if (!isFavour) {
            ContextCompat.getDrawable(this, R.drawable.content_detail_commend_icon)
        } else {
            ContextCompat.getDrawable(this, R.drawable.content_detail_no_commend_icon)
        }

        // The 22dp size and 2dp padding match bindCounts, so the icon does not change size when
        // toggled.
        val size = Dimen2Utils.dpToPx(this, 22f)
        likeDrawable?.setBounds(0, 0, size, size)
        getBinding().includeBottomComment.tvCommend.setCompoundDrawables(null, null, likeDrawable, null)
        getBinding().includeBottomComment.tvCommend.compoundDrawablePadding =
            Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 2f)
        getBinding().includeBottomComment.tvCommend.text =
            if (likeNum > 0) formatCount(likeNum) else "赞"

        ContentDetailWHeadlinesArticleTrackerHelper.trackLikeArticle(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3", articleData?.title, articleData?.author?.user_id,
            articleData?.author?.user_name, !isFavour
        )

        val starDataBean = StarDataBean()
        starDataBean.articleId(articleId)
        // "1" marks the article as now liked and "0" as now unliked, relative to the state read
        // above.
        starDataBean.status(if (!isFavour) "1" else "0")
        starDataBean.type(OperationType.HEADLINES.type)
        ContentUtils.postStarEvent(starDataBean, instanceId)
    }

    /**
     * 处理收藏结果
     */
    private fun handleFavourResult(info: RespInfo<*>?) {
        // As with likes, the cached flag is read first and then inverted, and the toast reports
        // the new state.
        val isCollect =
            ContentUserRelatedListManager.getInstance()
                .isCollect(OperationType.HEADLINES.type, articleId ?: "")
        if (isCollect) {
            showToast("取消收藏成功~")
            ContentUserRelatedListManager.getInstance()
                .setCollect(OperationType.HEADLINES.type, articleId ?: "", false)
        } else {
            showToast("收藏成功~")
            ContentUserRelatedListManager.getInstance()
                .setCollect(OperationType.HEADLINES.type, articleId ?: "", true)
        }

        ContentDetailWHeadlinesArticleTrackerHelper.trackFavourArticle(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3", articleData?.title, articleData?.author?.user_id,
            articleData?.author?.user_name, !isCollect
        )
    }

    /**
     * 处理删除结果
     */
    private fun handleDeleteResult() {
        // finish() runs the overridden finish below, so leave and read tracking are sent before
        // the delete tracker and the normal event.
        showToast("删除成功")
        showLoading()
        finish()

        ContentDetailWHeadlinesArticleTrackerHelper.trackDeleteArticle(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3", articleData?.title
        )

        //发通知
        val contentNormalEventBean =
            ContentNormalEventBean()
        // The normal event carries the type and article id, so listeners can tell which article
        // was deleted.
        contentNormalEventBean.type = OperationType.HEADLINES.type
        contentNormalEventBean.articleId = articleId
        ContentUtils.postNormalEvent(contentNormalEventBean, instanceId)
    }

    /**
     * 处理详情结果
     */
    private fun handleDetailResult(info: RespInfo<*>?) {
        // Parses the response and casts it to the detail bean; a null result or missing data goes
        // to the empty branch. A different type from the parse fails the cast with
        // ClassCastException.
        val data = (parseResponseData(info) as ContentDetailWHeadLinesAndArticleBean?)?.data
        if (data != null) {
            articleData = data
            // Reading time starts here, when the content first becomes visible, not when the
            // activity is created.
            enterTimeMillis = SystemClock.elapsedRealtime()
            // The content view is shown before binding. The comment fragment is attached last,
            // once articleId is known to have data.
            statusViewHolder?.showContentView()
            bindAuthorInfo()//作者信息
            bindBanner()//banner
            bindTitleAndContent()//标题/文案
            bindModelCard()//商品卡片
            bindCounts()//点赞评论表情等
            showCommentFragment()
        } else {
            // On empty data, the header keeps only what is not hidden below; the close button
            // stays usable.
            showToast("该条动态已被删除")
            statusViewHolder?.showEmptyView()
            getBinding().includeDetailHeader.ivAvatar.visibility = View.GONE
            getBinding().includeDetailHeader.tvAuthorName.visibility = View.GONE
            getBinding().includeDetailHeader.attentionView.visibility = View.GONE
            getBinding().includeDetailHeader.ivShare.visibility = View.GONE
        }

        // The header is made visible in both branches, since it holds the close action.
        getBinding().includeDetailHeader.llHeader.visibility = View.VISIBLE
        // Listeners are bound again now that articleData exists, so the header clicks use the
        // loaded author.
        initListeners()

        // The one-second delay gives the layout and comment fragment time to settle. The check
        // runs on the empty branch too, where scrollToCommentSection finds no comment fragment.
        getBinding().appBar.postDelayed({
            if ("1" == scrollToComment) {
                scrollToCommentSection()
            }
        }, 1000)
    }

    /**
     * A null title leaves tvTitle as the layout defines it. An empty title hides it and moves the
     * body down by 18dp, but only when the body uses LinearLayout params.
     */
    private fun bindTitleAndContent() {
        val title = articleData?.title
        if (null != title) {
            if (title.isEmpty()) {
                getBinding().tvTitle.visibility = View.GONE
                val tilLayoutParams = getBinding().tvWheadlinesContent.layoutParams
                if (tilLayoutParams is LinearLayout.LayoutParams) {
                    tilLayoutParams.topMargin = Dimen2Utils.dpToPx(this, 18f)
                    getBinding().tvWheadlinesContent.layoutParams = tilLayoutParams
                }
            } else {
                getBinding().tvTitle.visibility = View.VISIBLE
                getBinding().tvTitle.text = title
            }
        }

        getBinding().tvWheadlinesContent.text = articleData?.content

        getBinding().tvTime.text = articleData?.created_str

        bindTopics()
    }

    /**
     * A null topic list leaves the flexbox as it is, and an empty list hides it. Otherwise all
     * child views are removed first, so rebinding never duplicates pills, and one pill is built
     * per non-null topic.
     */
    private fun bindTopics() {
        // 话题 tab
        val topics = articleData?.topic
        if (null != topics) {
            if (!topics.isEmpty()) {
                getBinding().flexboxLayout.visibility = View.VISIBLE
                getBinding().flexboxLayout.removeAllViews()
                for (topic in topics) {
                    topic?.let {
                        val tabView = TextView(this)
                        val layoutParams =
                            FlexboxLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 32f)
                            )
                        layoutParams.rightMargin =
                            Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 6f)
                        tabView.layoutParams = layoutParams
                        tabView.gravity = Gravity.CENTER_VERTICAL
                        tabView.text = topic.value
                        tabView.setTextColor(ColorUtils.getColor(R.color.text_color_262626))
                        tabView.maxLines = 1
                        tabView.ellipsize = TextUtils.TruncateAt.END
                        tabView.setTypefaceStyle(
                            getString(R.string.font_family_medium), android.graphics.Typeface.NORMAL, false
                        )

                        val bgColor = android.graphics.drawable.GradientDrawable()
                        // The background color is normalised before parsing: "FF0000" becomes
                        // "#FF0000", a value already containing "#" is kept, and null or empty
                        // uses the default. Example: "12ab" becomes "#12ab", which parseColor
                        // rejects, so the catch applies the default.
                        var backgroundColor = topic.bg_color
                        if (!BeanUtils.isEmpty(backgroundColor)) {
                            backgroundColor =
                                if (backgroundColor?.contains("#") == true) backgroundColor else "#${backgroundColor}"
                        }
                        if (BeanUtils.isEmpty(backgroundColor)) {
                            backgroundColor = "#197C7CFF"
                        }
                        try {
                            bgColor.setColor(android.graphics.Color.parseColor(backgroundColor))
                        } catch (e: Exception) {
                            bgColor.setColor(android.graphics.Color.parseColor("#197C7CFF"))
                        }
                        // A 16dp radius on a 32dp tall pill gives fully rounded ends.
                        bgColor.cornerRadius =
                            Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 16f).toFloat()
                        tabView.background = bgColor
                        val padding = Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 10f)
                        tabView.setPadding(padding, 0, padding, 0)
                        val drawable =
                            ContextCompat.getDrawable(this, R.drawable.content_detail_label_icon)
                        val drawableSize =
                            Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 10f)
                        drawable?.setBounds(0, 0, drawableSize, drawableSize)
                        tabView.setCompoundDrawables(drawable, null, null, null)
                        tabView.compoundDrawablePadding =
                            Dimen2Utils.dpToPx(this@ContentDetailWHeadlinesActivity, 4f)
                        // Each pill opens its own topic jump url and reports the topic id and
                        // name.
                        bindClick(tabView) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(
                                topic.jump_url, this
                            )
                            ContentDetailWHeadlinesArticleTrackerHelper.trackTopicClick(
                                javaClass,
                                articleId, "3", articleData?.title, articleData?.author?.user_id,
                                articleData?.author?.user_name, topic.topic_id, topic.value
                            )
                        }
                        getBinding().flexboxLayout.addView(tabView)
                    }
                }
            } else {
                getBinding().flexboxLayout.visibility = View.GONE
            }
        }
    }

    /**
     * A comment count of 0, or one that is not a number, shows the plain comment label instead of
     * a number.
     */
    private fun bindCounts() {
        // 底部栏 —— 评论
        val commentDrawable = ContextCompat.getDrawable(this, R.drawable.content_detail_comment_icon)
        val size = Dimen2Utils.dpToPx(this, 22f)
        commentDrawable?.setBounds(0, 0, size, size)
        getBinding().includeBottomComment.tvComment.setCompoundDrawables(
            null,
            null,
            commentDrawable,
            null
        )
        getBinding().includeBottomComment.tvComment.compoundDrawablePadding =
            Dimen2Utils.dpToPx(this, 2f)
        val commentCount = StringUtils.toIntOrDefault(articleData?.big_data?.comment_count, 0)
        getBinding().includeBottomComment.tvComment.text =
            if (commentCount > 0) formatCount(commentCount) else "评论"

        // 底部栏 —— 点赞
        val isCollect =
            ContentUserRelatedListManager.getInstance()
                .isFavour(OperationType.HEADLINES.type, articleId ?: "")
        val iconResId = if (isCollect) {
            ContextCompat.getDrawable(this, R.drawable.content_detail_commend_icon)
        } else {
            ContextCompat.getDrawable(this, R.drawable.content_detail_no_commend_icon)
        }
        iconResId?.setBounds(0, 0, size, size)
        getBinding().includeBottomComment.tvCommend.setCompoundDrawables(null, null, iconResId, null)
        getBinding().includeBottomComment.tvCommend.compoundDrawablePadding =
            Dimen2Utils.dpToPx(this, 2f)
        val likeCount = StringUtils.toIntOrDefault(articleData?.big_data?.upvote_count, 0)
        getBinding().includeBottomComment.tvCommend.text =
            if (likeCount > 0) formatCount(likeCount) else "赞"
        // The like and comment taps are bound only here, so they work only after a detail response
        // with data.
        bindClick(getBinding().includeBottomComment.tvCommend) {
            toggleLike()
        }
        bindClick(getBinding().includeBottomComment.tvComment) {
            scrollToCommentSection()
        }
        // 初始化表情选择
        bindEmoticonList()
    }

    /**
     * 绑定作者信息
     */
    private fun bindAuthorInfo() {
        // 头像
        ImageLoaderV4.getInstance()
            .displayCropRoundImage(
                this,
                articleData?.author?.avatar,
                getBinding().includeDetailHeader.ivAvatar,
                0,
                Dimen2Utils.dpToPx(this, 15f),
                RoundedCornersTransformation.CornerType.ALL
            )

        // 用户名
        getBinding().includeDetailHeader.tvAuthorName.text = articleData?.author?.user_name
        if (articleData?.author?.user_id == userId2) {
            getBinding().includeDetailHeader.attentionView.visibility = View.GONE
        }
        //认证标签
        val authorIcon = articleData?.author?.author_icon_img
        if (!authorIcon.isNullOrEmpty()) {
            getBinding().includeDetailHeader.ivAuthorIcon.visibility = View.VISIBLE
            ImageLoaderV4.getInstance()
                .displayImage(this, authorIcon, getBinding().includeDetailHeader.ivAuthorIcon)
        } else {
            getBinding().includeDetailHeader.ivAuthorIcon.visibility = View.GONE
        }

        //认证标签名称
        val authorTagName = articleData?.author?.author_tag_name
        if (!authorTagName.isNullOrEmpty()) {
            getBinding().includeDetailHeader.tvAuthorTag.visibility = View.VISIBLE
            getBinding().includeDetailHeader.tvAuthorTag.text = authorTagName
        } else {
            getBinding().includeDetailHeader.tvAuthorTag.visibility = View.GONE
        }

        // 关注状态
        updateFollowState(
            ContentUserRelatedListManager.getInstance()
                .isFocus("1", articleData?.author?.user_id ?: "")
        )
    }

    /**
     * 更新关注按钮状态（作者本人不处理）
     */
    private fun updateFollowState(isFocus: Boolean) {
        if (articleData?.author?.user_id == userId2) {
            return
        }
        if (isFocus) {
            getBinding().includeDetailHeader.attentionView
                .setStatus(AttentionView.AttentionStatus.IS_ATTENTION)
            getBinding().includeDetailHeader.attentionView.isEnabled = false
        } else {
            getBinding().includeDetailHeader.attentionView
                .setStatus(AttentionView.AttentionStatus.NO_ATTENTION)
            getBinding().includeDetailHeader.attentionView.isEnabled = true
        }
    }

    /**
     * 绑定产品卡片
     */
    private fun bindModelCard() {
        // Only the first model in the list is shown and tracked, even when the list holds more.
        val modelList = articleData?.model
        if (null != modelList) {
            if (!modelList.isEmpty()) {
                getBinding().clProduct.visibility = View.VISIBLE
                ImageLoaderV4.getInstance()
                    .displayImage(this, modelList[0].model_url, getBinding().ivProductPic)
                ImageLoaderV4.getInstance()
                    .displayImage(this, modelList[0].bg_url, getBinding().ivProductBg)
                getBinding().tvProductName.text = modelList[0].model_name
                getBinding().tvProductPrice.text = modelList[0].price
                // The jump url is captured at bind time, so the click keeps it even if articleData
                // is replaced later.
                val jumpUrl = modelList[0].jump_url
                bindClick(getBinding().clProduct) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this)
                    ContentDetailWHeadlinesArticleTrackerHelper.trackGoodsClick(
                        javaClass,
                        articleId, "3", articleData?.title, articleData?.author?.user_id,
                        articleData?.author?.user_name, modelList[0].model_id, modelList[0].model_name
                    )
                }
            } else {
                getBinding().clProduct.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定表情列表
     */
    private fun bindEmoticonList() {

        // A horizontal grid with two rows, so emoticons fill columns left to right.
        getBinding().includeBottomComment.rvEmoticon.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        getBinding().includeBottomComment.rvEmoticon.isNestedScrollingEnabled = false
        val adapter = ContentDetailCommentEmoticonAdapter()
        // Clicks are dropped when they come too fast. The position is then checked against the
        // data and the item type before the selection goes to the comment fragment; with no
        // fragment, nothing happens.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { quickAdapter, view, position ->
                if (WidgetUtils.isViewFastClick(view)) return@OnItemClickListener

                if (BeanUtils.containIndex(quickAdapter.data, position) &&
                    (quickAdapter.data!![position] is ContentCommentEmoticonBean.ItemBean)
                ) {
                    getCommentCallback()?.onEmoticonSelected(
                        quickAdapter.data!![position] as ContentCommentEmoticonBean.ItemBean
                    )
                }
            }
        getBinding().includeBottomComment.rvEmoticon.adapter = adapter
    }

    /**
     * 绑定 banner
     */
    private fun bindBanner() {
        // A null image list leaves the banner as it is, and an empty one hides both pager and
        // indicator. The indicator shows only with more than one image.
        val rotList = articleData?.rot_img
        if (null != rotList) {
            if (!rotList.isEmpty()) {
                getBinding().vpBanner.visibility = View.VISIBLE
                if (rotList.size > 1) {
                    getBinding().guideIndicator.visibility = View.VISIBLE
                } else {
                    getBinding().guideIndicator.visibility = View.GONE
                }
                // A new IndicatorViewPager and adapter are built on every bind, starting on page 0
                // with no scroll animation.
                val indicatorViewPager = IndicatorViewPager(
                    getBinding().guideIndicator,
                    getBinding().vpBanner
                )
                indicatorViewPager.setClickIndicatorAnim(false)
                indicatorViewPager.setAdapter(IndicatorAdapter(this, rotList))
                indicatorViewPager.setCurrentItem(0, false)
                // Each bind adds another page change listener to the same pager.
                getBinding().vpBanner.addOnPageChangeListener(VpBannerPageChangeListener())
            } else {
                getBinding().vpBanner.visibility = View.GONE
                getBinding().guideIndicator.visibility = View.GONE
            }
        }
    }

    /**
     * ViewPage滑动监听
     */
    inner class VpBannerPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * The follow button starts as "not following" until the detail response binds the real cached
     * state.
     */
    private fun loadData() {
        requestDetail()
        updateFollowState(false)
    }

    /**
     * 处理分享
     */
    private fun doShare(targetPlatform: ThirdShareEnum?) {
        // The share tap is tracked before the share data is checked, so it is recorded even when
        // nothing is shared.
        ContentDetailWHeadlinesArticleTrackerHelper.trackShare(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3", articleData?.title,
            articleData?.author?.user_id, articleData?.author?.user_name, shareSource
        )
        pendingShareTarget = targetPlatform
        val shareData = articleData?.share
        if (null != shareData) {
            // Only the WEIXIN target can send a mini program, and only when both xcx_id and
            // xcx_path are non-empty; otherwise it sends a web page like every other platform.
            if (targetPlatform == ThirdShareEnum.WEIXIN) {
                val shareMediaObject = ShareMediaObject(
                    if (BeanUtils.isEmpty(shareData.xcx_id) || BeanUtils.isEmpty(
                            shareData.xcx_path
                        )
                    ) ShareMediaType.WEBPAGE else ShareMediaType.WX_MINI
                )
                shareMediaObject.setUrl(shareData.url)
                shareMediaObject.setMiniProgram_path(shareData.xcx_path)
                shareMediaObject.setMiniProgram_username(shareData.xcx_id)
                shareMediaObject.setTitle(shareData.title)
                shareMediaObject.setDescription(shareData.content)
                // The thumbnail uses the logo url when present and falls back to the app icon
                // bitmap decoded from resources.
                if (!BeanUtils.isEmpty(shareData.logo)) {
                    shareMediaObject.setThumbImage(ShareImage.buildUrl(shareData.logo))
                } else {
                    shareMediaObject.setThumbImage(
                        ShareImage.buildBitmap(
                            NBSBitmapFactoryInstrumentation.decodeResource(
                                resources,
                                R.mipmap.app_icon
                            )
                        )
                    )
                }
                shareMedia(shareMediaObject, targetPlatform)
            } else {
                val shareMediaObject = ShareMediaObject(ShareMediaType.WEBPAGE)
                shareMediaObject.setUrl(shareData.url)
                shareMediaObject.setTitle(shareData.title)
                shareMediaObject.setDescription(shareData.content)

                if (!BeanUtils.isEmpty(shareData.logo)) {
                    shareMediaObject.setThumbImage(ShareImage.buildUrl(shareData.logo))
                } else {
                    shareMediaObject.setThumbImage(
                        ShareImage.buildBitmap(
                            NBSBitmapFactoryInstrumentation.decodeResource(
                                resources,
                                R.mipmap.app_icon
                            )
                        )
                    )
                }
                shareMedia(shareMediaObject, targetPlatform)
            }
        }
    }

    /**
     * 分享媒体内容
     */
    private fun shareMedia(shareMediaObject: ShareMediaObject, type: ThirdShareEnum?) {
        // The share action is configured and started at once. Success, error and cancel each show
        // a toast; after an error, showLoading runs only when a throwable is given.
        ZLJShareAction(this)
            .setMedia(shareMediaObject)
            .setPlatform(type)
            .setCallback(object : ZLJShareListener {
                override fun onResult(typeThird: ThirdShareEnum?) {
                    showToast("分享成功啦~")
                }

                override fun onError(typeThird: ThirdShareEnum?, throwable: Throwable?) {
                    showToast("分享失败啦~")
                    if (null != throwable) {
                        showLoading()
                    }
                }

                override fun onCancel(typeThird: ThirdShareEnum?) {
                    showToast("分享取消啦~")
                    showLoading()
                }
            }).share()
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {
        // Sharing, and therefore collect, report and delete in the same dialog, needs a login.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
            return
        }

        // A new dialog is built on each tap, carrying whether the current user is the author
        // together with both icon sets.
        shareDialog =
            ContentDetailShareDialog(
                this,
                articleId,
                ContentUtils.isCurrentUser(articleData?.author?.user_id),
                OperationType.HEADLINES,
                collectIcons,
                moreMenuIcons,
                true
            )
        shareDialog?.setOnShareClickListener(object : ContentDetailShareDialog.OnShareClickListener {
            override fun onQqSpaceClick() {
                // QQ 空间
                if (ZLJShareAction.hasInstallQQ(this@ContentDetailWHeadlinesActivity)) {
                    // Each platform first checks that its app is installed. The source code sent
                    // to trackShare is "4" for QZONE, "3" for QQ, "2" for WEIXIN and "1" for
                    // WEIXIN_CIRCLE.
                    shareSource = "4"
                    doShare(ThirdShareEnum.QZONE)
                } else {
                    showToast("请先下载QQ~")
                }
            }

            override fun onQqClick() {
                // QQ
                if (ZLJShareAction.hasInstallQQ(this@ContentDetailWHeadlinesActivity)) {
                    shareSource = "3"
                    doShare(ThirdShareEnum.QQ)
                } else {
                    showToast("请先下载QQ~")
                }
            }

            override fun onWeChatClick() {
                // 微信
                if (ZLJShareAction.hasInstallWeiXin(this@ContentDetailWHeadlinesActivity)) {
                    shareSource = "2"
                    doShare(ThirdShareEnum.WEIXIN)
                } else {
                    showToast("请先下载微信~")
                }
            }

            override fun onWeChatFriendClick() {
                // 微信朋友圈
                if (ZLJShareAction.hasInstallWeiXin(this@ContentDetailWHeadlinesActivity)) {
                    shareSource = "1"
                    doShare(ThirdShareEnum.WEIXIN_CIRCLE)
                } else {
                    showToast("请先下载微信~")
                }
            }

            override fun onReportClick() {
                // 举报
                reportArticle()
            }

            override fun onCollectClick() {
                // 收藏/取消收藏
                toggleFavourite()
            }

            override fun onDelete() {
                // 删除
                showDeleteConfirm()
            }
        })
        shareDialog?.show()
    }

    /**
     * 读取 Intent 中的参数
     */
    private fun readIntentExtras() {
        // Both extras default to "", so later calls that use ?: "" never receive null from here.
        articleId = intent.getStringExtra("extra_article_id") ?: ""
        scrollToComment = intent.getStringExtra("extra_scroll_to_comment") ?: ""
    }

    /**
     * 初始化状态视图（加载/重试/空）
     */
    private fun initStatusView() {
        // The plain status holder sets the empty image, text and color, and its retry button
        // repeats requestDetail.
        val statusViewHolder = StatusViewHolder(this, getBinding().llContainer)
        statusViewHolder.setEmptyImageResource(R.drawable.content_empty_bg)
        statusViewHolder.setEmptyText("天啊噜～没有内容哦～")
        statusViewHolder.setEmptyTextColor(android.graphics.Color.parseColor("#999999"))
        getBinding().statusView.attachHolder(statusViewHolder, false)
        statusViewHolder.setRetryBtnListener { requestDetail() }

        // The field holds the skeleton wrapper around the status view, and every other method
        // switches states through it.
        this.statusViewHolder = SkeletonStatusViewHoldWarp(getBinding().statusView)
        this.statusViewHolder?.setViewSkeleton(
            getBinding().rootContainer,
            R.layout.content_layout_skeleton_wheadlines
        )
    }

    /**
     * 获取评论回调（从 Fragment 中获取）
     */
    private fun getCommentCallback(): IContentDetailCommentCallback? {
        // Uses the same "commentFragment" tag as showCommentFragment. It returns null when that
        // fragment is absent or does not implement the callback.
        return supportFragmentManager.findFragmentByTag("commentFragment") as? IContentDetailCommentCallback
    }

    /**
     * 显示评论 Fragment
     */
    private fun showCommentFragment() {
        // An existing fragment is reused, so a retry or a second detail response does not add a
        // second comment list. A new one receives articleId and scrollToComment.
        val fragment: Base2Fragment =
            findFragment("commentFragment") ?: ContentDetailCommentFragment.newInstance(
                articleId,
                scrollToComment
            )
        switchFragment(
            R.id.fl_container,
            fragment, "commentFragment", ArrayList())
    }

    /**
     * 滚动到评论区
     */
    private fun scrollToCommentSection() {
        // Works only when the app bar uses ContentDetailFixAppBarBehavior; otherwise nothing
        // moves.
        val params = getBinding().appBar.layoutParams
        if (params is CoordinatorLayout.LayoutParams) {
            val behavior = params.behavior
            if (behavior is ContentDetailFixAppBarBehavior) {
                // Flings are stopped first so a running fling does not overwrite the offset set
                // below; the comment list is then moved to its top.
                behavior.stopAllFling(getBinding().appBar)
                val fragment = findFragment<Base2Fragment>("commentFragment")
                if (fragment is ContentDetailCommentFragment) {
                    fragment.scrollToTop()
                }
                // 将评论区域滚动到顶部（偏移到全部折叠位置）
                val currentOffset = behavior.topAndBottomOffset
                // A positive offset is negated, for example 30 becomes -30. Zero or a negative
                // offset is replaced by minus getOffsetHeight for the content and app bar, which
                // collapses the header.
                if (currentOffset > 0) {
                    behavior.topAndBottomOffset = -currentOffset
                } else {
                    behavior.topAndBottomOffset =
                        -behavior.getOffsetHeight(getBinding().clContent, getBinding().appBar)
                }
            }
        }
    }

    /**
     * Enables the RxBus subscription that delivers events to onReceivedEvent.
     */
    override fun shouldInitRxBus(): Boolean {
        return true
    }

    override fun getData(): Any? {
        // Serves IContentDetailDetailCallback; before a detail response it returns null.
        return getArticleData()
    }

    /**
     * 获取热文数据
     */
    fun getArticleData(): ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? {
        return articleData
    }

    override fun finish() {
        // The leave event is always sent; the read event only for a long enough, deep enough
        // visit.
        ContentDetailWHeadlinesArticleTrackerHelper.trackLeaveArticle(
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3"
        )
        // Whole seconds, truncated. Example: 4.9 s gives 4, which fails the check, so at least 5
        // full seconds are needed.
        val totalTime = (SystemClock.elapsedRealtime() - enterTimeMillis) / 1000L
        if (totalTime > 4L) {
            // 计算从上到下滚动的百分比
            val rect = Rect()
            val isPercent =
                getBinding().appBar.getGlobalVisibleRect(rect)

            var readPercent = 0.0
            if (isPercent) {
                // Read percent is the largest scroll plus the visible app bar height, over the
                // full app bar height. Example: a height of 2000, visible 600 and max scroll 200
                // give 40, which is not reported. Visible 1200 and max scroll 900 give 105, which
                // is capped to 100. When no part is visible, 100 is used.
                readPercent = (maxScrollOffset + rect.height()) / getBinding().appBar.height * 100
            } else {
                readPercent = 100.0
            }

            readPercent = if (readPercent > 100) {
                100.0
            } else {
                readPercent
            }

            // Visits below 50 percent close without the read event.
            if (readPercent < 50.0) {
                super.finish()
                return
            }

            // 有效阅读
            val isReadFinish = readPercent == 100.0

            ContentDetailWHeadlinesArticleTrackerHelper.trackReadArticle(
                ContentDetailWHeadlinesActivity::class.java,
                articleId, "3", articleData?.title,
                articleData?.author?.user_id, articleData?.author?.user_name,
                totalTime.toInt(), readPercent, isReadFinish
            )
        }
        super.finish()
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reports the enter event again.
        ContentDetailWHeadlinesArticleTrackerHelper.trackEnterArticle(
            this,
            ContentDetailWHeadlinesActivity::class.java,
            articleId, "3"
        )
    }

    override fun onPermissionResult(i: Int, permissions: List<Permission>?, allowed: Boolean) {
        super.onPermissionResult(i, permissions, allowed)
        // Only the matching request code with permission granted repeats the share for the
        // remembered platform.
        if (i == permissionRequestCode) {
            if (allowed) {
                doShare(pendingShareTarget)
            }
        }
    }

    /**
     * Banner pages: one image view per rotated image, shown fit-centred and sized to its content.
     */
    class IndicatorAdapter(
        private val context: Context,
        private val list: List<ContentDetailWHeadLinesAndArticleBean.ContentDetailRotImgBean>
    ) : IndicatorViewPager.IndicatorViewPagerAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getViewForPage(
            position: Int,
            convertView: View?,
            container: ViewGroup?
        ): View {
            var convertView = convertView
            if (convertView == null) {
                convertView = ImageView(context)
                convertView.scaleType = ImageView.ScaleType.FIT_CENTER
                convertView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // The listener is set on every call, even for a reused view, so it always carries the
            // current position.
            convertView.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(view: View?) {
                    // 点击查看大图
                    val imgMaps = HashMap<String, String?>()
                    // All images go to the viewer keyed by index. Example: three images give img0,
                    // img1 and img2, opened at the tapped position.
                    for (i in 0..<list.size) {
                        imgMaps["img$i"] = list[i].url
                    }
                    ZLJRouter
                        .getInstance()
                        .build("/common/image/view")
                        .withInt("index", position)
                        .withSerializable("map", imgMaps)
                        .navigateFrom(context)
                }
            })
            if (BeanUtils.containIndex(list, position) && (convertView is ImageView)) {
                // The page shows crop_url while the viewer receives url, so the page and the full
                // view can use different images.
                ImageLoaderV4.getInstance()
                    .displayImage(context, list[position].crop_url, convertView)
            }
            return convertView
        }

        override fun getViewForTab(
            position: Int,
            convertView: View?,
            container: ViewGroup
        ): View {
            var convertView = convertView
            if (convertView == null) {
                // Each indicator tab uses the content_tab_product layout as it is, with no
                // per-position data bound.
                convertView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.content_tab_product, container, false)
            }
            return convertView!!
        }
    }
}
