/*
 * Shows a vote or topic detail page in a WebView with a native comment bar under it, and lets the
 * user post text, a photo, a captured video or an emoticon as a comment. Startup runs in two
 * steps: initData2 binds views and sets up the emoticon grid, status view and WebView, and
 * initRequest reads the intent extras, loads the page and starts watching the keyboard. The page
 * drives the screen through onJsCallback, which can change the title, the share icon and the
 * refresh switch, or open the comment bar for a vote. Photo and video attachments are uploaded
 * before sending, while emoticons are sent directly. Every route fills the shared mediaParams map,
 * and a server reply to request 458763 is passed back into the page.
 */
package com.ralbenor.module_content.mvp.view.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.DetailToH5Bean;
import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.entity.ContentCommentEmoticonBean;
import com.ralbenor.module_content.mvp.entity.ContentDetailCommentAddSuccessBean;
import com.ralbenor.module_content.mvp.entity.VoteDetailBean;
import com.ralbenor.module_content.mvp.presenter.TopicDetailPresenterImpl;
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailCommentEmoticonAdapter;
import com.ralbenor.module_content.mvp.view.detail.browser.ContentAndroidJsBridge;
import com.ralbenor.module_content.mvp.view.detail.browser.ContentAndroidJsBridgeV2;
import com.ralbenor.module_content.mvp.view.detail.callback.IContentDetailCommentCallback;
import com.ralbenor.module_content.mvp.view.detail.helper.CurHandle;
import com.ralbenor.module_content.mvp.view.detail.upload.IUploadFile;
import com.ralbenor.module_content.mvp.view.detail.upload.UploadFileImpl;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.browser.bean.JSRightButtonInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.et.CommonEditText;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.EditTextUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import wendu.dsbridge.CompletionHandler;

/**
 * Opened by router path. The interfaces it implements receive JS bridge calls, upload results,
 * presenter responses and comment-related callbacks.
 */
@Route(path = "/content/topic/detail")
public class TopicDetailActivity extends BaseMvpActivity<TopicDetailPresenterImpl> implements IJsCallback, IUploadFile.CallBack, TopicpageContract.ItopicpageView, IContentDetailCommentCallback{

    /**
     * Set to true when showCommentInput reveals the input bar.
     */
    private    boolean            inputVisible;                        // 评论布局是否显示

    /**
     * Created in initWebView and exposed to page script under the name "zlj". It is given each new
     * URL in onPageStarted.
     */
    private ContentAndroidJsBridge jsBridge;

    /**
     * Chosen by loadEmoticons and read by onEmoticonsLoaded: 1 replaces the grid data and 2
     * appends to it.
     */
    private int               loadType;
    /**
     * Current emoticon page. It resets to 1 on a first load, goes up by one for each next page,
     * and is rolled back when a next-page request fails.
     */
    private int               page;
    private ImageView         backImage;
    /**
     * Comes from the extra_url intent extra. It is both the page loaded into the WebView and the
     * link used when sharing.
     */
    private String            url;
    /**
     * articleId, itemType and voteId start from the intent extras and are replaced when the page's
     * open-comment callback supplies a VoteDetailBean. Each comment is sent with whatever values
     * they hold at that moment.
     */
    private String            articleId;
    private String            itemType;
    private String            voteId;
    ZLJWebView webView;
    LinearLayout commentCommendLayout;
    LinearLayout sendLayout;
    private TextView          contentText;
    private TextView          commentText;
    private TextView commendText;
    private CommonEditText    commentEdit;
    private TextView          sendText;
    private LinearLayout      selectLayout;
    private ImageView         picImage;
    private ImageView         photoImage;
    private ImageView         shareImage;
    private ImageView         emoticonImage;
    private StatusView        statusView;
    private ZljRefreshLayout  refreshLayout;
    private ContentDetailCommentEmoticonAdapter adapter;
    private LinearLayout noEmoticonLayout;
    private TextView     resetLoadText;
    private RecyclerView              rvEmoticon;
    /**
     * Sent as the "support" parameter with each comment. It is filled from the intent first and
     * later from the page callback.
     */
    private String             support;
    private FrameLayout       flSelect;
    private ImageView         ivSelectClose;
    private ImageView         ivSelect;
    private ImageView         ivSelectPlay;
    private TextView          titleText;
    /**
     * Default share title. The page's title callback replaces it and also shows the new text in
     * titleText.
     */
    private String            shareTitle="投票详情";

