/*
 * Shows an article's comments as a paged list and runs the comment input bar that sits in the
 * hosting article fragment or activity. The bar lets the user post a top-level comment or a reply,
 * with text plus one image, camera clip or emoticon. Every request goes through the presenter
 * under a fixed request id, and the view callbacks send each id's result to a handler. The handler
 * edits commentList, whose index 0 is a count header, and then pushes the list to the adapter. The
 * reply target, the unsent media in draftParams and the saved drafts are shared by the input bar,
 * the send path and the result handlers. A global layout listener notices the keyboard closing and
 * folds the bar back while saving a draft, unless inputSuppressed says a picker, camera or dialog
 * is in front; onResume and dialog dismissal then reopen the keyboard.
 */
package com.ralbenor.module_content.mvp.view.detail

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import sylatec.com.playerlibrary.common.AspectRatio
import com.ralbenor.module_content.R
import com.ralbenor.module_content.databinding.ContentFragmentDetailCommentBinding
import com.ralbenor.module_content.mvp.contract.CommentContract
import com.ralbenor.module_content.mvp.contract.CommentPresenterImpl
import com.ralbenor.module_content.mvp.dialog.OpenMessageNoifyDialog
import com.ralbenor.module_content.mvp.dialog.SelectRobotNameDialog
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentBean
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentEventBean
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.module_content.mvp.entity.RobotAccountBean
import com.ralbenor.module_content.mvp.entity.SelectRobotNameViewModel
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentAdapter
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentEmoticonAdapter
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailCommentCallback
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailDetailCallback
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailMenuDialog
import com.ralbenor.module_content.mvp.view.detail.helper.ContentDetailWHeadlinesArticleTrackerHelper
import com.ralbenor.module_content.mvp.view.detail.helper.CurHandle
import com.ralbenor.module_content.mvp.view.detail.upload.IUploadFile
import com.ralbenor.module_content.mvp.view.detail.upload.UploadFileImpl
import com.ralbenor.module_content.utils.ContentUtils
import com.ralbenor.hdphone.record.tools.FileUtil
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.EditTextUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PermissionCheckUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.formatCount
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
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback

/**
 * Acts as the presenter's view, the comment adapter's callback target and the upload callback.
 * Every request helper returns without doing anything while presenter is null, so the presenter
 * created in initView4 must exist before bindData loads the first page.
 */
