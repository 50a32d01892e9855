package com.ralbenor.hdphone.mvp.view.evaluate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.RelevantEvaluateBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.presenter.evaluate.EvaluatePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.AnimationHelper;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateRelevantFilterAdapter;
import com.ralbenor.hdphone.mvp.view.evaluate.adapter.EvaluateRelevantListAdapter;
import com.ralbenor.hdphone.mvp.view.video.FullScreenVideoActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.layoutManager.CenterLayoutManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功能：商品相关评价页面
 */
@Route(path = "/evaluate/relevant")
@PageInfo(id = 10070, name = "相关评价")
@NBSInstrumented
public class EvaluateRelevantActivity extends BaseMvpActivity<EvaluatePresenterImpl>
        implements EvaluateContract.IEvaluateView {
    /**
     * 列表适配器
     */
    private EvaluateRelevantListAdapter listAdapter;
    private EvaluateRelevantFilterAdapter filterAdapter;
    /**
     * 相关评价参数
     */
    private RelevantEvaluateBean paramsBean;
    private HomeSearchBean.DataBean searchInfo;
    /**
     * This stays true when the intent carries no params bean, so the product card is shown by
     * default.
     */
    private boolean showBuy = true;
    /**
     * 按评价类型过滤
     */
    private String evaluationType = "0";
    private String filterTitle;
    private String productTitle;
    /**
     * 当前的页码
     */
    private int pageIndex = 1;
    private String pageSize = "10";
    private boolean hasMore;
    private int loadMode = MODE_FIRST;
    private int usefulRequestId;
    /**
     * This row index is shared by the like request, the 4101 event handler and the like tracking,
     * so each of them acts on whichever row was set last.
     */
    private int selectedIndex;

    //region Views
    /**
     * 标题
     */
    private TitleBar titleBar;
    private ZljRefreshLayout refreshLayout;
    /**
     * 呈现主要数据列表
     */
    private RecyclerView dataList;
    /**
     * 产品图片
     */
    private ImageView productPhotoView;
    /**
     * 产品型号名称
     */
    private TextView productNameView;
    /**
     * 评价类型的选择器
     */
    private RecyclerView filterList;
    /**
     * 遮盖的区域
     */
    private StatusView statusView;
    private ConstraintLayout containerLayout;
    /**
     * 产品价格
     */
    private TextView productPriceView;
    private TextView buyView;
    //endregion

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_relevant;
    }

    @Override
    public void initListener() {
        // The presenter is created here, and loadList checks it for null before every request;
        // without a presenter the page only shows the empty state.
        presenter = new EvaluatePresenterImpl(this);
    }

    @Override
    public void initData2() {
        titleBar = findView(R.id.tb_title);
        dataList = findView(R.id.rv_data);
        productPhotoView = findView(R.id.iv_product_photo);
        productNameView = findView(R.id.tv_product_name);
        filterList = findView(R.id.rv_filter);
        refreshLayout = findView(R.id.trl_refresh);
        statusView = findView(R.id.status_view);
        containerLayout = findView(R.id.cl_container);
        productPriceView = findView(R.id.tv_product_price);
        buyView = findView(R.id.tv_buy);

        // This runs after the findView calls because the status holder is built around
        // refreshLayout and attached to statusView.
        initStatusView();
    }

    @Override
    public void initView2() {
        StatusBarUtils.setupStatusBar(this);
    }

    @Override
    public void initRequest() {
        // Parsing must run first because setupViews reads showBuy and paramsBean, and
        // setupListeners uses the adapters that setupViews creates.
        parseIntentParams();
        setupViews();
        setupListeners();
    }

    /**
     * 1.0  解析请求参数
     */
    private void parseIntentParams() {
        if (getIntent() != null) {
            paramsBean = (RelevantEvaluateBean) getIntent().getSerializableExtra("extra_params");
            Logger2.log(className, "productInfo --> " + (paramsBean == null ? null : paramsBean.toString()));
            searchInfo = (HomeSearchBean.DataBean) getIntent().getSerializableExtra("extra_search_info");
            if (paramsBean != null) {
                productTitle = paramsBean.getTitle();
                showBuy = paramsBean.isShowBuy();
            }
        }
    }

    /**
     * 2.0 设置View的相关参数
     */
    private void setupViews() {
        if (showBuy) {
            containerLayout.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.evaluate_shop_icon_normal);
            drawable.setBounds(0, 0, Dimen2Utils.dpToPx(this, 14.0F), Dimen2Utils.dpToPx(this, 14.0F));
            buyView.setCompoundDrawables(drawable, null, null, null);
            GradientDrawable drawableBg = new GradientDrawable();
            drawableBg.setColor(ColorUtils.getColor(R.color.white));
            drawableBg.setCornerRadius(Dimen2Utils.dpToPx(this, 8.0F));
            containerLayout.setBackground(drawableBg);

            if (paramsBean != null) {
                productNameView.setText(paramsBean.getProductName());
            }
            try {
                // If the font cannot be loaded, the exception is logged and the price keeps the
                // default typeface.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
                if (typeface != null) {
                    productPriceView.setTypeface(typeface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (paramsBean != null && !TextUtils.isEmpty(paramsBean.getProductPrice())) {
                // The price "1999" becomes "¥1999起". The span runs from 1 to length - 1, which
                // covers only the digits (indexes 1 to 4 of 6), so the currency sign and the
                // suffix keep the default size.
                ssb.append("¥").append(paramsBean.getProductPrice()).append("起");
                ssb.setSpan(new AbsoluteSizeSpan(DimenUtil.sp2px(context, 22)),
                        1, ssb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // With no price, an empty text is set, which clears any earlier text.
            productPriceView.setText(ssb);
            if (paramsBean != null) {
                ImageLoaderV4.getInstance().displayImage(this, paramsBean.getProductImg(), productPhotoView);
            }
        } else {
            containerLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(productTitle)) {
            titleBar.setTitle(productTitle);
        }

        listAdapter = new EvaluateRelevantListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        dataList.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) dataList.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter.bindToRecyclerView(dataList);

        filterAdapter = new EvaluateRelevantFilterAdapter();
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterList.setLayoutManager(centerLayoutManager);
        filterList.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) filterList.getItemAnimator()).setSupportsChangeAnimations(false);
        filterAdapter.bindToRecyclerView(filterList);
    }

    /**
     * 3.0 设置Listener相关监听
     */
    private void setupListeners() {
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadList(2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadList(3);
            }
        });

        listAdapter.setCallBackListener((viewType, tag, obj, sender, position) -> onListItemClick(viewType, tag, obj, sender, position));
        filterAdapter.setCallBackListener((viewType, tag, obj, sender, position) -> onFilterItemClick(viewType, tag, obj, sender, position));
        bindClick(buyView, obj -> onBuyClick(obj));
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
    }

    private void onTitleClick(TitleBar.ClickType type) {
        finish();
    }

    private void onBuyClick(Object obj) throws Exception {
        jumpToProductSearch();
    }

    private void onEmptyRetry() {
        loadList(MODE_FIRST);
    }

    protected static final int MODE_FIRST = 1;
    protected static final int MODE_LOAD_MORE = 2;
    protected static final int MODE_REFRESH = 3;

    /**
     * 请求评价列表，mode：1 首次加载，2 加载更多，3 刷新
     */
    private void loadList(int mode) {
        // Without a presenter or params, no request can be built, so the empty state is shown
        // instead of a spinner.
        if (presenter == null || paramsBean == null) {
            statusView.showEmpty();
            return;
        }
        // Cached results are allowed except on pull-to-refresh, which sends "0".
        String isUseCache = "1";
        switch (mode) {
            case MODE_FIRST:
                pageIndex = 1;
                loadMode = MODE_FIRST;
                statusView.showLoading();
                break;
            case MODE_LOAD_MORE:
                // When the last page has already arrived, no request is sent and pageIndex stays
                // unchanged.
                if (!hasMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                loadMode = MODE_LOAD_MORE;
                // If this page comes back empty, handleListResponse decrements pageIndex again so
                // the next load-more asks for the same page.
                pageIndex++;
                break;
            case MODE_REFRESH:
                isUseCache = "0";
                loadMode = MODE_REFRESH;
                pageIndex = 1;
                break;
        }

        // This keeps the page parameter at 1 or above whatever pageIndex became.
        if (pageIndex < 0) {
            pageIndex = 1;
        }
        isRequestInProgress(listRequestId);
        Map<String, String> map = new HashMap<>(5);
        map.put("page", String.valueOf(pageIndex));
        map.put("page_size", pageSize);
        map.put("use_cache", isUseCache);
        map.put("brand_type", StringUtils.emptyIfNull(paramsBean.getBrand_type()));
        // model_id is sent only when it parses to a positive number; otherwise the key is left out
        // of the request.
        if (StringUtils.parseInt(paramsBean.getModel_id()) > 0) {
            map.put("model_id", paramsBean.getModel_id());
        }
        map.put("evaluation_type", StringUtils.emptyIfNull(evaluationType));
        // The token is added only for a logged-in user, so anonymous users still get the list.
        if (isLogin()) {
            map.put("token", getUserToken());
        }

        isRequestInProgress(listRequestId);
        // Tag 16385 routes the result to the list branches of onResponseSuccess, onResponseError,
        // onMergedSuccess and onRequestEnd.
        listRequestId = presenter.requestEvaluateList(map, 16385);
    }

    private void updateFilterList(List<HomeRevisionEvaluateContentListBean.EvaluationTypeBean> list) {
        if (BeanUtils.isEmpty(list)) return;
        // On the first fill, the first type is marked selected. Later lists copy the selection
        // from the old entries by matching evaluation_type, so the chosen chip survives a reload;
        // types that did not exist before stay unselected.
        if (BeanUtils.isEmpty(filterAdapter.getData())) {
            if (list.get(0) != null) {//给第一个选中
                list.get(0).setSelect(true);
            }
            filterAdapter.setNewData(list);
        } else {
            for (HomeRevisionEvaluateContentListBean.EvaluationTypeBean beanOld : filterAdapter.getData()) {
                for (HomeRevisionEvaluateContentListBean.EvaluationTypeBean beanNewer : list) {
                    if (beanOld != null && beanNewer != null && TextUtils.equals(beanOld.getEvaluation_type(), beanNewer.getEvaluation_type())) {
                        beanNewer.setSelect(beanOld.isSelect());
                        break;
                    }
                }
            }
            filterAdapter.setNewData(list);
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * 按评价类型过滤
     */
    private void onFilterItemClick(int viewType, String tag, Object obj, View sender, int position) {
        // Positions outside the filter data are ignored.
        if (BeanUtils.containIndex(filterAdapter.getData(), position)) {
            for (int i = 0; i < filterAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluationTypeBean bean = filterAdapter.getData().get(i);
                if (bean == null) continue;
                if (i == position) {
                    bean.setSelect(true);
                    // Tapping the type that is already active returns here, after re-marking it
                    // selected, so no refresh request and no tracking event are sent.
                    if (TextUtils.equals(evaluationType, bean.getEvaluation_type())) {
                        return;
                    }
                    evaluationType = bean.getEvaluation_type();
                    filterTitle = bean.getTitle();
                } else {
                    bean.setSelect(false);
                }
            }
            // The layout manager for this list is CenterLayoutManager.
            filterList.smoothScrollToPosition(position);
            filterAdapter.notifyDataSetChanged();
            // Changing the filter reloads from page 1 with the cache bypassed.
            loadList(MODE_REFRESH);

            // 埋点
            ZLJDataTracker.getInstance().newDataProperty(context, "click_app")
                    .setPageClass(getClass()).putInt("operation_index", position + 1)
                    .putString("operation_module", filterTitle)
                    .send();

            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(getClass())
                    .withInt("operation_index", position + 1)
                    .withString("operation_module", filterTitle)
                    .track();
        }
    }

    /**
     * item 点击事件
     */
    private void onListItemClick(int viewType, String tag, Object obj, View sender, int position) {
        switch (viewType) {
            case 1:
                switch (tag) {
                    case "image"://图片点击放大查看
                        // Null sources are skipped while idx still counts up, so the keys stay
                        // contiguous: three items with the second null give img0 and img1. The
                        // index passed along is the adapter position from the callback.
                        if (obj != null && obj instanceof List) {
                            List<HomeRevisionEvaluateContentListBean.SourceItem> list =
                                    (List<HomeRevisionEvaluateContentListBean.SourceItem>) obj;
                            Map<String, String> map = new HashMap<>();
                            int idx = 0;
                            for (HomeRevisionEvaluateContentListBean.SourceItem bean : list) {
                                if (bean == null) continue;
                                map.put("img" + idx, bean.getUrl());
                                idx++;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("map", (Serializable) map);
                            bundle.putInt("index", position);
                            // A second tap while the viewer is already running does not open
                            // another copy.
                            if (!ActivityUtils.isActivityRunning(ShowImageActivity.class.getName())) {
                                startActivitySafely(ShowImageActivity.class, bundle);
                            }
                        }
                        break;
                    case "video_cover"://去视频播放界面
                        HomeRevisionEvaluateContentListBean.SourceItem sourceItem = (HomeRevisionEvaluateContentListBean.SourceItem) obj;
                        if (sourceItem == null)
                            return;
                        Bundle bundle = new Bundle();
                        // 横竖屏的标识
                        bundle.putBoolean("extra_is_landscape",
                                !TextUtils.equals("1", sourceItem.getVideo_direction()));
                        bundle.putBoolean("extra_touch_exit", true);
                        bundle.putBoolean("extra_auto_back", true);
                        //视频播放地址
                        bundle.putString("extra_video_url", sourceItem.getVideo_url());
                        //视频封面地址
                        bundle.putString("extra_cover_url", sourceItem.getUrl());
                        //视频界面的填充方式
                        bundle.putSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT);

                        if (!ActivityUtils.isActivityRunning(FullScreenVideoActivity.class.getName())) {
                            startActivitySafely(FullScreenVideoActivity.class, bundle);
                        }
                        break;
                    case "item":
                    case "attribute":
                    case "comment":
                        // 进入详情
                        if (obj != null && obj instanceof HomeRevisionEvaluateContentListBean.EvaluateItemBean) {
                            HomeRevisionEvaluateContentListBean.EvaluateItemBean itemBean =
                                    (HomeRevisionEvaluateContentListBean.EvaluateItemBean) obj;

                            Bundle params = new Bundle();
                            params.putString("extra_review_id", itemBean.getReview_id());
                            if (searchInfo != null) {
                                params.putSerializable("extra_search_info", searchInfo);
                            }
                            // This guard is also why repeated taps do not stack detail pages.
                            if (!ActivityUtils.isActivityRunning(EvaluateNewDetailActivity.class.getName())) {
                                startActivitySafely(EvaluateNewDetailActivity.class, params);
                            }


                            ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_share_order_detail")
                                    .setPageClass(EvaluateRelevantActivity.class)
                                    .putString("shared_order_id", itemBean.getReview_id())
                                    .send();

                            SensorDataTracker.getInstance().newSensorData("click_enter_share_order_detail")
                                    .withPageInfoClass(EvaluateRelevantActivity.class)
                                    .withInt("operation_index", position + 1)
                                    .withString("shared_order_id", itemBean.getReview_id())
                                    .track();
                        }
                        break;
                }

                break;
            case 5: //点赞
                switch (tag) {
                    case "commend":
                        // A logged-out user is sent to login and no like request is made.
                        if (isLogin()) {
                            //执行点赞
                            requestUseful(position);
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                        break;
                }
                break;
        }
    }

    private void trackLikeClick() {
        if (BeanUtils.containIndex(listAdapter.getData(), selectedIndex)) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean bean =
                    listAdapter.getData().get(selectedIndex);
            if (bean == null) {
                return;
            }
            // The flag is read as the state before this tap: "1" means the user had liked the
            // item, so the event is tracked as a cancel.
            boolean isCancelUseful = "1".equals(bean.getIs_add_useful());
            String eventId = isCancelUseful ? "cancel_like_shared_order" : "like_shared_order";
            String clickType = isCancelUseful ? "取消点赞晒单" : "点赞晒单";

            ZLJDataTracker.getInstance().newDataProperty(context, eventId)
                    .putPageClass("page_id", EvaluateRelevantActivity.class)
                    .putString("event_type", "click")
                    .putString("order_id", bean.getOrder_no())
                    .putString("shared_order_id", String.valueOf(bean.getReview_id()))
                    .send();

            SensorDataTracker.getInstance().newSensorData("like_shared_order")
                    .withPageInfoClass(getClass())
                    .withString("order_id", bean.getOrder_no())
                    .withString("shared_order_id", bean.getReview_id())
                    .withString("click_type", clickType)
                    .track();
        }
    }

    /**
     * 执行点赞动作
     *
     * @param position 当前点击的点赞的位置
     */
    private void requestUseful(int position) {
        if (BeanUtils.containIndex(listAdapter.getData(), position) && presenter != null) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean bean = listAdapter.getData().get(position);
            if (bean == null) return;
            Map<String, String> map = new HashMap<>(4);
            //晒单Id
            map.put("review_id", StringUtils.emptyIfNull(bean.getReview_id()));
            map.put("user_id", getUserId2());
            //用于标识是执行点赞还是取消点赞  1表示点赞  0表示取消点赞
            map.put("is_useful", TextUtils.equals("1", bean.getIs_add_useful()) ? "0" : "1");
            //晒单作者Id
            map.put("master_user_id", StringUtils.emptyIfNull(bean.getUser_id()));

            map.put("token", getUserToken());

            isRequestInProgress(usefulRequestId);
            // The row is recorded before sending so that the 16387 success branch knows which
            // review to report.
            selectedIndex = position;
            // Tag 16387 selects the like branches of the response callbacks.
            usefulRequestId = presenter.requestAddUseful(map, 16387);
        }
    }

    /**
     * 跳转到商品搜索列表
     */
    private void jumpToProductSearch() {
        if (paramsBean != null) {
            Logger2.log(className, "mParamsBean = " + paramsBean.toString());

            // Only product type "1" navigates and is tracked; any other type makes the buy button
            // do nothing.
            if ("1".equals(paramsBean.getProductType())) {
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3").withString("extra_type_id", paramsBean.getType_id())
                        .withString("extra_brand_id", paramsBean.getBrand_id())
                        .withString("extra_model_id", paramsBean.getModel_id())
                        .withSerializable("extra_search_info", searchInfo)
                        .navigateFrom(this);

                // 埋点
                ZLJDataTracker.getInstance().newDataProperty(this, "click_enter_model_list")
                        .putString("event_type", "click")
                        .putPageClass("page_id", getClass())
                        .putString("operation_module", "去购买")
                        .send();

                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(getClass())
                        .withString("operation_module_name", "去购买")
                        .track();
            }
        }
    }

    /**
     * 初始化默认的StatusView
     */
    private void initStatusView() {
        StatusViewHolder holder = new StatusViewHolder(context, refreshLayout);
        holder.setEmptyText(getString(R.string.evaluate_list_empty_hint));
        holder.setEmptyImageResource(R.drawable.evaluate_list_empty);
        holder.setEmptyTextColor(Color.parseColor("#7F7F7F"));
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(context, 122f));
        // The holder wraps refreshLayout, so the loading, empty and error states cover the list
        // area; retry reloads as a first load.
        statusView.attachHolder(holder, false);
        holder.setRetryBtnListener(() -> onEmptyRetry());
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * 更新评论的总数
     */
    private void increaseCommentCount(String reviewId) {
        if (!BeanUtils.isEmpty(listAdapter.getData())) {
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean beanTemp = listAdapter.getData().get(i);
                if (beanTemp != null && TextUtils.equals(beanTemp.getReview_id(), reviewId)) {
                    int countNum = StringUtils.parseInt(beanTemp.getComment_num());
                    // A parse result of -1 is counted as 0, so "5" becomes "6" and an unparsable
                    // count becomes "1".
                    countNum = countNum == -1 ? 0 : countNum;
                    beanTemp.setComment_num(String.valueOf(countNum + 1));
                    // Only the first row with a matching review id is updated.
                    listAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * 收到点赞更新事件后的回调
     */
    private void handleUsefulUpdate(String reviewId) {
        Logger2.log(className, "handleUpdateUsefulEvent --> " + reviewId);
        if (!BeanUtils.isEmpty(listAdapter.getData())) {
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                HomeRevisionEvaluateContentListBean.EvaluateItemBean beanTemp = listAdapter.getData().get(i);
                if (beanTemp != null && TextUtils.equals(beanTemp.getReview_id(), reviewId)) {
                    //此时需要更新 UI
                    selectedIndex = i;
                    toggleUseful();
                    break;
                }
            }
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        // The payload for both codes is the review id as a String.
        switch (event.code) {
            case 4100://更新评论的总数量
                increaseCommentCount((String) (event.data));
                break;
            case 4101://根据新的数据更新  【点赞】Item
                handleUsefulUpdate((String) (event.data));
                break;
        }
    }

    @Override
    public void onRestart() {
        // Each lifecycle override brackets the super call with the instrumentation begin and end
        // calls, so the timing covers exactly the framework work.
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The page-enter events fire on every resume, including a return from the detail or viewer
        // pages.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_share_linkdesc_page")
                .putPageClass("page_id", getClass()).send();

        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .send();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onRequestStart(int reqTag) {
        // Only the list request affects the refresh layout here.
        if (reqTag == 16385) {
            finishRefresh();
        }
    }

    public void finishRefresh() {
        // A first load has no pull gesture in progress, so it is left alone.
        switch (loadMode) {
            case MODE_LOAD_MORE:
                refreshLayout.finishLoadMore();
                break;
            case MODE_REFRESH:
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqTag) {
        switch (reqTag) {
            case 16385: // 评价列表
                handleListResponse(respInfo);
                break;
            case 16387: // 点赞
                // The row is not changed here. Its flag and count flip in toggleUseful, which runs
                // from the 4101 branch of onReceivedEvent when the event posted below arrives.
                if (BeanUtils.containIndex(listAdapter.getData(), selectedIndex)) {
                    HomeRevisionEvaluateContentListBean.EvaluateItemBean contentBean =
                            listAdapter.getData().get(selectedIndex);
                    //派发一个事件
                    postEvent(createEvent(String.valueOf(contentBean.getReview_id()), 4101));
                    // The tracking reads is_add_useful from the row at selectedIndex.
                    trackLikeClick();
                }
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqTag) {
        switch (reqTag) {
            case 16385:
                Logger2.log(className, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onFailed --> " + respInfo);
                showResponseErrorToast(respInfo, getString(R.string.evaluate_fail_list_text));
                statusView.showError();
                break;
            case 16387:
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onFailed --> " + respInfo);
                showHttpErrorToast(respInfo, getString(R.string.evaluate_fail_commend_text));
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqTag) {
        switch (reqTag) {
            case 16385:
                Logger2.log(className, "EvaluateReqTag.REQ_EVALUATE_LIST_DATA --> onError --> " + respInfo);
                showHttpErrorToast(respInfo, getString(R.string.evaluate_error_list_text));
                statusView.showError();
                break;
            case 16387:
                Logger2.log(className, "EvaluateReqTag.REQ_ADD_USEFUL --> onError --> " + respInfo);
                showHttpErrorToast(respInfo, getString(R.string.evaluate_error_commend_text));
                break;
        }
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
        switch (reqTag) {
            case 16385:
                // This shows the unreachable-network message and error state for tag 16385,
                // whatever the outcome of the request.
                showToast(getString(R.string.network_unreachable));
                statusView.showError();
                break;
            case 16387:
                showToast(getString(R.string.network_unreachable));
                break;
        }
    }

    /**
     * 处理列表请求响应数据
     */
    private void handleListResponse(RespInfo respInfo) {
        HomeRevisionEvaluateContentListBean commentBean = parseResponseData(respInfo);
        if (commentBean == null || commentBean.getData() == null ||
                BeanUtils.isEmpty(commentBean.getData().getList())) {
            hasMore = false;
            // An empty reply clears the list only when nothing is shown yet or it is page 1; an
            // empty later page keeps the rows already loaded.
            if (BeanUtils.isEmpty(listAdapter.getData()) || pageIndex == 1) {
                // Passing null to setNewData leaves the adapter with no rows before the empty view
                // is shown.
                listAdapter.setNewData(null);
                statusView.showEmpty();
            }
            if (loadMode == MODE_LOAD_MORE) {
                pageIndex--;
            }
            return;
        }
        List<HomeRevisionEvaluateContentListBean.EvaluateItemBean> list =
                commentBean.getData().getList();
        statusView.showContent();
        // Any non-empty page sets hasMore to true, so the end of the list is only discovered by a
        // later empty page.
        hasMore = true;
        switch (loadMode) {
            case MODE_FIRST:
                listAdapter.setNewData(list);
                dataList.scrollToPosition(0);
                break;
            case MODE_LOAD_MORE:
                if (BeanUtils.isEmpty(commentBean.getData().getList())) {
                    hasMore = false;
                    pageIndex--;
                    return;
                }
                // Items the adapter already holds, compared with equals, are dropped, so
                // overlapping pages do not show duplicates.
                for (Iterator<HomeRevisionEvaluateContentListBean.EvaluateItemBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    HomeRevisionEvaluateContentListBean.EvaluateItemBean item = iterator.next();
                    if (listAdapter.getData().contains(item)) {
                        Logger2.log(className, "找到重复项：" + item.getReview_id() + " content = " + item.getContent());
                        iterator.remove();
                    }
                }
                listAdapter.addData(list);
                break;
            case MODE_REFRESH:
                listAdapter.setNewData(list);
                dataList.scrollToPosition(0);
                break;
        }

        // The filter chips are rebuilt from every successful non-empty page, including load-more
        // pages.
        updateFilterList(commentBean.getData().getEvaluation_type());
    }

    private void toggleUseful() {
        if (BeanUtils.containIndex(listAdapter.getData(), selectedIndex)) {
            HomeRevisionEvaluateContentListBean.EvaluateItemBean bean =
                    listAdapter.getData().get(selectedIndex);
            if (bean == null) return;
            String isUseful = bean.getIs_add_useful();
            int usefulNum = StringUtils.parseInt(bean.getUseful_num());
            // The flag is flipped first, then the count follows it: "0" with "12" becomes "1" with
            // "13", and the like animation plays; "1" with "12" becomes "0" with "11".
            isUseful = "1".equals(isUseful) ? "0" : "1";
            if (TextUtils.equals("1", isUseful)) {
                usefulNum++;
                AnimationHelper.showLikeAnimation(this);
            } else {
                usefulNum--;
            }
            bean.setIs_add_useful(isUseful);
            bean.setUseful_num(String.valueOf(usefulNum));
            listAdapter.notifyItemChanged(selectedIndex);
        }
    }
}