    /**
     * Holds the last measured height of the visible window frame, not the keyboard itself; 0 means
     * nothing has been measured yet. globalLayoutListener compares each new height against it.
     */
    private int keyboardHeight;
    /** handler */
    private CurHandle handler = new CurHandle(Looper.getMainLooper());
    /** 表情面板是否已滑出 */
    private boolean               emoticonPanelOpen = false;
    /** 是否需要在Resume后恢复输入焦点 */
    private boolean               pendingInputFocus = false;
    private FrameLayout           flComment;
    /**
     * The comment text kept while an attachment upload runs. onUploadSuccess sends it once the
     * upload returns.
     */
    private String                pendingContent;
    /**
     * Created in initRequest, then used by submitComment for any attachment whose media type is
     * not "2".
     */
    private IUploadFile uploadFile;
    /** 相册回调码 */
    private final int photoRequestCode = 0x01;
    /** 视频录制回调码 */
    private final int videoRequestCode = 0x02;
    /**
     * Request codes passed to requestPermissionsLegacy, one for the photo-picker storage
     * permission and one for the camera capture permissions.
     */
    private int storagePermissionRequest = 0;
    private int capturePermissionRequest = 1;
    /** 附带的图片或视频信息 */
    private ParamsMap mediaParams      = new ParamsMap(2);

    /**
     * Opening the comment bar requires a logged-in user. Otherwise the normal login flow starts
     * and the bar stays closed.
     */
    private void onInputClick(View v) {
        if (!isLogin()) {
            LoginManager.getInstance().loginNormal(context);
        } else {
            showCommentInput();
        }
    }

    private void onSendClick(View v) {
        submitComment();
    }

    /**
     * Runs for every text change. Non-empty text enables send. Empty text disables it only when no
     * attachment is pending, so a photo with no text can still be sent.
     */
    private void onTextChanged(CharSequence charSequence) throws Exception {
        Logger2.log(className, "文本改变-->$charSequence");
        if (!TextUtils.isEmpty(charSequence)) {
            setSendEnabled(true);
        } else if (BeanUtils.isEmpty(mediaParams)) {
            setSendEnabled(false);
        }
    }

    /**
     * The first open with an empty grid fetches page 1 instead of showing the panel.
     * onEmoticonsLoaded opens the panel only after data arrives.
     */
    private void onEmoticonClick(View v) {
        if (!emoticonPanelOpen) {
            if (BeanUtils.isEmpty(adapter.getData())) {
                loadEmoticons(1);
            } else {
                setEmoticonPanelVisible(true);
            }
        } else {
            setEmoticonPanelVisible(false);
            // Closing the panel also hides the no-emoticon layout.
            noEmoticonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the pending attachment. Send stays enabled when text is still present.
     */
    private void onSelectCloseClick(View v) {
        flSelect.setVisibility(View.GONE);
        mediaParams.clear();
        if (BeanUtils.isEmpty(commentEdit.getText())) {
            setSendEnabled(false);
        }
    }

    private void onPhotoClick(View v) {
        pickPhoto();
    }

    private void onShareClick(View v) {
        showShareDialog();
    }

    private void onVideoClick(View v) {
        requestCaptureVideo();
    }

    private void onReloadEmoticonClick(View v) {
        loadEmoticons(1);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(this, "分享");
        dialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            @Override public void onQqClick() {
                // Each channel first checks that the matching app is installed, then shares the
                // same web page through shareToPlatform. If the app is missing, a toast is shown
                // instead.
                if (ZLJShareAction.hasInstallQQ(context)) {
                    shareToPlatform(ThirdShareEnum.QQ);
                } else {
                    showToast("请先下载QQ~");
                }
            }

            @Override public void onQzoneClick() {
                if (ZLJShareAction.hasInstallQQ(context)) {
                    shareToPlatform(ThirdShareEnum.QZONE);
                } else {
                    showToast("请先下载QQ~");
                }
            }

            @Override public void onWechatClick() {
                if (ZLJShareAction.hasInstallWeiXin(context)) {
                    shareToPlatform(ThirdShareEnum.WEIXIN);
                } else {
                    showToast("请先下载微信~");
                }
            }

            @Override public void onFriendClick() {
                if (ZLJShareAction.hasInstallWeiXin(context)) {
                    shareToPlatform(ThirdShareEnum.WEIXIN_CIRCLE);
                } else {
                    showToast("请先下载微信~");
                }
            }

            // The fifth dialog option has no action.
            @Override public void onShibbolethClick() {

            }
        });
        dialog.show();
    }

