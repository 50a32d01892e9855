/*
 * Shows one content-community article: it reads the article and comment ids from the intent, asks
 * the presenter for the detail, and on success fills the author header and hosts the article
 * fragment, otherwise showing an empty or error state. Header and share-dialog actions (follow,
 * share, collect, delete, report) go out through the presenter with numeric request tags, and the
 * results come back through onResponseSuccess and onResponseError, which route on those same tags.
 * articleData is null until the detail arrives and is read by almost every action. Follow and
 * collect state lives in the ContentUserRelatedListManager cache, which is read before a request
 * and updated after it succeeds.
 */
package com.ralbenor.module_content.mvp.view.detail

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_content.R
import com.ralbenor.module_content.databinding.ContentActivityDetailArticleBinding
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager
import com.ralbenor.module_content.manager.content.OperationType
import com.ralbenor.module_content.mvp.contract.ArticleContract
import com.ralbenor.module_content.mvp.contract.ArticlePresenterImpl
import com.ralbenor.module_content.mvp.contract.IAttentionView
import com.ralbenor.module_content.mvp.contract.IShowTitleBarView
import com.ralbenor.module_content.mvp.dialog.OpenMessageNoifyDialog
import com.ralbenor.module_content.mvp.entity.AttentionDataBean
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.module_content.mvp.entity.ContentNormalEventBean
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailCommentCallback
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog
import com.ralbenor.module_content.mvp.view.detail.helper.ContentDetailWHeadlinesArticleTrackerHelper
import com.ralbenor.module_content.utils.ContentUtils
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
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.AttentionView
import com.ralsavex.zpm.PageCommonParams
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.ZPMPage

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * desc   : 文章详情页
 */
