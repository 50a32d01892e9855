/*
 * Shows one review together with its paged comment list, and lets a logged-in user like the
 * review, post a top-level comment or reply to a comment. initData2 looks up the views and
 * initRequest then reads the intent extras, binds the adapter, wires the listeners and loads page
 * 1, so initData2 must run first. The presenter reports each result back by request id: 20481 for
 * the list, 20482 for a comment and 16387 for a like. buildItems turns each list response into
 * typed rows held in items, which the adapter shares. The paging fields pageIndex, loadMode and
 * hasMore decide whether a response replaces the list or is appended to it, and replyComment
 * decides what a sent comment answers.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateDetailContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAddSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluateDetailPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.view.dialog.MenuDialog;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateNewDetailAdapter;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV3Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package： com.ralbenor.hdphone.mvp.view.evaluate
 * Description：评论-详情
 */
@PageInfo(id = 10014, name = "晒单详情")
public class EvaluateNewDetailActivity extends BaseMvpActivity<EvaluateDetailContract.EvaluateDetailPresenter> implements EvaluateDetailContract.EvaluateDetailView {
    /**
     * Backing list for the adapter, which wraps this same instance. Rows are typed 1 to 5 by
     * buildItems, and the like and comment code reads the review data from items.get(0).
     */
    private List<EvaluateNewDetailBean> items = new ArrayList<>();
    /**
     * 基本信息
     */
    private String reviewId;
    /**
     * Taken from the intent and passed on unchanged to the product search page when the buy row is
     * clicked.
     */
    private HomeSearchBean.DataBean searchInfo;
    /**
     * Replaced on every list response that carries data, and read by the tracking code in
     * onAskClick and onAddCommentSuccess.
     */
    private EvaluateNewDetailBean.ReviewBean reviewInfo;
    /**
     * 列表加载模式
     */
    private int pageIndex = 1;
    /**
     * Set true by any list response that has data. Set false when a response has no data or when a
     * load-more page comes back with no comments, which stops further paging.
     */
    private boolean hasMore;
    /**
     * Mode of the most recent list request. finishRefresh uses it to pick which spinner to stop,
     * and onLoadCommentsSuccess uses it to decide between replacing and appending rows.
     */
    private int loadMode = 1;
    private static final int MODE_INIT = 1;     //初始化或者重新进入页面
    private static final int MODE_LOADMORE = 2; //加载更多
    private static final int MODE_REFRESH = 3;  //下拉刷新

    /**
     * 界面元素
     */
    private ImageView backIcon;
    private ImageView profileImage;
    private TextView userNameText;
    private TextView attributeText;
    private TextView askText;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView contentList;
    private StatusView statusView;
    private TextView contentText;
    private TextView likeText;
    private TextView commentText;
    private EditText inputEdit;
    private TextView sendText;
    private LinearLayout sendLayout;
    private ConstraintLayout evaluateLayout;

    private EvaluateNewDetailAdapter adapter;
    /**
     * Comment being replied to. Null means a new top-level comment on the review. List clicks set
     * it, onReplyClick clears it, and it is cleared again once a send succeeds or its result is
     * unusable.
     */
    private EvaluateNewDetailBean.CommentBean replyComment;
    /**
     * Screen Y of the input box recorded while it is open. 0 means no baseline has been taken yet.
     */
    private int inputTopY;
    private MenuDialog menuDialog;
    /**
     * Id returned by the presenter for the latest like request.
     */
    private int usefulRequestId;
    /**
     * Optional listener that receives this screen's pause, destroy and back events, and is also
     * told onDestroy whenever the list is rebuilt.
     */
    private IEvaluateNewDetailLifecycleListener lifecycleListener;

    public void setLifecycleListener(IEvaluateNewDetailLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_new_detail;
    }