    /**
     * 初始化表情列表
     */
    private void initEmoticonList() {
        adapter = new ContentDetailCommentEmoticonAdapter();
        // A horizontal GridLayoutManager with span count 2 lays the emoticons out in two rows that
        // scroll sideways.
        rvEmoticon.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        rvEmoticon.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Ignores repeated taps that come too fast so one emoticon is not attached twice.
                if (WidgetUtils.isViewFastClick(view)) {
                    return;
                }
                // Bounds-checks the position against the adapter data before reading the item.
                if (BeanUtils.containIndex(adapter.getData(), position)) {
                    Object obj = adapter.getData().get(position);
                    if (obj instanceof ContentCommentEmoticonBean.ItemBean) {
                        // Emoticons are attached with media type "2", and submitComment sends that
                        // type straight away without an upload.
                        addMediaAttachment(((ContentCommentEmoticonBean.ItemBean) obj).getImg(), "2");
                    }
                }
            }
        });

        // Listeners are bound after the adapter exists because the emoticon toggle and the scroll
        // listener both read the adapter.
        bindListeners();
    }

    /**
     * 绑定评论区各控件的事件
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {
        ViewBindUtil.setNoFastClickListener(contentText, view -> onInputClick(view));
        // The Enter key is consumed on both key down and key up, so no newline reaches the field.
        // Only key down submits, so one press sends once.
        commentEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // 回车直接发送评论
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) submitComment();
                    return true;
                }
                return false;
            }
        });
        ViewBindUtil.setNoFastClickListener(sendText, view -> onSendClick(view));
        // RxTextView emits the current text when subscribed, so the send button state is set right
        // away and then after each edit.
        RxTextView.textChanges(commentEdit).subscribe(charSequence -> onTextChanged(charSequence));
        ViewBindUtil.setNoFastClickListener(emoticonImage, view -> onEmoticonClick(view));
        ViewBindUtil.setNoFastClickListener(ivSelectClose, view -> onSelectCloseClick(view));
        ViewBindUtil.setNoFastClickListener(photoImage, view -> onPhotoClick(view));
        ViewBindUtil.setNoFastClickListener(shareImage, view -> onShareClick(view));
        // The picImage button starts video capture, and photoImage opens the photo picker.
        ViewBindUtil.setNoFastClickListener(picImage, view -> onVideoClick(view));
        ViewBindUtil.setNoFastClickListener(resetLoadText, view -> onReloadEmoticonClick(view));
        rvEmoticon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // childCount stays 0 unless the layout manager is a GridLayoutManager, which keeps
                // the load condition below false in any other case.
                int childCount = 0;
                int itemCount;
                int lastVisiblePosition;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    childCount = recyclerView.getLayoutManager().getChildCount();
                    itemCount = recyclerView.getLayoutManager().getItemCount();
                } else {
                    lastVisiblePosition = 0;
                    itemCount = 0;
                }
                // 停止滑动且已到末尾时加载下一页
                if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1) {
                    loadEmoticons(2);
                }
            }
        });
    }

    /**
     * 显示评论输入框
     */
    private void showCommentInput() {
        // Swaps the bottom area from the summary bar to the input and attachment bars. The media
        // preview comes back only when mediaParams still holds an attachment.
        commentCommendLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
        if (mediaParams.size() != 0) {
            flSelect.setVisibility(View.VISIBLE);
        }
        commentEdit.setHint("说点什么吧...");
        EditTextUtils.enableFocus(commentEdit);
        showSoftInput(commentEdit);
        inputVisible = true;
        flComment.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化状态视图
     */
    private void initStatusView() {
        // Wraps the refresh layout in a status holder. Retry reloads the page and shows loading
        // until onPageFinished picks content or error.
        StatusViewHolder viewHolder = new StatusViewHolder(context, refreshLayout);
        statusView.setHolder(viewHolder);
        viewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override public void onRetry() {
                webView.reload();
                statusView.showLoading();
            }
        });
    }

    /**
     * 初始化WebView
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        // Removes the default interfaces before any bridge objects are added.
        removeWebInterfaces();
        ZLJDataTracker.getInstance().bindWebView(webView);
        // Two bridges are exposed: a plain JS interface named "control" and a DSBridge object
        // named "zlj" whose callbacks reach onJsCallback through setCallback(this).
        jsBridge = new ContentAndroidJsBridge(this);
        jsBridge.setCallback(this);
        if (jsBridge != null) {
            webView.addJavascriptInterface(new ContentAndroidJsBridgeV2(), "control");
            webView.addJavascriptObject(jsBridge, "zlj");
        }
        WebSettings webSettings = webView.getSettings();
        // Mixed-content compatibility mode exists only from Lollipop on, so it is set behind the
        // SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // mix mode
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new ZLJWebView.ZLJWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoaded) {
                    statusView.showContent();
                } else {
                    statusView.showError();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageLoaded = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageLoaded = true;
                // Gives the bridge each URL as it starts loading.
                jsBridge.updateCurrentUrl(url);
            }
        });
        webView.setWebChromeClient(new ZLJWebView.ZLJWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% progress the refresh spinner stops and refresh is set to refreshEnabled
                // again, so the page's last choice lasts across reloads.
                if (newProgress == 100) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableRefresh(refreshEnabled);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /** 页面是否已加载 */
    protected boolean pageLoaded      = true;
    /** 是否可以刷新 */
    private   boolean refreshEnabled  = true;
    /**
     * Passed to isRequestCancelled when the next emoticon page is requested.
     */
    private   int     totalPages;
    /**
     * True after a page comes back with at least one item. Loading of further pages stops once it
     * is false.
     */
    private   boolean hasNextPage     = false;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onJsCallback(String method, Object jsonObject, CompletionHandler handler, int statue) {
        switch (statue) {

            // 更新右上角
            case -131079:
                try {
                    // The payload must be a JSRightButtonInfo, and its icon image replaces the
                    // share button's picture.
                    JSRightButtonInfo rightButtonInfo = (JSRightButtonInfo) jsonObject;
                    ImageLoaderV4.getInstance().displayImage(context, rightButtonInfo.getIcon(), shareImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 更新标题
            case -131078:
                try {
                    // The page's title becomes both the visible title and the title of later
                    // shares.
                    shareTitle = (String) jsonObject;
                    titleText.setText(shareTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 打开下拉刷新
            case -131077:
                try {
                    // Remembered as well as applied, so onProgressChanged can set it again after
                    // each finished load.
                    refreshEnabled = (Boolean) jsonObject;
                    refreshLayout.setEnableRefresh(refreshEnabled);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // 打开评论
            case -131080:
                // The payload is a JSON string for a VoteDetailBean. Its fields replace the
                // intent-supplied ones, so the comment bar opened next posts against this vote.
                VoteDetailBean voteDetailBean = JsonUtils.fromJson((String) jsonObject, VoteDetailBean.class);
                support = voteDetailBean.getSupport();
                articleId = voteDetailBean.getArticle_id();
                itemType = voteDetailBean.getItem_type();
                voteId = voteDetailBean.getVote_id();
                showCommentInput();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int reqId) {
        // reqId is the id given to the presenter: 458763 comes from sendComment and 458780 from
        // loadEmoticons.
        switch (reqId) {
            case 458763:
                // Copies the created comment into a DetailToH5Bean. The nickname and avatar come
                // from the root commenter only when one is present, and like_num is copied as
                // praise_num.
                ContentDetailCommentAddSuccessBean data = (ContentDetailCommentAddSuccessBean) parseResponseData(info);
                if (data != null && data.getData() != null) {
                    DetailToH5Bean detailToH5Bean = new DetailToH5Bean();
                    detailToH5Bean.setChat_id(data.getData().getChat_id());
                    detailToH5Bean.setCid(data.getData().getCid());
                    detailToH5Bean.setContent(data.getData().getContent());
                    detailToH5Bean.setMedia_type(data.getData().getMedia_type());
                    detailToH5Bean.setMedia_url(data.getData().getMedia_url());
                    if (data.getData().getRoot_commenter() != null) {
                        detailToH5Bean.setNick_name(data.getData().getRoot_commenter().getNick_name());
                        detailToH5Bean.setUser_icon(data.getData().getRoot_commenter().getAvatar());
                    }
                    detailToH5Bean.setPraise_num(data.getData().getLike_num());
                    // Calls the page's "unshiftVoteItem" handler with the bean as a JSON string,
                    // so the page adds the new comment itself instead of reloading.
                    webView.callHandler("unshiftVoteItem", new Object[]{JsonUtils.toJson(detailToH5Bean)});
                }
                break;
            case 458780:
                onEmoticonsLoaded(info);
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo info, int reqId) {
    }

    @Override
    public void onRequestStart(int reqId) {
    }

    @Override
    public void onMergedSuccess(RespInfo info, int reqId) {
    }

    @Override
    public void onCancelled(int reqId) {
    }

    @Override
    public void onRequestEnd(int reqId) {
    }

    /**
     * 移除WebView默认注入的JS接口
     */
    public void removeWebInterfaces() {
        if (webView != null) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable throwable) {
            }
        }
    }

    @Override
    public void onCommentActivityResult(Intent data, int requestCode, int resultCode) {
        switch (requestCode) {
            // These codes match forResult(1) in openPhotoPicker and navigateForResult(this, 2) in
            // launchCamera.
            case photoRequestCode:
                handlePhotoResult(data);
                break;
            case videoRequestCode:
                handleVideoResult(data, resultCode);
                break;
        }
    }

    @Override
    public void initData2() {
        webView = findViewById(R.id.web_content);
        commentCommendLayout = findViewById(R.id.ll_comment_commend);
        sendLayout = findViewById(R.id.ll_send);
        contentText = findViewById(R.id.tv_content);
        commentText = findViewById(R.id.tv_comment);
        commendText = findViewById(R.id.tv_commend);
        commentEdit = findViewById(R.id.et_content);
        sendText = findViewById(R.id.tv_send);
        selectLayout = findViewById(R.id.ll_select);
        picImage = findViewById(R.id.iv_pic);
        shareImage = findViewById(R.id.share_iv);
        titleText = findViewById(R.id.title);
        flComment = findViewById(R.id.fl_comment);
        photoImage = findViewById(R.id.iv_photo);
        emoticonImage = findViewById(R.id.iv_emoticon);
        statusView = findViewById(R.id.status_view);
        refreshLayout = findViewById(R.id.zlj_refresh);
        noEmoticonLayout = findViewById(R.id.ll_no_emoticon);
        resetLoadText = findViewById(R.id.tv_reset_load_emoticon);
        rvEmoticon = findViewById(R.id.rv_emoticon);
        flSelect = findViewById(R.id.fl_select);
        ivSelectClose = findViewById(R.id.iv_select_close);
        ivSelect = findViewById(R.id.iv_select);
        backImage = findViewById(R.id.back);
        ivSelectPlay = findViewById(R.id.iv_select_play);
        // A light gray fill with a corner radius of 4 for the input field.
        commentEdit.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#F7F7F7"), 4.0F));
        // Refresh starts off. onProgressChanged turns it on at the first full load because
        // refreshEnabled defaults to true, unless the page has switched it off by then.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollBounce(false);
        // Pull-to-refresh reloads the web page. The spinner is finished by onProgressChanged when
        // progress reaches 100.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                webView.reload();
            }
        });
        ViewBindUtil.setNoFastClickListener(backImage, view -> onBackClick(view));
        initEmoticonList();

        initStatusView();
        initWebView();
        resetViews();
    }

    @Override
    public void initListener() {
        // The presenter is created here. sendComment and loadEmoticons check it for null and do
        // nothing without it.
        presenter = new TopicDetailPresenterImpl(this.context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_topicdetail;
    }

    @Override
    public void initView2() {
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initRequest() {
        // The extras must be read first because loadUrl uses the url they supply.
        readIntentExtras();
        loadUrl(url);
        // Watches decor-view layout changes so globalLayoutListener can tell when the soft
        // keyboard closes.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        uploadFile = new UploadFileImpl(context);
    }

    @Override
    public void onUploadSuccess(Map<String, String> resultMap) {
        if (resultMap == null) {
            return;
        }
        mediaParams.putAll(resultMap);
        sendComment(pendingContent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, but onCommentActivityResult acts only on codes 1 and
        // 2.
        onCommentActivityResult(data, requestCode, resultCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the comment bar back after returning from the picker or camera, when
        // markPendingInputFocus flagged it.
        restoreInputFocus();
    }

    @Override
    public void onEmoticonSelected(ContentCommentEmoticonBean.ItemBean bean) {
        if (!BeanUtils.isEmpty(bean)) {
            addMediaAttachment(bean.getImg(), "2");
        }
    }

    /**
     * 设置发送按钮是否可用
     * @param enable true-可用，false-不可用
     */
    private void setSendEnabled(boolean enable) {
        // Blue and enabled, or gray and disabled. The color and the enabled state always change
        // together.
        if (enable) {
            sendText.setTextColor(Color.parseColor("#01A0FF"));
            sendText.setEnabled(true);
        } else {
            sendText.setTextColor(Color.parseColor("#999999"));
            sendText.setEnabled(false);
        }
    }

    /**
     * 添加评论附带的图片或视频
     * @param resourcePath 资源地址
     * @param mediaType 类型
     */
    private void addMediaAttachment(String resourcePath, String mediaType) {
        // Empty paths are ignored. Otherwise the preview appears, send turns on, and the new
        // attachment replaces any earlier one in mediaParams.
        if (BeanUtils.isEmpty(resourcePath)) {
            return;
        }
        showMediaPreview(resourcePath, mediaType);
        setSendEnabled(true);
        saveMediaParams(resourcePath, mediaType);
    }


    /**
     * 执行评论发送
     * @param content 评论内容
     */
    private void sendComment(String content) {
        // Combines the vote fields, the user token, the user id and the text into one request.
        if (presenter != null) {
            ParamsMap params = new ParamsMap();
            params.putOpt("token", getUserToken());
            params.putOpt("item_type",itemType);
            params.putOpt("vote_id",voteId);
            params.putOpt("support",support);
            params.putOpt("article_id",articleId);
            params.putOpt("parent_id","0");
            params.putOpt("commenter_id",getUserId2());
            params.putOpt("content", content);
            // The attachment entries are merged in and then cleared, so each attachment is sent
            // with one comment only.
            if (!BeanUtils.isEmpty(mediaParams)) {
                params.putAll(mediaParams);
                mediaParams.clear();
            }
            presenter.requestList(params, 458763);
        }
    }

    /**
     * 根据状态让表情面板滑出或隐藏
     * @param show true-滑出，false-隐藏
     */
    private void setEmoticonPanelVisible(boolean show) {
        // The icon and emoticonPanelOpen change together, and onEmoticonClick uses that flag to
        // decide whether to open or close.
        if (show) {
            rvEmoticon.setVisibility(View.VISIBLE);
            emoticonImage.setImageResource(R.drawable.content_comment_select_emoticon);
            emoticonPanelOpen = true;
        } else {
            rvEmoticon.setVisibility(View.GONE);
            emoticonImage.setImageResource(R.drawable.content_comment_emoticon);
            emoticonPanelOpen = false;
        }
    }

    /**
     * 加载表情
     * @param type 1-首次加载，2-加载下一页
     */
    private void loadEmoticons(int type) {
        // Type 1 starts over at page 1. Type 2 goes ahead only when another page is expected. Any
        // other value reuses the current page and loadType.
        if (type == 1) {
            page = 1;
            loadType = 1;
        } else if (type == 2) {
            if (!hasNextPage || isRequestCancelled(totalPages)) {
                return;
            }
            loadType = 2;
            page++;
        }
        if (page < 0) {
            page = 1;
        }
        if (presenter != null) {
            ParamsMap params = new ParamsMap();
            params.putOpt("page", page + "");
            // Requests 16 emoticons per page, sent as a string like the page number.
            params.putOpt("page_size", "16");
            presenter.requestDetail(params, 458780);
        }
    }

    /**
     * 解析
     * @param info RespInfo
     */
    private void onEmoticonsLoaded(RespInfo info) {
        // A reply whose item list is non-null opens the panel and hides the no-emoticon layout,
        // then either replaces or appends the data depending on loadType.
        NewBaseResponse response = parseResponseData(info);
        if (response != null && response.getData() != null
                && ((ContentCommentEmoticonBean)response.getData()).getData() != null) {

            List<ContentCommentEmoticonBean.ItemBean> itemBeans = ((ContentCommentEmoticonBean)response.getData()).getData();
            setEmoticonPanelVisible(true);
            noEmoticonLayout.setVisibility(View.GONE);
            // Example: if page 3 returns an empty list, hasNextPage becomes false, the empty list
            // is appended, and later scrolls to the end request nothing.
            hasNextPage = !itemBeans.isEmpty();
            switch (loadType) {
                case 1:
                    adapter.setNewData(itemBeans);
                    break;
                case 2:
                    adapter.addData(itemBeans);
                    break;
                default:
                    break;
            }
        } else {
            // Failure rolls a next-page request back. With page going from 2 to 3 and failing,
            // page returns to 2, so the next allowed request asks for page 3 again.
            hasNextPage = false;
            if (loadType == 2) {
                page--;
            }
       }

    }

    /**
     * 保存图片或视频信息
     * @param filePath 路径
     * @param mediaType 类型
     */
    private void saveMediaParams(String filePath, String mediaType) {
        // Clearing first keeps only one attachment, its path under media_url and its type under
        // media_type.
        mediaParams.clear();
        mediaParams.putOpt("media_url", filePath);
        mediaParams.putOpt("media_type", mediaType);
    }


    /**
     * 执行第三方分享
     * @param medium 分享渠道
     */
    private void shareToPlatform(ThirdShareEnum medium) {
            // Every channel gets the same web-page share: the current url, shareTitle, a fixed
            // description and the app icon as the thumbnail.
            ShareMediaObject media;
            media = new ShareMediaObject(ShareMediaType.WEBPAGE);
            media.setUrl(url);
            media.setTitle(shareTitle);
            media.setDescription("追求性价比的都在这");
            media.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
            doShare(media, medium);
    }

    /**
     * 执行分享
     * @param shareMediaObject 媒体类型
     * @param thirdShareEnum 分享渠道
     */
    private void doShare(ShareMediaObject shareMediaObject, ThirdShareEnum thirdShareEnum) {
        // Each share outcome (success, error or cancel) is reported with its own toast.
        new ZLJShareAction(TopicDetailActivity.this)
                .setMedia(shareMediaObject)
                .setPlatform(thirdShareEnum)
                .setCallback(new ZLJShareListener() {
                    @Override
                    public void onResult(ThirdShareEnum medium) {
                        showToast("分享成功啦~");
                    }

                    @Override
                    public void onError(ThirdShareEnum medium, @Nullable Throwable throwable) {
                        showToast("分享失败啦~");
                        if (throwable != null) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCancel(ThirdShareEnum medium) {
                        showToast("分享取消啦~");
                        showLoading();
                    }
                })
                .share();
    }


    /**
     * 加载链接
     * @param webUrl 链接
     */
    private void loadUrl(String webUrl) {
        webView.loadUrl(webUrl);
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // A comment needs text or an attachment. Empty text with a pending photo still goes ahead.
        String content = commentEdit.getText().toString();
        if (TextUtils.isEmpty(content) && BeanUtils.isEmpty(mediaParams)) {
            showToast("请输入评论");
            return;
        }
        //显示loading
        showLoading();
        //失去焦点
        if (commentEdit.hasFocus()) {
            Logger2.log(className, "清除搜索的焦点");
            commentEdit.clearFocus();
        }
        // Attachments other than emoticons ("2") go through the upload first, and sending then
        // continues in onUploadSuccess. Emoticons and text-only comments are sent at once.
        if (!BeanUtils.isEmpty(mediaParams) && !TextUtils.equals("2", mediaParams.get("media_type"))) {
            // 图片 && 视频
            uploadFile.upload(mediaParams.get("media_url"), mediaParams.get("media_type"), this);
            // onUploadSuccess reads this held text when the upload finishes.
            pendingContent = content;
        } else {
            sendComment(content);
        }
    }

    /**
     * 读取传递的参数
     */
    private void readIntentExtras() {
        // Extras are read only when an intent is present. Missing keys leave the fields null.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("extra_url");
            articleId = getIntent().getStringExtra("extra_article_id");
            itemType = getIntent().getStringExtra("extra_item_type");
            voteId = getIntent().getStringExtra("extra_vote_id");
            support = getIntent().getStringExtra("extra_support");
        }
    }

    /**
     * 预备相机拍摄视频
     */
    private void requestCaptureVideo() {
        // Capture needs storage, camera and audio permissions. If any is missing, only the denied
        // ones are requested, under capturePermissionRequest.
        if (hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {

            launchCamera();
            // Flags the comment bar to be restored in onResume after the camera closes.
            markPendingInputFocus();
        } else {
            showLoading();
            String[] permissions = getDeniedPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
            requestPermissionsLegacy(capturePermissionRequest, permissions);
        }
    }

    /**
     * 使用相机
     */
    private void launchCamera() {
        // Request code 2 matches videoRequestCode, so the result comes back to handleVideoResult.
        ZLJRouter.getInstance().build("/camera/camera").navigateForResult(this, 2);
    }

    /**
     * 添加媒体文件预览
     * @param resourcePath 路径
     */
    private void showMediaPreview(String resourcePath, String mediaType) {
        // The preview frame becomes visible and the emoticon panel closes, since the new
        // attachment replaces anything picked before.
        flSelect.setVisibility(View.VISIBLE);
        String path = resourcePath;
        if (mediaType == "3") {
            path = FileUtil.getVideoCoverPath(resourcePath);
        }
        ImageLoaderV4.getInstance().displayAllTypeImage(context, path, ivSelect);
        // The play icon appears only for media type "3".
        ivSelectPlay.setVisibility(TextUtils.equals("3", mediaType) ? View.VISIBLE : View.GONE);
        setEmoticonPanelVisible(false);
    }

    /**
     * 打开相册
     */
    private void openPhotoPicker() {
        // Opens a single-image picker with capture off and request code 1, which matches
        // photoRequestCode. Grid cells are 120dp converted to pixels.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.ralbenor.hdphone.fileprovider"))
                .maxSelectable(1)
                .gridExpectedSize(Dimen2Utils.dpToPx(context, 120.0F))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                //选择引擎
                .imageEngine(new GlideEngine())
                .originalEnable(true)
                .maxOriginalSize(10)
                .forResult(1);
    }
    /**
     * 处理视频选取结果
     * @param intent Intent
     * @param resultCode 结果码
     */
    private void handleVideoResult(Intent intent, int resultCode) {
        if (intent == null) {
            return;
        }
        // Only result code 101 carries a usable clip path, and every other result shows the
        // unsupported-video toast.
        if (resultCode == 101) {
            String videoPath = intent.getStringExtra("path");
            if (!BeanUtils.isEmpty(videoPath)) {
                // Inside this branch resultCode is 101, so the clip is attached with media type
                // "1" and goes through the upload path in submitComment.
                addMediaAttachment(videoPath, resultCode == 101 ? "1" : "3");
            }
        } else {
            showToast("暂不支持上传视频");
        }
    }

    /**
     * 处理相册选图结果
     * @param intent Intent
     */
    private void handlePhotoResult(Intent intent) {
        if (intent == null) {
            return;
        }
        // maxSelectable is 1, so only the first path is used.
        List<String> mSelected = Matisse.obtainPathResult(intent);
        if (!BeanUtils.isEmpty(mSelected)) {
            addMediaAttachment(mSelected.get(0), "1");
        }

    }

    /**
     * 使用相册
     */
    private void pickPhoto() {
        // The picker opens only with read-storage permission. Otherwise that one permission is
        // requested under storagePermissionRequest.
        if (hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPhotoPicker();
            markPendingInputFocus();
        } else {
            showLoading();
            requestPermissionsLegacy(storagePermissionRequest, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * 重置视图
     */
    private void resetViews() {
        // Hides the whole comment area and empties the field. mediaParams is left as it is, so
        // showCommentInput later shows the preview of a still-pending attachment again.
        commentCommendLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        commentEdit.setText("");
        commentEdit.setHint("");
        flSelect.setVisibility(View.GONE);
        noEmoticonLayout.setVisibility(View.GONE);
        flComment.setVisibility(View.GONE);
    }

    /**
     * 标记返回后需恢复输入框焦点
     */
    private void markPendingInputFocus() {
        pendingInputFocus = true;
    }

    /**
     * 恢复输入框焦点
     */
    private void restoreInputFocus() {
        // Waits 100 ms on the main looper after resume before focusing the field and reopening the
        // bar. The flag is cleared inside the runnable, so the bar is restored once per return.
        if (pendingInputFocus) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditTextUtils.enableFocus(commentEdit);
                    showSoftInput(commentEdit);
                    showCommentInput();
                    pendingInputFocus = false;
                }
            }, 100);
        }
    }

    /** 键盘监听器 */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // The first call records a baseline height. A shrink of more than 200 px, the keyboard
        // opening, only moves the baseline. A growth of more than 200 px closes the comment area.
        // Example: 2000 → 1200 sets the baseline to 1200, and going back to 2000 gives 800 > 200,
        // so resetViews runs and the baseline becomes 2000. Changes of 200 px or less are ignored.
        @Override public void onGlobalLayout() {
            // Layout passes can happen before initData2 binds commentEdit, and those are skipped.
            if (TopicDetailActivity.this.commentEdit != null) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 获取rootView视图显示的高度
                int rootViewHeight = r.height();
                if (keyboardHeight == 0) {
                    keyboardHeight = rootViewHeight;
                } else {
                    if (keyboardHeight == rootViewHeight)return;
                    if (keyboardHeight - rootViewHeight > 200) {
                        // 还原键盘高度
                        keyboardHeight = rootViewHeight;
                        return;
                    }
                    if (rootViewHeight - keyboardHeight > 200) {
                        // 键盘收起时收起输入框
                        resetViews();
                        // 还原键盘高度
                        keyboardHeight = rootViewHeight;
                    }
                }
            }
        }
    };

}