@Route(path = "/content/detail/articleActivity")
@PageInfo(id = 10212, name = "内容社区文章")
@ZPMPage(id = "Y4448", level = 1)
class ContentDetailArticleActivity : BaseMvpActivity<ArticleContract.IArticlePresenter>(),
    ArticleContract.IArticleView, IShowTitleBarView, IAttentionView {

    /**
     * Set by readIntentExtras to the intent value, or "" when the extra is missing, so later
     * string uses never see null after initRequest.
     */
    private var articleId: String? = null
    private var importType: String? = null
    /**
     * Also falls back to "" when absent; it is passed on to the article fragment so that fragment
     * can scroll to a comment.
     */
    private var scrollToCommentId: String? = null
    private var rootCommentId: String? = null
    private var commentId: String?=null
    private lateinit var binding: ContentActivityDetailArticleBinding
    /**
     * Null until onArticleDetailLoaded receives data; author, type, title, share and complaint_url
     * lookups all go through it with safe calls.
     */
    private var articleData: ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? = null
    private var isAuthorBound: Boolean = false
    /**
     * Handed unchanged to ContentDetailShareDialog in this order, together with moreIcons; the
     * dialog decides how they are used.
     */
    private val collectIcons = intArrayOf(
        R.drawable.content_share_collect,
        R.drawable.content_share_uncollect
    )
    private val moreIcons = intArrayOf(
        R.drawable.content_share_delete,
        R.drawable.content_share_report
    )
    private var shareDialog: ContentDetailShareDialog? = null
    private var notifyDialog: OpenMessageNoifyDialog? = null
    /**
     * Written by shareArticle with the chosen platform before the share starts.
     */
    private var sharePlatform: ThirdShareEnum? = null
    /**
     * Set by each share-dialog handler before shareArticle runs, because trackShare reads it as
     * the channel: "1" friend circle, "2" WeChat chat, "3" QQ, "4" QZone.
     */
    private var shareChannel: String? = null
    private var defaultStatus = 1

    init {
        // Runs at construction with false; initRequest later calls it with true just before
        // reportShow, so the page record is only marked once the page parameters are in place.
        ZPMManager.getZpmShow().updatePageRecord(false, this)
    }

    override fun initListener() {
        // requestArticleDetail returns without doing anything while presenter is null, so this
        // assignment must happen before any load.
        presenter = ArticlePresenterImpl(this)
    }

    override fun getLayoutId(): Int = R.layout.content_activity_detail_article

    override fun getCustomView(): View {
        // Inflated here and returned as the content view; every later binding access assumes this
        // has already run.
        binding = ContentActivityDetailArticleBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun initView2() {
        StatusBarUtils.setTranslucentStatusBar(this)
    }

    override fun initData2() {
        // Builds the empty/retry holder before any request is made, so the loading, empty and
        // error states have a view to show.
        setupEmptyView()
    }

    override fun initRequest() {
        // Extras are read first because loadArticle and the page parameters below both need
        // articleId.
        readIntentExtras()
        loadArticle()
        initClickListeners()
        // zpm
        setTitleBarVisible(false)
        val extras = HashMap<String, String>(1)
        // articleId has already been set to "" or the extra's value by readIntentExtras, so
        // toString never produces "null" here.
        extras[ZljLegoParamsKey.CONTENT.articleId] = articleId.toString()
        extras[ZljLegoParamsKey.CONTENT.articleType] = "1"
        ZPMManager.putPageParams(
            this,
            PageCommonParams.Builder()
                .setExtra(extras)
                .build()
        )
        // Marks the page record, then reports the show event with the extras set just above.
        ZPMManager.getZpmShow().updatePageRecord(true, this)
        ZPMManager.getZpmShow().reportShow(this, this)
    }

    private fun readIntentExtras() {
        articleId = intent.getStringExtra("extra_article_id") ?: ""
        importType = intent.getStringExtra("extra_import_type")
        scrollToCommentId = intent.getStringExtra("extra_scroll_to_comment") ?: ""
        commentId = intent.getStringExtra("extra_comment_id")
        rootCommentId = intent.getStringExtra("extra_root_comment_id")
    }

    private fun loadArticle() {
        requestArticleDetail()
    }

    private fun setupEmptyView() {
        // The holder wraps flActivityContainer, the same container that later hosts the article
        // fragment, so empty and error views take its place.
        val holder = StatusViewHolder(this, binding.flActivityContainer)
        holder.setEmptyImageResource(R.drawable.content_empty_bg)
        holder.setEmptyText("天啊噜～没有内容哦～")
        holder.setEmptyTextColor(Color.parseColor("#999999"))
        binding.statusView.setHolder(holder)
        // The retry button re-runs the same detail request under tag 458758.
        holder.setRetryBtnListener { retryLoad() }
    }

    private fun retryLoad() {
        requestArticleDetail()
    }

    private fun initClickListeners() {
        // The share icon calls onFollowClick, which opens the share dialog; the attention view
        // calls onFollowButtonClick, which sends the follow request.
        bindClick(binding.includeDetailHeader.ivClose) { onBackClick() }
        bindClick(binding.includeDetailHeader.ivShare) { onFollowClick() }
        bindClick(binding.includeDetailHeader.attentionView) { onFollowButtonClick() }
        bindClick(binding.includeDetailHeader.ivAvatar) { onAvatarClick() }
        bindClick(binding.includeDetailHeader.tvAuthorName) { onNameClick() }
        val goBackZLJGo = intent.getStringExtra("extra_go_back_zlj_go")
        val jumpUrl = intent.getStringExtra("extra_jump_url")
        val goBackPic = intent.getStringExtra("extra_go_back_pic")
        // The back button shows if jumpUrl is non-empty; otherwise it shows only if goBackZLJGo is
        // non-empty. With both empty it is GONE. Example: jumpUrl empty and goBackZLJGo set gives
        // VISIBLE.
        val visibility =
            if (BeanUtils.isEmpty(jumpUrl)) if (BeanUtils.isEmpty(goBackZLJGo)) View.GONE else View.VISIBLE else View.VISIBLE
        binding.contentBack.visibility = visibility
        binding.contentBack.setLeftImageView { showLeftImage(goBackPic, it) }
        binding.contentBack.setOnClickListener { onRightClick(jumpUrl, goBackZLJGo) }
    }

    private fun requestArticleDetail() {
        // No presenter means no request and no loading indicator.
        val articlePresenter = presenter ?: return
        // Switches the status view to loading; the response handlers later move it to content,
        // empty or error.
        binding.statusView.showLoading()
        val params = ParamsMap(4).apply {
            putOpt("article_id", articleId)
            putOpt("user_id", userId2)
            putOpt("token", userToken)
            putOpt("import_type", importType)
        }
        // Tag 458758 marks the detail request; onResponseSuccess, onResponseError, onMergedSuccess
        // and onRequestEnd all branch on it.
        articlePresenter.loadArticleDetailWithProgress(params, 458758)
    }

    private fun getCommentCallback(): IContentDetailCommentCallback? {
        // Looks up the article fragment by the tag used in addArticleFragment, then its child
        // "commentFragment"; returns null if either is missing or the child does not implement the
        // callback.
        val fragment = findFragment<Base2Fragment>("articleFragment")
        return fragment?.findChildFragment<Base2Fragment>("commentFragment") as? IContentDetailCommentCallback
    }

    private fun onAuthorBindingComplete() {
        isAuthorBound = true
        // Reads the cached follow flag for the author; an unknown author id is looked up as "".
        val isFollowing = ContentUserRelatedListManager.getInstance().isFocus(
            "1",
          articleData?.author?.user_id?:""
        )
        // Applies the cached state to the attention view; updateFollowState returns early when the
        // author is the current user.
        updateFollowState(isFollowing)
    }

    override fun setTitleBarVisible(visible: Boolean) {
        val authorsUserId = articleData?.author?.user_id
        val userId = userId2
        // Only articles by another user whose type is "1" have their header author widgets
        // toggled.
        if (authorsUserId != userId) {
            if ("1" == articleData?.type) {
                binding.includeDetailHeader.attentionView.setAttentionVisible(visible)
                // INVISIBLE rather than GONE keeps the header layout the same size whether the
                // author block is shown or hidden.
                binding.includeDetailHeader.ivAvatar.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
                binding.includeDetailHeader.tvAuthorName.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
                binding.includeDetailHeader.ivAuthorDecoration.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
                binding.includeDetailHeader.ivAuthorIcon.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
                binding.includeDetailHeader.tvAuthorTag.visibility =
                    if (visible) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private fun showShareDialog() {
        // Not logged in: only the login dialog is shown and no share dialog is built.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
        } else {
            // A new dialog is built on every call and replaces the previous reference in
            // shareDialog.
            shareDialog = ContentDetailShareDialog(
                this,
                articleId,
                ContentUtils.isCurrentUser(articleData?.author?.user_id),
                OperationType.GRAPHIC,
                collectIcons,
                moreIcons,
                true
            ).apply {
                setOnShareClickListener(object : ContentDetailShareDialog.OnShareClickListener {
                    override fun onWeChatFriendClick() {
                        // Each share handler checks the app is installed before setting the
                        // channel and sharing; otherwise it only shows a toast and nothing is
                        // tracked.
                        if (ZLJShareAction.hasInstallWeiXin(this@ContentDetailArticleActivity)) {
                            shareChannel = "1"
                            shareArticle(ThirdShareEnum.WEIXIN_CIRCLE)
                        } else {
                            showToast("请先下载微信~")
                        }
                    }

                    override fun onWeChatClick() {
                        if (ZLJShareAction.hasInstallWeiXin(this@ContentDetailArticleActivity)) {
                            shareChannel = "2"
                            shareArticle(ThirdShareEnum.WEIXIN)
                        } else {
                            showToast("请先下载微信~")
                        }
                    }

                    override fun onQqClick() {
                        if (ZLJShareAction.hasInstallQQ(this@ContentDetailArticleActivity)) {
                            shareChannel = "3"
                            shareArticle(ThirdShareEnum.QQ)
                        } else {
                            showToast("请先下载QQ~")
                        }
                    }

                    override fun onQqSpaceClick() {
                        if (ZLJShareAction.hasInstallQQ(this@ContentDetailArticleActivity)) {
                            shareChannel = "4"
                            shareArticle(ThirdShareEnum.QZONE)
                        } else {
                            showToast("请先下载QQ~")
                        }
                    }

                    override fun onReportClick() {
                        this@ContentDetailArticleActivity.onReportClick()
                    }

                    override fun onDelete() {
                        onDeleteClick()
                    }

                    override fun onCollectClick() {
                        this@ContentDetailArticleActivity.onCollectClick()
                    }
                })
            }
            shareDialog?.show()
        }
    }

    private fun showDeleteConfirmDialog() {
        // Confirming calls onDeleteConfirm, which sends the delete request; cancelling does
        // nothing, so the dialog simply closes.
        val dialog = ConfirmDialog(this, "")
        dialog.setTitle("提示")
        dialog.setContentText("是否确定删除?")
        dialog.setCancelText("取消")
        dialog.setConfirmText("删除")
        dialog.setCallback(object : ConfirmDialog.ICallback {
            override fun onConfirm(callbackCode: Int) {
                onDeleteConfirm()
            }

            override fun onCancel(callbackCode: Int) {
            }
        })
        dialog.show()
    }

    private fun reportArticle() {
        // Opens the complaint page through the URL interceptor; complaint_url is null if the
        // detail has not loaded.
        ActivityUrlInterceptUtils.interceptActivityUrl(articleData?.complaint_url, this)
    }

    private fun onArticleDetailLoaded(response: RespInfo<*>?) {
        // The header is made visible in both branches, so the close button works even when the
        // article is missing.
        binding.includeDetailHeader.root.visibility = View.VISIBLE
        // The cast assumes the parsed object is this bean or null; any other type throws
        // ClassCastException.
        val info = parseResponseData(response) as ContentDetailWHeadLinesAndArticleBean?
        if (info?.data != null) {
            // articleData must be set before bindAuthorInfo and addArticleFragment, which both
            // read it.
            articleData = info.data
            binding.statusView.showContent()
            bindAuthorInfo()
            addArticleFragment()
        } else {
            showToast("该条动态已被删除")
            binding.statusView.showEmpty()
            // With no article, the author, follow and share controls are removed so no action can
            // run against missing data.
            binding.includeDetailHeader.ivAvatar.visibility = View.GONE
            binding.includeDetailHeader.tvAuthorName.visibility = View.GONE
            binding.includeDetailHeader.attentionView.visibility = View.GONE
            binding.includeDetailHeader.ivShare.visibility = View.GONE
        }
    }

    private fun onFollowSuccess(response: RespInfo<*>?) {
        //添加到关注列表
        ContentUserRelatedListManager.getInstance().setFocus(
            "1",
          articleData?.author?.user_id?:"", true
        )
        ContentDetailWHeadlinesArticleTrackerHelper.trackFollowAuthor(
            ContentDetailArticleActivity::class.java,
            articleId, "1", articleData?.author?.user_id, articleData?.author?.user_name
        )
        // Broadcasts status "1" for the author's id, tagged with this activity's instanceId.
        val content = AttentionDataBean().apply {
            focusUserId(articleData?.author?.user_id)
            status("1")
        }
        ContentUtils.postAttentionEvent(content, instanceId)
        // 检查通知权限并显示引导弹窗
        showNotifyDialog()
    }

    fun isNotificationEnabled(): Boolean {
        val notification = NotificationManagerCompat.from(this)
        val isEnableNotify = notification.areNotificationsEnabled()
        Logger2.debug(className, "isEnableNotify = $isEnableNotify")
        return isEnableNotify
    }

    fun showNotifyDialog() {
        // The dialog appears only when notifications are off and the stored flag reads true; the
        // flag is then written false so later follows skip it.
        val isFirstOpen = MMKVUtil.getBoolean("content_is_first_open_content")
        if (!isNotificationEnabled() && isFirstOpen) {
            MMKVUtil.putBoolean("content_is_first_open_content", false)
            notifyDialog = OpenMessageNoifyDialog("关注用户成功", "更新内容通知我", "打开消息通知，第一时间看到关注用户更新内容")
            // Shown as a fragment dialog under the "setting" tag.
            notifyDialog?.show(supportFragmentManager, "setting")
        }
    }

    private fun onDeleteSuccess() {
        showToast("删除成功")
        hideSoftInput(currentFocus)
        // finish() does not stop this method; the tracking and the list-removal event below still
        // run.
        finish()
        ContentDetailWHeadlinesArticleTrackerHelper.trackDeleteArticle(
            ContentDetailArticleActivity::class.java,
            articleId,
            "1",
            articleData?.title
        )
        // 删除成功,删除列表对应的数据
        val content = ContentNormalEventBean()
        content.type = OperationType.GRAPHIC.type
        content.articleId = articleId
        // Tells other screens, by type and article id, to drop this article from their lists.
        ContentUtils.postNormalEvent(content, instanceId)
    }

    private fun onCollectSuccess(response: RespInfo<*>?) {
        // 收藏成功后修改缓存里面的值
        val isCollect = ContentUserRelatedListManager.getInstance().isCollect(
            OperationType.GRAPHIC.type,
            articleId ?: ""
        )
        if (isCollect) {
            showToast("取消收藏成功~")
            ContentUserRelatedListManager.getInstance()
                .setCollect(OperationType.GRAPHIC.type, articleId ?: "", false)
        } else {
            showToast("收藏成功~")
            ContentUserRelatedListManager.getInstance()
                .setCollect(OperationType.GRAPHIC.type, articleId ?: "", true)
        }
        ContentDetailWHeadlinesArticleTrackerHelper.trackFavourArticle(
            ContentDetailArticleActivity::class.java,
            articleId,
            "1",
            articleData?.title,
            articleData?.author?.user_id,
            articleData?.author?.user_name,
            !isCollect
        )
    }

    private fun bindAuthorInfo() {
        // Avatar is loaded with a 15dp corner radius on all corners.
        ImageLoaderV4.getInstance().displayCropRoundImage(
            this,
            articleData?.author?.avatar,
            binding.includeDetailHeader.ivAvatar,
            0,
            Dimen2Utils.dpToPx(this, 15.0f),
            RoundedCornersTransformation.CornerType.ALL
        )
        binding.includeDetailHeader.tvAuthorName.text = articleData?.author?.user_name

        // The author does not see a follow button on their own article.
        if ((articleData?.author?.user_id == userId2)) {
            binding.includeDetailHeader.attentionView.visibility = View.GONE
        }
        // The author icon and tag each appear only when the value is non-empty.
        if(articleData?.author?.author_icon_img.isNullOrEmpty()) {
            binding.includeDetailHeader.ivAuthorIcon.visibility = View.GONE
        } else {
            binding.includeDetailHeader.ivAuthorIcon.visibility = View.VISIBLE
            ImageLoaderV4.getInstance().displayImage(
                this,
                articleData?.author?.author_icon_img,
                binding.includeDetailHeader.ivAuthorIcon
            )
        }
        if(articleData?.author?.author_tag_name.isNullOrEmpty()) {
            binding.includeDetailHeader.tvAuthorTag.visibility = View.GONE
        } else {
            binding.includeDetailHeader.tvAuthorTag.visibility = View.VISIBLE
            binding.includeDetailHeader.tvAuthorTag.text = articleData?.author?.author_tag_name
        }
        // Runs last, after all header views are bound, so the follow state is applied to the final
        // attention view.
        onAuthorBindingComplete()
    }

    private fun shareArticle(platform: ThirdShareEnum?) {
        // Tracking happens before the null check, so a share attempt is recorded even when the
        // article has no share data.
        ContentDetailWHeadlinesArticleTrackerHelper.trackShare(
            ContentDetailArticleActivity::class.java,
            articleId,
            "1",
            articleData?.title,
            articleData?.author?.user_id,
            articleData?.author?.user_name,
            shareChannel
        )
        sharePlatform = platform
        // With no share data nothing is shared and no toast appears.
        val share = articleData?.share
        if (share != null) {
            val shareMediaObject: ShareMediaObject
            if (platform == ThirdShareEnum.WEIXIN) {
                // For WeChat chat, a mini-program card is used only when both xcx_id and xcx_path
                // are non-empty; otherwise a web page card. Every other platform always gets a web
                // page card.
                shareMediaObject = ShareMediaObject(
                    if (!BeanUtils.isEmpty(share.xcx_id) && !BeanUtils.isEmpty(share.xcx_path)) ShareMediaType.WX_MINI else ShareMediaType.WEBPAGE
                ).apply {
                    setUrl(share.url)
                    setMiniProgram_path(share.xcx_path)
                    setMiniProgram_username(share.xcx_id)
                    setTitle(share.title)
                    setDescription(share.content)
                    // Uses the share logo URL when present, else the bundled app icon.
                    if (!BeanUtils.isEmpty(share.logo)) {
                        setThumbImage(ShareImage.buildUrl(share.logo))
                    } else {
                        setThumbImage(ShareImage.buildRes(R.mipmap.app_icon))
                    }
                }
            } else {
                shareMediaObject = ShareMediaObject(ShareMediaType.WEBPAGE).apply {
                    setUrl(share.url)
                    setTitle(share.title)
                    setDescription(share.content)
                    if (!BeanUtils.isEmpty(share.logo)) {
                        setThumbImage(ShareImage.buildUrl(share.logo))
                    } else {
                        setThumbImage(ShareImage.buildRes(R.mipmap.app_icon))
                    }
                }
            }
            shareMedia(shareMediaObject,platform)
        }
    }

    private fun shareMedia(shareMediaObject: ShareMediaObject,platform: ThirdShareEnum?) {
        // The result toasts come from the callback; hideSoftInput runs on cancel, and on error
        // only when a throwable is given.
        ZLJShareAction(this)
            .setMedia(shareMediaObject)
            .setPlatform(platform)
            .setCallback(object : ZLJShareListener {
                override fun onResult(type: ThirdShareEnum?) {
                    showToast("分享成功啦~")
                }

                override fun onError(type: ThirdShareEnum?, throwable: Throwable?) {
                    showToast("分享失败啦~")
                    if (throwable != null) {
                        hideSoftInput(currentFocus)
                    }
                }

                override fun onCancel(platform: ThirdShareEnum?) {
                    showToast("分享取消啦~")
                    hideSoftInput(currentFocus)
                }
            })
            .share()
    }

    private fun updateFollowState(isFollowing: Boolean) {
        val authorUserId = articleData?.author?.user_id
        val currentUserId = userId2
        // Own article: nothing changes, because bindAuthorInfo has already hidden the attention
        // view.
        if (authorUserId == currentUserId) return
        if (isFollowing) {
            binding.includeDetailHeader.attentionView.setStatus(AttentionView.AttentionStatus.IS_ATTENTION)
            // A followed author's button is disabled so the follow request cannot be sent again.
            binding.includeDetailHeader.attentionView.isEnabled = false
        } else {
            binding.includeDetailHeader.attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION)
            binding.includeDetailHeader.attentionView.isEnabled = true
            // Not followed and type "1": the attention view is set GONE after being enabled.
            if ("1" == articleData?.type) {
                binding.includeDetailHeader.attentionView.visibility = View.GONE
            }
        }
    }

    override fun onReceivedEvent(event: RxBusEvent?) {
        // A null event or a non-Int code becomes 0, which matches no branch, so the event is
        // ignored.
        when (event?.code as? Int ?: 0) {
            // the author is the current user: no follow button
            8193 -> {
                val authorsUserId =articleData?.author?.user_id
                val currentUserId = userId2
                if (authorsUserId == currentUserId) {
                    binding.includeDetailHeader.attentionView.visibility = View.GONE
                }
            }
            // refresh the follow state from the cached list
            163842 -> {
                val isFollowing =
                    ContentUserRelatedListManager.getInstance().isFocus(
                        "1",
                        articleData?.author?.user_id?:""
                    )
                updateFollowState(isFollowing)
            }
        }
    }

    override fun showFollowState(status: String?, userId: String?) {
        // Following requires login; without it only the login dialog appears.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(this)
        } else {
            val articlePresenter = presenter ?: return
            // Sent under tag 458765, whose success runs onFollowSuccess; status comes from the
            // caller and focus_user_id is the author.
            articlePresenter.shareArticleWithActivity(
                ParamsMap(4).apply {
                    putOpt("status", status)
                    putOpt("user_id", userId2)
                    putOpt("token", userToken)
                    putOpt("focus_user_id", userId)
                }, 458765
            )
        }
    }

    private fun onRightClick(jumpUrl: String?, goBackZLJGo: String?) {
        // The jump URL is tried first; only when the interceptor does not handle it is goBackZLJGo
        // routed to. CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity
        // instead of stacking a new one.
        if (!ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this)) {
            ZLJRouter.getInstance().build(goBackZLJGo)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigateFrom(this)
        }
    }

    private fun collectArticle() {
        val articlePresenter = presenter ?: return
        val isCollect = ContentUserRelatedListManager.getInstance().isCollect(
            OperationType.GRAPHIC.type, articleId ?: ""
        )
        // Sends the opposite of the cached state: collected gives "0", not collected gives "1".
        // onCollectSuccess flips the cache to match.
        val status = if (isCollect) "0" else "1"
        // Tag 458766 routes the reply to onCollectSuccess.
        articlePresenter.reportArticleWithActivity(
            ParamsMap(7).apply {
                putOpt("status", status)
                putOpt("user_id", userId2)
                putOpt("token", userToken)
                putOpt("favour_user_id", articleData?.author?.user_id)
                putOpt("action", "2")
                putOpt("type", articleData?.type)
                putOpt("article_id", articleId)
            }, 458766
        )
    }

    private fun deleteArticle() {
        val articlePresenter = presenter ?: return
        // Tag 458774 routes the reply to onDeleteSuccess, which closes the activity.
        articlePresenter.favorArticleWithActivity(
            ParamsMap(3).apply {
                putOpt("article_id", articleId)
                putOpt("user_id", userId2)
                putOpt("token", userToken)
            }, 458774
        )
    }

    private fun addArticleFragment() {
        // An existing fragment under "articleFragment" is reused, for example after a retry;
        // otherwise a new one gets the article as JSON plus the comment ids to scroll to.
        val fragment: Base2Fragment =
            findFragment("articleFragment")
                ?: ContentDetailArticleFragment.newInstance(
                    articleId,
                    JsonUtils.toJson(articleData ?: ""),
                    scrollToCommentId,
                    rootCommentId
                )
        // Uses the same tag that getCommentCallback and onBackPressed look up.
        switchFragment(R.id.fl_activity_container, fragment, "articleFragment", ArrayList())
    }

    override fun onResponseError(response: RespInfo<*>?, requestTag: Int) {
        // Errors are routed by request tag; only the detail request also switches the page to the
        // error state, since the other actions leave the loaded article on screen.
        when (requestTag) {
            458758 -> {
                binding.statusView.showError()
                showResponseErrorToast(response, getString(R.string.http_raw_error_default_tips))
            }
            458765 -> showResponseErrorToast(
                response,
                getString(R.string.http_raw_error_default_tips)
            )
            458766 -> showResponseErrorToast(
                response,
                getString(R.string.http_raw_error_default_tips)
            )
            458774 -> showResponseErrorToast(
                response,
                getString(R.string.http_raw_error_default_tips)
            )
        }
    }

    override fun onResponseSuccess(response: RespInfo<*>?, requestTag: Int) {
        // Each tag maps to the handler of the request that sent it; unknown tags are ignored.
        when (requestTag) {
            458758 -> onArticleDetailLoaded(response)
            458765 -> onFollowSuccess(response)
            458766 -> onCollectSuccess(response)
            458774 -> onDeleteSuccess()
        }
    }

    override fun onMergedSuccess(response: RespInfo<*>?, requestTag: Int) {
        // Each known tag shows the HTTP error from the response, and the detail tag also puts the
        // status view into its error state.
        when (requestTag) {
            458758 -> {
                binding.statusView.showError()
                showHttpError(response)
            }
            458765 -> showHttpError(response)
            458766 -> showHttpError(response)
            458774 -> showHttpError(response)
        }
    }

    override fun onRequestEnd(requestTag: Int) {
        when (requestTag) {
            458758 -> {
                binding.statusView.showError()
                showToast(getString(R.string.network_unreachable))
            }
            458765, 458766, 458774 -> showToast(getString(R.string.network_unreachable))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to the share SDK first, then to the comment fragment's callback if that
        // fragment exists.
        ZLJShareAction.onActivityResult(requestCode, resultCode, data)
        getCommentCallback()?.onCommentActivityResult(data, requestCode, resultCode)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // While the article fragment is attached, back does not finish here; it only posts event
        // 163850 with the article id.
        if (findFragment<Base2Fragment>("articleFragment") != null) {
            postEvent(createEvent(articleId, 163850))
        } else {
            // Before the article fragment exists (loading, empty or error), back closes the
            // activity directly.
            finish()
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onFollowClick() {
        showShareDialog()
    }

    private fun onFollowButtonClick() {
        showFollowState(
            "1",
           articleData?.author?.user_id
        )
    }

    private fun onAvatarClick() {
        ActivityUrlInterceptUtils.interceptActivityUrl(articleData?.author?.jump_url, this)
    }

    private fun onNameClick() {
        ActivityUrlInterceptUtils.interceptActivityUrl(articleData?.author?.jump_url, this)
    }

    private fun showLeftImage(picUrl: String?, imageView: ImageView) {
        ImageLoaderV4.getInstance().displayImage(this, picUrl, imageView)
    }

    private fun onCollectClick() {
        collectArticle()
    }

    private fun onDeleteClick() {
        showDeleteConfirmDialog()
    }

    private fun onDeleteConfirm() {
        deleteArticle()
    }

    private fun onReportClick() {
        reportArticle()
    }

    override fun onCancelled(requestTag: Int) {}

    override fun onRequestStart(requestTag: Int) {}

    override fun shouldInitRxBus(): Boolean = true

    override fun onStart() {
        super<BaseMvpActivity>.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseMvpActivity>.onCreate(savedInstanceState)
    }

    override fun onRestart() {
        super<BaseMvpActivity>.onRestart()
    }

    override fun onResume() {
        super<BaseMvpActivity>.onResume()
    }

    override fun onStop() {
        super<BaseMvpActivity>.onStop()
    }

    /**
     * On a touch down while an EditText has focus, a touch outside the ll_comment bar hides the
     * keyboard and consumes the event, so the touch does not reach the views underneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val view = currentFocus
                if (view is EditText && isTouchOutsideEditText(findView(R.id.ll_comment), ev)) {
                    handleSoftInputHide(view)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun handleSoftInputHide(view: View?) {
        // Ignores its argument and hides the keyboard for whatever view currently has focus.
        hideSoftInput(currentFocus)
    }

    override fun isTouchOutsideEditText(editText: View?, event: MotionEvent): Boolean {
        // Only a LinearLayout is measured; null or any other view type counts as inside, so the
        // keyboard stays.
        if (editText != null && editText is LinearLayout) {
            val location = intArrayOf(0, 0)
            editText.getLocationInWindow(location)
            val top = location[1]
            val bottom = editText.height + top
            // Only the vertical band is tested. Example: top 1800 and height 120 give bottom 1920;
            // y 1850 is inside, y 500 is outside. The bounds are strict, so y exactly 1800 counts
            // as outside.
            return !(event.y > top && event.y < bottom)
        }
        return false
    }

}