    /**
     * Looks up every view the later setup steps use, then attaches the status holder, so it has to
     * run before initRequest.
     */
    @Override
    public void initData2() {
        // 后退按钮
        backIcon = (ImageView) findView(R.id.iv_back);

        // 头像
        profileImage = (ImageView) findView(R.id.iv_profile);

        // 头部信息
        userNameText = (TextView) findView(R.id.tv_phone);
        attributeText = (TextView) findView(R.id.tv_attribute);
        askText = (TextView) findView(R.id.tv_question);

        // 列表WIDGET
        refreshLayout = (TwinklingRefreshLayout) findView(R.id.trl_refresh);
        contentList = (RecyclerView) findView(R.id.rv_content);
        statusView = (StatusView) findView(R.id.status_view);

        // 底部按钮
        contentText = (TextView) findView(R.id.tv_content);
        likeText = (TextView) findView(R.id.tv_commend);
        commentText = (TextView) findView(R.id.tv_comment);

        // 输入按钮
        inputEdit = (EditText) findView(R.id.et_content);
        sendText = (TextView) findView(R.id.tv_send);
        sendLayout = (LinearLayout) findView(R.id.ll_send_evaluate);
        evaluateLayout = (ConstraintLayout) findView(R.id.cl_evaluate);

        // 初始化状态
        initStatusView();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initListener() {
        // The presenter is created here. loadComments shows the empty state, and requestLike and
        // addComment return early, while it is still null.
        presenter = new EvaluateDetailPresenterImpl(this);
    }

    /**
     * Only the vertical span of the EditText is compared, so a touch beside the box at the same
     * height still counts as inside.
     */
    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            //得到输入框的位置
            int[] l = {
                    0, 0
            };
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Example: top 1200 and height 100 give bottom 1300, so a touch at Y 1250 is inside
            // and a touch at Y 1100 is outside.
            return !(event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void handleSoftInputHide(View v) {
        showLoading();
        hideReplyInput(false);
    }

    @Override
    public void initRequest() {
        readIntentExtras();
        initAdapter();
        initListeners();
        loadComments(MODE_INIT);
    }

    /**
     * 读取从其他页面传入的参数
     */
    private void readIntentExtras() {
        reviewId = getIntent().getStringExtra("extra_review_id");
        searchInfo = (HomeSearchBean.DataBean) getIntent().getSerializableExtra("extra_search_info");
    }

    /**
     * 初始化列表Adapter
     */
    private void initAdapter() {
        // The adapter receives the same list object, so changing items and then calling notify is
        // enough to refresh the rows.
        adapter = new EvaluateNewDetailAdapter(items);
        contentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Turns off change animations so that notifyItemChanged after a reply redraws the row in
        // place.
        if (contentList.getItemAnimator() != null)
            ((SimpleItemAnimator) contentList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.bindToRecyclerView(contentList);

        initMenuItems();
    }

    /**
     * 初始化显示菜单内容
     */
    private List<MenuItemInfo> menuItems = new ArrayList<>();

    private void initMenuItems() {
        // Single menu entry. The dialog callback ignores which entry was picked and opens the
        // reply input for any of them.
        menuItems.add(new MenuItemInfo("回复", "reply_evaluate", true));
    }

    /**
     * 初始化点击事件
     */
    private void initListeners() {
        // 刷新
        initRefresh();
        // 后退
        bindClick(backIcon, this::onBackClick);
        // 我想问同款
        bindClick(askText, this::onAskClick);
        // 商品详情点击, 评论Reply点击事件
        adapter.setCallBackListener(this::onItemChildClick);
        // 点赞
        bindClick(likeText, this::onLikeClick);
        // 评论
        bindClick(commentText, this::scrollToFirstComment);
        // 发表回复
        bindClick(contentText, this::onReplyClick);
        // 回复输入
        inputEdit.setOnKeyListener(this::onEditorKey);
        // 发送回复
        bindClick(sendText, this::onSendClick);
        // 监听键盘的开启和关闭
        registerKeyboardListener();
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        refreshLayout.setEnableLoadmore(true);
        // Pull-down reloads page 1 without the cache; reaching the bottom requests the next page.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadComments(MODE_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadComments(MODE_LOADMORE);
            }
        });
    }

    /**
     * 初始化状态容器, 用于处理加载空白状态, 网络异常状态, 数据为空等现象的显示
     */
    private void initStatusView() {
        // The status holder wraps the content area so that loading, empty and error states replace
        // it. Retry restarts at page 1 in init mode.
        StatusViewHolder statusHolder = new StatusViewHolder(this, findView(R.id.ll_content));
        statusView.attachHolder(statusHolder, false);
        statusHolder.setRetryBtnListener(this::retryLoad);
    }

