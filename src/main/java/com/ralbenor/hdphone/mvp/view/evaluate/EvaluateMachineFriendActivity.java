/*
 * Shows a paged, filterable list of user reviews for one product, with a header holding
 * type-filter chips and a favorable-rate label. The base-class hooks run the setup: initData2
 * finds the views, initListener creates the presenter, and initRequest reads the intent extras,
 * builds both adapters and wires the listeners, which starts an automatic refresh.
 * requestEvaluateList turns the shared paging state (page, requestMode, hasMore) into a request
 * with code 16385, and onListLoaded applies the reply. A like is requested with code 16387 and
 * tracked on success, then posted as bus event 4101. The event comes back through onReceivedEvent
 * to onUsefulUpdated and toggleUseful, which change the row.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.graphics.Color;
import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluatePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateFilterAdapter;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateMachineFriendListAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：机友评价列表
 */
@PageInfo(id = 10071, name = "机友评价")
@NBSInstrumented
@Route(path = "/evaluate/machineFriend")
public class EvaluateMachineFriendActivity extends BaseMvpActivity<EvaluatePresenterImpl> implements EvaluateContract.IEvaluateView {
    /**
     * Handed to every PatchProxy.proxy guard in this class. When such a call reports isSupported,
     * the guarded method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //*****************内容区域************************
    private RecyclerView recyclerView;
    /**
     * Lives in the list header rather than in the activity layout, so it is only set after
     * setupRecyclerViews inflates that header.
     */
    private RecyclerView filterRecyclerView;
    private ZljRefreshLayout refreshLayout;
    private StatusView statusView;
    private TextView favorableRateView;
    private TextView favorableTitleView;
    /**
     * Its tag holds "1" or "0" and tells setFilterExpanded which way to go next: "1" means the
     * next call expands the filter list, and "0" means the next call collapses it.
     */
    private ImageView showMoreImage;
    private TitleBar titleBar;
    //*****************数据区域************************
    private RelevantEvaluateBean relevantBean;
    private EvaluateMachineFriendListAdapter listAdapter;
    private EvaluateFilterAdapter filterAdapter;
    /**
     * Forwarded unchanged to the review detail screen when a row is opened.
     */
    private HomeSearchBean.DataBean searchInfo;
    /**
     * Sent as evaluation_type on every list request. It starts as "0", is replaced by a non-empty
     * type from the intent, and changes whenever a different filter chip is tapped.
     */
    private String evaluationType = "0";
    private String title;
    /**
     * Only used as the operation_module value in the filter-click tracking events.
     */
    private String evaluationTitle;
    //*****************其他区域************************
    private int usefulRequestId;
    private int listRequestId;
    /**
     * Data index, not counting the header, of the row whose like request is pending or being
     * applied. requestAddUseful and onUsefulUpdated set it, and toggleUseful and trackLikeClick
     * read it.
     */
    private int clickedPosition;

    //*****************分页处理********************
    private int filterMaxHeight = 0;
    /**
     * One-based page number. Modes 1 and 3 reset it to 1, mode 2 raises it by one, and
     * onListLoaded lowers it again when a load-more page comes back empty.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Becomes true whenever a non-empty page arrives and false on an empty one. Load-more requests
     * are refused while it is false.
     */
    private boolean hasMore;
    /**
     * Mode of the most recent list request. onListLoaded uses it to choose between appending and
     * replacing rows, and finishRefreshing uses it to choose which indicator to stop.
     */
    private int requestMode = 1;