class ContentDetailCommentFragment :
    BaseMvpFragment2<CommentContract.ICommentPresenter>(),
    CommentContract.ICommentView, IContentDetailCommentCallback, IUploadFile.CallBack {

    /**
     * Set in createContentView and then dereferenced with !! in initRefresh, initCommentList,
     * loadComments and the scroll methods, so it must be set before any of them runs.
     */
    private var binding: ContentFragmentDetailCommentBinding? = null
    /**
     * Holds the most recent long-press menu; showCommentMenu replaces it on every call.
     */
    internal var menuDialog: ContentDetailMenuDialog? = null
    /**
     * This view and the ones below belong to the shared bottom comment bar, not to this fragment's
     * layout. bindViews fills them, and each stays null if the bar or the id is not found, so
     * every use goes through a safe call.
     */
    private var commentLayout: LinearLayout? = null
    private var contentTextView: TextView? = null
    private var commentCountView: TextView? = null
    private var commendTextView: TextView? = null
    private var sendLayout: LinearLayout? = null
    private var inputEditText: EditText? = null
    private var sendTextView: TextView? = null
    private var selectLayout: LinearLayout? = null
    private var emoticonRecyclerView: RecyclerView? = null
    private var picImageView: ImageView? = null
    private var photoImageView: ImageView? = null
    private var emoticonImageView: ImageView? = null
    private var selectFrameLayout: FrameLayout? = null
    private var selectImageView: ImageView? = null
    private var selectPlayImageView: ImageView? = null
    private var selectCloseImageView: ImageView? = null
    private var noEmoticonLayout: LinearLayout? = null
    private var resetEmoticonTextView: TextView? = null
    private var robotImageView: ImageView? = null
    private var robotSelectImageView: ImageView? = null
    private var robotSelectTextView: TextView? = null
    private var robotLayout: LinearLayout? = null

    /**
     * Created and bound to the RecyclerView in initCommentList; it shows commentList rows and
     * reports clicks through setListener.
     */
    private var commentAdapter: ContentDetailCommentAdapter? = null
    /**
     * Taken from the emoticon RecyclerView's existing adapter rather than created here; if that
     * view holds another adapter type, this stays null and emoticon loading only toggles flags.
     */
    private var emoticonAdapter: ContentDetailCommentEmoticonAdapter? = null

    private var articleId: String? = null
    /**
     * Created at the end of bindData; results come back through onUploadSuccess, which then posts
     * the parked text.
     */
    private var uploadFile: IUploadFile? = null

    /**
     * Rows behind the comment adapter: index 0 is the count header, followed by either one
     * empty-state row or one row per top-level comment. Handlers mutate this list in place and
     * hand the same instance to setNewData.
     */
    private var commentList: ArrayList<ContentDetailCommentBean> = ArrayList()
    /**
     * Data of the last comment page response; reused as the data of header and empty-state rows.
     */
    private var commentData: ContentDetailCommentBean.ContentDetailCommentDataBean? = null
    /**
     * Media attached to the comment being written: media_url, media_type and an optional gif_id,
     * plus whatever params onUploadSuccess merges in. An empty map means a text-only comment.
     */
    private var draftParams: ParamsMap = ParamsMap(2)
    /**
     * Saved draft of the top-level comment. resetInputPanel(false) stores it, showCommentInput
     * restores it, and a successful post clears it.
     */
    private var draftComment: ContentDetailCommentBean.DraftComment? = null
    /**
     * Reply target and the subject of like, delete and menu actions; null means the input writes a
     * top-level comment. Reply drafts are stored on this bean's own draftComment.
     */
    internal var selectedComment: ContentDetailCommentBean.CommentBean? = null
    /**
     * Robot account picked in the dialog; if it carries a non-empty token, comments are posted
     * with that token instead of the user's.
     */
    private var selectedRobotItem: SelectRobotNameViewModel.SelectedItem? = null
    private var openMessageDialog: OpenMessageNoifyDialog? = null

    /**
     * Comment text parked while media uploads; onUploadSuccess posts it.
     */
    private var pendingText: String? = null
    /**
     * Becomes true after a non-empty comment page and false after an empty or missing one; load
     * more finishes with no more data while it is false.
     */
    private var hasMoreComments = false
    private var hasMoreEmoticons = false
    /**
     * Set before the gallery, camera or robot dialog takes focus, so that the keyboard closing
     * does not fold the bar or wipe the input. scheduleShowInput clears it after reopening the
     * keyboard.
     */
    private var inputSuppressed = false
    /**
     * True while the send bar is open; tapping a comment then only hides the keyboard.
     */
    private var inputShowing = false
    /**
     * Also true while the empty-emoticon layout is showing, so the next tap on the emoticon icon
     * hides that layout instead of fetching again.
     */
    private var emoticonPanelShown = false

    /**
     * Runs the delayed keyboard reopening on the main thread; its callbacks are cleared in
     * onDestroy.
     */
    private val handler = CurHandle(Looper.getMainLooper())
    /**
     * Last visible window height in pixels seen by the layout listener; 0 means the next
     * measurement becomes the baseline. resetInputPanel sets it back to 0.
     */
    private var lastKeyboardHeight = 0

    // 1: first page load, 2: load more
    private var commentPage = 1
    private var emoticonPage = 1
    /**
     * Kind of the comment request in flight, read by onRequestStart and onCommentListLoaded to
     * pick footer handling and page rollback.
     */
    private var commentLoadType = 1
    /**
     * Same values as commentLoadType; onEmoticonsLoaded replaces the emoticon data for 1 and
     * appends for 2.
     */
    private var emoticonLoadType = 1
    /**
     * Id returned by the presenter for the last emoticon request, checked with isRequestRunning so
     * scrolling cannot start overlapping load-more requests.
     */
    private var emoticonRequestId = 0

    private val defaultRequestCode = 1
    /**
     * onCommentActivityResult dispatches on this code and cameraRequestCode; openMatisse and
     * openCamera start their screens with them.
     */
    private val matisseRequestCode = 1
    private val cameraRequestCode = 2

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // Read from the key that newInstance writes; sent with every comment list and post
        // request.
        articleId = arguments?.getString("extra_article_id")
    }

    override fun getLayoutId(): Int = R.layout.content_fragment_detail_comment

    override fun createContentView(container: ViewGroup?): View {
        binding = ContentFragmentDetailCommentBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun initView3(rootView: View) = Unit

    /**
     * Order matters here: initCommentList calls bindViews, so the bar views and their listeners
     * exist before the first page and the robot account are requested.
     */
    override fun bindData() {
        super.bindData()
        initRefresh()
        initCommentList()
        loadComments(1)
        loadRobotAccount()
        uploadFile = UploadFileImpl(context)
    }

    override fun bindEvent() {
        super.bindEvent()
        // Keyboard tracking starts here and stops in onDestroy.
        addKeyboardListener()
        // All row clicks and long clicks from the adapter are routed to onCommentItemClick by tag
        // and action string.
        commentAdapter?.setListener { tag, action, data, view, position ->
            onCommentItemClick(tag, action, data, view, position)
        }
    }

    override fun initView4() {
        presenter = CommentPresenterImpl(context)
    }

    override fun onRequestStart(requestId: Int) {
        // For load more, the footer is closed as soon as the comment request starts instead of
        // when the response arrives.
        if (requestId == 458761 && commentLoadType == 2) {
            binding!!.refreshLayout.finishLoadMore()
        }
    }

    override fun onResponseError(info: RespInfo<*>?, requestId: Int) {
        // The emoticon request shows the empty-emoticon state; the other listed ids show the
        // response's businessMsg as a toast.
        when (requestId) {
            458775 -> showToast(info?.businessMsg)
            458780 -> showEmoticonEmpty()
            458761 -> showToast(info?.businessMsg)
            458762 -> showToast(info?.businessMsg)
            458763 -> showToast(info?.businessMsg)
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestId: Int) {
        // Each id is routed to the handler that updates local state for that request.
        when (requestId) {
            458761 -> onCommentListLoaded(info)
            458762 -> onLikeResult(info)
            458763 -> onAddCommentSuccess(info)
            458775 -> onDeleteResult()
            458780 -> onEmoticonsLoaded(info)
            458781 -> onRobotAccountLoaded(info)
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestId: Int) {
        // The emoticon id goes to the empty-state check; the other listed ids go to the default
        // error display.
        when (requestId) {
            458775 -> showDefaultError(info)
            458780 -> showEmoticonEmpty()
            458761 -> showDefaultError(info)
            458762 -> showDefaultError(info)
            458763 -> showDefaultError(info)
        }
    }

    override fun onRequestEnd(requestId: Int) {
        // showEmoticonEmpty acts only while the emoticon adapter has no data, so for a loaded
        // panel this end callback changes nothing.
        when (requestId) {
            458780 -> showEmoticonEmpty()
            458775, 458761, 458762, 458763 -> showToast(getString(R.string.network_unreachable))
        }
    }

    override fun onCancelled(requestId: Int) = Unit

    override fun onCommentActivityResult(data: Intent?, requestCode: Int, resultCode: Int) {
        // Gallery and camera results both end in selectMedia, which previews the file and fills
        // draftParams.
        when (requestCode) {
            matisseRequestCode -> handleMatisseResult(data)
            cameraRequestCode -> handleFileResult(data, resultCode)
        }
    }

    override fun onUploadSuccess(params: Map<String, String>?) {
        // With null params nothing is posted, and pendingText stays as it was.
        if (params == null) return
        // The upload result params are merged into the media params, so postComment sends them
        // together with the comment.
        draftParams.putAll(params)
        postComment(pendingText)
    }

    override fun onEmoticonSelected(item: ContentCommentEmoticonBean.ItemBean) {
        // The emoticon id travels as gif_id; type "2" makes sendComment post directly without
        // uploading.
        selectMedia(item.img, "2", item.id)
    }

    /**
     * The input bar lives in the article fragment's bottom view when the activity holds that
     * fragment under the tag "articleFragment" (the article page), else in the activity's own
     * comment bar (the headlines page).
     */
    private fun bindViews() {
        // The article fragment lookup needs the activity's fragment manager, so a non-AppCompat
        // context binds nothing.
        if (context !is AppCompatActivity) return
        val fragment = (context as AppCompatActivity).supportFragmentManager
            .findFragmentByTag("articleFragment") as? ContentDetailArticleFragment
        // If the article fragment is absent or gives no view, the activity's
        // include_bottom_comment is used; if neither exists, all bar views stay null.
        val commentView = fragment?.getBottomCommentView()
            ?: activity.findViewById(R.id.include_bottom_comment) ?: return
        commentLayout = commentView.findViewById(R.id.ll_comment_commend)
        sendLayout = commentView.findViewById(R.id.ll_send)
        commendTextView = commentView.findViewById(R.id.tv_commend)
        commentCountView = commentView.findViewById(R.id.tv_comment)
        contentTextView = commentView.findViewById(R.id.tv_content)
        inputEditText = commentView.findViewById(R.id.et_content)
        sendTextView = commentView.findViewById(R.id.tv_send)
        selectLayout = commentView.findViewById(R.id.ll_select)
        emoticonRecyclerView = commentView.findViewById(R.id.rv_emoticon)
        picImageView = commentView.findViewById(R.id.iv_pic)
        photoImageView = commentView.findViewById(R.id.iv_photo)
        emoticonImageView = commentView.findViewById(R.id.iv_emoticon)
        selectFrameLayout = commentView.findViewById(R.id.fl_select)
        selectImageView = commentView.findViewById(R.id.iv_select)
        selectPlayImageView = commentView.findViewById(R.id.iv_select_play)
        selectCloseImageView = commentView.findViewById(R.id.iv_select_close)
        noEmoticonLayout = commentView.findViewById(R.id.ll_no_emoticon)
        resetEmoticonTextView = commentView.findViewById(R.id.tv_reset_load_emoticon)
        robotImageView = commentView.findViewById(R.id.iv_robot)
        robotSelectImageView = commentView.findViewById(R.id.iv_robot_select)
        robotSelectTextView = commentView.findViewById(R.id.tv_robot_select)
        robotLayout = commentView.findViewById(R.id.ll_robot)
        // Pill-shaped grey background for the selected-robot chip, with a 50dp corner radius.
        robotLayout?.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F7F7F7"))
            cornerRadius = Dimen2Utils.dpToPx(context, 50f).toFloat()
        }
        // The emoticon list is set up by whoever owns the bar; this fragment only loads data into
        // it.
        emoticonAdapter = emoticonRecyclerView?.adapter as? ContentDetailCommentEmoticonAdapter
        bindListeners()
        contentTextView?.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F7F7F7"))
            cornerRadius = Dimen2Utils.dpToPx(context, 4f).toFloat()
        }
        inputEditText?.background = GradientDrawable().apply {
            setColor(Color.parseColor("#F7F7F7"))
            cornerRadius = Dimen2Utils.dpToPx(context, 4f).toFloat()
        }
    }

    private fun initCommentList() {
        // The comment list lives in this fragment's own layout, unlike the input bar.
        val recyclerView = binding!!.recyclerView
        commentAdapter = ContentDetailCommentAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        commentAdapter?.bindToRecyclerView(recyclerView)
        bindViews()
    }

    private fun initRefresh() {
        // Only pull-up load more is used: refresh is off and auto load more fires when the list
        // end is reached, calling loadComments(2).
        binding!!.refreshLayout.setEnableOverScrollBounce(false)
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.setEnableAutoLoadMore(true)
        binding!!.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding!!.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayout) = Unit
            override fun onLoadMore(layout: RefreshLayout) {
                loadComments(2)
            }
        })
    }

    private fun bindListeners() {
        bindClickListener(contentTextView) { onContentClick() }
        // Enter is consumed on both key down and key up, so no newline is typed and one press
        // sends once.
        inputEditText?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) sendComment()
                return@OnKeyListener true
            }
            false
        })
        bindClickListener(sendTextView) { sendComment() }
        inputEditText?.let {
            // Keeps the send button in step with the text; subscribed for as long as the EditText
            // lives.
            RxTextView.textChanges(it).subscribe { text ->
                Logger2.d(tag, "文本改变-->$text")
                if (!TextUtils.isEmpty(text)) {
                    setSendButtonEnabled(true)
                } else if (BeanUtils.isEmpty(draftParams)) {
                    setSendButtonEnabled(false)
                }
            }
        }
        bindClickListener(emoticonImageView) { onEmoticonToggle() }
        bindClickListener(selectCloseImageView) { onSelectCloseClick() }
        bindClickListener(photoImageView) { pickImage() }
        bindClickListener(picImageView) { requestCameraPermission() }
        bindClickListener(resetEmoticonTextView) { loadEmoticons(1) }
        // Loads the next emoticon page when scrolling stops at the last item.
        emoticonRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                var lastVisible = 0
                var childCount = 0
                var itemCount = 0
                // Positions are read only from a GridLayoutManager; with any other manager
                // childCount stays 0 and no page is loaded.
                if (recyclerView.layoutManager is GridLayoutManager) {
                    lastVisible = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    childCount = recyclerView.layoutManager!!.childCount
                    itemCount = recyclerView.layoutManager!!.itemCount
                }
                // Example: 16 items loaded, the last visible position is 15 and the state is idle,
                // so 15 >= 15 requests the next page.
                if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible >= itemCount - 1) {
                    loadEmoticons(2)
                }
            }
        })
        // Both the plain robot icon and the selected-robot chip open the same picker.
        bindClickListener(robotImageView) { showRobotNameDialog() }
        bindClickListener(robotLayout) { showRobotNameDialog() }
    }

    private fun onContentClick() {
        // A login is needed to comment; clearing selectedComment makes the opened input a
        // top-level comment.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        selectedComment = null
        showCommentInput()
    }

    private fun onEmoticonToggle() {
        if (!emoticonPanelShown) {
            // With no emoticons yet the first page is fetched, and onEmoticonsLoaded shows the
            // panel; otherwise the loaded panel is shown at once.
            if (BeanUtils.isEmpty(emoticonAdapter?.data)) {
                loadEmoticons(1)
            } else {
                setEmoticonPanelVisible(true)
            }
        } else {
            // Closing also hides the empty-emoticon layout that showEmoticonEmpty may have shown.
            setEmoticonPanelVisible(false)
            noEmoticonLayout?.visibility = View.GONE
        }
    }

    private fun onSelectCloseClick() {
        // Removes the attached media; the send button stays enabled if text remains.
        selectFrameLayout?.visibility = View.GONE
        draftParams.clear()
        if (BeanUtils.isEmpty(inputEditText?.text)) {
            setSendButtonEnabled(false)
        }
    }

    private fun pickImage() {
        // With storage read permission already granted the picker opens at once; otherwise the
        // keyboard is hidden and permission is requested first.
        if (ZZPrivacy.permission()
                .checkPermission(context, "evaluate", Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            openMatisse()
            // Marks the input as suppressed so that the keyboard going away while the picker is in
            // front keeps the typed text and media.
            markInputSuppressed()
        } else {
            hideSoftInput()
            getActivity()?.let { activity ->
                ZZPrivacy.permission().requestPermission(
                    activity,
                    RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                        .addPermission(PermissionBasic(Manifest.permission.READ_EXTERNAL_STORAGE, "我们需要您的同意，以便您能正常使用评论功能")),
                    object : OnPermissionResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                openMatisse()
                                markInputSuppressed()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun requestCameraPermission() {
        // The camera needs both camera and audio permission; any one missing goes through the
        // request path.
        if (PermissionCheckUtils.areAllGranted(
                ZZPrivacy.permission().checkPermissions(
                    context,
                    "evaluate",
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                )
            )
        ) {
            openCamera()
            markInputSuppressed()
        } else {
            hideSoftInput()
            getActivity()?.let { activity ->
                ZZPrivacy.permission().requestPermission(
                    activity,
                    RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.evaluateScene)
                        .addPermission(PermissionBasic(Manifest.permission.CAMERA, "我们需要您的同意，以便您能正常使用评论功能"))
                        .addPermission(PermissionBasic(Manifest.permission.RECORD_AUDIO, "我们需要您的同意，以便您能正常使用评论功能")),
                    object : OnPermissionResultCallback<Boolean> {
                        override fun onResult(result: Boolean) {
                            if (result) {
                                openCamera()
                                markInputSuppressed()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun markInputSuppressed() {
        inputSuppressed = true
    }

    private fun resetInputPanel(clearComment: Boolean) {
        // While a picker, camera or dialog is in front, the bar is left untouched so nothing typed
        // is lost.
        if (inputSuppressed) return
        commentLayout?.visibility = View.VISIBLE
        sendLayout?.visibility = View.GONE
        selectLayout?.visibility = View.GONE
        selectFrameLayout?.visibility = View.GONE
        noEmoticonLayout?.visibility = View.GONE
        setEmoticonPanelVisible(false)
        // Folding without clearComment saves the current text and media as a draft before the live
        // input is wiped below.
        if (!clearComment) {
            // Reply drafts are stored on the selected comment bean; with no selected comment these
            // safe calls do nothing.
            if (selectedComment?.draftComment == null) {
                selectedComment?.draftComment = ContentDetailCommentBean.DraftComment()
            }
            selectedComment?.draftComment?.comment = inputEditText?.text?.toString()
            if (selectedComment?.draftComment?.draftParams == null) {
                selectedComment?.draftComment?.draftParams = ParamsMap(2)
            }
            // Clearing before copying means a draft holds only the media attached now, not media
            // from an earlier draft.
            selectedComment?.draftComment?.draftParams?.clear()
            selectedComment?.draftComment?.draftParams?.putAllOpt(draftParams)
            // With no reply target the same text and media go into the top-level draft.
            if (selectedComment == null) {
                if (draftComment == null) {
                    draftComment = ContentDetailCommentBean.DraftComment()
                }
                draftComment?.comment = inputEditText?.text?.toString()
                if (draftComment?.draftParams == null) {
                    draftComment?.draftParams = ParamsMap(2)
                }
                draftComment?.draftParams?.clear()
                draftComment?.draftParams?.putAllOpt(draftParams)
            }
        }
        // The live input state is wiped only after the draft copies above.
        draftParams.clear()
        inputEditText?.setText("")
        inputEditText?.hint = ""
        // A zero baseline makes the layout listener re-measure before it reacts again.
        lastKeyboardHeight = 0
        inputShowing = false
        setContentBackVisible(true)
        // After a successful post the drafts and the reply target are dropped, so the next input
        // opens empty and top-level.
        if (clearComment) {
            selectedComment = null
            draftComment = null
        }
    }

    private fun showCommentInput() {
        // Swaps the collapsed comment row for the send row and the media selector.
        commentLayout?.visibility = View.GONE
        sendLayout?.visibility = View.VISIBLE
        selectLayout?.visibility = View.VISIBLE
        if (selectedComment == null) {
            // A saved top-level draft is restored with the cursor at the end; without one, the
            // placeholder hint is shown.
            if (!draftComment?.comment.isNullOrEmpty()) {
                inputEditText?.setText(draftComment?.comment)
                draftComment?.comment?.let { inputEditText?.setSelection(it.length) }
            } else {
                inputEditText?.hint = "说点什么吧..."
            }
            // Restores draft media. Example: draft params with media_url set and no media_type
            // restore with type "0", so no play icon and upload on send.
            if (!draftComment?.draftParams.isNullOrEmpty()) {
                var realType = "0"
                val mediaType = draftComment?.draftParams?.get("media_type")
                if (!mediaType.isNullOrEmpty()) realType = mediaType
                selectMedia(
                    draftComment?.draftParams?.get("media_url"),
                    realType,
                    draftComment?.draftParams?.get("gif_id")
                )
            }
        } else {
            // The reply hint is the fixed prefix plus the root commenter's nick name, or the
            // commenter's if there is no root commenter, followed by a colon.
            val builder = StringBuilder("回复")
            if (selectedComment?.root_commenter != null) {
                builder.append(selectedComment?.root_commenter?.nick_name)
            } else if (selectedComment?.commenter != null) {
                builder.append(selectedComment?.commenter?.nick_name)
            }
            val hint = builder.append(":")
            // A reply draft stored on the selected comment takes the place of the hint.
            if (!selectedComment?.draftComment?.comment.isNullOrEmpty()) {
                inputEditText?.setText(selectedComment?.draftComment?.comment)
                selectedComment?.draftComment?.comment?.let { inputEditText?.setSelection(it.length) }
            } else {
                inputEditText?.hint = hint
            }
            if (!selectedComment?.draftComment?.draftParams.isNullOrEmpty()) {
                var realType = "0"
                val mediaType = selectedComment?.draftComment?.draftParams?.get("media_type")
                if (!mediaType.isNullOrEmpty()) realType = mediaType
                selectMedia(
                    selectedComment?.draftComment?.draftParams?.get("media_url"),
                    realType,
                    selectedComment?.draftComment?.draftParams?.get("gif_id")
                )
            }
        }
        // Focus is enabled before the keyboard is requested, and the content back view is hidden
        // while typing.
        EditTextUtils.enableFocus(inputEditText)
        showSoftInput(inputEditText)
        inputShowing = true
        setContentBackVisible(false)
    }

    private fun setEmoticonPanelVisible(visible: Boolean) {
        // The icon tracks the panel state, and emoticonPanelShown is what onEmoticonToggle reads.
        if (visible) {
            emoticonRecyclerView?.visibility = View.VISIBLE
            emoticonImageView?.setImageResource(R.drawable.content_comment_select_emoticon)
            emoticonPanelShown = true
        } else {
            emoticonRecyclerView?.visibility = View.GONE
            emoticonImageView?.setImageResource(R.drawable.content_comment_emoticon)
            emoticonPanelShown = false
        }
    }

    private fun showEmoticonEmpty() {
        // Acts only while no emoticons are loaded, so a failure while loading more keeps the
        // loaded panel.
        if (BeanUtils.isEmpty(emoticonAdapter?.data)) {
            setEmoticonPanelVisible(false)
            noEmoticonLayout?.visibility = View.VISIBLE
            // The flag and the selected icon are set although the list is hidden, so the next
            // toggle closes the empty layout.
            emoticonPanelShown = true
            emoticonImageView?.setImageResource(R.drawable.content_comment_select_emoticon)
        }
    }

    private fun setSendButtonEnabled(enabled: Boolean) {
        // Colour and enabled state change together; a disabled button ignores clicks, and Enter
        // still reaches sendComment's own empty check.
        if (enabled) {
            sendTextView?.setTextColor(Color.parseColor("#01A0FF"))
            sendTextView?.isEnabled = true
        } else {
            sendTextView?.setTextColor(Color.parseColor("#999999"))
            sendTextView?.isEnabled = false
        }
    }

    private fun onCommentItemClick(tag: Int, action: String?, data: Any?, view: View?, position: Int) {
        // Tag 3 carries long clicks on a comment or sub-comment and opens the action menu for it.
        when (tag) {
            3 -> if (action == "long_click_comment_content" || action == "long_click_sub_comment_content") {
                selectedComment = data as? ContentDetailCommentBean.CommentBean
                showCommentMenu()
            }

            // Tag 5 carries taps; the action string says which part of a row was tapped.
            5 -> if (action != null) when (action) {
                "click_commend_content",
                "click_sub_commend_content" -> if (isLogin()) {
                    selectedComment = data as? ContentDetailCommentBean.CommentBean
                    likeComment()
                } else LoginManager.getInstance().loginDialog(context)

                "click_comment_content",
                "click_sub_comment_content" -> if (inputShowing) hideSoftInput()
                else if (isLogin()) {
                    selectedComment = data as? ContentDetailCommentBean.CommentBean
                    showCommentInput()
                } else LoginManager.getInstance().loginDialog(context)

                "click_comment_avatar" -> {
                    // A top-level avatar opens the root commenter's jump_url, a sub-comment avatar
                    // the commenter's.
                    val bean = data as? ContentDetailCommentBean.CommentBean
                    if (!BeanUtils.isEmpty(bean?.root_commenter?.jump_url)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(bean?.root_commenter?.jump_url, context)
                    }
                }

                "click_sub_comment_avatar" -> {
                    val bean = data as? ContentDetailCommentBean.CommentBean
                    if (!BeanUtils.isEmpty(bean?.commenter?.jump_url)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(bean?.commenter?.jump_url, context)
                    }
                }

                "click_comment_icon",
                "click_sub_comment_icon" -> {
                    val bean = data as? ContentDetailCommentBean.CommentBean
                    if (!BeanUtils.isEmpty(bean?.media_url)) {
                        // Media type "3" opens the video player with its cover; type "1" opens the
                        // image viewer with a single entry "img0" at index 0; other types do
                        // nothing.
                        if (bean?.media_type == "3") {
                            ZLJRouter.getInstance().build("/common/video/player")
                                .withString("extra_video_url", bean.media_url)
                                .withString("extra_cover_url", bean.video_cover_url)
                                .withSerializable("extra_aspectRatio", AspectRatio.AspectRatio_MATCH_PARENT)
                                .withBoolean("extra_cover_full_screen", true)
                                .navigateFrom(context)
                        } else if (bean?.media_type == "1") {
                            val map = HashMap<String, String>()
                            map["img0"] = bean.media_url!!
                            ZLJRouter.getInstance().build("/common/image/view")
                                .withInt("index", 0)
                                .withSerializable("map", map)
                                .navigateFrom(context)
                        }
                    }
                }
            }
        }
    }

    private fun sendComment() {
        val content = inputEditText?.text?.toString()
        // The comment needs text or attached media; otherwise a toast is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(content) && BeanUtils.isEmpty(draftParams)) {
            showToast("请输入评论")
            return
        }
        // The text is read before the keyboard is hidden and focus is cleared.
        hideSoftInput()
        if (inputEditText != null && inputEditText!!.hasFocus()) {
            Logger2.d(tag, "清除搜索的焦点")
            inputEditText?.clearFocus()
        }
        // emoticons (type "2") are already hosted; other media is uploaded first
        if (!BeanUtils.isEmpty(draftParams) && draftParams["media_type"] != "2") {
            // The typed text is parked in pendingText until onUploadSuccess posts it with the
            // upload params.
            uploadFile?.upload(draftParams["media_url"], draftParams["media_type"], this)
            pendingText = content
            return
        }
        postComment(content)
    }

    private fun likeComment() {
        val presenter = presenter ?: return
        // Requests the opposite of the current like state: "1" sends "0" and anything else sends
        // "1".
        val status = if (selectedComment?.like_status == "1") "0" else "1"
        val params = ParamsMap()
        params.putOpt("comment_id", selectedComment?.id)
        params.putOpt("user_id", userId)
        params.putOpt("like_status", status)
        params.putOpt("token", userToken)
        // The result reaches onLikeResult, which flips the local count and state.
        presenter.loadCommentLinkWithProgress(params, 458762)
    }

    /**
     * Called from the long-press menu; the result reaches onDeleteResult, which removes the row or
     * sub-comment locally.
     */
    internal fun deleteComment() {
        val presenter = presenter ?: return
        val params = ParamsMap(2)
        params.putOpt("comment_id", selectedComment?.id)
        params.putOpt("token", userToken)
        presenter.likeCommentWithProgress(params, 458775)
    }

    private fun loadComments(type: Int) {
        val presenter = presenter ?: return
        // Type 1 restarts from page 1; type 2 moves one page forward only while more pages are
        // known to exist.
        when (type) {
            1 -> {
                commentPage = 1
                commentLoadType = 1
            }

            2 -> {
                if (!hasMoreComments) {
                    // With nothing more to load, the footer switches to its no-more-data state and
                    // no request is sent.
                    binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                commentLoadType = 2
                commentPage++
            }
        }
        // Keeps the page positive in case rollbacks push it below zero.
        if (commentPage < 0) commentPage = 1
        val params = ParamsMap(4)
        params.putOpt("article_id", articleId)
        params.putOpt("page", commentPage.toString())
        params.putOpt("token", userToken)
        params.putOpt("user_id", userId)
        presenter.loadCommentsWithProgress(params, 458761)
    }

    private fun loadEmoticons(type: Int) {
        val presenter = presenter ?: return
        when (type) {
            1 -> {
                emoticonPage = 1
                emoticonLoadType = 1
            }

            2 -> {
                // Load more is skipped when the last page came back empty or the previous emoticon
                // request is still running.
                if (!hasMoreEmoticons || isRequestRunning(emoticonRequestId)) return
                emoticonLoadType = 2
                emoticonPage++
            }
        }
        if (emoticonPage < 0) emoticonPage = 1
        val params = ParamsMap(2)
        params.putOpt("page", emoticonPage.toString())
        // Emoticons are fetched 16 per page.
        params.putOpt("page_size", "16")
        emoticonRequestId = presenter.loadEmoticonsWithProgress(params, 458780)
    }

    private fun loadRobotAccount() {
        val presenter = presenter ?: return
        val params = ParamsMap()
        params.putOpt("token", userToken)
        presenter.loadRobotAccountWithProgress(params, 458781)
    }

    private fun postComment(text: String?) {
        val presenter = presenter ?: return
        val userId = userId
        // Replies carry the selected comment's id as parent_id; top-level comments send "0".
        val parentId = if (selectedComment != null) selectedComment?.id else "0"
        val params = ParamsMap(7)
        params.putOpt("article_id", articleId)
        params.putOpt("content", text)
        params.putOpt("parent_id", parentId)
        params.putOpt("commenter_id", userId)
        // Posts with the chosen robot's token when there is one, else with the user's token.
        params.putOpt("token", resolveSendToken())
        if (!BeanUtils.isEmpty(draftParams)) {
            // Attached media params go with the post and are cleared so they are not reused.
            params.putAll(draftParams)
            draftParams.clear()
        }
        presenter.addCommentWithProgress(params, 458763)
    }

    private fun resolveSendToken(): String {
        // Example: a robot item whose token is empty or null falls back to userToken, the same as
        // having no robot selected.
        val token = selectedRobotItem?.token ?: ""
        return if (TextUtils.isEmpty(token)) userToken else token
    }

    private fun putMediaParams(mediaUrl: String?, mediaType: String?, gifId: String?) {
        // Clearing first keeps a single attachment; gif_id is added only for a non-empty id, in
        // practice emoticons.
        draftParams.clear()
        draftParams.putOpt("media_url", mediaUrl)
        draftParams.putOpt("media_type", mediaType)
        if (!TextUtils.isEmpty(gifId)) {
            draftParams.putOpt("gif_id", gifId)
        }
    }

    private fun selectMedia(mediaUrl: String?, mediaType: String?, gifId: String?) {
        // An empty URL is ignored, leaving the preview, the send button and draftParams as they
        // were.
        if (!BeanUtils.isEmpty(mediaUrl)) {
            showSelectedMedia(mediaUrl, mediaType)
            setSendButtonEnabled(true)
            putMediaParams(mediaUrl, mediaType, gifId)
        }
    }

    private fun showSelectedMedia(mediaUrl: String?, mediaType: String?) {
        selectFrameLayout?.visibility = View.VISIBLE
        // Videos preview their cover image, taken from FileUtil's cover path for the file, and
        // show the play overlay.
        val displayUrl = if (mediaType == "3") FileUtil.getVideoCoverPath(mediaUrl) else mediaUrl
        ImageLoaderV4.getInstance().displayAllTypeImage(context, displayUrl, selectImageView)
        selectPlayImageView?.visibility = if (mediaType == "3") View.VISIBLE else View.GONE
        // Picking media closes the emoticon panel.
        setEmoticonPanelVisible(false)
    }

    private fun openCamera() {
        // The camera screen replies through the activity with cameraRequestCode and a path extra,
        // handled in handleFileResult.
        ZLJRouter.getInstance().build("/content/camera")
            .navigateForResult(activity, cameraRequestCode)
    }

    private fun openMatisse() {
        // Configured for one image only, with in-picker capture off and original-size selection
        // enabled.
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(true)
            .capture(false)
            .captureStrategy(CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
            .maxSelectable(1)
            .gridExpectedSize(Dimen2Utils.dpToPx(context, 120f))
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .originalEnable(true)
            .maxOriginalSize(10)
            .forResult(matisseRequestCode)
    }

    private fun showRobotNameDialog() {
        // The keyboard is hidden and the input marked suppressed so the draft survives; onDismiss
        // then reopens the keyboard through scheduleShowInput.
        hideSoftInput()
        markInputSuppressed()
        val dialog = SelectRobotNameDialog()
        dialog.setRobotData(selectedRobotItem)
        dialog.setOnCallBack(robotNameCallBack)
        dialog.show(childFragmentManager, "SelectRobotNameDialog")
    }

    private val robotNameCallBack = object : SelectRobotNameDialog.OnCallBack {
        override fun onSelected(item: SelectRobotNameViewModel.SelectedItem?) {
            selectedRobotItem = item
            // A robot counts as chosen only when it carries a non-empty token, and only then is
            // the chip shown instead of the plain icon.
            val hasRobot = selectedRobotItem != null && !TextUtils.isEmpty(selectedRobotItem?.token)
            item?.let {
                robotSelectTextView?.text = it.title
                ImageLoaderV4.getInstance().displayImage(context, it.icon, robotSelectImageView)
            }
            robotImageView?.visibility = if (hasRobot) View.GONE else View.VISIBLE
            robotLayout?.visibility = if (hasRobot) View.VISIBLE else View.GONE
            // After a choice the input reopens for a logged-in user; others get the login dialog.
            if (isLogin()) {
                showCommentInput()
            } else {
                LoginManager.getInstance().loginDialog(context)
            }
        }

        override fun onDismiss() {
            scheduleShowInput()
        }
    }

    private fun showCommentMenu() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context)
            return
        }
        val menuItems = ArrayList<String>()
        // The user's own comments offer the delete label, others' comments another label; the copy
        // label is added only when the comment has text.
        if (selectedComment?.commenter_id == userId) {
            menuItems.add("删除")
        } else {
            menuItems.add("举报")
        }
        if (!(selectedComment?.content.isNullOrEmpty())) {
            menuItems.add("复制")
        }
        menuDialog = ContentDetailMenuDialog(context, menuItems)
        menuDialog?.setOnCallBack(object : ContentDetailMenuDialog.OnCallBack {
            override fun onItemClick(position: Int) {
                // Clicks are matched by label, so position order follows menuItems, and an
                // out-of-range position gives null and does nothing.
                when (menuItems.getOrNull(position)) {
                    "删除" -> deleteComment()
                    "复制" -> {
                        // Copies the selected comment's text as plain clipboard text.
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        clipboard?.setPrimaryClip(ClipData.newPlainText("comment", selectedComment?.content))
                    }
                }
            }
        })
        menuDialog?.show()
    }

    private fun handleMatisseResult(data: Intent?) {
        if (data == null) return
        // Only the first picked path is used, as image type "1".
        val paths = Matisse.obtainPathResult(data)
        if (!BeanUtils.isEmpty(paths)) {
            selectMedia(paths[0], "1", null)
        }
    }

    private fun handleFileResult(data: Intent?, resultCode: Int) {
        if (data == null) return
        val path = data.getStringExtra("path")
        if (!BeanUtils.isEmpty(path)) {
            // Camera result code 101 maps to image type "1"; any other code maps to video type
            // "3".
            val mediaType = if (resultCode == 101) "1" else "3"
            selectMedia(path, mediaType, null)
        }
    }

    private fun onRobotAccountLoaded(info: RespInfo<*>?) {
        val bean = getResponseData(info) as RobotAccountBean?
        if (bean != null) {
            // The robot entry icon is shown only when is_master is "1"; any other value hides it.
            robotImageView?.visibility = if ("1" == bean.data.is_master) View.VISIBLE else View.GONE
        }
    }

    private fun onAddCommentSuccess(info: RespInfo<*>?) {
        val bean = getResponseData(info) as ContentDetailCommentAddSuccessBean?
        var replyComment = bean?.data
        // Nothing is updated when the response has no data or the list has not been loaded.
        if (bean?.data == null || BeanUtils.isEmpty(commentList)) return
        bean.data?.isShowSubComment = false
        // With a reply target the response data is matched against each row's top-level comment id
        // and replaces that comment.
        if (!BeanUtils.isEmpty(selectedComment)) {
            var position = 0
            val size = commentList.size
            for (index in 0 until size) {
                val item = commentList[index]
                if (!TextUtils.equals(item?.currentComment?.id, bean.data?.id)) continue
                // The replaced comment keeps the row's expanded or collapsed sub-comment state.
                bean.data?.isShowSubComment = item?.currentComment?.isShowSubComment ?: false
                item?.currentComment = bean.data
                if (!BeanUtils.isEmpty(bean.data?.sub_comments)) {
                    // For tracking, the last sub-comment of the returned comment is taken as the
                    // reply just added.
                    replyComment = bean.data!!.sub_comments!![bean.data!!.sub_comments!!.size - 1]
                }
                position = index
                break
            }
            showOpenMessageDialog(
                "回复评论成功",
                "有回复通知我",
                "打开消息通知，第一时间看到新回复"
            )
            commentAdapter?.notifyItemChanged(position)
        } else {
            // For a top-level comment, index 1 is checked for the empty-state row under the
            // header.
            val first = commentList[1]
            // When the article had no comments, the list is rebuilt as header plus the new
            // comment, dropping the empty-state row.
            if (first != null && first.itemType == ContentDetailCommentBean.TYPE_COMMENT_NO) {
                commentList.clear()
                commentList.add(ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_NUM
                    data = commentData
                })
                commentList.add(ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_ITEM
                    currentComment = bean.data
                })
            } else {
                // Otherwise the new comment is inserted right under the header, above the older
                // comments.
                commentList.add(1, ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_ITEM
                    currentComment = bean.data
                })
            }
            // Increments the header count and posts the new count before the list is redrawn.
            updateCommentCount()
            commentAdapter?.setNewData(commentList)
            commentCountView?.performClick()
            showOpenMessageDialog(
                "评论发布成功",
                "有回复通知我",
                "打开消息通知，第一时间看到新回复"
            )
        }
        // Tracked only when the host gives article data through getArticleData.
        getArticleData()?.let {
            ContentDetailWHeadlinesArticleTrackerHelper.trackCommentArticle(
                context.javaClass,
                articleId,
                it.type,
                it.title,
                it.author?.user_id,
                it.author?.user_name,
                replyComment?.content,
                replyComment
            )
        }
        // Clears the bar and both drafts because the comment has been posted.
        resetInputPanel(true)
    }

    private fun onCommentListLoaded(info: RespInfo<*>?) {
        // The response data is kept even when it has no list, so header rows built below can use
        // it.
        val bean = getResponseData(info) as ContentDetailCommentBean?
        commentData = bean?.data
        val list = bean?.data?.list
        if (list != null) {
            if (!list.isEmpty()) {
                hasMoreComments = true
                // Any non-empty page goes to updateCommentList; type 1 pages are appended the same
                // way.
                if (commentLoadType != 2 || !BeanUtils.isEmpty(commentData?.list)) {
                    updateCommentList()
                } else {
                    hasMoreComments = false
                    commentPage--
                }
                return
            }
            // An empty page ends paging; on load more the page number is stepped back so the
            // failed page does not count.
            hasMoreComments = false
            if (commentLoadType == 2) commentPage--
            if (!BeanUtils.isEmpty(commentList)) return
            // On a first load with no comments, the header and the empty-state row are built.
            if (BeanUtils.isEmpty(commentList)) {
                commentList.add(ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_NUM
                    data = commentData
                })
            }
            commentList.add(ContentDetailCommentBean().apply {
                itemType = ContentDetailCommentBean.TYPE_COMMENT_NO
                data = commentData
            })
            commentAdapter?.setNewData(commentList)
            return
        }
        // A response with no list is handled like an empty page.
        hasMoreComments = false
        if (commentLoadType == 2) commentPage--
        if (!BeanUtils.isEmpty(commentList)) return
        if (BeanUtils.isEmpty(commentList)) {
            commentList.add(ContentDetailCommentBean().apply {
                itemType = ContentDetailCommentBean.TYPE_COMMENT_NUM
                data = commentData
            })
        }
        commentList.add(ContentDetailCommentBean().apply {
            itemType = ContentDetailCommentBean.TYPE_COMMENT_NO
            data = commentData
        })
        commentAdapter?.setNewData(commentList)
    }

    private fun updateCommentList() {
        // The empty-state row sits under the count header, at index 1.
        if (commentList.size > 1 && commentList[1]?.itemType == ContentDetailCommentBean.TYPE_COMMENT_NO) {
            commentList.removeAt(1)
        }
        // The header is built only once, and its currentSize comes from the response total parsed
        // with 0 as the fallback.
        if (BeanUtils.isEmpty(commentList)) {
            commentList.add(ContentDetailCommentBean().apply {
                itemType = ContentDetailCommentBean.TYPE_COMMENT_NUM
                data = commentData
                currentSize = StringUtils.toInt(commentData?.total, 0)
            })
        }
        // Appends one row per comment in page order.
        if (!BeanUtils.isEmpty(commentData?.list)) {
            for (item in commentData!!.list!!) {
                commentList.add(ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_ITEM
                    currentComment = item
                })
            }
        }
        commentAdapter?.setNewData(commentList)
    }

    private fun onLikeResult(info: RespInfo<*>?) {
        // Needs the like target; the change is applied to the loaded rows instead of refetching
        // the list.
        if (BeanUtils.isEmpty(commentList) || selectedComment == null) return
        val size = commentList.size
        for (index in 0 until size) {
            val item = commentList[index]
            // A parent_id that parses to 0 marks a top-level comment, matched by its own id
            // against each row.
            if (StringUtils.toInt(selectedComment?.parent_id, 0) == 0) {
                if (!TextUtils.equals(item?.currentComment?.id, selectedComment?.id)) continue
                // Example: like_status "1" with like_num "7" becomes status "0" and count "6"; the
                // opposite adds one.
                if (selectedComment?.like_status == "1") {
                    item?.currentComment?.like_status = "0"
                    item?.currentComment?.like_num = (StringUtils.toInt(item?.currentComment?.like_num, 0) - 1).toString()
                } else {
                    item?.currentComment?.like_status = "1"
                    item?.currentComment?.like_num = (StringUtils.toInt(item?.currentComment?.like_num, 0) + 1).toString()
                }
                commentAdapter?.notifyItemChanged(index)
                trackArticleComment()
                return
            }
            // A sub-comment is found by first matching the row whose comment id equals root_id,
            // then the child with the same id.
            if (!TextUtils.equals(item?.currentComment?.id, selectedComment?.root_id) || item == null) continue
            if (item.currentComment?.sub_comments.isNullOrEmpty()) continue
            for (child in item.currentComment?.sub_comments!!) {
                if (!TextUtils.equals(child?.id, selectedComment?.id)) continue
                if (selectedComment?.like_status == "1") {
                    child?.like_status = "0"
                    child?.like_num = (StringUtils.toInt(child?.like_num, 0) - 1).toString()
                } else {
                    child?.like_status = "1"
                    child?.like_num = (StringUtils.toInt(child?.like_num, 0) + 1).toString()
                }
                // The root row is redrawn because sub-comments are drawn inside it.
                commentAdapter?.notifyItemChanged(index)
                trackArticleComment()
                return
            }
        }
    }

    private fun onDeleteResult() {
        if (BeanUtils.isEmpty(commentList)) return
        val comment = selectedComment ?: return
        // A top-level comment removes its whole row and lowers the header count; sub-comments are
        // removed from their root row.
        if (StringUtils.toInt(comment.parent_id, 0) == 0) {
            var removeIndex = 0
            for ((index, item) in commentList.withIndex()) {
                if (TextUtils.equals(item?.currentComment?.id, selectedComment?.id)) {
                    removeIndex = index
                    break
                }
            }
            // The count is lowered before the row is removed.
            decrementCommentCount()
            commentList.removeAt(removeIndex)
            // If only the header remains, the empty-state row is added back.
            if (commentList.size == 1) {
                commentList.add(ContentDetailCommentBean().apply {
                    itemType = ContentDetailCommentBean.TYPE_COMMENT_NO
                    data = commentData
                })
            }
            commentAdapter?.setNewData(commentList)
            commentCountView?.performClick()
        } else {
            for ((index, item) in commentList.withIndex()) {
                if (!TextUtils.equals(item?.currentComment?.id, selectedComment?.root_id)) continue
                var subIndex = -1
                val subComments = item?.currentComment?.sub_comments
                if (!subComments.isNullOrEmpty()) {
                    for ((childIndex, child) in subComments.withIndex()) {
                        if (TextUtils.equals(child?.id, selectedComment?.id)) {
                            subIndex = childIndex
                            break
                        }
                    }
                }
                // The root row changes only if the sub-comment was found.
                if (subIndex != -1) {
                    item?.currentComment?.sub_comments?.removeAt(subIndex)
                    commentAdapter?.notifyItemChanged(index)
                }
            }
        }
        // Tracked only when the host gives article data.
        getArticleData()?.let {
            ContentDetailWHeadlinesArticleTrackerHelper.trackDeleteComment(
                context.javaClass,
                articleId,
                it.type,
                it.title,
                it.author?.user_id,
                it.author?.user_name,
                selectedComment
            )
        }
    }

    private fun onEmoticonsLoaded(info: RespInfo<*>?) {
        val response = getResponseData(info) as NewBaseResponse<ContentCommentEmoticonBean>?
        val emoticons = response?.data?.data
        // An empty page ends paging and rolls back a load-more page, keeping the loaded emoticons.
        if (emoticons.isNullOrEmpty()) {
            hasMoreEmoticons = false
            if (emoticonLoadType == 2) emoticonPage--
            return
        }
        setEmoticonPanelVisible(true)
        noEmoticonLayout?.visibility = View.GONE
        hasMoreEmoticons = true
        // Type 1 replaces the list, type 2 appends the next page.
        when (emoticonLoadType) {
            1 -> emoticonAdapter?.setNewData(emoticons)
            2 -> emoticonAdapter?.addData(emoticons)
        }
    }

    private fun getArticleData(): ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean? {
        // The activity is asked first, then the parent fragment; if neither implements the
        // callback or the data has another type, null is returned and tracking and count events
        // are skipped.
        val data: Any? =
            when {
                context is IContentDetailDetailCallback<*> -> (context as IContentDetailDetailCallback<*>).getData()
                parentFragment is IContentDetailDetailCallback<*> -> (parentFragment as IContentDetailDetailCallback<*>).getData()
                else -> null
            }
        return data as? ContentDetailWHeadLinesAndArticleBean.ContentDetailWHeadLinesAndArticleDataBean
    }

    private fun trackArticleComment() {
        // Reports the like with article details and whether selectedComment's like_status equals
        // "1".
        getArticleData()?.let { article ->
            val contentClass = context.javaClass
            ContentDetailWHeadlinesArticleTrackerHelper.trackLikeComment(
                contentClass,
                articleId,
                article.type,
                article.title,
                article.author?.user_id,
                article.author?.user_name,
                selectedComment,
                selectedComment?.like_status == "1"
            )
        }
    }

    private fun showOpenMessageDialog(titleRes: String?, actionText: String?, dismissHint: String?) {
        // Shown only while the stored flag is set and notifications are off; the flag is then
        // cleared so the dialog does not appear again.
        if (!MMKVUtil.getBoolean("content_is_first_open_content") || isNotificationEnabled) return
        openMessageDialog = OpenMessageNoifyDialog(titleRes, actionText, dismissHint)
        openMessageDialog?.show(childFragmentManager, "openMessage")
        MMKVUtil.putBoolean("content_is_first_open_content", false)
    }

    private fun decrementCommentCount() {
        // Needs the count header at index 0. Example: currentSize 3 becomes 2 and is shown through
        // formatCount; 1 becomes 0 and the label shows the fixed text instead of a number.
        if (commentList[0]?.itemType == ContentDetailCommentBean.TYPE_COMMENT_NUM) {
            var count = commentList[0]?.currentSize ?: 0
            count = if (count < 0) 0 else count - 1
            commentCountView?.text = if (count > 0) formatCount(count) else "评论"
            commentList[0]?.currentSize = count
            val article = getArticleData()
            if (article != null) {
                val bean = ContentDetailCommentEventBean()
                bean.articleId = articleId
                bean.type = article.type
                bean.num = count
                // The new count is posted as a comment event with the article id, type and
                // instanceId.
                ContentUtils.postCommentEvent(bean, instanceId)
            }
        }
    }

    private fun updateCommentCount() {
        if (commentList[0]?.itemType == ContentDetailCommentBean.TYPE_COMMENT_NUM) {
            var count = commentList[0]?.currentSize ?: 0
            // Example: currentSize 4 becomes 5; a negative size restarts at 1.
            count = if (count >= 0) count + 1 else 1
            commentCountView?.text = if (count > 0) formatCount(count) else "评论"
            commentList[0]?.currentSize = count
            val article = getArticleData()
            if (article != null) {
                val bean = ContentDetailCommentEventBean()
                bean.articleId = articleId
                bean.type = article.type
                bean.num = count
                ContentUtils.postCommentEvent(bean, instanceId)
            }
        }
    }

    private fun setContentBackVisible(visible: Boolean) {
        val activity = activity
        val contentBack = activity?.window?.decorView?.findViewById<View>(R.id.contentBack)
        // A back view that is already GONE is left alone; otherwise it switches between visible
        // and invisible.
        val hidden = contentBack != null && contentBack.visibility == View.GONE
        if (hidden) return
        contentBack?.let {
            it.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun scrollToComment(commentId: String?) {
        // If no row matches, index 0 is used, which scrolls to the header.
        var targetIndex = 0
        for (index in 0 until commentList.size) {
            val item = commentList[index]
            if (item?.currentComment?.id.equals(commentId)) {
                targetIndex = index
                break
            }
        }
        binding!!.recyclerView.scrollToPosition(targetIndex)
    }

    fun scrollToTop() {
        binding!!.recyclerView.scrollToPosition(0)
    }

    private fun addKeyboardListener() {
        // Added on the activity's decor view; the same listener instance is removed in onDestroy.
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    // Detects the soft keyboard closing by a jump in the visible window height
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (inputEditText == null) return@OnGlobalLayoutListener
        val rect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        val keyboardHeight = rect.height()
        println("" + keyboardHeight)
        // Example: the first pass records 1800 as the baseline. Opening the keyboard drops the
        // height to 1000, which is more than 200 lower, so 1000 is stored without folding the bar.
        if (lastKeyboardHeight == 0) {
            lastKeyboardHeight = keyboardHeight
            return@OnGlobalLayoutListener
        }
        // Changes of 200 pixels or less in either direction are ignored and do not update the
        // baseline.
        if (lastKeyboardHeight == keyboardHeight) return@OnGlobalLayoutListener
        if (lastKeyboardHeight - keyboardHeight > 200) {
            lastKeyboardHeight = keyboardHeight
            return@OnGlobalLayoutListener
        }
        // Example: going back from 1000 to 1800 is more than 200 higher, so the keyboard has
        // closed and the bar folds with its draft saved.
        if (keyboardHeight - lastKeyboardHeight > 200) {
            resetInputPanel(false)
            lastKeyboardHeight = keyboardHeight
        }
    }

    private fun scheduleShowInput() {
        // Acts only after a picker, camera or dialog set the flag; the 100 ms delay lets the
        // returning screen settle before the keyboard is requested.
        if (inputSuppressed) {
            handler.postDelayed({
                EditTextUtils.enableFocus(inputEditText)
                showSoftInput(inputEditText)
                inputSuppressed = false
            }, 100L)
        }
    }

    /**
     * Read each time it is used, so it reflects changes the user makes in system settings.
     */
    private val isNotificationEnabled: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard when returning from the gallery or camera.
        scheduleShowInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener and drops any pending keyboard reopening so neither runs
        // after the fragment is gone.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Stores the article id under the key initArguments reads, along with the comment id to
         * scroll to.
         */
        fun newInstance(articleId: String?, scrollToComment: String?): ContentDetailCommentFragment {
            val fragment = ContentDetailCommentFragment()
            val args = Bundle()
            args.putString("extra_article_id", articleId)
            args.putString("extra_scroll_to_comment", scrollToComment)
            fragment.arguments = args
            return fragment
        }
    }
}