    /**
     * 后退点击事件处理:
     * 页面后退
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void onBackClick(Object o) throws Exception {
        showLoading();
        finish();
    }

    /**
     * 我想问同款点击事件处理:
     * 我想问同款埋点事件
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void onAskClick(Object o) throws Exception {
        // Sends the order number from the most recently loaded review together with reviewId.
        ZLJDataTracker.getInstance().newDataProperty(this, "ask_shared_order")
                .putPageClass("page_id", EvaluateNewDetailActivity.class)
                .putString("shared_order_id", reviewId)
                .putString("order_id", reviewInfo.getOrder_no())
                .putString("event_type", "click").send();
        SensorDataTracker.getInstance().newSensorData("ask_shared_order").withPageInfoClass(EvaluateNewDetailActivity.class)
                .withString("shared_order_id", reviewId)
                .withString("order_id", reviewInfo.getOrder_no()).track();
    }

    /**
     * 列表点击事件处理:
     * 1) 商品点击
     * 点击跳转到对应的手机列表页面
     * 2) 回复点击
     * 点击弹出回复菜单, 勾选菜单回复后滚动到输入框并弹出输入法
     *
     * @param type     点击类型
     * @param tag      点击类型细分
     * @param data     点击对应数据
     * @param view     点击视图
     * @param position 点击位置
     */
    @SuppressWarnings("unchecked")
    private void onItemChildClick(int type, String tag, Object data, View view, int position) {
        // Type 1 covers product-area clicks, which navigate to another page. Type 5 covers taps on
        // a comment or sub-comment, which start a reply.
        switch (type) {
            case 1:
                Class<? extends Activity> targetActivity = null;
                Bundle bundle = null;
                switch (tag) {
                    case "banner_item": // 图片浏览
                        // Builds the map for the image viewer. Example: three banners give the
                        // keys img0, img1 and img2 mapped to their urls, and the clicked position
                        // becomes the start index.
                        List<EvaluateNewDetailBean.BannerItem> bannerList = (List<EvaluateNewDetailBean.BannerItem>) data;
                        if (BeanUtils.isEmpty(bannerList)) return;
                        targetActivity = ShowImageActivity.class;
                        bundle = new Bundle();
                        HashMap<String, String> map = new HashMap<>();
                        for (int i = 0; i < bannerList.size(); i++) {
                            map.put("img" + i, bannerList.get(i).getUrl());
                        }
                        bundle.putSerializable("map", map);
                        bundle.putInt("index", position);
                        break;
                    case "buy_product": // 购买商品
                        EvaluateNewDetailBean.ReviewBean reviewInfo = (EvaluateNewDetailBean.ReviewBean) data;
                        // Only product_type "1" opens the search list for the review's type, brand
                        // and model. Any other type leaves targetActivity null and nothing opens.
                        if (reviewInfo != null && "1".equals(reviewInfo.getProduct_type())) {
                            showLoading();
                            targetActivity = ProductSearchResultV3Activity.class;
                            bundle = new Bundle();
                            bundle.putString("extra_type_id", reviewInfo.getType_id());
                            bundle.putString("extra_brand_id", reviewInfo.getBrand_id());
                            bundle.putString("extra_model_id", reviewInfo.getModel_id());
                            if (searchInfo != null) {
                                bundle.putSerializable("extra_search_info", searchInfo);
                            }
                            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_model_list")
                                    .putString("event_type", "click").putPageClass("page_id", EvaluateNewDetailActivity.class)
                                    .putString("operation_module", "去购买").send();
                            SensorDataTracker.getInstance().newSensorData("click_app").withPageInfoClass(EvaluateNewDetailActivity.class)
                                    .withString("operation_module", "去购买").track();
                        }
                        break;
                }

                // A null target means no navigation. This happens for a buy click on any product
                // type other than "1".
                if (targetActivity != null) {
                    startActivitySafely(targetActivity, bundle);
                }
                break;
            case 5: // 点击回复
                // Both tags are handled alike: a logged-in user stores the tapped comment as the
                // reply target and sees the menu, and anyone else gets the login dialog.
                switch (tag) {
                    case "comment_content":
                        if (isLogin()) {
                            replyComment = (EvaluateNewDetailBean.CommentBean) data;
                            showMoreMenu();
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                    case "sub_comment_content":
                        if (isLogin()) {
                            replyComment = (EvaluateNewDetailBean.CommentBean) data;
                            showMoreMenu();
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 点赞点击事件处理:
     * 点赞请求
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void onLikeClick(Object o) throws Exception {
        // Likes need a login. Without one, only the login dialog is shown and no request is sent.
        if (isLogin()) {
            requestLike();
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * 评论点击事件处理:
     * 滚动到第一条评论数据的位置
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void scrollToFirstComment(Object o) throws Exception {
        ((LinearLayoutManager) contentList.getLayoutManager()).scrollToPositionWithOffset(findFirstCommentPosition(), 0);
    }

    /**
     * 发表回复点击事件处理:
     * 弹出输入法准备回复
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void onReplyClick(Object o) throws Exception {
        // Clearing replyComment first makes the opened input post a top-level comment with the
        // generic hint.
        if (isLogin()) {
            replyComment = null;
            showReplyInput();
        } else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * 回复输入按键事件处理:
     * 回车时触发发送回复请求
     *
     * @param v        输入框
     * @param keyCode  点击的按键
     * @param keyEvent 标记键盘的行为
     * @return 处理刚结果
     */
    private boolean onEditorKey(View v, int keyCode, KeyEvent keyEvent) {
        // Enter sends instead of inserting a newline. Only key-down sends; key-up is consumed so
        // one press calls sendComment once.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) sendComment();
            return true;
        }
        return false;
    }

    /**
     * 发送回复点击事件处理:
     * 发送回复请求
     *
     * @param o 点击数据
     * @throws Exception 点击异常
     */
    private void onSendClick(Object o) throws Exception {
        sendComment();
    }

    /**
     * 重试加载
     */
    private void retryLoad() {
        // Used by the error view's retry button. It resets to page 1 and shows the loading state
        // again.
        loadComments(MODE_INIT);
    }

    /**
     * 加载评论列表
     *
     * @param loadMode 加载模式: 1 为初始化加载显示初始化状态; 2 为加载更多; 3 为下拉刷新
     */
    private void loadComments(int loadMode) {
        // With no presenter there is nothing to request, so the empty state is shown straight
        // away.
        if (presenter == null) {
            statusView.showEmpty();
            return;
        }
        // The cache is allowed for initial loads and load-more, and bypassed with "0" only for
        // pull-to-refresh.
        String useCache = "1";
        switch (loadMode) {
            case MODE_INIT:
                pageIndex = 1;
                this.loadMode = MODE_INIT;
                statusView.showLoading();
                break;
            case MODE_LOADMORE:
                // No further pages: the bottom spinner is stopped and pageIndex stays unchanged.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                this.loadMode = MODE_LOADMORE;
                // Example: after page 2 has loaded, this asks for page 3. If that page comes back
                // empty, onLoadCommentsSuccess moves the index back to 2.
                pageIndex++;
                break;
            case MODE_REFRESH:
                this.loadMode = MODE_REFRESH;
                pageIndex = 1;
                useCache = "0";
                break;
        }
        // Resets a negative index to the first page before the request is built.
        if (pageIndex < 0)
            pageIndex = 1;
        ParamsMap params = new ParamsMap().putParams(
                new String[]{"review_id", "page", "token", "use_cache"},
                StringUtils.nullToEmptyString(reviewId),
                String.valueOf(pageIndex),
                getUserToken(), useCache
        );
        // Tagged 20481. The result comes back through onResponseSuccess, onResponseError or
        // onMergedSuccess under that id.
        presenter.requestAddEvaluate(params, 20481);
    }

    /**
     * 结束加载更多或下拉刷新的状态
     */
    private void finishRefresh() {
        // Init mode shows the status view's loading state rather than a refresh spinner, so it has
        // nothing to stop here.
        switch (loadMode) {
            case MODE_LOADMORE:
                refreshLayout.finishLoadmore();
                break;
            case MODE_REFRESH:
                refreshLayout.finishRefreshing();
                break;
        }
    }

    /**
     * 当前正在处理请求的状态
     *
     * @param requestId 请求ID
     */
    @Override
    public void onRequestStart(int requestId) {
        // The refresh or load-more spinner is stopped as soon as the list request starts.
        if (requestId == 20481) {
            finishRefresh();
        }
    }

    /**
     * 异常结果处理
     *
     * @param info      请求返回附带信息
     * @param requestId 请求ID
     */
    @Override
    public void onResponseError(RespInfo info, int requestId) {
        // Each request id has its own log line and fallback toast text. Only the list request also
        // switches to the error state, which offers retry.
        switch (requestId) {
            case 16387: // 点赞
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onFailed --> " + info);
                showResponseErrorToast(info, getString(R.string.evaluate_fail_commend_text));
                break;
            case 20482: // 提交评论
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_COMMENT --> onFailed --> " + info);
                showResponseErrorToast(info, getString(R.string.evaluate_detail_fail_add_comment_text));
                break;
            case 20481: // 加载列表
                Logger2.log(className, "EvaluateDetailReqTag.REQ_GET_EVALUATE_DETAIL_LIST --> onFailed --> " + info);
                showResponseErrorToast(info, getString(R.string.evaluate_detail_fail_load_data_text));
                statusView.showError();
                break;
        }
    }

    /**
     * 正常结果响应
     *
     * @param info      请求返回附带信息
     * @param requestId 请求ID
     */
    @Override
    public void onResponseSuccess(RespInfo info, int requestId) {
        // Routes a successful result by request id. Ids not listed here are ignored.
        switch (requestId) {
            case 16387:  //点赞
                onLikeSuccess();
                break;
            case 20482: // 提交评论
                onAddCommentSuccess(info);
                break;
            case 20481: // 加载列表
                onLoadCommentsSuccess(info);
                break;
        }
    }

    /**
     * 错误结果处理
     *
     * @param info      请求返回附带信息
     * @param requestId 请求ID
     */
    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // Uses the same id routing as onResponseError but shows the HTTP error toast variant. The
        // list request again ends in the error state.
        switch (requestId) {
            case 16387: // 点赞
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onError --> " + info);
                showHttpErrorToast(info, getString(R.string.evaluate_error_commend_text));
                break;
            case 20482: // 评论
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_COMMENT --> onError --> " + info);
                showHttpErrorToast(info, getString(R.string.evaluate_detail_error_add_comment_text));
                break;
            case 20481: // 加载列表
                Logger2.log(className, "EvaluateDetailReqTag.REQ_GET_EVALUATE_DETAIL_LIST --> onError --> " + info);
                showHttpErrorToast(info, getString(R.string.evaluate_detail_error_load_data_text));
                statusView.showError();
                break;
        }
    }

    /**
     * 请求状态结束
     *
     * @param requestId 请求ID
     */
    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 20481) {
            showToast(getString(R.string.network_unreachable));
            statusView.showError();
        }
    }

    /**
     * 请求被取消
     *
     * @param requestId 请求ID
     */
    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * 监听键盘开启和关闭
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Only acts while the send layout is showing, so layout passes with the input closed
            // are ignored.
            if (inputEdit == null || sendLayout.getVisibility() != View.VISIBLE)
                return;
            int[] location = new int[2];
            inputEdit.getLocationOnScreen(location);
            // A drop of 200 px or less, or any upward move, just records a new baseline. Example:
            // baseline 900 with the keyboard open, then 1700 after it closes, is a drop of 800, so
            // the input is hidden.
            if (inputTopY == 0 || location[1] - inputTopY <= 200) {
                inputTopY = location[1];
                return;
            }
            // Passing false keeps replyComment, so the reply target survives the keyboard closing.
            hideReplyInput(false);
        }
    };

    /**
     * 注册监听键盘的显示和隐藏
     */
    private void registerKeyboardListener() {
        // Registered on the decor view so every window layout pass is seen. onDestroy removes it.
        getWindow()
                .getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onResume() {
        // Every resume, including a return from another page, sends both page-enter tracking
        // events with reviewId.
        super.onResume();

        // 进入页面埋点事件
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_share_order_detail")
                .putString("shared_order_id", reviewId)
                .putPageClass("page_id", getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .withString("business_id", reviewId)
                .withString("business_type", "12").track();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the external listener when one is set.
        if (lifecycleListener != null) lifecycleListener.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the layout listener registered in registerKeyboardListener so the window no
        // longer calls into this finished screen.
        if (globalLayoutListener != null) {
            getWindow()
                    .getDecorView()
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (lifecycleListener != null) lifecycleListener.onDestroy();
        // The reference is dropped after onDestroy has been forwarded, so later calls skip the
        // listener.
        lifecycleListener = null;
    }

    @Override
    public void onBackPressed() {
        // The listener can consume back by returning true. Otherwise the default back behaviour
        // runs.
        if (lifecycleListener == null || !lifecycleListener.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 使滚动列表移到点击的回复顶部, 避免被键盘遮挡
     *
     * @param position 点击的回复的位置
     */
    private void scrollToPosition(int position) {
        // Posted so that the scroll runs after the layout caused by notifyItemChanged.
        contentList.post(() -> scrollToItemTop(position));
    }

    private void scrollToItemTop(int position) {
        // findViewByPosition returns null for a row that is not laid out, in which case no scroll
        // happens.
        LinearLayoutManager m = (LinearLayoutManager) contentList.getLayoutManager();
        View view = m.findViewByPosition(position);

        int topGap = 0;
        if (view != null) {
            int h = view.getMeasuredHeight();
            Logger2.log(className, "jdoe --> " + h);
            int maxH = DisplayUtil.getScreenHeightWithNavigationBar(this);
            Logger2.log(className, "jdoe --> " + maxH);
            // Subtracts two 48dp bars, the status bar and the navigation bar from the screen
            // height to get the space the list can show.
            maxH -= (Dimen2Utils.dpToPx(this, 48f)
                    + Dimen2Utils.dpToPx(this, 48f)
                    + StatusBarUtils.getStatusBarHeight(this)
                    + DisplayUtil.getNavigationBarHeight(this));
            // A row that fits is aligned at the top with offset 0. Example: with 1600 px of space
            // and a 2000 px row, the offset is -400, which moves the row up so its bottom edge
            // lands at the bottom of that space.
            if (h > maxH) topGap = maxH - h;
            m.scrollToPositionWithOffset(position, topGap);
        }
    }

    /**
     * 获取评论/或整个评论的结果处理:
     * 解析数据, 设置UI
     *
     * @param info 返回数据
     */
    private void onLoadCommentsSuccess(RespInfo info) {
        // A missing bean or missing data is treated as having no further pages.
        EvaluateNewDetailBean bean = (EvaluateNewDetailBean) parseResponseData(info);
        if (bean == null || bean.getData() == null) {
            hasMore = false;
            // The empty state is shown when no rows exist or when page 1 itself returned nothing.
            // A failed later page keeps the rows already shown.
            if (BeanUtils.isEmpty(items) || pageIndex == 1)
                statusView.showEmpty();
            // Undoes the increment made in loadComments so a later load-more asks for the same
            // page again.
            if (loadMode == MODE_LOADMORE)
                pageIndex--;
            return;
        }
        reviewInfo = bean.getData().getReview_info();
        statusView.showContent();
        // Any response with data assumes another page may follow. Only an empty load-more page
        // turns this off.
        hasMore = true;
        switch (loadMode) {
            case MODE_INIT:
            case MODE_REFRESH:
                // Init and refresh drop all rows and notify the lifecycle listener before
                // rebuilding from this response.
                items.clear();
                if (lifecycleListener != null) lifecycleListener.onDestroy();
            // Init and refresh fall through to here. The loadMode check below limits the early
            // return to load-more, so a first page with no comments still builds the header rows.
            case MODE_LOADMORE:
                // An empty load-more page ends paging and rolls pageIndex back without touching
                // the rows.
                if (loadMode == MODE_LOADMORE
                        && (BeanUtils.isEmpty(bean.getData().getComments_list())
                        || BeanUtils.isEmpty(bean.getData().getComments_list().getList()))) {
                    hasMore = false;
                    pageIndex--;
                    return;
                }
                // The header is bound again on every page, so like and comment counts follow the
                // latest response.
                bindReviewHeader(bean.getData());
                buildItems(bean.getData());
                break;
            default:
                break;
        }
    }

    /**
     * 绑定晒单评论信息Bean
     *
     * @param dataBean 整个晒单评论信息Bean
     */
    private void bindReviewHeader(EvaluateNewDetailBean.DataBean dataBean) {
        // A missing review leaves the header as it is, including the like and comment counts.
        if (BeanUtils.isEmpty(dataBean.getReview_info())) return;

        ImageLoaderV4.getInstance().displayImage(this, dataBean.getReview_info().getAvatar(),
                profileImage, R.drawable.bg_default_header);

        String userName = "";
        if (!TextUtils.isEmpty(dataBean.getReview_info().getUser_name())) {
            userName = dataBean.getReview_info().getUser_name();
        }
        userNameText.setText(userName);
        attributeText.setText(dataBean.getReview_info().getTitle());

        // For product_type "3", the attribute line is hidden, the name is enlarged and the person
        // info block is centred across the parent with 32dp side padding.
        if ("3".equals(dataBean.getReview_info().getProduct_type())) {
            userNameText.setTextSize(16.0f);
            attributeText.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams r = (ConstraintLayout.LayoutParams) findView(R.id.rl_person_info).getLayoutParams();
            RelativeLayout.LayoutParams r2 = (RelativeLayout.LayoutParams) userNameText.getLayoutParams();
            r.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            r.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            r.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            r.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            r.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            findView(R.id.rl_person_info).setPadding(Dimen2Utils.dpToPx(context, 32), 0, Dimen2Utils.dpToPx(context, 32), 0);
            r2.addRule(RelativeLayout.CENTER_VERTICAL);
            findView(R.id.rl_person_info).setLayoutParams(r);
            userNameText.setLayoutParams(r2);
        }

        // The ask-same-item button is shown only when show_ask_btn is "1".
        if ("1".equals(dataBean.getReview_info().getShow_ask_btn())) {
            askText.setVisibility(View.VISIBLE);
        } else {
            askText.setVisibility(View.GONE);
        }

        updateLikeView(dataBean.getReview_info());
        updateCommentView(dataBean.getReview_info());
    }

    /**
     * 通过结果构建列表数据, 数据
     * 1) 第一个为图片与文字; 第二个为文字; 其后为各个评论
     *
     * @param dataBean 整个晒单评论信息Bean
     */
    private void buildItems(EvaluateNewDetailBean.DataBean dataBean) {
        // Type 1, the media row, is added only as the first row and only when the review has
        // images or a video.
        if (
                BeanUtils.isEmpty(items)
                        && dataBean.getReview_info() != null
                        && (!BeanUtils.isEmpty(dataBean.getReview_info().getSource_list())
                        || !TextUtils.isEmpty(dataBean.getReview_info().getVideo_url()))
        ) {
            EvaluateNewDetailBean item = new EvaluateNewDetailBean(1);
            item.setData(dataBean);
            items.add(item);
        }
        // Type 2, the text row, follows: it is added when the list is empty or holds only the
        // media row. On later pages the list already has more rows, so this is skipped.
        if (BeanUtils.isEmpty(items) || items.size() == 1) {
            EvaluateNewDetailBean item = new EvaluateNewDetailBean(2);
            item.setData(dataBean);
            items.add(item);
        }
        // Type 3, the comment header, is added straight after the text row when the review has a
        // reply.
        if (
                dataBean.getReview_info() != null
                        && !TextUtils.isEmpty(dataBean.getReview_info().getReply())
                        && !BeanUtils.isEmpty(items)
                        && items.get(items.size() - 1).getItemType() == 2
        ) {
            EvaluateNewDetailBean item = new EvaluateNewDetailBean(3);
            item.setData(dataBean);
            items.add(item);
        }

        if (!BeanUtils.isEmpty(dataBean.getComments_list()) && !BeanUtils.isEmpty(dataBean.getComments_list().getList())) {
            // Adds the header when comments exist but no header has been added yet, so comment
            // rows always follow a type 3 row.
            if (
                    !BeanUtils.isEmpty(items)
                            && items.get(items.size() - 1).getItemType() == 2
            ) {
                EvaluateNewDetailBean item = new EvaluateNewDetailBean(3);
                item.setData(dataBean);
                items.add(item);
            }
            // One type 4 row for each comment on this page. On load-more these are the only rows
            // appended.
            for (EvaluateNewDetailBean.CommentBean commentBean : dataBean.getComments_list().getList()) {
                EvaluateNewDetailBean item = new EvaluateNewDetailBean(4);
                item.setCurrentComment(commentBean);
                items.add(item);
            }
        }
        // A list still ending in the text row has neither a reply nor comments, so type 5 closes
        // it. onAddCommentSuccess later replaces that row.
        if (
                !BeanUtils.isEmpty(items)
                        && items.get(items.size() - 1).getItemType() == 2
        ) {
            EvaluateNewDetailBean item = new EvaluateNewDetailBean(5);
            item.setData(dataBean);
            items.add(item);
        }
        // Rows may be appended or cleared above, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新点赞显示
     *
     * @param reviewInfo 评论相关信息
     */
    private void updateLikeView(EvaluateNewDetailBean.ReviewBean reviewInfo) {
        StringBuilder sb = new StringBuilder();

        // Example: 1500 shows "999+", 12 shows "12", and 0 or a negative value shows the like
        // label.
        int count = StringUtils.parseInt(reviewInfo.getUseful_num());
        if (count > 999) {
            sb.append("999");
            sb.append("+");
        } else if (count > 0) {
            sb.append(count);
        } else {
            sb.append("赞");
        }
        likeText.setText(sb);

        // The filled icon is used when is_useful is "1". Bounds are set because
        // setCompoundDrawables uses them as given.
        if ("1".equals(reviewInfo.getIs_useful())) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.home_evaluate_already_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.home_evaluate_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 更新回复/评论显示
     *
     * @param reviewInfo 评论相关信息
     */
    private void updateCommentView(EvaluateNewDetailBean.ReviewBean reviewInfo) {
        StringBuilder sb = new StringBuilder();
        // Uses the same caps as the like count: above 999 shows "999+", and 0 or below shows the
        // comment label.
        int count = StringUtils.parseInt(reviewInfo.getComment_num());
        if (count > 999) {
            sb.append("999");
            sb.append("+");
        } else if (count > 0) {
            sb.append(count);
        } else {
            sb.append("评论");
        }
        commentText.setText(sb);
    }

    /**
     * 回复/评论成功后:
     * 1) 取得本身回复的评论内容
     * 2) 如果是直接回复, 则添加到评论列表的开头, 没有评论时先添加评论头部;
     * 3) 否则替换当前回复的评论.
     *
     * @param info 返回数据
     */
    private void onAddCommentSuccess(RespInfo info) {

        EvaluateAddSuccessBean dataBean = (EvaluateAddSuccessBean) parseResponseData(info);
        // With no data or no rows there is nothing to update, but the input is still closed and
        // the reply target cleared.
        if (dataBean == null || dataBean.getData() == null || BeanUtils.isEmpty(items)) {
            hideReplyInput(true);
            return;
        }

        EvaluateNewDetailBean.CommentBean commentBean = dataBean.getData();
        // The new comment starts with its sub-comments collapsed. A replaced comment takes the
        // previous flag further down.
        commentBean.setShowSubComment(false);
        int position = 0;
        // No reply target means a top-level comment, which goes to the front of the comment rows.
        if (BeanUtils.isEmpty(replyComment)) {
            // A list ending in type 5 has no comment header, so that row is swapped for a header
            // row followed by the new comment.
            if (items.get(items.size() - 1).getItemType() == 5) {
                items.remove(items.size() - 1);
                EvaluateNewDetailBean unit = new EvaluateNewDetailBean(3);
                unit.setData(items.get(0).getData());
                items.add(unit);
                unit = new EvaluateNewDetailBean(4);
                unit.setCurrentComment(commentBean);
                items.add(unit);
            } else {
                EvaluateNewDetailBean unit = new EvaluateNewDetailBean(4);
                unit.setCurrentComment(commentBean);
                // Otherwise the comment goes right after the header: index 3 with a media row
                // (rows 1, 2, 3) and index 2 without one (rows 2, 3).
                items.add(items.get(0).getItemType() == 1 ? 3 : 2, unit);
            }
            // Updates the stored count and the button text before the list is redrawn.
            increaseCommentCount();
            if (lifecycleListener != null) lifecycleListener.onDestroy();
            // Rebinds the adapter and scrolls back to the top, where the new comment is near the
            // start.
            adapter.setNewData(items);
            contentList.smoothScrollToPosition(0);
        } else {
            // For a reply, every row whose comment id matches the returned comment's id is
            // replaced. The last match is redrawn and scrolled to; if none matches, row 0 is used.
            for (int i = 0; i < items.size(); i++) {
                EvaluateNewDetailBean bean = items.get(i);
                if (bean.getCurrentComment() != null
                        && TextUtils.equals(bean.getCurrentComment().getId(), commentBean.getId())) {
                    commentBean.setShowSubComment(bean.getCurrentComment().isShowSubComment());
                    bean.setCurrentComment(commentBean);
                    position = i;
                }
            }
            adapter.notifyItemChanged(position);
            scrollToPosition(position);
        }
        // Posts an event with code 4100 and the review id of the new comment.
        postEvent(createEvent(commentBean.getReview_id(), 4100));
        // Tracking needs the order number, so it is sent only once a list load has set reviewInfo.
        if (reviewInfo != null) {
            ZLJDataTracker.getInstance().newDataProperty(this, "comment_shared_order")
                    .putPageClass("page_id", getClass())
                    .putString("event_type", "click")
                    .putString("shared_order_id", reviewId)
                    .putString("comment_content", commentBean.getContent())
                    .putString("order_id", reviewInfo.getOrder_no())
                    .send();
            SensorDataTracker.getInstance().newSensorData("comment_shared_order")
                    .withPageInfoClass(getClass())
                    .withString("shared_order_id", reviewId)
                    .withString("comment_content", commentBean.getContent())
                    .withString("order_id", reviewInfo.getOrder_no()).track();
        }
        // true clears replyComment, so the next send starts as a top-level comment unless a
        // comment is tapped again.
        hideReplyInput(true);
    }

    /**
     * 查找评论列表头部的位置
     *
     * @return 评论列表头部位置
     */
    private int findFirstCommentPosition() {
        // Returns the index of the first type 3 header, or 0 when there is none, which scrolls to
        // the top.
        if (!BeanUtils.isEmpty(items))
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).getItemType() == 3)
                    return i;
        return 0;
    }

    /**
     * 请求点赞
     */
    private void requestLike() {
        // The review is read from the first row. Without a presenter or any rows, no request is
        // made.
        if (presenter == null || BeanUtils.isEmpty(items)) return;
        EvaluateNewDetailBean data = items.get(0);
        if (data.getData() == null || data.getData().getReview_info() == null) return;

        Map<String, String> map = new HashMap<>(4);
        map.put("review_id", StringUtils.nullToEmptyString(data.getData().getReview_info().getReview_id()));
        map.put("user_id", getUserId2());
        // Sends the opposite of the current state: "1" sends "0" to remove the like, and anything
        // else sends "1".
        map.put("is_useful", TextUtils.equals("1", data.getData().getReview_info().getIs_useful()) ? "0" : "1");
        map.put("master_user_id", StringUtils.nullToEmptyString(data.getData().getReview_info().getUser_id()));
        map.put("token", getUserToken());
        isRequestInProgress(usefulRequestId);
        // Tagged 16387, so onLikeSuccess handles the result.
        this.usefulRequestId = presenter.requestEvaluateDetail(map, 16387);
    }

    /**
     * 点赞后响应处理:
     * 更新点赞和相关UI控件, 显示.
     */
    private void onLikeSuccess() {
        if (!BeanUtils.isEmpty(items)) {
            EvaluateNewDetailBean data = items.get(0);
            if (data.getData() != null && data.getData().getReview_info() != null) {
                EvaluateNewDetailBean.ReviewBean reviewBean = items.get(0).getData().getReview_info();
                String eventId, value, type;
                String oldStatus = reviewBean.getIs_useful();
                int usefulNumber;
                usefulNumber = StringUtils.parseInt(reviewBean.getUseful_num());
                // The local state is flipped to match the request. Example: is_useful "0" with
                // useful_num "12" becomes "1" and "13"; with is_useful "1" it becomes "0" and
                // "11".
                if ("1".equals(oldStatus)) {
                    usefulNumber--;
                    eventId = "cancel_like_shared_order";
                    type = "取消点赞晒单";
                    value = "0";
                } else {
                    usefulNumber++;
                    eventId = "like_shared_order";
                    type = "点赞晒单";
                    value = "1";
                    // The animation plays only when a like is added, never when one is removed.
                    AnimationHelper.playAddUsefulAnimation(this);
                }
                ZLJDataTracker.getInstance().newDataProperty(this, eventId)
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click")
                        .putString("order_id", reviewBean.getOrder_no())
                        .putString("shared_order_id", reviewBean.getReview_id())
                        .send();
                SensorDataTracker.getInstance().newSensorData("like_shared_order")
                        .withPageInfoClass(getClass())
                        .withString("order_id", reviewBean.getOrder_no())
                        .withString("shared_order_id", reviewBean.getReview_id())
                        .withString("click_type", type)
                        .track();
                // 更新
                reviewBean.setIs_useful(value);
                reviewBean.setUseful_num(String.valueOf(usefulNumber));
                // 界面更新
                updateLikeView(reviewBean);
                // Posts an event with code 4101 and the review id after the local state has been
                // updated.
                postEvent(createEvent(reviewBean.getReview_id(), 4101));
            }
        }
    }

    /**
     * 弹出回复菜单
     */
    private void showMoreMenu() {
        // Dismisses any dialog that is still open before a new one is built for the newly tapped
        // comment.
        if (menuDialog != null && menuDialog.isShowing())
            menuDialog.dismiss();
        menuDialog = new MenuDialog(this, menuItems, new MenuDialog.IMenuCallback() {
            @Override
            public void onMenuItemClick(int requestId, int position, MenuItemInfo item) {
                // The input opens 300 ms after the menu click.
                new Handler().postDelayed(
                        () -> showReply(),
                        300
                );
            }

            private void showReply() {
                showReplyInput();
            }

            @Override
            public void onMenuCancel(int from) {

            }
        });
        menuDialog.setTextColor(ColorUtils.getColor(R.color.text_colot_n));
        menuDialog.show();
    }

    /**
     * 隐藏回复输入框
     *
     * @param sendCommentBoolean 是否从发送评论导致输入框隐藏的
     *                           是, 同时清除当前回复的评论
     *                           否, 保留当前回复的评论
     */
    private void hideReplyInput(boolean sendCommentBoolean) {
        // Swaps the input bar back to the bottom action bar and clears the text and hint typed so
        // far.
        evaluateLayout.setVisibility(View.VISIBLE);
        sendLayout.setVisibility(View.GONE);
        inputEdit.setText("");
        inputEdit.setHint("");
        // Resetting the baseline lets the layout listener record a fresh position the next time
        // the input opens.
        inputTopY = 0;
        if (sendCommentBoolean) {
            replyComment = null;
        }
    }

    /**
     * 弹出评论输入框
     */
    private void showReplyInput() {
        evaluateLayout.setVisibility(View.GONE);
        sendLayout.setVisibility(View.VISIBLE);
        // The hint names root_user when it is present and falls back to the comment's own user. If
        // both are missing, the hint reads only the prefix and colon.
        if (replyComment != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("回复@");
            if (replyComment.getRoot_user() != null) {
                sb.append(replyComment.getRoot_user().getUser_name());
            } else if (replyComment.getUser() != null) {
                sb.append(replyComment.getUser().getUser_name());
            }
            sb.append(":");

            inputEdit.setHint(sb);
        } else {
            inputEdit.setHint("说点什么吧...");
        }

        // Focus is requested before the soft keyboard is shown so the keyboard attaches to this
        // box.
        inputEdit.requestFocus();
        showSoftInput(inputEdit);
    }

    /**
     * 增加一条评论计数
     */
    private void increaseCommentCount() {
        // Reads the review data from the first row, which onAddCommentSuccess has already checked
        // exists.
        EvaluateNewDetailBean.ReviewBean bean = items.get(0).getData().getReview_info();
        if (bean != null) {
            int oldCount = StringUtils.parseInt(bean.getComment_num());
            // A negative count is counted from 0, so "-1" becomes "1".
            if (oldCount < 0)
                oldCount = 0;
            oldCount++;
            bean.setComment_num(String.valueOf(oldCount));
            // Writes the plain number with no 999+ cap, so 1500 shows as "1500" until the header
            // is bound again.
            commentText.setText(String.valueOf(oldCount));
        }
    }

    /**
     * 发送会回复的内容
     */
    private void sendComment() {
        String commentText = inputEdit.getText().toString();
        // An empty box only shows a prompt toast and sends nothing.
        if (TextUtils.isEmpty(commentText)) {
            showToast("请输入评论");
            return;
        }
        showLoading();
        // Removes focus from the input box before the comment is submitted.
        if (inputEdit != null && inputEdit.hasFocus()) {
            Logger2.log(className, "清除搜索的焦点");
            inputEdit.clearFocus();
        }
        addComment(commentText);
    }

    /**
     * 提交回复:
     * 提交到服务器, 处理返回
     *
     * @param commentText 评论/回复内容
     */
    private void addComment(String commentText) {
        if (presenter == null) return;
        // Defaults for a top-level comment: parent "0", and the root is filled in by whichever
        // branch below applies.
        String replyId = "0", replyRootId = null, parentId, masterId;
        EvaluateNewDetailBean.CommentBean commentBean = replyComment;
        // A reply sends the tapped comment's review id, author, own id as parent and root parent
        // id.
        if (commentBean != null) {
            parentId = commentBean.getReview_id();
            masterId = commentBean.getUser_id();
            replyId = commentBean.getId();
            replyRootId = commentBean.getRoot_parent_id();
        } else if (!BeanUtils.isEmpty(items) && items.get(0).getData().getReview_info() != null) {
            parentId = items.get(0).getData().getReview_info().getReview_id();
            masterId = items.get(0).getData().getReview_info().getUser_id();
            replyRootId = "0";
        } else {
            parentId = null;
            replyId = null;
            masterId = null;
        }
        Map<String, String> map = new HashMap<>(7);
        map.put("review_id", StringUtils.nullToEmptyString(parentId));
        map.put("user_id", StringUtils.nullToEmptyString(getUserId2()));
        map.put("master_user_id", StringUtils.nullToEmptyString(masterId));
        map.put("content", commentText);
        map.put("parent_id", StringUtils.nullToEmptyString(replyId));
        map.put("root_parent_id", StringUtils.nullToEmptyString(replyRootId));
        map.put("token", StringUtils.nullToEmptyString(getUserToken()));
        // Tagged 20482, so onAddCommentSuccess handles the result.
        presenter.requestSubmitEvaluate(map, 20482);
    }

    /**
     * Hooks into this screen's back, destroy and pause events. onBackPressed returns true to stop
     * the default back behaviour, and onDestroy is also called whenever the list is rebuilt or a
     * top-level comment is added.
     */
    public interface IEvaluateNewDetailLifecycleListener {
        boolean onBackPressed();

        void onDestroy();

        void onPause();
    }

}
