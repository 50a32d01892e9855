/*
 * Shows the comments of one article as a bottom-sheet dialog: a paged, pull-to-refresh comment
 * list and an input bar for new comments or replies, each with an optional image, video or
 * emoticon attachment. Each server call goes through the presenter with a numeric action id, and
 * the onResponse and onRequest callbacks route results back by that id. selectedComment is the
 * shared target for replies, likes, deletes and copies, and mediaParams holds the one pending
 * attachment. Keyboard visibility is inferred from layout changes on the host activity window,
 * which drive the input bar's slide animation and the saving of unsent drafts.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import sylatec.com.playerlibrary.common.AspectRatio
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_content.R
import com.ralbenor.module_content.databinding.ContentFragmentDetailVideoDialogCommentBinding
import com.ralbenor.module_content.mvp.contract.CommentContract
import com.ralbenor.module_content.mvp.contract.CommentPresenterImpl
import com.ralbenor.module_content.mvp.dialog.SelectRobotNameDialog
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean.CommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean.DraftComment
import com.ralbenor.module_content.mvp.entity.RobotAccountBean
import com.ralbenor.module_content.mvp.entity.SelectRobotNameViewModel
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.fragment.ShortVideoFragment
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentEmoticonAdapter
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailVideoCommentAdapter
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailMenuDialog
import com.ralbenor.module_content.mvp.view.detail.helper.ContentDetailWHeadlinesArticleTrackerHelper
import com.ralbenor.module_content.mvp.view.detail.helper.CurHandle
import com.ralbenor.module_content.mvp.view.detail.upload.IUploadFile
import com.ralbenor.module_content.mvp.view.detail.upload.UploadFileImpl
import com.ralbenor.hdphone.record.tools.FileUtil
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.formatCount
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.EditTextUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PermissionCheckUtils
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import java.util.ArrayList
import java.util.HashMap
import java.util.Observer

/**
 * Content dialog for video content detail comments.
 */