    /**
     * 切换喜好状态
     */
    private void toggleUseful() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flips the like state of the row at clickedPosition in memory and redraws it. For
        // example, is_add_useful "1" with useful_num "5" becomes "0" and "4". The other direction
        // also plays the add animation.
        if (BeanUtils.containIndex(listAdapter.getData(), clickedPosition)) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean curBean = listAdapter.getData().get(clickedPosition);
            if (curBean == null) {
                return;
            }
            String useful = curBean.getIs_add_useful();
            int likeNum = StringUtils.parseInt(curBean.getUseful_num());
            // Any value other than "1", including null, counts as not liked, so the row becomes
            // liked.
            if ("1".equals(useful)) {
                useful = "0";
                likeNum--;
            } else {
                useful = "1";
                likeNum++;
                AnimationHelper.playAddUsefulAnimation(this);
            }
            curBean.setIs_add_useful(useful);
            curBean.setUseful_num(String.valueOf(likeNum));
            // 列表有头布局，刷新位置需后移一位
            listAdapter.notifyItemChanged(++clickedPosition);
        }
    }

    /**
     * 点赞请求
     *
     * @param position 下标
     */
    private void requestAddUseful(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10946, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is a data index, so the click handler has already removed the header offset.
        // The request asks for the opposite of the row's current state: a liked row sends
        // is_useful "0", and any other row sends "1".
        if (BeanUtils.containIndex(listAdapter.getData(), position) && presenter != null) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean curItem = listAdapter.getData().get(position);
            if (curItem == null) {
                return;
            }
            String isUseful = "1";
            if (TextUtils.equals("1", curItem.getIs_add_useful())) {
                isUseful = "0";
            }

            Map<String, String> paramsMap = new HashMap<>(4);
            paramsMap.put("review_id", StringUtils.nullToEmptyString(curItem.getReview_id()));
            paramsMap.put("user_id", getUserId2());
            paramsMap.put("is_useful", isUseful);
            paramsMap.put("master_user_id", StringUtils.nullToEmptyString(curItem.getUser_id()));
            paramsMap.put("token", getUserToken());
            isRequestInProgress(usefulRequestId);
            // Stored before the request goes out so that onResponseSuccess knows which row the
            // reply belongs to.
            clickedPosition = position;
            // Request code 16387 routes the reply to the like branches of the response callbacks.
            usefulRequestId = presenter.loadEvaluate(paramsMap, 16387);
        }
    }


    /**
     * 配置RecyclerView相关操作
     */
    private void setupRecyclerViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10943, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //标题
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        //列表部分
        listAdapter = new EvaluateMachineFriendListAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter.bindToRecyclerView(recyclerView);

        //筛选部分
        View headView = LayoutInflater.from(this).inflate(R.layout.evaluate_layout_machine_firend_header, null);
        listAdapter.addHeaderView(headView);
        filterRecyclerView = headView.findViewById(R.id.rv_filter);
        showMoreImage = headView.findViewById(R.id.iv_show_more);
        favorableTitleView = headView.findViewById(R.id.tv_mark_title);
        favorableRateView = headView.findViewById(R.id.tv_mark);


        filterAdapter = new EvaluateFilterAdapter();
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(context);
        // In the flexbox library, direction 0 is row and justify 0 is flex-start, so the chips
        // wrap left to right into as many lines as they need.
        layoutManager1.setFlexDirection(0);
        layoutManager1.setJustifyContent(0);
        filterRecyclerView.setLayoutManager(layoutManager1);
        // Keeps the chip list from scrolling on its own inside the outer scrolling list.
        filterRecyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) filterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        filterAdapter.bindToRecyclerView(filterRecyclerView);
        filterMaxHeight = Dimen2Utils.dpToPx(this, 94);
        // Starts in the state where the next arrow tap expands the list.
        showMoreImage.setTag("1");
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Starts the first load through the refresh indicator, so the user sees a spinner on
        // entry.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10973, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh reloads page 1 with the cache bypassed (mode 3).
                requestEvaluateList(3);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 10972, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mode 2 asks for the next page, or ends load-more when hasMore is false.
                requestEvaluateList(2);
            }
        });

        bindClick(showMoreImage, this::onShowMoreClicked);
        // Both adapters report taps through one callback shape. The code and tag passed in decide
        // the action, as handled in onItemChildClick and onFilterItemClick.
        listAdapter.setCallBackListener((commandCode, tag, data, view, position) -> onItemChildClick(commandCode, tag, data, view, position));

        filterAdapter.setCallBackListener((commandCode, tag, data, view, position) -> onFilterItemClick(commandCode, tag, data, view, position));

        // Any title-bar tap closes the screen, because onTitleClick ignores the click type.
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
    }

    /**
     * 获取Intent数据
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            // Both extras are optional. A missing search info only leaves it out of the detail
            // bundle, while a missing relevantBean leads to the empty page.
            relevantBean = (RelevantEvaluateBean) getIntent().getSerializableExtra("extra_params");
            Logger2.log(className, "productInfo --> " + (relevantBean == null ? null : relevantBean.toString()));
            searchInfo = (HomeSearchBean.DataBean) getIntent().getSerializableExtra("extra_search_info");
            if (relevantBean != null) {
                title = relevantBean.getTitle();
                // An empty type from the intent keeps the default "0".
                if (!BeanUtils.isEmpty(relevantBean.getEvaluationType())) {
                    evaluationType = relevantBean.getEvaluationType();
                }
            }
        }
    }

    /**
     * 初始化StatusView
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        statusView = new StatusView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        statusView.setLayoutParams(layoutParams);
        // The holder wraps a placeholder View. It only supplies the empty and retry styling that
        // attachHolder applies to statusView.
        StatusViewHolder holder = new StatusViewHolder(context, new View(context));
        holder.setEmptyText(getString(R.string.evaluate_list_empty_hint));
        holder.setEmptyImageResource(R.drawable.evaluate_list_empty);
        holder.setEmptyTextColor(Color.parseColor("#7F7F7F"));
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        holder.setEmptyIconTopMargin(DimenUtil.dpToPx(context, 122));
        holder.setRetryGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        holder.setRetryIconTopMargin(DimenUtil.dpToPx(context, 122));
        holder.setRetryBackgroundColor(Color.parseColor("#F5F5F5"));
        // statusView is not put into the layout here. showEmpty later adds it as the list's
        // footer, so the empty or error state appears below the filter header.
        statusView.attachHolder(holder, false);
        // Retry reloads from page 1 (mode 1), which keeps the cache enabled.
        holder.setRetryBtnListener(this::onEmptyRetry);
    }

    /**
     * 点击展开收起按钮
     */
    private void onShowMoreClicked(Object object) throws Exception {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 10969, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tag holds "1" or "0" once setupRecyclerViews has run, and setFilterExpanded flips it
        // on each tap.
        String tag = (String) showMoreImage.getTag();
        setFilterExpanded(tag);
    }

    /**
     * RecyclerView 子布局点击事件分发
     *
     * @param commandCode 命令码
     * @param tag         标签
     * @param data        数据
     * @param view        view
     * @param position    下标
     */
    private void onItemChildClick(int commandCode, String tag, Object data, View view, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(commandCode), tag, data, view, new Integer(position)}, this, changeQuickRedirect, false, 10968, new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Command code 1 opens another screen according to the tag. Code 5 with tag "commend"
        // toggles a like, and any other code or tag does nothing.
        switch (commandCode) {
            case 1: {
                Class<? extends Activity> targetClass = null;
                Bundle bundle = null;
                switch (tag) {
                    case "item":
                    case "attribute":
                    case "comment":
                        //跳转评价详情
                        if (data instanceof HomeRevisionEvaluateContentListBean.EvaluateItemBean) {
                            targetClass = EvaluateNewDetailActivity.class;
                            bundle = new Bundle();
                            HomeRevisionEvaluateContentListBean.EvaluateItemBean item = (HomeRevisionEvaluateContentListBean.EvaluateItemBean) data;
                            bundle.putString("extra_review_id", item.getReview_id());
                            if (searchInfo != null) {
                                bundle.putSerializable("extra_search_info", searchInfo);
                            }
                            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_share_order_detail")
                                    .putPageInfoOf(EvaluateMachineFriendActivity.class)
                                    .putString("shared_order_id", item.getReview_id())
                                    .send();
                            SensorDataTracker.getInstance().newSensorData("click_enter_share_order_detail")
                                    .withPageInfoClass(getClass())
                                    .withInt("operation_index", position + 1)
                                    .withString("shared_order_id", item.getReview_id())
                                    .track();
                        }
                        break;
                    case "image":
                        //查看大图
                        if (data instanceof List) {
                            targetClass = ShowImageActivity.class;
                            bundle = new Bundle();
                            HashMap<String, String> imageMap = new HashMap<>();
                            int index = 0;
                            // Builds keys img0, img1 and so on, skipping null items. For example,
                            // [a, null, b] gives img0=a and img1=b. The tapped position is passed
                            // on as the start index.
                            for (HomeRevisionEvaluateContentListBean.SourceItem item : (List<HomeRevisionEvaluateContentListBean.SourceItem>) data) {
                                if (item == null) {
                                    continue;
                                }
                                imageMap.put("img" + index, item.getUrl());
                                index++;
                            }
                            bundle.putSerializable("map", imageMap);
                            bundle.putInt("index", position);
                        }
                        break;
                    case "video_cover": {
                        //全屏播放视频
                        HomeRevisionEvaluateContentListBean.SourceItem videoItem = (HomeRevisionEvaluateContentListBean.SourceItem) data;
                        if (videoItem == null) {
                            // A null video item returns before any screen is opened.
                            return;
                        }
                        targetClass = FullScreenVideoActivity.class;
                        bundle = new Bundle();
                        // A video plays landscape unless video_direction is exactly "1".
                        bundle.putBoolean("extra_is_landscape", !TextUtils.equals("1", videoItem.getVideo_direction()));
                        bundle.putBoolean("extra_touch_exit", true);
                        bundle.putBoolean("extra_auto_back", true);
                        bundle.putString("extra_video_url", videoItem.getVideo_url());
                        bundle.putString("extra_cover_url", videoItem.getUrl());
                        bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);
                        break;
                    }
                }
                // A target screen that is already running is not started again, so quick double
                // taps open it only once.
                if (targetClass != null && !ActivityUtils.isActivityRunning(targetClass.getName())) {
                    startActivitySafely(targetClass, bundle);
                }
                break;
            }
            case 5:
                switch (tag) {
                    case "commend":
                        if (isLogin()) {
                            // The callback's position counts the header row, so one is subtracted
                            // to get the data index that requestAddUseful expects. Users who are
                            // not logged in get the login dialog instead, and no request is sent.
                            requestAddUseful(position - 1);
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 筛选项点击事件
     *
     * @param commandCode 命令码
     * @param tag         标签
     * @param data        数据
     * @param view        view
     * @param position    下标
     */
    private void onFilterItemClick(int commandCode, String tag, Object data, View view, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(commandCode), tag, data, view, new Integer(position)}, this, changeQuickRedirect, false, 10967, new Class[]{Integer.TYPE, String.class, Object.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Marks only the tapped chip as selected and starts a reload for its type. Taps whose
        // position falls outside the filter data do nothing.
        if (BeanUtils.containIndex(filterAdapter.getData(), position)) {
            //更新数据
            for (int i = 0; i < filterAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluationTypeBean item = filterAdapter.getData().get(i);
                if (item == null) {
                    continue;
                }
                if (i == position) {
                    item.setSelect(true);
                    if (TextUtils.equals(evaluationType, item.getEvaluation_type())) {
                        // Tapping the chip that is already active returns here, so the adapter is
                        // not notified, no reload runs and nothing is tracked.
                        return;
                    }
                    evaluationType = item.getEvaluation_type();
                    evaluationTitle = item.getTitle();
                } else {
                    item.setSelect(false);
                }
            }
            filterAdapter.notifyDataSetChanged();
            // A type change reloads from page 1 with the cache bypassed, the same as
            // pull-to-refresh.
            requestEvaluateList(3);

            ZLJDataTracker.getInstance().newDataProperty(this, "click_app")
                    //当前页
                    .putPageInfoOf(getClass())
                    //操作索引
                    .putInt("operation_index", position + 1)
                    //导航模块
                    .putString("operation_module", evaluationTitle)
                    .send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(getClass())
                    .withInt("operation_index", position + 1)
                    .withString("operation_module", evaluationTitle)
                    .track();
        }

    }

    /**
     * 标题点击事件
     */
    private void onTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10966, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * 空白页重试
     */
    private void onEmptyRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestEvaluateList(1);
    }

    /**
     * 更新Filter高度
     *
     * @param select 默认选中项
     */
    private void updateFilterHeight(int select) {
        if (PatchProxy.proxy(new Object[]{new Integer(select)}, this, changeQuickRedirect, false, 10965, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs after a post following setNewData, so the flex lines already reflect the new chips.
        // Before that layout pass, the list of lines can be empty and this returns early.
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) filterRecyclerView.getLayoutManager();
        List<FlexLine> lines = layoutManager.getFlexLines();
        if (BeanUtils.isEmpty(lines)) {
            return;
        }
        Logger2.log(className, "zhangsan --> " + lines.size());
        // If the selected chip is on the third line or later, this expands the list and sets the
        // arrow tag to "0", which makes the check below fail.
        measureFilterLines(lines, select);

        if (lines.size() > 2 && "1".equals(showMoreImage.getTag())) {
            showMoreImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = filterRecyclerView.getLayoutParams();
            layoutParams.height = filterMaxHeight;
            filterRecyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 请求评价列表数据
     *
     * @param requestMode 刷新模式：1 首次加载或重试，2 加载更多，3 下拉刷新或切换分类
     */
    private void requestEvaluateList(int requestMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestMode)}, this, changeQuickRedirect, false, 10947, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no presenter or no product info, the empty page is shown instead of making a
        // request.
        if (presenter == null || relevantBean == null) {
            showEmpty(true);
            return;
        }
        String useCache = "1";

        // Mode 1 is first load or retry, mode 2 is load-more, and mode 3 is pull-to-refresh or a
        // filter change. Only mode 3 sends use_cache "0". Any other mode value leaves page and
        // requestMode unchanged.
        switch (requestMode) {
            case 1:
                this.page = 1;
                this.requestMode = requestMode;
                break;
            case 2:
                // At the end of the list, load-more is closed with no request. For example, once
                // page 3 has come back empty, later pulls stop here until a refresh resets
                // hasMore.
                if (!hasMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                this.requestMode = requestMode;
                // page is raised before the reply arrives. onListLoaded lowers it again if the
                // page turns out empty, so the next attempt asks for the same number.
                this.page++;
                break;
            case 3:
                //重置分页，下拉刷新及切换分类时使用
                this.page = 1;
                this.requestMode = requestMode;
                useCache = "0";
                break;
        }
        if (page < 0) {
            page = 1;
        }
        isRequestInProgress(listRequestId);
        Map<String, String> paramsMap = new HashMap<>(5);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", pageSize);
        paramsMap.put("use_cache", useCache);
        paramsMap.put("product_id", StringUtils.nullToEmptyString(relevantBean.getProduct_id()));
        paramsMap.put("model_id", StringUtils.nullToEmptyString(relevantBean.getModel_id()));
        paramsMap.put("evaluation_type", StringUtils.nullToEmptyString(evaluationType));
        paramsMap.put("product_type", StringUtils.nullToEmptyString(relevantBean.getProductType()));
        // The token is only sent for a logged-in user. Anonymous requests leave it out of the
        // parameters.
        if (isLogin()) {
            paramsMap.put("token", getUserToken());
        }
        isRequestInProgress(listRequestId);
        // Request code 16385 routes every reply for this request to the list branches of the
        // callbacks.
        listRequestId = presenter.loadEvaluateList(paramsMap, 16385);
    }

    /**
     * 展示空白页
     *
     * @param isEmpty true 显示空白页   false 显示出错页
     */
    private void showEmpty(boolean isEmpty) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10950, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clears all rows before showing the state. Only the empty or error view remains below the
        // header.
        listAdapter.setNewData(null);
        statusView.showEmpty();
        if (isEmpty) {
            statusView.showEmpty();
        } else {
            statusView.showError();
        }
        // Earlier footers are removed first, so repeated calls never stack several status views.
        listAdapter.removeAllFooterView();
        listAdapter.addFooterView(statusView);
    }

    /**
     * 设置筛选项目
     *
     * @param list 全部筛选项目
     */
    private void setFilterData(List<HomeRevisionEvaluateContentListBean.EvaluationTypeBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10951, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(list)) {
            return;
        }
        //更新选中项
        int select = 0;
        for (int i = 0; i < list.size(); i++) {
            HomeRevisionEvaluateContentListBean.EvaluationTypeBean item = list.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(evaluationType, item.getEvaluation_type())) {
                item.setSelect(true);
                select = i;
                break;
            }
        }
        // select stays 0 both when chip 0 matches and when nothing matches. Either way chip 0 is
        // marked, so exactly one chip shows as selected.
        if (select == 0) {
            //让第一项选中
            list.get(0).setSelect(true);
        }
        filterAdapter.setNewData(list);
        int finalSelect = select;
        // Posted so the flexbox layout has placed the new chips into lines before their heights
        // are measured.
        filterRecyclerView.post(() -> updateFilterHeight(finalSelect));
    }

    /**
     * 设置筛选的展开折叠
     *
     * @param tag 标识
     */
    private void setFilterExpanded(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 10945, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = filterRecyclerView.getLayoutParams();
        // Tag "1" expands the list to its full wrapped height and shows the up arrow. Any other
        // tag collapses it to filterMaxHeight and shows the down arrow.
        if ("1".equals(tag)) {
            //展开
            showMoreImage.setImageResource(R.drawable.btn_detail_up);
            tag = "0";
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            //收起
            showMoreImage.setImageResource(R.drawable.btn_detail_down);
            tag = "1";
            layoutParams.height = filterMaxHeight;
        }
        // The flipped tag is stored so that the next arrow tap reverses this one.
        showMoreImage.setTag(tag);
        filterRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 根据选中项所在行决定过滤列表是否折叠
     *
     * @param lines  数据
     * @param select 默认选中项下标
     */
    private void measureFilterLines(List<FlexLine> lines, int select) {
        if (PatchProxy.proxy(new Object[]{lines, new Integer(select)}, this, changeQuickRedirect, false, 10952, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Despite its name, this sum counts chips, not pixels.
        int maxHeight = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i) == null) {
                continue;
            }
            maxHeight += lines.get(i).getItemCount();
            // Keeps a running total of the lines' item counts and stops at the first line where the
            // total passes select. For example, with totals 4, 8, 12 and select 9, it stops at
            // i = 2. The arrow is shown only when that line is the third or later.
            if (maxHeight > select) {
                // 三行 展示折叠按钮 三行以下不展示
                if (i > 1) {
                    // Passing "1" takes the expand branch of setFilterExpanded: the height becomes
                    // WRAP_CONTENT and the tag becomes "0". This keeps a selected chip on a later
                    // line visible.
                    showMoreImage.setVisibility(View.VISIBLE);
                    //折叠
                    setFilterExpanded("1");
                }
                return;
            }
        }
    }

    /**
     * 点赞、取消点赞 点赞样式 埋点
     */
    private void trackLikeClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before the bus event flips the row, so is_add_useful still holds the old state. "1"
        // therefore means this request removed a like.
        if (BeanUtils.containIndex(listAdapter.getData(), clickedPosition)) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean curBean = listAdapter.getData().get(clickedPosition);
            if (curBean == null) {
                return;
            }
            String eventId = "like_shared_order";
            String clickType = "点赞晒单";

            if ("1".equals(curBean.getIs_add_useful())) {
                eventId = "cancel_like_shared_order";
                clickType = "取消点赞晒单";
            }

            ZLJDataTracker.getInstance().newDataProperty(context, eventId)
                    .putPageClass("page_id", EvaluateMachineFriendActivity.class)
                    .putString("event_type", "click")
                    .putString("order_id", curBean.getOrder_no())
                    .putString("shared_order_id", String.valueOf(curBean.getReview_id()))
                    .flush();

            // The event name stays the same for both directions, and click_type tells a like apart
            // from a cancelled like.
            SensorDataTracker.getInstance().newSensorData("like_shared_order")
                    .withPageInfoClass(getClass())
                    .withString("order_id", curBean.getOrder_no())
                    .withString("shared_order_id", curBean.getReview_id())
                    .withString("click_type", clickType)
                    .track();
        }
    }

    /*********************************业务逻辑处理**********************************/

    /**
     * 评论新增后回调
     *
     * @param review_id review_id
     */
    private void onCommentAdded(String review_id) {
        if (PatchProxy.proxy(new Object[]{review_id}, this, changeQuickRedirect, false, 10963, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finds the first row with the given review id, adds one to its comment count and redraws
        // it. If no row matches, nothing changes.
        if (!BeanUtils.isEmpty(listAdapter.getData())) {

            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean curBean = listAdapter.getData().get(i);
                if (curBean == null) {
                    continue;
                }
                if (TextUtils.equals(curBean.getReview_id(), review_id)) {
                    int num = StringUtils.parseInt(curBean.getComment_num());
                    // A count that parses to -1 is treated as 0, so that row then shows 1.
                    if (num == -1) {
                        num = 0;
                    }
                    curBean.setComment_num(String.valueOf(++num));
                    // 列表有头布局，刷新位置需后移头布局的数量
                    listAdapter.notifyItemChanged(i + listAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * 请求评价列表后处理
     *
     * @param data 数据
     */
    private void onListLoaded(RespInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10949, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        HomeRevisionEvaluateContentListBean resultBean = (HomeRevisionEvaluateContentListBean) parseResponseData(data);
        // A reply with rows goes down this branch. A null reply, null data or an empty list goes
        // to the else branch.
        if (resultBean != null && resultBean.getData() != null && !BeanUtils.isEmpty(resultBean.getData().getList())) {
            List<HomeRevisionEvaluateContentListBean.EvaluateItemBean> list = resultBean.getData().getList();
            statusView.showContent();
            // Any non-empty page sets hasMore, so the end of the list is only detected by one
            // further request that comes back empty.
            hasMore = true;
            switch (requestMode) {
                case 2:
                    if (BeanUtils.isEmpty(resultBean.getData().getList())) {
                        hasMore = false;
                        page--;
                        return;
                    } else {
                        Iterator<HomeRevisionEvaluateContentListBean.EvaluateItemBean> iterator = list.iterator();

                        // Load-more drops rows already shown, using the item's own equality. This
                        // covers rows that moved between pages on the server.
                        while (iterator.hasNext()) {
                            HomeRevisionEvaluateContentListBean.EvaluateItemBean item = iterator.next();
                            if (listAdapter.getData().contains(item)) {
                                Logger2.log(className, "找到重复项：" + item.getReview_id() + " content = " + item.getContent());
                                iterator.remove();
                            }
                        }
                    }
                    listAdapter.addData(list);
                    break;
                case 1:
                case 3:
                    // Modes 1 and 3 replace the rows and jump back to the top.
                    listAdapter.setNewData(list);
                    recyclerView.scrollToPosition(0);
                    break;
            }

            // The filter chips are rebuilt from every non-empty page, including load-more pages.
            setFilterData(resultBean.getData().getEvaluation_type());

            // The header label is hidden when the reply has no favorable rate.
            if (!BeanUtils.isEmpty(resultBean.getData().getFavorable_rate())) {
                favorableTitleView.setVisibility(View.VISIBLE);
                favorableRateView.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(resultBean.getData().getFavorable_rate());
                favorableRateView.setText(spannableString);
            } else {
                favorableTitleView.setVisibility(View.GONE);
                favorableRateView.setVisibility(View.GONE);
            }
        } else {
            hasMore = false;
            // The empty page appears when nothing is shown yet or page 1 was asked for. An empty
            // later page keeps the existing rows.
            if (BeanUtils.isEmpty(listAdapter.getData())
                    || page == 1) {
                //无数据
                showEmpty(true);
            }
            // Undoes the increment made for load-more. For example, if page 3 comes back empty,
            // page returns to 2.
            if (requestMode == 2) {
                page--;
            }
        }
    }


    /**
     * 更新用户喜好
     *
     * @param review_id review_id
     */
    private void onUsefulUpdated(String review_id) {
        if (PatchProxy.proxy(new Object[]{review_id}, this, changeQuickRedirect, false, 10964, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(className, "handleUpdateUsefulEvent --> " + review_id);
        // Handles bus event 4101, whether this screen posted it after its own like or another
        // screen did. The like only changes here, after the server has accepted it.
        if (!BeanUtils.isEmpty(listAdapter.getData())) {

            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean curBean = listAdapter.getData().get(i);
                if (curBean == null) {
                    continue;
                }
                if (TextUtils.equals(curBean.getReview_id(), review_id)) {
                    clickedPosition = i;
                    toggleUseful();
                    return;
                }
            }
        }
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These views must be found before initRequest runs, because setupRecyclerViews configures
        // them.
        titleBar = (TitleBar) findView(R.id.tb_title);
        recyclerView = (RecyclerView) findView(R.id.rv_data);
        refreshLayout = (ZljRefreshLayout) findView(R.id.trl_refresh);
        initStatusView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_machine_friend;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The order matters: parseIntent provides the title and product for setup, and
        // setupRecyclerViews creates the adapters that setListeners attaches callbacks to.
        parseIntent();
        setupRecyclerViews();
        setListeners();
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestEvaluateList shows the empty page while this presenter is still null.
        presenter = new EvaluatePresenterImpl(this);
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //设置状态栏为白色的模式
        StatusBarUtils.setStatusBarColorWhite(this);
    }


    @Override
    public boolean shouldInitRxBus() {
        // Returning true lets onReceivedEvent receive the comment and like events.
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10962, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 4100 carries a review id after a comment reply, and 4101 carries a review id after a
        // like change. Other codes are ignored.
        switch (event.code) {
            case 4100:
                //评论回复成功
                onCommentAdded((String) event.data);
                break;
            case 4101:
                //喜好设置成功
                onUsefulUpdated((String) event.data);
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10958, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestCode == 16385) {
            //请求结束

            finishRefreshing();
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10957, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // In this method the list request code also brings up the error page.
        switch (requestCode) {
            case 16387:
                //添加喜好
                showToast(getString(R.string.network_unreachable));
                break;
            case 16385:
                showToast(getString(R.string.network_unreachable));
                showEmpty(false);
                break;
        }
    }

    @Override
    public void onCancelled(int reqCode) {
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 10948, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestCode) {
            case 16387:
                //点击点赞后处理
                if (BeanUtils.containIndex(listAdapter.getData(), clickedPosition)) {

                    trackLikeClick();
                    String reviewId = String.valueOf(listAdapter.getData().get(clickedPosition).getReview_id());
                    postEvent(createEvent(reviewId, 4101));
                }
                break;
            case 16385:
                //请求机友评价列表数据
                onListLoaded(data);

                break;
        }
    }

    @Override
    public void onResponseError(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 10955, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A failed like only shows a toast and leaves the row unchanged. A failed list request
        // replaces the rows with the error page.
        switch (requestCode) {
            case 16387:
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onFailed --> " + data);
                showHttpErrorToast(data, getString(R.string.evaluate_fail_commend_text));
                break;
            case 16385:
                Logger2.log(className, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onFailed --> " + data);
                showResponseErrorToast(data, getString(R.string.evaluate_fail_list_text));
                showEmpty(false);
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo data, int requestCode) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestCode)}, this, changeQuickRedirect, false, 10956, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both codes follow the same pattern as onResponseError, but with their own error strings.
        switch (requestCode) {
            case 16387:
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onError --> " + data);
                showHttpErrorToast(data, getString(R.string.evaluate_error_commend_text));
                break;
            case 16385:
                Logger2.log(className, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onError --> " + data);
                showHttpErrorToast(data, getString(R.string.evaluate_error_list_text));
                showEmpty(false);
                break;
        }
    }

    public void finishRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //请求结束 停止刷新
        switch (requestMode) {
            case 2:
                refreshLayout.finishLoadMore();
                break;
            case 3:
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation calls bracket the base onCreate so that its work is measured.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // The end hook is also called on the early return, so each begin call stays paired with an
        // end call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10939, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();

        // Both tracking systems record a page entry on every resume, not only on first creation.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_goods_moredesc_page")
                .putPageClass("page_id", getClass())
                .flush();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported to instrumentation before normal dispatch, and the return value
        // comes from the base class.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