class ContentDetailVideoCommentFragment :
    BaseMvpDialogFragment<CommentContract.ICommentPresenter>(),
    CommentContract.ICommentView,
    IUploadFile.CallBack {
    /**
     * Article and author identity, read from the arguments in parseArguments and passed to the
     * list and post requests and to every tracking call.
     */
    private var articleId: String? = null
    private var articleTitle: String? = null
    private var authorId: String? = null
    private var authorName: String? = null
    /**
     * When true, the reply box opens once after the first page or an empty result arrives;
     * showReplyBoxIfRequested sets it back to false so it fires a single time.
     */
    private var immediatelyComment = false
    /**
     * Kept in a field so the menu callback can dismiss the dialog after an entry is handled.
     */
    internal var menuDialog: ContentDetailMenuDialog? = null
    private var commentAdapter: ContentDetailVideoCommentAdapter? = null
    private var emoticonAdapter: ContentDetailCommentEmoticonAdapter? = null
    /**
     * Backing list of the comment adapter, one entry per top-level comment with replies nested
     * inside it. It is handed to setNewData after each structural change, and local edits are
     * followed by notifyItemChanged.
     */
    private var commentList = ArrayList<ContentDetailCommentBean>()
    /**
     * Data part of the latest comment list response; populateCommentList reads its list.
     */
    private var commentData: ContentDetailCommentBean.ContentDetailCommentDataBean? = null
    /**
     * Page number of the last comment request. Load-more raises it before sending and
     * onCommentListLoaded lowers it again when that page comes back empty.
     */
    private var currentPage = 1
    /**
     * Set true by any non-empty page and false by an empty one, so load-more keeps requesting
     * until the server returns an empty page.
     */
    private var hasNextPage: Boolean = false
    /**
     * Starts from the server total on first load or refresh and then moves by one on each local
     * add or top-level delete.
     */
    private var commentCount = 0
    /**
     * 1 first load, 2 load more, 3 refresh. Set when the request is sent and read when the
     * response arrives to choose between replacing and appending.
     */
    private var loadType = 1
    /**
     * 1 replaces the emoticon grid data, 2 appends to it.
     */
    private var emoticonLoadType = 1
    /**
     * Page number of the emoticon grid; rolled back by one when a load-more page is empty.
     */
    private var pageIndex = 1
    /**
     * False after any empty emoticon page, which blocks further emoticon load-more until a
     * first-page load returns items.
     */
    private var hasEmoticons = false
    /**
     * Toggle state of the emoticon button. It can be true while only the empty-emoticon layout is
     * showing, so the next tap closes that layout.
     */
    private var emoticonVisible = false
    /**
     * Account picked in SelectRobotNameDialog; when its token is non-empty, getCommentToken posts
     * with it instead of the user's token.
     */
    private var selectedRobot: SelectRobotNameViewModel.SelectedItem? = null
    /**
     * Target of the current reply, like, delete or copy; null means a new top-level comment.
     */
    internal var selectedComment: CommentBean? = null
    /**
     * The single pending attachment: media_url, media_type and an optional gif_id, plus whatever
     * the uploader returns. An empty map means nothing is attached, which also decides whether
     * Send stays enabled on empty text.
     */
    private var mediaParams = ParamsMap(2)
    /**
     * Unsent text and attachment of a new top-level comment; reply drafts are kept on each
     * CommentBean instead.
     */
    private var draftComment: DraftComment? = null
    private var draftState = 0
    /**
     * Changed only in handleKeyboardChange, so it reflects the state seen at the last layout pass.
     */
    private var keyboardVisible = false
    /**
     * Set before leaving for the album picker or the camera page. While true, resetInput leaves
     * the input bar and its content alone; focusInput clears it once focus is restored.
     */
    private var pendingInputFocus = false

    /**
     * Posts the delayed refocus on the main thread; all its pending work is dropped in onDestroy.
     */
    private var uiHandler: Handler? = CurHandle(Looper.getMainLooper())

    /**
     * Id returned by the last emoticon request, checked with isRequesting so load-more calls do
     * not overlap.
     */
    private var emoticonRequestId = 0
    private var uploadFile: IUploadFile? = null
    /**
     * Comment text held while the attachment uploads, then posted by onUploadSuccess.
     */
    private var pendingContent: String? = null

    private val initialRequestCode = 1
    /**
     * Request codes for the album picker and the camera page; handleActivityResult tells the
     * results apart by these two values.
     */
    private val albumRequestCode = 1
    private val cameraRequestCode = 2

    /**
     * Pixel distance the input bar slides up; 0 while the keyboard is down.
     */
    private var keyboardHeight = 0
    /**
     * Input bar views, looked up in initBottomViewStatus; all stay nullable and are used through
     * safe calls.
     */
    private var sendLayout: LinearLayout? = null
    private var contentText: TextView? = null
    private var commentLayout: LinearLayout? = null
    private var contentEdit: EditText? = null
    private var sendText: TextView? = null
    private var selectLayout: LinearLayout? = null
    private var emoticonList: RecyclerView? = null
    private var picView: ImageView? = null
    private var photoView: ImageView? = null
    private var emoticonView: ImageView? = null
    private var robotView: ImageView? = null
    private var robotSelectView: ImageView? = null
    private var robotLayout: LinearLayout? = null
    private var robotSelectText: TextView? = null
    private var selectFrame: FrameLayout? = null
    private var selectImage: ImageView? = null
    private var selectPlayView: ImageView? = null
    private var selectCloseView: ImageView? = null
    private var noEmoticonLayout: LinearLayout? = null
    private var resetText: TextView? = null

    /**
     * Kept between calls so the animator that slid the bar up can later be reversed to bring it
     * down.
     */
    private var translateAnimator: ObjectAnimator? = null

    /**
     * Reused buffer filled by getWindowVisibleDisplayFrame on each keyboard check.
     */
    private var visibleFrame = Rect()

    private var mBinding: ContentFragmentDetailVideoDialogCommentBinding? = null

    /**
     * Throws if read before getCustomView has inflated the layout into mBinding.
     */
    private val binding: ContentFragmentDetailVideoDialogCommentBinding
        get() = mBinding!!

    /**
     * On a pick, the plain robot button is swapped for a chip with the account's title and icon
     * when the account carries a token, then the reply box reopens for logged-in users, or the
     * login dialog shows.
     */
    private val robotCallback: SelectRobotNameDialog.OnCallBack = object : SelectRobotNameDialog.OnCallBack {
        override fun onSelected(selectedItem: SelectRobotNameViewModel.SelectedItem?) {
            selectedRobot = selectedItem
            // 1 only for a chosen account with a non-empty token; an account without one brings
            // the plain robot button back and hides the chip.
            val hasToken = if (selectedRobot != null && !TextUtils.isEmpty(selectedRobot?.token)) 1 else 0
            if (null != selectedItem) {
                robotSelectText?.text = selectedItem.title
                ImageLoaderV4.getInstance()
                    .displayImage(context, selectedItem.icon, robotSelectView)
            }
            robotView?.visibility = if (hasToken == 1) View.GONE else View.VISIBLE
            robotLayout?.visibility = if (hasToken == 1) View.VISIBLE else View.GONE

            //判断是否登录
            if (isLogin) {
                showReplyBox()
            } else {
                LoginManager.getInstance()
                    .loginDialog(context)
            }
        }

        // Reopens the keyboard if focus was marked pending before the dialog appeared.
        override fun onDismiss() {
            showKeyboardIfPending()
        }
    }

    /**
     * Added to the host activity's decor view, which outlives this dialog, so onDestroy must
     * remove it.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutChanged() }

    companion object {
        /**
         * Packs the values under the keys parseArguments reads back; articleType is accepted but
         * not stored.
         */
        fun newInstance(
            articleType: String,
            articleId: String?,
            articleTitle: String?,
            authorName: String?,
            authorId: String?,
            immediatelyComment: Boolean
        ): ContentDetailVideoCommentFragment {
            val args = Bundle()
            args.putString("extra_article_id", articleId)
            args.putString("extra_article_title", articleTitle)
            args.putString("extra_author_name", authorName)
            args.putString("extra_author_id", authorId)
            args.putBoolean("extra_immediatelyComment", immediatelyComment)
            val fragment = ContentDetailVideoCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Initialize initial views with empty status view
     */
    private fun initEmptyStatusView() {
        // Empty and error states shown over the refresh layout; retry reloads the first page with
        // cache allowed.
        val mHolder = StatusViewHolder(context, binding.zljRefresh)
        mHolder.setRootBackgroundColor(Color.parseColor("#272727"))
        mHolder.setEmptyBackgroundColor(Color.parseColor("#272727"))
        mHolder.setEmptyText("快来发表你的评论吧")
        mHolder.setEmptyTextColor(Color.parseColor("#999999"))
        mHolder.setEmptyTextTopMargin(56)
        mHolder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        binding.statusView.setHolder(mHolder)
        // Retry goes through requestComments(1), which also shows the loading state again.
        mHolder.setRetryBtnListener { requestComments(1) }
    }

    override fun initRequest() {
        // Starts watching layout changes so keyboard show and hide can be detected.
        registerLayoutListener()
        subscribeClick(binding.ivClose) { o: Any? ->
            this.onCloseDialogClick(
                o
            )
        }
        // Clicks and long presses on parts of a comment row are routed to onCommentItemEvent; if
        // commentAdapter is still null the safe call skips this.
        commentAdapter?.setCallbackListener { type: Int, tag: String?, obj: Any?, view: View?, position: Int ->
            this.onCommentItemEvent(
                type,
                tag,
                obj,
                view,
                position
            )
        }
    }

    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        articleId = arguments?.getString("extra_article_id")
        articleTitle = arguments?.getString("extra_article_title")
        authorId = arguments?.getString("extra_author_id")
        authorName = arguments?.getString("extra_author_name")
        // The !! needs an arguments bundle to be present, as newInstance provides.
        immediatelyComment = arguments?.getBoolean("extra_immediatelyComment", false)!!
    }

    /**
     * For the comment list only, ends the load-more or pull-to-refresh spinner when the request
     * starts, chosen by loadType; a first load (1) touches neither.
     */
    override fun onRequestStart(whatAction: Int) {
        when (whatAction) {
            458761 -> {
                when (loadType) {
                    2 -> binding.zljRefresh.finishLoadMore()
                    3 -> binding.zljRefresh.finishRefresh()
                }
            }
        }
    }

    /**
     * Comment list failures switch to the error view; emoticon failures show the empty-emoticon
     * panel; like, add and delete failures only toast. The robot-account action has no case here.
     */
    override fun onResponseError(info: RespInfo<*>?, whatAction: Int) {
        when (whatAction) {
            458761 -> {
                binding.statusView.showError()
                showErrorToast(info, getString(R.string.http_raw_error_default_tips))
            }

            458762 ->
                showErrorToast(info, getString(R.string.http_raw_error_default_tips))

            458763 ->
                showErrorToast(info, getString(R.string.http_raw_error_default_tips))

            458780 ->
                showEmptyEmoticons()

            458775 ->
                showErrorToast(info, getString(R.string.http_raw_error_default_tips))
        }
    }

    /**
     * Uses the same ids passed to the presenter: 458761 list, 458762 like, 458763 add, 458780
     * emoticons, 458775 delete, 458781 robot account.
     */
    override fun onResponseSuccess(info: RespInfo<*>?, whatAction: Int) {
        when (whatAction) {
            458761 ->
                onCommentListLoaded(info)

            458762 ->
                onLikeResult(info)

            458763 ->
                onCommentAdded(info)

            458780 ->
                onEmoticonsLoaded(info)

            458775 ->
                onCommentDeleted()

            458781 ->
                onRobotAccountLoaded(info)
        }
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // First page with cache allowed; the loading state is shown by requestComments.
        requestComments(1)
    }

    /**
     * Handled the same way as onResponseError for each action id.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, whatAction: Int) {
        when (whatAction) {
            458761 -> {
                binding.statusView.showError()
                showResponseToast(info, getString(R.string.http_raw_error_default_tips))
            }

            458762 -> showResponseToast(info, getString(R.string.http_raw_error_default_tips))
            458763 -> showResponseToast(info, getString(R.string.http_raw_error_default_tips))
            458780 -> showEmptyEmoticons()
            458775 -> showResponseToast(info, getString(R.string.http_raw_error_default_tips))
        }
    }

    override fun onCancelled(whatAction: Int) {
    }

    /**
     * For each action id, shows the error view or the network-unreachable toast, and emoticons
     * fall back to the empty panel, as in the failure paths.
     */
    override fun onRequestEnd(whatAction: Int) {
        when (whatAction) {
            458761 -> {
                binding.statusView.showError()
                showToast(getString(R.string.network_unreachable))
            }

            458762 -> showToast(getString(R.string.network_unreachable))
            458763 -> showToast(getString(R.string.network_unreachable))
            458780 -> showEmptyEmoticons()
            458775 -> showToast(getString(R.string.network_unreachable))
        }
    }

    /**
     * The album picker and the camera page are both started from the host activity, so the host
     * has to forward its activity results here. resultCode matters only for the camera result.
     */
    fun handleActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        if (requestCode == albumRequestCode) {
            onAlbumResult(data)
        } else if (requestCode == cameraRequestCode) {
            onCameraResult(
                data,
                resultCode
            )
        }
    }

    override fun initData9() {
        // The presenter must exist before any request method runs, since each of them does nothing
        // when presenter is null.
        presenter = CommentPresenterImpl(context)
    }

    /**
     * Only the top corners are rounded: the radii array holds x/y pairs for top-left, top-right,
     * bottom-right and bottom-left.
     */
    override fun initView5(createView: View) {
        val bg = binding.rlContainer
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#272727"))
        val radius = Dimen2Utils.dpToPx(
            this.context,
            8f
        ).toFloat()
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        bg.background = drawable
        val layoutParams = binding.rlContainer.layoutParams
        if (layoutParams != null) {
            // Integer division runs first: a 2340 px screen gives 2340 / 3 * 2 = 1560 px, and a
            // 2000 px screen gives 666 * 2 = 1332 px.
            layoutParams.height = ScreenUtils.getScreenHeight() / 3 * 2
        }
        binding.rlContainer.layoutParams = layoutParams
        initEmptyStatusView()
    }

    override fun onUploadSuccess(params: Map<String, String>?) {
        // A null result leaves the text in pendingContent and posts nothing.
        if (params == null) return
        // Adds the uploader's returned params to the local media keys before addComment copies
        // them into the request.
        mediaParams.putAll(params)
        //传入上传后的媒体参数
        addComment(pendingContent)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            // ADJUST_RESIZE shrinks the window when the keyboard opens, which is what
            // handleKeyboardChange measures through the visible display frame.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = this.context as? Activity
        // Must match the decor view used in registerLayoutListener, otherwise the listener would
        // keep this fragment reachable after it is destroyed.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            layoutListener
        )
        // Drops a pending refocus so focusInput cannot run on destroyed views.
        uiHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Returning from the picker or camera resumes this fragment; a pending focus brings the
        // keyboard back here.
        showKeyboardIfPending()
    }

    override fun onStart() {
        super.onStart()
        val screenHeight: Int = ScreenUtils.getScreenHeight()
        val contentHeight: Int
        val activity = this.activity
        val window = activity?.window
        val decorView = window?.decorView
        val contentView = decorView?.findViewById<View>(android.R.id.content)
        contentHeight = contentView?.height ?: 0
        // Everything on screen outside the content view is counted as navigation height: a 2400 px
        // screen with a 2270 px content view gives 130.
        val navigationHeight = screenHeight - contentHeight
        Logger2.log(className, "navigationHeight --> $navigationHeight")
        val dialog = this.dialog
        val window2 = dialog?.window
        if (window2 != null) {
            // Transparent window background so the rounded top corners of the container show
            // through.
            window2.setBackgroundDrawable(ColorDrawable(0x00000000))
            val params: WindowManager.LayoutParams = window2.attributes
            params.width = ScreenUtils.getScreenWidth()
            // With that example and an 80 px status bar the window is 2400 - 80 - 130 = 2190 px
            // tall, pinned to the bottom.
            params.height = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(
                this.context
            ) - navigationHeight
            params.gravity = Gravity.BOTTOM
            window2.attributes = params
        }
    }

    override fun getAnimationRes(): Int {
        return R.style.AnimBomToTop
    }

    override fun initView6() {
        // The refresh layout is set up first, then the list; setupCommentList also wires the input
        // bar, which needs the adapter to exist.
        setupRefreshLayout()
        setupCommentList()
        // The robot account reply decides whether the robot button is visible.
        requestRobotAccount()
        uploadFile = UploadFileImpl(this.context)
    }

    override fun getLayoutId(): Int {
        return R.layout.content_fragment_detail_video_dialog_comment
    }

    override fun getCustomView(): View {
        // Runs before any use of binding; every later setup step reads views through it.
        mBinding = ContentFragmentDetailVideoDialogCommentBinding.inflate(
            LayoutInflater.from(this.context)
        )
        return binding.root
    }

    /**
     * Initialize views of the input bar
     */
    private fun initBottomViewStatus() {
        // The input bar views belong to the inflated layout and are fetched once here, then
        // listeners, the emoticon grid, backgrounds and the text watcher are attached in that
        // order.
        commentLayout = findView<View>(
            R.id.ll_comment
        ) as LinearLayout?
        sendLayout = findView<View>(
            R.id.ll_send
        ) as LinearLayout?
        contentText = findView<View>(
            R.id.tv_content
        ) as TextView?
        contentEdit = findView<View>(
            R.id.et_content
        ) as EditText?
        sendText = findView<View>(
            R.id.tv_send
        ) as TextView?
        selectLayout = findView<View>(
            R.id.ll_select
        ) as LinearLayout?
        emoticonList = findView<View>(
            R.id.rv_emoticon
        ) as RecyclerView?
        picView = findView<View>(
            R.id.iv_pic
        ) as ImageView?
        photoView = findView<View>(
            R.id.iv_photo
        ) as ImageView?
        emoticonView = findView<View>(
            R.id.iv_emoticon
        ) as ImageView?
        robotView = findView<View>(
            R.id.iv_robot
        ) as ImageView?
        robotSelectView = findView<View>(
            R.id.iv_robot_select
        ) as ImageView?
        robotSelectText = findView<View>(
            R.id.tv_robot_select
        ) as TextView?
        robotLayout = findView<View>(
            R.id.ll_robot
        ) as LinearLayout?
        selectFrame = findView<View>(
            R.id.fl_select
        ) as FrameLayout?
        selectImage = findView<View>(
            R.id.iv_select
        ) as ImageView?
        selectPlayView = findView<View>(
            R.id.iv_select_play
        ) as ImageView?
        selectCloseView = findView<View>(
            R.id.iv_select_close
        ) as ImageView?
        noEmoticonLayout = findView<View>(
            R.id.ll_no_emoticon
        ) as LinearLayout?
        resetText = findView<View>(
            R.id.tv_reset_load_emoticon
        ) as TextView?
        //绑定事件
        bindListeners()

        //设置表情列表
        setupEmoticonList()

        //设置机器人账号选择区背景
        if (robotLayout != null) {
            // The robot chip, the new-comment button and the input field share an 8 dp corner
            // radius with different fills.
            val robotDrawable = GradientDrawable()
            robotDrawable.setColor(Color.parseColor("#F7F7F7"))
            robotDrawable.cornerRadius = Dimen2Utils.dpToPx(
                context,
                8f
            ).toFloat()
            robotLayout?.setBackground(robotDrawable)
        }

        //设置新评论边框
        if (contentText != null) {
            val newCommentDrawable = GradientDrawable()
            newCommentDrawable.setColor(Color.parseColor("#26FFFFFF"))
            newCommentDrawable.cornerRadius = Dimen2Utils.dpToPx(
                context,
                8f
            ).toFloat()
            contentText?.setBackground(newCommentDrawable)
        }

        //设置输入框边框
        if (contentEdit != null) {
            val inputDrawable = GradientDrawable()
            inputDrawable.setColor(Color.parseColor("#EEEEEE"))
            inputDrawable.cornerRadius = Dimen2Utils.dpToPx(
                context,
                8f
            ).toFloat()
            contentEdit?.setBackground(inputDrawable)
        }

        //监听文本变化
        val edit = contentEdit
        if (edit != null) {
            // Non-empty text enables Send. Empty text disables it only when no attachment is
            // pending, so an image or emoticon alone can still be posted.
            RxTextView.textChanges(edit).subscribe { charSequence: CharSequence? ->
                Logger2.log(
                    className,
                    "文本改变-->$charSequence"
                )
                if (!TextUtils.isEmpty(
                        charSequence
                    )
                ) {
                    setSendEnabled(true)
                } else if (BeanUtils.isEmpty(
                        mediaParams
                    )
                ) {
                    setSendEnabled(false)
                }
            }
        }
    }

    /**
     * Binds click and scroll listeners of the input bar
     */
    private fun bindListeners() {
        subscribeClick(
            contentText
        ) { o: Any? ->
            this.onNewCommentClick(
                o
            )
        }
        // A tap outside the sheet hides the keyboard and closes the dialog only if the keyboard
        // was already down; a tap on the sheet itself only hides the keyboard.
        subscribeClick(binding.rootLayout) { o: Any? ->
            this.onCloseClick(
                o
            )
        }
        subscribeClick(binding.rlContainer) { o: Any? ->
            this.onHideKeyboardClick(
                o
            )
        }
        // Enter is intercepted so it posts the comment instead of adding a new line.
        contentEdit?.setOnKeyListener { v, keyCode, event ->
            this.onEnterKey(
                v,
                keyCode,
                event
            )
        }
        subscribeClick(
            sendText
        ) { o: Any? ->
            this.onSendTextClick(
                o
            )
        }
        // Taps on row children only close the keyboard; row actions come through the callback
        // listener set in initRequest.
        commentAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            this.onItemChildClick(
                adapter,
                view,
                position
            )
        }
        subscribeClick(
            emoticonView
        ) { o: Any? ->
            this.onEmoticonToggleClick(
                o
            )
        }
        subscribeClick(
            robotView
        ) { o: Any? ->
            this.onRobotSelectClick(
                o
            )
        }
        subscribeClick(
            robotLayout
        ) { o: Any? ->
            this.onRobotClick(
                o
            )
        }
        subscribeClick(
            selectCloseView
        ) { o: Any? ->
            this.onSelectCloseClick(
                o
            )
        }
        subscribeClick(
            photoView
        ) { o: Any? ->
            this.onPhotoClick(
                o
            )
        }
        subscribeClick(
            picView
        ) { o: Any? ->
            this.onCameraClick(
                o
            )
        }
        subscribeClick(
            resetText
        ) { o: Any? ->
            this.onResetEmoticonClick(
                o
            )
        }
        // When scrolling stops with the last emoticon visible, the next page loads: with 16 items
        // and last visible position 15, 15 >= 16 - 1 triggers requestEmoticons(2).
        emoticonList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItemPosition: Int
                val itemCount: Int
                var childCount = 0
                // Only the grid manager from setupEmoticonList is handled; any other manager
                // leaves childCount at 0, so nothing is requested.
                if (recyclerView.layoutManager is GridLayoutManager) {
                    val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition()
                    childCount = recyclerView.layoutManager!!.childCount
                    itemCount = recyclerView.layoutManager!!.itemCount
                } else {
                    itemCount = 0
                    lastVisibleItemPosition = 0
                }
                if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItemPosition >= itemCount - 1
                ) {
                    requestEmoticons(2)
                }
            }
        })
    }

    /**
     * 设置评论列表和适配器
     */
    private fun setupCommentList() {
        val rvContent: RecyclerView = binding.rvContent
        commentAdapter = ContentDetailVideoCommentAdapter()
        rvContent.setLayoutManager(
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        )
        val itemAnimator: RecyclerView.ItemAnimator? = rvContent.itemAnimator
        // Change animations are off so notifyItemChanged after a like or reply redraws the row
        // without a flash.
        if (itemAnimator is SimpleItemAnimator) itemAnimator.supportsChangeAnimations = false
        commentAdapter?.bindToRecyclerView(rvContent)
        // Called after bindToRecyclerView because bindListeners attaches a child-click listener to
        // commentAdapter.
        initBottomViewStatus()
    }

    /**
     * 设置下拉刷新和加载更多
     */
    private fun setupRefreshLayout() {
        // Pull-down sends part 3, which skips the cache, and reaching the end sends part 2; auto
        // load-more starts part 2 without a drag.
        binding.zljRefresh.setEnableOverScrollBounce(false)
        binding.zljRefresh.setEnableRefresh(true)
        binding.zljRefresh.setEnableLoadMore(true)
        binding.zljRefresh.setEnableAutoLoadMore(true)

        binding.zljRefresh.setRefreshFooter(ClassicsFooter(this.context))
        binding.zljRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestComments(2)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestComments(3)
            }
        })
    }

    /**
     * 设置表情包列表和适配器
     */
    private fun setupEmoticonList() {
        // Two rows scrolling sideways; the scroll listener in bindListeners pages through this
        // grid.
        emoticonList?.setLayoutManager(
            GridLayoutManager(
                this.context,
                2,
                GridLayoutManager.HORIZONTAL,
                false
            )
        )
        emoticonList?.isNestedScrollingEnabled = false
        // Emoticon taps go to onEmoticonItemClick, which checks the position and item type before
        // use.
        val adapter = ContentDetailCommentEmoticonAdapter()
        adapter.setOnItemClickListener { itemAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            this.onEmoticonItemClick(
                itemAdapter,
                view,
                position
            )
        }
        emoticonAdapter = adapter
        emoticonList?.setAdapter(adapter)
    }

    private fun trackCommentLike() {
        ContentDetailWHeadlinesArticleTrackerHelper.trackLikeCommentOnly(
            ShortVideoFragment::class.java,
            articleId,
            articleTitle,
            authorId,
            authorName,
            selectedComment,
            "1" == selectedComment?.like_status
        )
    }

    private fun showReplyBoxIfRequested() {
        // Runs once: the flag is cleared, then 50 ms later the box opens for a new top-level
        // comment, since selectedComment is set to null.
        if (immediatelyComment) {
            immediatelyComment = false
            sendLayout?.postDelayed({
                selectedComment = null
                showReplyBox()
            }, 50)
        }
    }

    private fun putMediaParams(mediaUrl: String?, mediaType: String?, gifId: String?) {
        // Cleared first, so a new attachment always replaces the old one; gif_id is stored only
        // for non-empty ids.
        mediaParams.clear()
        mediaParams.putOpt("media_url", mediaUrl)
        mediaParams.putOpt("media_type", mediaType)
        if (gifId != null && !gifId.isEmpty()) mediaParams.putOpt("gif_id", gifId)
    }

    private fun increaseCommentCount() {
        // The title drops the count when it is 0 or lower, for example after the last comment is
        // deleted.
        commentCount++
        binding.tvTitle.text = if (commentCount > 0) "全部评论(" + formatCount(
            commentCount
        ) + ")"
        else "全部评论"
        val parentFragment = this.parentFragment
        // A parent fragment implementing java.util.Observer receives the change as the update
        // argument: 1 here, -1 in decreaseCommentCount.
        if (parentFragment is Observer) {
            (parentFragment as Observer).update(null, 1)
        }
    }

    private fun decreaseCommentCount() {
        // Only top-level deletes call this; removing a reply leaves the total unchanged.
        commentCount--
        binding.tvTitle.text = if (commentCount > 0) "全部评论(" + formatCount(
            commentCount
        ) + ")"
        else "全部评论"
        val parentFragment = this.parentFragment
        if (parentFragment is Observer) {
            (parentFragment as Observer).update(null, -1)
        }
    }

    /**
     * Request comment list
     * Part 1 for first load, part 2 for load more, part 3 for refresh without cache
     */
    private fun requestComments(part: Int) {
        // Example for part 2: with currentPage 3 and hasNextPage true, page 4 is sent with
        // use_cache "1"; if page 4 comes back empty, onCommentListLoaded puts currentPage back to
        // 3.
        val commentPresenter = presenter
        if (commentPresenter != null) {
            var useCache: String
            when (part) {
                1 -> {
                    currentPage = 1
                    loadType = 1
                    binding.statusView.showLoading()
                    useCache = "1"
                }

                2 -> {
                    // Nothing more to load: the footer switches to its no-more-data state and no
                    // request is sent.
                    if (!hasNextPage) {
                        binding.zljRefresh.finishLoadMoreWithNoMoreData()
                        return
                    }
                    loadType = 2
                    currentPage += 1
                    useCache = "1"
                }

                3 -> {
                    currentPage = 1
                    loadType = 3
                    useCache = "0"
                }

                else -> useCache = "1"
            }
            // Keeps the page at 1 or above whatever the earlier steps did to it.
            if (currentPage < 0) {
                currentPage = 1
            }
            val params = ParamsMap(5)
            params.putOpt("article_id", articleId)
            params.putOpt("page", currentPage.toString())
            params.putOpt("token", userToken)
            params.putOpt("user_id", userId)
            params.putOpt("use_cache", useCache)

            // The response comes back through onResponseSuccess with id 458761 and ends in
            // onCommentListLoaded.
            commentPresenter.loadCommentsWithProgress(
                params,
                458761
            )
        }
    }

    private fun getCommentToken(): String {
        // A robot with token "abc" posts as that account; no robot, a null token or an empty token
        // falls back to userToken.
        var token = if (selectedRobot != null) selectedRobot?.token else null
        if (token == null) {
            token = ""
        }
        if (TextUtils.isEmpty(
                token
            )
        ) {
            return userToken
        }
        return token
    }

    private fun markInputFocusPending() {
        // Read by resetInput and showKeyboardIfPending; cleared only by focusInput.
        pendingInputFocus = true
    }

    private fun createTranslateAnimator(): ObjectAnimator? {
        // A new animator is built only for a non-zero height; with 0 the previous one is returned
        // unchanged. handleKeyboardChange zeroes the height before calling this on hide, so the
        // old 0 to -height animator can be reversed. Returns null if no height was ever measured.
        if (keyboardHeight != 0) {
            translateAnimator = ObjectAnimator.ofFloat(
                commentLayout, View.TRANSLATION_Y,
                0f, keyboardHeight * -1.0f
            )
        }
        return translateAnimator
    }

    private fun checkAlbumPermission() {
        val permissionChecker: ZZPrivacyPermission = ZZPrivacy.permission()
        // Granted read access opens the picker at once. Otherwise the keyboard is hidden and
        // access is requested, and the picker opens only on a granted result.
        if (permissionChecker.checkPermission(this.context, "evaluate", Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openAlbumPicker()
            // Marked pending so the keyboard closing while the picker is up does not clear the
            // input bar.
            markInputFocusPending()
            return
        }
        hideInputMethod()
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            val requestParams =
                RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                    .addPermission(
                        PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要您的同意，以便您能正常使用评论功能")
                    )
            ZZPrivacy.permission()
                .requestPermission(activity, requestParams, object : OnPermissionResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            openAlbumPicker()
                            markInputFocusPending()
                        }
                    }
                })
        }
    }


    /**
     * Shows the input bar, restoring the draft of a new comment
     * or of a reply to the selected comment
     */
    private fun showReplyBox() {
        // Both bars are shown before content is restored so the layout listener sees a visible
        // input bar when the keyboard comes up.
        sendLayout?.visibility = View.VISIBLE
        selectLayout?.visibility = View.VISIBLE
        // Stays "0" unless the restored draft carries its own media_type.
        var mediaType = "0"
        val comment = selectedComment
        if (comment != null) {
            // The hint is "回复" followed by the root commenter's nick_name, or the commenter's when
            // there is no root commenter, then ":"; it is shown only when no draft text exists.
            val hint = StringBuilder("回复")
            if (comment.root_commenter != null) {
                hint.append(comment.root_commenter?.nick_name)
            } else if (comment.commenter != null) {
                hint.append(comment.commenter?.nick_name)
            }
            hint.append(":")
            val content: String? = comment.draftComment?.comment
            // Draft text is put back with the cursor at its end.
            if (!content.isNullOrEmpty()) {
                contentEdit?.setText(content)
                contentEdit?.setSelection(content.length)
            } else {
                contentEdit?.hint = hint
            }
            // A saved attachment is restored through applyMediaAttachment, which does nothing when
            // the saved media_url is empty.
            val draftParams: ParamsMap? = comment.draftComment?.draftParams
            if (draftParams != null && !draftParams.isEmpty()) {
                val draftType: String? = draftParams.get("media_type")
                if (!draftType.isNullOrEmpty()) mediaType = draftType
                val mediaUrl: String? = draftParams.get("media_url")
                val gifId: String? = draftParams.get("gif_id")
                applyMediaAttachment(mediaUrl, mediaType, gifId)
            }
        } else {
            // New top-level comment: the same restore steps, using the fragment's own draft.
            val draftComment: DraftComment? = this.draftComment
            val content: String? = draftComment?.comment
            if (!content.isNullOrEmpty()) {
                contentEdit?.setText(content)
                contentEdit?.setSelection(content.length)
            } else {
                contentEdit?.hint = "说点什么吧..."
            }
            val draftParams: ParamsMap? = draftComment?.draftParams
            if (draftParams != null && !draftParams.isEmpty()) {
                val draftType: String? = draftParams.get("media_type")
                if (!draftType.isNullOrEmpty()) mediaType = draftType
                val mediaUrl: String? = draftParams.get("media_url")
                val gifId: String? = draftParams.get("gif_id")
                applyMediaAttachment(mediaUrl, mediaType, gifId)
            }
        }
        // Focus and keyboard come last so the restored text and attachment are already in place.
        EditTextUtils.enableFocus(
            contentEdit
        )
        showSoftInput(contentEdit)
    }

    private fun openAlbumPicker() {
        // One image only, no in-picker capture, portrait, with the original-size option limited to
        // 10; the result reaches the host activity under albumRequestCode.
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(true)
            .capture(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.ralbenor.hdphone.fileprovider"
                )
            )
            .maxSelectable(1)
            .gridExpectedSize(Dimen2Utils.dpToPx(this.context, 120f))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .originalEnable(true)
            .maxOriginalSize(10)
            .forResult(albumRequestCode)
    }

    private fun checkCameraPermission() {
        val permissionChecker: ZZPrivacyPermission = ZZPrivacy.permission()
        // Camera and microphone are checked together; both must be granted to skip the request
        // dialog.
        val checkResult =
            permissionChecker.checkPermissions(
                this.requireContext(),
                "evaluate",
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            )
        if (PermissionCheckUtils.areAllGranted(checkResult)) {
            openCameraPage()
            // Marked pending for the same reason as the album path: the input bar must survive the
            // keyboard closing.
            markInputFocusPending()
            return
        }
        hideInputMethod()
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            val requestParams =
                RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                    .addPermission(
                        PermissionBasic(Manifest.permission.CAMERA, "我们需要您的同意，以便您能正常使用评论功能")
                    ).addPermission(
                        PermissionBasic(Manifest.permission.RECORD_AUDIO, "我们需要您的同意，以便您能正常使用评论功能")
                    )
            ZZPrivacy.permission()
                .requestPermission(
                    activity, requestParams,
                    object : OnPermissionResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                openCameraPage()
                                markInputFocusPending()
                            }
                        }
                    })
        }
    }

    private fun openCameraPage() {
        // The camera page answers the host activity under cameraRequestCode; handleActivityResult
        // passes it to onCameraResult.
        ZLJRouter.getInstance().build("/content/camera")
            .navigateForResult(activity, cameraRequestCode)
    }

    /**
     * resultCode 101 means a photo was taken, anything else a video
     */
    private fun onCameraResult(data: Intent?, resultCode: Int) {
        // No data or an empty path leaves the input bar unchanged.
        if (data == null) {
            return
        }
        val path: String? = data.getStringExtra("path")
        if (!BeanUtils.isEmpty(path)) {
            applyMediaAttachment(path, if (resultCode == 101) "1" else "3", null)
        }
    }

    /**
     * Appends the loaded page to the comment list and refreshes the adapter
     */
    private fun populateCommentList() {
        // Appends only; first load and refresh clear commentList before calling this. Each
        // CommentBean becomes a TYPE_COMMENT_ITEM row.
        if (!BeanUtils.isEmpty(
                commentData?.list
            )
        ) {
            for (commentBean: CommentBean in commentData?.list!!) {
                val comment: ContentDetailCommentBean = ContentDetailCommentBean()
                comment.itemType = ContentDetailCommentBean.TYPE_COMMENT_ITEM
                comment.currentComment = commentBean
                commentList.add(comment)
            }
        }
        // The whole accumulated list is given to the adapter, so appended pages appear below
        // earlier ones.
        commentAdapter?.setNewData(commentList as MutableList<ContentDetailCommentBean?>)
    }

    /**
     * Hides the input bar; unless force is set, the typed text and media are kept as a draft
     */
    private fun resetInput(force: Boolean) {
        // While focus is pending, nothing is hidden or saved, so leaving for the picker or camera
        // keeps the bar open with its content.
        if (pendingInputFocus) {
            return
        }
        sendLayout?.visibility = View.GONE
        selectLayout?.visibility = View.GONE
        selectFrame?.visibility = View.GONE
        noEmoticonLayout?.visibility = View.GONE
        if (!force) {
            // Reply drafts live on the selected CommentBean, so each comment keeps its own text
            // and attachment. With no selected comment these safe calls do nothing and the
            // top-level draft below is saved instead.
            if (selectedComment?.draftComment == null) {
                selectedComment?.draftComment = DraftComment()
            }
            selectedComment?.draftComment?.comment = contentEdit?.text?.toString()
            if (selectedComment?.draftComment?.draftParams == null) {
                selectedComment?.draftComment?.draftParams = ParamsMap(2)
            }
            // The attachment is copied into the draft before mediaParams is cleared further down.
            selectedComment?.draftComment?.draftParams?.clear()
            selectedComment?.draftComment?.draftParams?.putAllOpt(
                mediaParams
            )
            if (selectedComment == null) {
                if (draftComment == null) {
                    draftComment = DraftComment()
                }
                draftComment?.comment = contentEdit?.text?.toString()
                if (draftComment?.draftParams == null) {
                    draftComment?.draftParams = ParamsMap(2)
                }
                draftComment?.draftParams?.clear()
                draftComment?.draftParams?.putAllOpt(
                    mediaParams
                )
            }
        }
        // After the draft is saved the live input is emptied; showReplyBox rebuilds it from the
        // draft next time.
        mediaParams.clear()
        setEmoticonVisible(false)
        contentEdit?.setText("")
        contentEdit?.setHint("")
        draftState = 0
        // Forced resets, as after a successful post, also forget the target and the top-level
        // draft.
        if (force) {
            selectedComment = null
            draftComment = null
        }
    }

    /**
     * Request for add comment
     * Picked pictures and videos are uploaded first, then the comment is sent with the media params
     */
    private fun submitComment() {
        // A comment needs either text or an attachment.
        val content = contentEdit?.text?.toString()
        if (TextUtils.isEmpty(
                content
            ) && BeanUtils.isEmpty(mediaParams)
        ) {
            showToast("请输入评论")
            return
        }

        hideInputMethod()
        // Focus is cleared after hiding the keyboard so it does not come back before the request
        // returns.
        if (contentEdit != null && contentEdit!!.hasFocus()) {
            Logger2.log(className, "清除搜索的焦点")
            contentEdit?.clearFocus()
        }
        // Emoticons (type 2) already point at a server image and go straight to addComment. Images
        // and videos are uploaded first while the text waits in pendingContent for
        // onUploadSuccess.
        if (!BeanUtils.isEmpty(mediaParams) && mediaParams.get("media_type") != "2") {
            uploadFile?.upload(mediaParams.get("media_url"), mediaParams.get("media_type"), this)
            pendingContent = content
            return
        }
        addComment(
            content
        )
    }

    private fun addComment(content: String?) {
        val commentPresenter = presenter
        if (commentPresenter != null) {
            val userId: String? = userId
            val comment = selectedComment
            // A reply uses the selected comment's id as parent_id; a top-level comment sends "0".
            val parentId: String? = if (comment != null) comment.id else "0"

            val params = ParamsMap(7)
            params.putOpt("article_id", articleId)
            params.putOpt("content", content)
            params.putOpt("parent_id", parentId)
            params.putOpt("commenter_id", userId)
            params.putOpt("token", getCommentToken())
            if (!BeanUtils.isEmpty(mediaParams)) {
                // The attachment keys join the request and mediaParams is cleared so the next post
                // starts without one.
                params.putAll(mediaParams)
                mediaParams.clear()
            }
            // The reply returns with id 458763 and is handled in onCommentAdded.
            commentPresenter.addCommentWithProgress(
                params,
                458763
            )
        }
    }

    /**
     * Request for query reply account
     */
    private fun requestRobotAccount() {
        // Uses the logged-in user's token; the reply lands in onRobotAccountLoaded.
        val commentPresenter = presenter
        if (commentPresenter != null) {
            val params = ParamsMap()
            params.putOpt("token", userToken)
            commentPresenter.loadRobotAccountWithProgress(
                params,
                458781
            )
        }
    }

    /**
     * Request for liking or unliking the selected comment
     */
    private fun requestLikeComment() {
        val commentPresenter = presenter
        if (commentPresenter != null) {
            // Sends the opposite of the current state: "1" becomes "0", anything else becomes "1".
            // The shown count changes only when onLikeResult runs.
            val likeStatus = if ("1" == selectedComment?.like_status) "0" else "1"
            val params = ParamsMap()
            params.putOpt("comment_id", selectedComment?.id)
            params.putOpt("user_id", userId)
            params.putOpt("like_status", likeStatus)
            params.putOpt("token", userToken)
            commentPresenter.loadCommentLinkWithProgress(
                params,
                458762
            )
        }
    }

    /**
     * Request for delete a comment
     */
    internal fun requestDeleteComment() {
        // Sent through likeCommentWithProgress under the delete id 458775; the success handler is
        // onCommentDeleted.
        val commentPresenter = presenter
        if (commentPresenter != null) {
            val params = ParamsMap(2)
            params.putOpt("comment_id", selectedComment?.id)
            params.putOpt("token", userToken)
            commentPresenter.likeCommentWithProgress(
                params,
                458775
            )
        }
    }

    /**
     * Request for query emotions
     *
     * @param state
     * - 1: load the first page
     * - 2: load more emoji
     */
    private fun requestEmoticons(state: Int) {
        // Without a presenter nothing is requested and the panel state is left as it is.
        val commentPresenter = presenter ?: return
        when (state) {
            1 -> {
                pageIndex = 1
                emoticonLoadType = 1
            }

            2 -> {
                // Load-more is skipped after an empty page or while the previous emoticon request
                // is still running.
                if (!hasEmoticons || isRequesting(
                        emoticonRequestId
                    )
                ) {
                    return
                }
                emoticonLoadType = 2
                pageIndex++
            }
        }
        if (pageIndex < 0) {
            pageIndex = 1
        }
        val params = ParamsMap(2)
        params.putOpt("page", pageIndex.toString())
        // 16 emoticons per page.
        params.putOpt("page_size", "16")
        // The returned id is kept for the in-flight check above.
        emoticonRequestId = commentPresenter.loadEmoticonsWithProgress(
            params,
            458780
        )
    }

    /**
     * Show robot user
     */
    private fun showRobotDialog() {
        // The keyboard is hidden first; the dialog's onDismiss may bring it back through
        // showKeyboardIfPending.
        hideSoftInput(contentEdit)
        val robotDialog: SelectRobotNameDialog = SelectRobotNameDialog()
        // The current account is passed in so the dialog can start from it.
        robotDialog.setRobotData(selectedRobot)
        robotDialog.setOnCallBack(robotCallback)
        robotDialog.show(
            childFragmentManager,
            "SelectRobotNameDialog"
        )
    }

    private fun onAlbumResult(data: Intent?) {
        if (data == null) {
            return
        }
        // Only the first path is used, matching the single-selection picker.
        val mSelected: List<String> = Matisse.obtainPathResult(data)
        if (!BeanUtils.isEmpty(
                mSelected
            )
        ) {
            applyMediaAttachment(mSelected[0], "1", null)
        }
    }

    /**
     * @param mediaUrl 本地路径或网络路径
     * @param mediaType 1：图片，2：表情包，3：视频
     * @param gifId 表情包 id
     */
    private fun applyMediaAttachment(
        mediaUrl: String?,
        mediaType: String?,
        gifId: String?
    ) {
        // An empty url is ignored and the previous attachment stays. Otherwise the preview shows,
        // Send is enabled and mediaParams is replaced.
        if (!BeanUtils.isEmpty(
                mediaUrl
            )
        ) {
            showMediaPreview(mediaUrl, mediaType)
            setSendEnabled(true)
            putMediaParams(mediaUrl, mediaType, gifId)
        }
    }

    private fun handleKeyboardChange() {
        // Measures how far the visible area ends above the root view's bottom; a gap above 200 px
        // counts as an open keyboard.
        val rootView = sendLayout!!.rootView
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val heightDiff = sendLayout!!.rootView.bottom - visibleFrame.bottom
        if (heightDiff > 200) {
            if (!keyboardVisible) {
                keyboardVisible = true
                // Example: root bottom 2340 and visible bottom 1500 give 840; with an 80 px status
                // bar the bar slides up 920 px over 120 ms.
                keyboardHeight = heightDiff + StatusBarUtils.getStatusBarHeight(this.context)
                val animator = createTranslateAnimator()
                animator?.setDuration(120)?.start()
            }
        } else {
            // On hide, resetInput(false) saves the draft and clears the bar before keyboardHeight
            // is zeroed, then the last animator is reversed over 10 ms.
            if (keyboardVisible) {
                keyboardVisible = false
                resetInput(false)
                keyboardHeight = 0
                val animator = createTranslateAnimator()
                animator?.setDuration(10)?.reverse()
            }
        }
    }

    private fun showKeyboardIfPending() {
        // The 100 ms delay lets the resumed window settle before focus and keyboard are requested.
        if (pendingInputFocus) {
            uiHandler?.postDelayed({ focusInput() }, 100)
        }
    }

    private fun onEmoticonsLoaded(info: RespInfo<*>?) {
        // A non-empty page replaces or appends per emoticonLoadType; setEmoticonVisible shows the
        // grid only while the keyboard is up.
        val response: NewBaseResponse<ContentCommentEmoticonBean>? = parseResponseData(info)
        val items: List<ContentCommentEmoticonBean.ItemBean>? = response?.data?.data
        if (items != null && !items.isEmpty()) {
            setEmoticonVisible(true)
            noEmoticonLayout?.visibility = View.GONE
            hasEmoticons = true
            when (emoticonLoadType) {
                1 -> emoticonAdapter?.setNewData(items)
                2 -> emoticonAdapter?.addData(items)
            }
            return
        }
        // An empty page stops further paging, and for a load-more undoes the page step, e.g.
        // pageIndex 3 back to 2.
        hasEmoticons = false
        if (emoticonLoadType == 2) pageIndex -= 1
    }

    /**
     * Shows the robot account entry when the user is a master account ("1")
     */
    private fun onRobotAccountLoaded(info: RespInfo<*>?) {
        // A null parse leaves the robot button as it is.
        val robot: RobotAccountBean? = parseResponseData(info)
        if (robot != null) {
            robotView?.visibility =
                if ("1" == (robot.data as RobotAccountBean.DataBean).is_master) View.VISIBLE else View.GONE
        }
    }

    private fun onCommentListLoaded(info: RespInfo<*>?) {
        // commentData is replaced even for an empty page, and populateCommentList reads it.
        val resp: ContentDetailCommentBean? = parseResponseData(info)
        commentData = resp?.data
        val list = resp?.data?.list
        if (list != null && !list.isEmpty()) {
            // Any non-empty page allows another load-more.
            hasNextPage = true
            commentLayout?.visibility = View.VISIBLE
            binding.statusView.showContent()
            when (loadType) {
                2 -> {
                    //Load more
                    if (BeanUtils.isEmpty(
                            commentData?.list
                        )
                    ) {
                        hasNextPage = false
                        currentPage -= 1
                        return
                    }
                    populateCommentList()
                }

                // First load and refresh replace the list and reset the count from the server
                // total; a non-numeric total becomes 0.
                1, 3 -> {
                    showReplyBoxIfRequested()
                    commentList.clear()
                    commentCount =
                        StringUtils.toIntOrDefault(resp?.data?.total, 0)
                    binding.tvTitle.text =
                        if (commentCount > 0) "全部评论(" + formatCount(
                            commentCount
                        ) + ")"
                        else "全部评论"
                    populateCommentList()
                }

                else -> populateCommentList()
            }
            return
        }
        // An empty page shows the empty view only when nothing is loaded yet or this was page 1,
        // so an empty load-more keeps the current rows.
        hasNextPage = false
        if (BeanUtils.isEmpty(commentList) || currentPage == 1) {
            showReplyBoxIfRequested()
            binding.statusView.showEmpty()
            commentLayout?.visibility = View.VISIBLE
        }
        // Undoes the page step made by load-more in requestComments.
        if (loadType == 2) currentPage -= 1
    }

    private fun onCommentAdded(info: RespInfo<*>?) {
        // curComment starts as the posted comment and is what tracking reports unless a reply's
        // newest sub-comment replaces it.
        val resp: ContentDetailCommentAddSuccessBean? = parseResponseData(info)
        var curComment: CommentBean? = resp?.data
        if (resp?.data != null) {
            binding.statusView.showContent()
            resp.data?.isShowSubComment = false
            if (!BeanUtils.isEmpty(
                    selectedComment
                )
            ) {
                // Reply: the server returns the top-level comment that was replied to; the row
                // with the same id is replaced, keeping its expanded state.
                val count = commentList.size
                var position = 0
                var i = 0
                while (i < count) {
                    val topBean: ContentDetailCommentBean? = commentList[i]
                    if (!TextUtils.equals(
                            topBean?.currentComment?.id,
                            resp.data?.id
                        )
                    ) {
                        i++
                        continue
                    }
                    resp.data?.isShowSubComment =
                        topBean?.currentComment?.isShowSubComment ?: false
                    topBean?.currentComment = resp.data
                    if (!BeanUtils.isEmpty(
                            resp.data?.sub_comments
                        )
                    ) {
                        val subComments = resp.data!!.sub_comments!!
                        // The last sub-comment counts as the new reply and is what tracking
                        // receives.
                        curComment = subComments[subComments.size - 1]
                    }
                    position = i
                    break
                }
                // position stays 0 when no row has the returned id.
                commentAdapter?.notifyItemChanged(position)
            } else {
                val bean: ContentDetailCommentBean =
                    ContentDetailCommentBean()
                bean.itemType = ContentDetailCommentBean.TYPE_COMMENT_ITEM
                bean.currentComment = resp.data
                // A new top-level comment is inserted at the top, scrolled to, and counted.
                commentList.add(0, bean)
                commentAdapter?.setNewData(commentList as MutableList<ContentDetailCommentBean?>)
                binding.rvContent.smoothScrollToPosition(0)
                increaseCommentCount()
            }

            //处理回复评论和追加评论的埋点
            ContentDetailWHeadlinesArticleTrackerHelper.trackCommentArticleOnly(
                ShortVideoFragment::class.java, articleId,
                articleTitle, authorId, authorName, curComment?.content, curComment
            )

            //重置UI
            resetInput(true)
        }
    }

    /**
     * The emoticon panel is only shown while the keyboard is up
     */
    private fun setEmoticonVisible(visible: Boolean) {
        // The grid can only open while the keyboard is up; any other call closes it and resets the
        // button icon.
        if (visible && keyboardVisible) {
            emoticonList?.visibility = View.VISIBLE
            emoticonView?.setImageResource(
                R.drawable.content_comment_select_emoticon
            )
            emoticonVisible = true
        } else {
            emoticonList?.visibility = View.GONE
            emoticonView?.setImageResource(
                R.drawable.content_comment_emoticon
            )
            emoticonVisible = false
        }
    }

    private fun showEmptyEmoticons() {
        // Only when the grid has no data: the empty layout with its retry text appears and the
        // toggle counts as open, so the next tap closes it.
        if (BeanUtils.isEmpty(emoticonAdapter?.data)) {
            setEmoticonVisible(false)
            noEmoticonLayout?.visibility = View.VISIBLE
            emoticonVisible = true
            emoticonView?.setImageResource(
                R.drawable.content_comment_select_emoticon
            )
        }
    }

    private fun onCommentDeleted() {
        // parent_id 0, or a value that does not parse, marks a top-level comment, whose row is
        // removed and the count lowered by one.
        if (!BeanUtils.isEmpty(commentList)) {
            if (selectedComment != null) {
                if (StringUtils.toIntOrDefault(selectedComment?.parent_id, 0) == 0) {
                    var position = 0
                    // position starts at 0 and is updated when a row with the selected id is
                    // found.
                    for (index: Int in 0 until commentList.size) {
                        val commentBean: ContentDetailCommentBean? = commentList[index]
                        if (TextUtils.equals(
                                commentBean?.currentComment?.id,
                                selectedComment?.id
                            )
                        ) {
                            position = index
                            break
                        }
                    }
                    commentList.removeAt(position)
                    commentAdapter?.setNewData(commentList as MutableList<ContentDetailCommentBean?>)
                    binding.rvContent.smoothScrollToPosition(0)
                    decreaseCommentCount()
                } else {
                    // Reply: the row whose id equals root_id is found, and the sub-comment with
                    // the selected id is removed from it.
                    for (j: Int in 0 until commentList.size) {
                        val commentBean: ContentDetailCommentBean? = commentList[j]
                        if (TextUtils.equals(
                                commentBean?.currentComment?.id,
                                selectedComment?.root_id
                            )
                        ) {
                            var subCommentIndex = -1
                            val subComments = commentBean?.currentComment?.sub_comments
                            if (subComments != null && !subComments.isEmpty()) {
                                for (k: Int in 0 until subComments.size) {
                                    val subComment: CommentBean? = subComments[k]
                                    if (TextUtils.equals(
                                            subComment?.id,
                                            selectedComment?.id
                                        )
                                    ) {
                                        subCommentIndex = k
                                        break
                                    }
                                }
                            }

                            // Only a found sub-comment is removed; the total count is left as is.
                            if (subCommentIndex != -1) {
                                commentBean?.currentComment?.sub_comments?.removeAt(subCommentIndex)
                                commentAdapter?.notifyItemChanged(j)
                            }
                        }
                    }
                }

                //处理删除的埋点
                ContentDetailWHeadlinesArticleTrackerHelper.trackDeleteCommentOnly(
                    ShortVideoFragment::class.java,
                    articleId,
                    articleTitle,
                    authorId,
                    authorName,
                    selectedComment
                )
            }
        }
    }

    private fun onLikeResult(info: RespInfo<*>?) {
        // Uses the selected comment's like_status from before the request: "1" with like_num "12"
        // becomes "0" and "11"; any other status becomes "1" and the count goes up by one.
        if (!BeanUtils.isEmpty(
                commentList
            ) && selectedComment != null
        ) {
            for (index: Int in 0 until commentList.size) {
                val topBean: ContentDetailCommentBean? = commentList[index]
                // Top-level comments are matched by id; replies are found under the row whose id
                // equals their root_id, then by sub-comment id.
                if (StringUtils.toIntOrDefault(selectedComment?.parent_id, 0) == 0) {
                    if (TextUtils.equals(
                            topBean?.currentComment?.id,
                            selectedComment?.id
                        )
                    ) {
                        if ("1" == selectedComment?.like_status) {
                            topBean?.currentComment?.like_status = "0"
                            topBean?.currentComment?.like_num =
                                (StringUtils.toIntOrDefault(
                                    topBean?.currentComment?.like_num,
                                    0
                                ) - 1).toString()
                        } else {
                            topBean?.currentComment?.like_status = "1"
                            topBean?.currentComment?.like_num =
                                (StringUtils.toIntOrDefault(
                                    topBean?.currentComment?.like_num,
                                    0
                                ) + 1).toString()
                        }
                        // One row is redrawn and tracked, then the search stops at the first
                        // match.
                        commentAdapter?.notifyItemChanged(index)
                        trackCommentLike()
                        return
                    }
                } else if (TextUtils.equals(
                        topBean?.currentComment?.id,
                        selectedComment?.root_id
                    ) && topBean != null
                ) {
                    val subComments = topBean.currentComment?.sub_comments
                    if (subComments != null && !subComments.isEmpty()) {
                        for (subComment: CommentBean? in subComments) {
                            if (TextUtils.equals(
                                    subComment?.id,
                                    selectedComment?.id
                                )
                            ) {
                                if ("1" == selectedComment?.like_status) {
                                    subComment?.like_status = "0"
                                    if (subComment != null) {
                                        subComment.like_num =
                                            (StringUtils.toIntOrDefault(
                                                subComment.like_num,
                                                0
                                            ) - 1).toString()
                                    }
                                } else {
                                    subComment?.like_status = "1"
                                    if (subComment != null) {
                                        subComment.like_num =
                                            (StringUtils.toIntOrDefault(
                                                subComment.like_num,
                                                0
                                            ) + 1).toString()
                                    }
                                }
                                commentAdapter?.notifyItemChanged(
                                    index
                                )
                                trackCommentLike()
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示已选媒体的预览
     */
    private fun showMediaPreview(mImgUrl: String?, mRealType: String?) {
        selectFrame?.visibility = View.VISIBLE
        // Videos (type 3) preview their cover from FileUtil.getVideoCoverPath and show the play
        // icon; other types load the url itself.
        val mImageSrc = if ("3" == mRealType) FileUtil.getVideoCoverPath(mImgUrl) else mImgUrl
        ImageLoaderV4.getInstance()
            .displayAllTypeImage(context, mImageSrc, selectImage)
        selectPlayView?.visibility = if ("3" == mRealType) View.VISIBLE else View.GONE

        //显示预览图时，隐藏表情包表格
        setEmoticonVisible(false)
    }

    private fun registerLayoutListener() {
        // Added to the same decor view that onDestroy detaches it from.
        val activity = this.context as? Activity
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
            layoutListener
        )
    }

    /**
     * Send is blue when enabled and grey when disabled.
     */
    private fun setSendEnabled(enabled: Boolean) {
        if (enabled) {
            sendText?.setTextColor(Color.parseColor("#01A0FF"))
            sendText?.setEnabled(true)
        } else {
            sendText?.setTextColor(Color.parseColor("#999999"))
            sendText?.setEnabled(false)
        }
    }

    private fun onNewCommentClick(o: Any?) {
        //判断是否登录
        if (isLogin) {
            // Clearing the target makes showReplyBox restore the top-level draft.
            selectedComment = null
            showReplyBox()
        } else {
            LoginManager.getInstance()
                .loginDialog(context)
        }
    }

    private fun onCloseClick(o: Any?) {
        hideInputMethod()
        // keyboardVisible is read right after asking to hide, so a first tap with the keyboard up
        // only closes it and a later tap closes the dialog.
        if (!keyboardVisible) {
            dismiss()
        }
    }

    private fun onHideKeyboardClick(o: Any?) {
        hideInputMethod()
    }

    private fun onEnterKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is consumed on both down and up so no line break is typed; the comment is
            // posted on down only.
            if (event?.action == KeyEvent.ACTION_DOWN) submitComment()
            return true
        }
        return false
    }

    private fun onSendTextClick(o: Any?) {
        submitComment()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        hideInputMethod()
    }

    private fun onEmoticonToggleClick(o: Any?) {
        if (!emoticonVisible) {
            // The first opening with no data requests page 1, and the grid shows when it arrives;
            // later openings just show the grid. Closing also hides the empty layout.
            if (BeanUtils.isEmpty(emoticonAdapter?.data)) {
                requestEmoticons(1)
            } else {
                setEmoticonVisible(true)
            }
        } else {
            setEmoticonVisible(false)
            noEmoticonLayout?.visibility = View.GONE
        }
    }

    private fun onRobotSelectClick(o: Any?) {
        showRobotDialog()
    }

    private fun onRobotClick(o: Any?) {
        showRobotDialog()
    }

    private fun onSelectCloseClick(o: Any?) {
        selectFrame?.visibility = View.GONE
        mediaParams.clear()
        // Send turns off only if no text remains either.
        if (BeanUtils.isEmpty(contentEdit?.text)) setSendEnabled(false)
    }

    private fun onPhotoClick(o: Any?) {
        checkAlbumPermission()
    }

    private fun onCameraClick(o: Any?) {
        checkCameraPermission()
    }

    private fun onResetEmoticonClick(o: Any?) {
        // Reloads the emoticon grid from its first page.
        requestEmoticons(1)
    }

    private fun onCloseDialogClick(o: Any?) {
        //点击关闭按钮
        hideInputMethod()
        // Same rule as onCloseClick: close only when the keyboard is already down.
        if (!keyboardVisible) {
            dismiss()
        }
    }

    /**
     * 头像、评论内容、点赞、媒体等的点击与长按
     * type 3 为长按，type 5 为点击
     */
    private fun onCommentItemEvent(
        type: Int,
        tag: String?,
        obj: Any?,
        view: View?,
        position: Int
    ) {
        // Long presses open the menu only for comment or reply text; other long presses are
        // ignored.
        if (type == 3) {
            if (tag == "long_click_comment_content" || tag == "long_click_sub_comment_content") {
                selectedComment = obj as? CommentBean
                showContentDetailMenuDialog()
            }
            return
        }
        // Clicks without a tag, and event types other than 3 and 5, do nothing.
        if (type != 5 || tag == null) {
            return
        }
        when (tag) {
            "click_comment_icon", "click_sub_comment_icon" -> {
                val commentBean: CommentBean? = obj as? CommentBean
                if (!BeanUtils.isEmpty(commentBean?.media_url)) {
                    // Attached videos (type 3) open the player with their cover; images (type 1)
                    // open the image viewer at index 0 with a one-entry map.
                    if (commentBean?.media_type == "3") {
                        ZLJRouter.getInstance().build("/common/video/player")
                            .withString("extra_video_url", commentBean?.media_url)
                            .withString("extra_cover_url", commentBean?.video_cover_url)
                            .withSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT)
                            .withBoolean("extra_cover_full_screen", true)
                            .navigateFrom(context)
                    } else if (commentBean?.media_type == "1") {
                        val map = HashMap<String, String>()
                        map["img0"] = commentBean!!.media_url!!
                        ZLJRouter.getInstance().build("/common/image/view")
                            .withInt("index", 0)
                            .withSerializable("map", map)
                            .navigateFrom(context)
                    }
                }
            }

            "click_comment_content", "click_sub_comment_content" -> {
                // While the keyboard is up, a tap on comment text only closes it, and that also
                // saves the current draft.
                if (keyboardVisible) {
                    hideInputMethod()
                    return
                }
                //判断是否登录
                if (isLogin) {
                    // The tapped comment becomes the reply target, and its own draft is restored
                    // by showReplyBox.
                    selectedComment = obj as? CommentBean
                    showReplyBox()
                } else {
                    LoginManager.getInstance()
                        .loginDialog(context)
                }
            }

            "click_comment_avatar" -> {
                //评论头像
                val avatar: CommentBean? = obj as? CommentBean
                if (!BeanUtils.isEmpty(
                        avatar?.root_commenter?.jump_url
                    )
                )
                    // Root comment avatars follow root_commenter's jump_url; reply avatars use
                    // commenter's jump_url.
                    ActivityUrlInterceptUtils.interceptActivityUrl(
                        avatar?.root_commenter?.jump_url,
                        context
                    )
            }

            "click_sub_comment_avatar" -> {
                //子评论头像
                val avatar: CommentBean? = obj as? CommentBean
                if (!BeanUtils.isEmpty(
                        avatar?.commenter?.jump_url
                    )
                )
                    ActivityUrlInterceptUtils.interceptActivityUrl(
                        avatar?.commenter?.jump_url,
                        context
                    )
            }

            "click_commend_content", "click_sub_commend_content" -> {
                //点赞，判断是否登录
                if (isLogin) {
                    // The tapped comment becomes the target so onLikeResult can find its row when
                    // the reply arrives.
                    selectedComment = obj as? CommentBean
                    requestLikeComment()
                } else {
                    LoginManager.getInstance()
                        .loginDialog(context)
                }
            }
        }
    }

    private fun focusInput() {
        // Clears pendingInputFocus only after focus is given back, so resetInput is skipped until
        // then.
        EditTextUtils.enableFocus(contentEdit)
        showSoftInput(contentEdit)
        pendingInputFocus = false
    }

    private fun onGlobalLayoutChanged() {
        // Runs only while the input bar is showing; the check is posted so it runs after the
        // current layout pass.
        if (contentEdit != null && sendLayout?.visibility == View.VISIBLE) {
            sendLayout?.post { handleKeyboardChange() }
        }
    }

    private fun onEmoticonItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Ignores rapid repeat taps, positions outside the data, and items that are not emoticons.
        if (WidgetUtils.isViewFastClick(
                view
            ) || !BeanUtils.containIndex(
                adapter?.data,
                position
            ) ||
            adapter?.data?.get(position) !is ContentCommentEmoticonBean.ItemBean
        ) {
            return
        }
        onEmoticonSelected(
            adapter.data[position] as ContentCommentEmoticonBean.ItemBean
        )
    }

    private fun onEmoticonSelected(item: ContentCommentEmoticonBean.ItemBean?) {
        if (item != null) {
            // An emoticon is attached as type 2 with its id as gif_id, replacing any image or
            // video.
            applyMediaAttachment(item.img, "2", item.id)
        }
    }

    private fun showContentDetailMenuDialog() {
        // Login is required before any menu appears.
        if (!isLogin) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        val menusItems: ArrayList<String> = ArrayList()
        // The author of the comment (commenter_id equals userId) gets the delete entry; everyone
        // else gets the report entry.
        if (selectedComment?.commenter_id == userId) {
            menusItems.add("删除")
        } else {
            menusItems.add("举报")
        }
        // The copy entry appears only when the comment has text.
        if (!selectedComment?.content.isNullOrEmpty()) {
            menusItems.add("复制")
        }

        menuDialog = ContentDetailMenuDialog(context, menusItems)
        menuDialog?.setOnCallBack(object : ContentDetailMenuDialog.OnCallBack {
            override fun onItemClick(position: Int) {
                // Entries are matched by label, not by position, so list order can change freely.
                when (menusItems[position]) {
                    "复制" -> {
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the target comment's text as plain text without a label.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, selectedComment?.content))
                    }

                    "删除" ->
                        requestDeleteComment()
                }
                // The menu closes after any entry, including one with no action here.
                menuDialog?.dismiss()
            }
        })
        menuDialog?.show()
    }

}
