/*
 * Shows one page-at-a-time list of collected products for the status given in the fragment
 * arguments, and lets the user toggle items into a compare set, claim coupons, open product links
 * and delete single items or every item. Each request goes through the presenter with an integer
 * code, and the view callbacks switch on that code to route the result. collectList holds the
 * loaded items, and page, loadMode, isRefreshing and hasMoreData control paging between
 * pull-refresh and load-more. bindData needs the views found in initView3 and the status from
 * initArguments. Compare toggles are applied locally, then broadcast on the event bus so other
 * instances can sync.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.NewCollectActivity;
import com.ralbenor.hdphone.adapter.NewCollectAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CollectDeleteBean;
import com.ralbenor.hdphone.bean.jsonbean.NewCollectBean;
import com.ralbenor.hdphone.dialog.CollectDeleteDialog;
import com.ralbenor.hdphone.dialog.ShopCartCouponDialog;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalCollectContract;
import com.ralbenor.hdphone.mvp.entity.contrast.params.ContrastDevicesChangeParams;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalCollectPresenterImpl;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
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
 * Function:收藏页面
 */
public class NewCollectFragment extends
        BaseMvpFragment<PersonalCollectContract.IPersonalCollectPresenter>
        implements PersonalCollectContract.IPersonalCollectView {

    /**
     * Holds the recycle card when the list is empty; showRecycleFooter clears it before adding the
     * card.
     */
    private FrameLayout recycleEmptyLayout;
    private TextView leftText;
    private RelativeLayout rightLayout;
    private TextView clearText;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private LinearLayout noEmptyLayout;
    /**
     * One-based page number sent with every list request; refreshData resets it to 1 and loadMore
     * increments it before requesting.
     */
    private int page;

    /**
     * Compared only with "1" and "2"; any other value, or null, leaves the right layout as
     * inflated and skips the count tracking in handleCollectData.
     */
    private String status; // 1：当前收藏，2：失效收藏
    /**
     * When true, handleCollectData clears collectList before appending, so a refresh replaces the
     * list instead of extending it.
     */
    private boolean isRefreshing;

    /**
     * Set true whenever a page returns at least one item and false on an empty page, so loading
     * stops only after an empty page comes back.
     */
    private boolean hasMoreData;

    private NewCollectAdapter collectAdapter;
    /**
     * Filled by handleCollectData, passed to the adapter's constructor, and read by index for
     * empty-state checks, deletes, compare toggles and event syncing; each change here is followed
     * by an adapter notify call.
     */
    private List<NewCollectBean.CollectBean> collectList = new ArrayList<>();

    /**
     * Read in the 12307 branch of onRequestStart to decide whether to end the refresh animation or
     * the load-more animation.
     */
    private int loadMode; // 0: 刷新  1：加载更多
    /**
     * Kept so handleReceiveCoupon can mark the claimed coupon inside the same list and hand the
     * updated list back to the open dialog.
     */
    private ProductDetailCouponListBean couponListBean;
    /**
     * couponId and couponName are stored when a coupon is picked and only read by the tracking
     * calls in handleReceiveCoupon.
     */
    private String couponId;
    private String couponName;
    /**
     * Id of the latest coupon-list request; requestReceiveCoupon cancels it if it is still running
     * before starting a new one.
     */
    private int couponRequestId;
    /**
     * Last dialog passed to showDialog; it blocks a second dialog while showing and is cast back
     * to ShopCartCouponDialog after a coupon is claimed.
     */
    private Dialog currentDialog;
    /**
     * Remembered by requestDelete because the success callback carries only the request code, and
     * onDeleteSuccess needs to know which kind of delete finished.
     */
    private boolean deleteAll;
    /**
     * Index of the item whose compare toggle is in flight; the initial -1 fails the containIndex
     * check in onResponseSuccess.
     */
    private int clickedPosition = -1;
    private ImageView compareIcon;
    /**
     * Cached recycle-model response; once its data is non-null, later list loads reuse it instead
     * of requesting again.
     */
    private RecycleLocalModelBean localModelBean;
    /**
     * Shared by compare and delete requests, so starting either cancels whichever of the two is
     * still pending.
     */
    private int currentRequestId;

    public NewCollectFragment() {

    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every id looked up in initView3.
        return R.layout.new_collect_frament;
    }

    @Override
    public void initView4() {
        // Created here; most request methods skip their call when presenter is null, but
        // requestLocalModel calls it directly.
        presenter = new PersonalCollectPresenterImpl(context);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // If the key is absent, status is null: no status parameter is sent and neither exposure
        // count is tracked.
        status = arguments.getString("status");
    }

    @Override
    public void initView3(View view) {
        leftText = view.findViewById(R.id.tv_left);
        rightLayout = view.findViewById(R.id.rl_right);
        clearText = view.findViewById(R.id.tv_clear);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyLayout = view.findViewById(R.id.rl_empty);
        noEmptyLayout = view.findViewById(R.id.ll_no_empty);
        recycleEmptyLayout = view.findViewById(R.id.recycle_empty_fl);
    }

    @Override
    public void bindData() {
        // Order matters: initRecyclerView creates collectAdapter, which the long-click and clear
        // listeners use, and updateRightLayout needs status already read.
        updateRightLayout();
        initRecyclerView();
        initRefreshLayout();
        setItemLongClickListener();
        setClearClickListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Adds a 12dp inset on both sides and 8dp below every child, the adapter footer included, with
     * no top gap, so neighbouring items end up 8dp apart.
     */
    public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = 0;
            outRect.left = Dimen2Utils.dpToPx(context, 12);
            outRect.right = Dimen2Utils.dpToPx(context, 12);
            outRect.bottom = Dimen2Utils.dpToPx(context, 8);
        }
    }


    /**
     * A second dialog arriving while the current one is still showing is dropped: it is neither
     * shown nor stored, so currentDialog keeps pointing at the visible one.
     */
    private void showDialog(Dialog dialog) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }
        currentDialog = dialog;
        dialog.show();
    }

    private void setClearClickListener() {
        // Reads the adapter's current data; an empty list shows a toast instead of the clear-all
        // confirmation, so no empty delete request is sent.
        clearText.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 获取列表
                List<NewCollectBean.CollectBean> mList = collectAdapter.getData();
                if (mList.size() == 0) {
                    showToast("您没有已收藏的失效商品~");
                } else {
                    showClearAllDialog();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Turns off the change crossfade so the notifyItemChanged after a compare toggle redraws
        // the row at once.
        recyclerView.getItemAnimator().setChangeDuration(0);
        collectAdapter = new NewCollectAdapter(collectList);
        recyclerView.setAdapter(collectAdapter);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration()); // 添加item之间的分割线
        collectAdapter.setCallback(new NewCollectAdapter.Callback() {
            @Override
            public void onItemAction(View view, NewCollectBean.CollectBean bean, int position, int action) {
                // Action codes come from the adapter: 1 toggles compare, 2 opens coupons, 3
                // follows the item link, 4 follows the first button's link.
                if (action == 1) {
                    // 加入/取消对比
                    if (view instanceof ImageView) {
                        // The clicked icon is kept so the compare animation in onResponseSuccess
                        // can start from it. It is captured before the null checks, so it can
                        // change even when no request is sent.
                        compareIcon = (ImageView) view;
                    }
                    if (bean == null || presenter == null) {
                        return;
                    }
                    // Cancels any pending compare or delete request that shares currentRequestId,
                    // so a late response cannot toggle the wrong row.
                    cancelRequest(currentRequestId);
                    clickedPosition = position;
                    Map<String, String> map = new HashMap<>(4);
                    // The type reflects the current state, not the target: is_vs "0" gives type 1,
                    // "1" gives type 2, and a non-numeric value parses to 0 and also gives type 1.
                    map.put("type", String.valueOf(StringUtils.parseInt(bean.getIs_vs(), 0) + 1));
                    map.put("product_id", bean.getProduct_id());
                    map.put("token", getUserToken());
                    // The sk value is copied from the response-level sku in handleCollectData; it
                    // is sent only when non-empty.
                    if (!TextUtils.isEmpty(bean.getSk())) {
                        map.put("sk", bean.getSk());
                    }
                    // Runs before the request and reads the pre-toggle is_vs, so the tracked
                    // action is the one being asked for.
                    trackCompareClick(bean);
                    // Code 12308 routes the reply to the 12308 branches of onResponseSuccess,
                    // onResponseError and onMergedSuccess.
                    currentRequestId = presenter.changeContrast(map, 12308);
                } else if (action == 2) {
                    // 领券
                    requestReceiveCoupon(bean);
                } else if (action == 3) {
                    // 跳转商品链接
                    if (!BeanUtils.isEmpty(bean.getJump_url()))
                        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context);
                } else if (action == 4) {
                    // 仅取第一个按钮的跳转链接
                    if (BeanUtils.containIndex(bean.getButton_list(), 0) && bean.getButton_list().get(0) != null) {
                        // Only a null link is filtered here; an empty string is still handed to
                        // interceptActivityUrl, unlike action 3, which checks with
                        // BeanUtils.isEmpty.
                        if (bean.getButton_list().get(0).getJump_url() == null) {
                            return;
                        }
                        ActivityUrlInterceptUtils.interceptActivityUrl(
                                bean.getButton_list().get(0).getJump_url(), context);
                    }
                }
            }
        });
    }


    private void initRefreshLayout() {
        // With auto load-more on, onLoadMore can fire near the list end without the user pulling.
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.startRefresh();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // refreshData and loadMore only set paging state and send the list request; the
                // animations end in the 12307 branch of onRequestStart.
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void setItemLongClickListener() {
        collectAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The long-press position is passed straight to showDeleteDialog; returning true
                // consumes the gesture.
                showDeleteDialog(position);
                return true;
            }
        });
    }

    // 数据加载完成后调用
    @Override
    public void onRequestStart(int reqType) {
        // onRequestStart (the finish callback) runs after a request completes, success or not, so
        // empty-state switching and ending the refresh or load-more animation happen here for the
        // list request.
        switch (reqType) {
            // Reached for the list request sent by requestCollectList; collectList already
            // reflects the latest page here.
            case 12307:
                if (collectList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    noEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    noEmptyLayout.setVisibility(View.GONE);
                }

                // The recycle card is rebuilt from the cache when it holds data; otherwise a 12339
                // request is sent, and its success calls showRecycleFooter.
                if (localModelBean != null && localModelBean.getData() != null) {
                    showRecycleFooter(localModelBean);
                } else {
                    requestLocalModel();
                }
                // Ends the animation that matches how the request was started; loadMode is set in
                // refreshData and loadMore.
                if (loadMode == 0) {
                    refreshLayout.finishRefreshing();
                } else if (loadMode == 1) {
                    refreshLayout.finishLoadmore();
                }
                // A full refresh is needed because handleCollectData clears and appends to
                // collectList without notifying the adapter.
                collectAdapter.notifyDataSetChanged();
                break;
        }
    }

    // 发生错误
    @Override
    public void onResponseError(RespInfo error, int reqType) {
        // Each known request code shows the server message through showResponseError with a
        // fallback text; codes not listed, such as 12339, show nothing.
        Logger2.debug(tag, "onFailed --> " + reqType);
        switch (reqType) {
            case 12307:
                Logger2.debug(tag, "REQ_GET_COLLECT_DATA --> " + error.getBusinessMsg());
                showResponseError(error, "服务器开小差啦~");
                break;
            case 12308:
                showResponseError(error, "服务器开小差啦~");
                break;
            case 12306:
                Logger2.debug(tag, "REQ_DELETE_COLLECT --> " + error.getBusinessMsg());
                showResponseError(error, "服务器开小差啦~");
                break;
            case 12329:
                showResponseError(error, "获取优惠卷列表失败");
                break;
            case 12330:
                showResponseError(error, "领取优惠卷失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int reqType) {
        // Shows the network-unreachable toast for every request code, the background recycle-model
        // request included.
        Logger2.debug(tag, "onNetworkUnreachable --> " + reqType);
        showToast(getString(R.string.network_unreachable));
    }

    @Override
    public void onCancelled(int reqType) {
        Logger2.debug(tag, "onCancel --> " + reqType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Ends any pull-refresh animation still running when the fragment stops.
        refreshLayout.finishRefreshing();
        super.onStop();
    }

    @Override
    public void onMergedSuccess(RespInfo error, int reqType) {
        // Routes the same five codes to showDefaultError; 12339 is not listed, so a failed
        // recycle-model request stays silent here.
        Logger2.debug(tag, "onError --> " + reqType);
        switch (reqType) {
            case 12307:
            case 12308:
            case 12306:
            case 12329:
            case 12330:
                showDefaultError(error);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo result, int reqType) {
        switch (reqType) {
            case 12307:
                // handleCollectData ignores any payload that is not a NewCollectBean.
                handleCollectData(result.getData());
                break;
            case 12308:
                // The toggle is applied only when the host is NewCollectActivity, whose contrast
                // button the animation targets, and clickedPosition is still a valid index;
                // otherwise the row is left as it was.
                if (!(activity instanceof NewCollectActivity) || !BeanUtils.containIndex(collectList, clickedPosition))
                    break;
                NewCollectBean.CollectBean collectBean = collectList.get(clickedPosition);
                // Flips the flag locally instead of reloading: "1" becomes "0", and any other
                // value, null included, becomes "1".
                collectBean.setIs_vs(TextUtils.equals(collectBean.getIs_vs(), "1") ? "0" : "1");
                // The fly-to-compare animation runs only for an add, starting from the icon saved
                // in the item callback.
                if (TextUtils.equals("1", collectBean.getIs_vs())) {
                    NewCollectActivity collectActivity = (NewCollectActivity) activity;
                    MachineContrastAnimHelper.getInstance().startAnim(collectActivity, compareIcon,
                            collectActivity.getContrastButton(), null, compareIcon.getDrawable(), null);
                }

                ContrastDevicesChangeParams changeParams = new ContrastDevicesChangeParams();
                changeParams.setProductId(String.valueOf(collectBean.getProduct_id()));
                // Example: is_vs just turned from "0" to "1", so the event says add with this
                // product id.
                changeParams.setAdd(TextUtils.equals("1", collectBean.getIs_vs()));
                // The change is broadcast tagged with this fragment's instanceId. onReceivedEvent
                // ignores events carrying that tag, so this fragment does not apply its own toggle
                // twice.
                postEvent(createEventWithData(changeParams, instanceId, 94209));
                // 更新数据
                collectAdapter.notifyItemChanged(clickedPosition);
                break;
            case 12306:
                onDeleteSuccess();
                break;
            case 12329:
                showCouponDialog(result);
                break;
            case 12330:
                handleReceiveCoupon(result);
                break;
            case 12339:
                // Stores and renders the recycle card; a null or incomplete payload is still
                // cached by showRecycleFooter.
                showRecycleFooter((RecycleLocalModelBean) getResponseData(result));
                break;
            default:
                break;
        }
    }

    private void loadMore() {
        // Example: page 3 returned items, so page 4 is requested; if page 4 is empty, hasMoreData
        // turns false and the next load-more only shows the toast and stops the animation.
        if (!hasMoreData) {
            showToast("已全部展示");
            refreshLayout.finishLoadmore();
        } else {
            page += 1;
            // Clearing isRefreshing makes the next result append rather than replace.
            isRefreshing = false;
            loadMode = 1;
            requestCollectList();
        }
    }

    private void refreshData() {
        // Resetting to page 1 with isRefreshing set makes handleCollectData replace the whole list
        // with the first page.
        page = 1;
        isRefreshing = true;
        loadMode = 0;
        requestCollectList();
    }

    private void handleCollectData(Object rspInfo) {
        if (rspInfo == null || !(rspInfo instanceof NewCollectBean)) {
            return;
        }
        NewCollectBean.DataBean dataBean = ((NewCollectBean) rspInfo).getData();
        if (dataBean != null) {
            int soldCount = dataBean.getSold_count();
            // Exposure tracking depends on status: "1" posts current_count, "2" posts sold_count,
            // and other values post nothing.
            if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "1")) {
                trackCurrentCountExposure(dataBean.getCurrent_count());
            } else if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "2")) {
                trackSoldCountExposure(soldCount);
            }
            List<NewCollectBean.CollectBean> listBeans = dataBean.getList();
            if (listBeans != null) {
                if (!TextUtils.isEmpty(status)) {
                    // Every item is stamped with the page status and the response-level sku, which
                    // the compare request later sends as sk.
                    for (NewCollectBean.CollectBean listBean : listBeans) {
                        listBean.setSellStatus(status);
                        listBean.setSk(dataBean.getSku());
                        // is_sell "1" maps to item type 2 and "2" to type 1; any other value keeps
                        // whatever type the item already had.
                        if (TextUtils.equals("1", listBean.getIs_sell())) {
                            listBean.setItemType(2);
                        } else if (TextUtils.equals("2", listBean.getIs_sell())) {
                            listBean.setItemType(1);
                        }
                    }
                }

                // The clear happens only when the response contains a list, so a null list on
                // refresh keeps the old items on screen.
                if (isRefreshing) {
                    collectList.clear();
                }
                // Example: a refresh returning 10 items replaces the list with those 10 and sets
                // hasMoreData; a later empty page adds nothing and clears it.
                if (listBeans.size() > 0) {
                    hasMoreData = true;
                    collectList.addAll(listBeans);
                } else {
                    hasMoreData = false;
                }
            }
        }
    }

    private void requestReceiveCoupon(Object object) {
        // Silently returns when there is no presenter or the item is missing or of another type.
        if (presenter == null || object == null || !(object instanceof NewCollectBean.CollectBean))
            return;
        Map<String, String> params = new HashMap<>(3);
        // user_id is added only for a logged-in user; product id and type are sent in every case.
        if (isLogin())
            params.put("user_id", getUserId());
        NewCollectBean.CollectBean collectBean = (NewCollectBean.CollectBean) object;
        params.put("product_id", collectBean.getProduct_id());
        params.put("product_type", collectBean.getProduct_type());
        // 需要取消
        if (isRequestRunning(couponRequestId))
            cancelRequest(couponRequestId);
        // The new id replaces the one just cancelled, so only the latest coupon-list reply opens a
        // dialog.
        couponRequestId = presenter.getCouponList(params, 12329);
        // The click is tracked right after the coupon-list request is sent, whatever its result.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoId("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                .withString("event_type", "click")
                .withString("operation_module", "领券")
                .withString("goods_name", collectBean.getProduct_name())
                .withString("goods_id", collectBean.getProduct_id())
                .track();
    }

    /**
     * 请求收藏列表
     */
    private void requestCollectList() {
        Map<String, String> params = new HashMap<>();
        String user_id = getUserId();
        String token = getUserToken();
        // user_id and token are sent only when logged in; page is sent every time, and status only
        // when non-empty.
        if (UserInfoHelper.checkIsLogin()) {
            params.put("user_id", user_id);
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("page", String.valueOf(page));
        // With no presenter, no request is sent, so the 12307 branch that ends the refresh
        // animation is not reached.
        if (presenter != null)
            presenter.getCollectList(params, 12307);
    }

    /**
     * 删除收藏
     */
    private void requestDelete(boolean deleteAll, int currentIndex) {
        Map<String, String> params = new HashMap<>(4);
        String user_id = UserInfoHelper.getUserId();
        String token = UserInfoHelper.getUserToken();
        if (UserInfoHelper.checkIsLogin()) {
            params.put("user_id", user_id);
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        // A single delete adds the product id and type of the item at currentIndex; a clear-all,
        // or an index outside the list, sends only user and status.
        if (!deleteAll && BeanUtils.containIndex(collectList, currentIndex)) {
            params.put("product_id", String.valueOf(collectList.get(currentIndex).getProduct_id()));
            params.put("product_type", collectList.get(currentIndex).getProduct_type());
        }

        if (presenter != null) {
            // deleteAll is recorded only when the request is actually sent, so onDeleteSuccess
            // reads the flag of this request.
            this.deleteAll = deleteAll;
            cancelRequest(currentRequestId);
            currentRequestId = presenter.deleteCollect(params, 12306);
        }
    }

    private void requestLocalModel() {
        // ParamsMap is used through a HashMap reference, so it is a HashMap subtype; the device
        // model name is sent with every request.
        HashMap<String, String> params = new ParamsMap();
        params.put("model_name", DeviceUtils.getModel());
        if (isLogin())
            params.put("user_id", getUserId());
        // Unlike the other request methods, this one has no presenter null check.
        presenter.getRecycleLocalModel(params, 12339);
    }

    private void showCouponDialog(RespInfo result) {
        // The coupon dialog opens only when the parsed response and its data are both present;
        // otherwise nothing is shown.
        couponListBean = (ProductDetailCouponListBean) getResponseData(result);
        if (couponListBean != null && couponListBean.getData() != null) {
            showDialog(new ShopCartCouponDialog(getContext(), couponListBean, new ShopCartCouponDialog.OnCallBack() {
                @Override
                public void onCouponSelected(String couponId, String couponName) {
                    // The claim request is sent first and the picked id and name are stored
                    // afterwards; handleReceiveCoupon reads them when the claim succeeds.
                    receiveCoupon(couponId);
                    NewCollectFragment.this.couponId = couponId;
                    NewCollectFragment.this.couponName = couponName;
                }
            }));
        }
    }

    private void receiveCoupon(String couponId) {
        // A logged-out user gets the coupon dialog dismissed and the login dialog shown, and no
        // claim is sent; an empty couponId or missing presenter sends nothing.
        if (!isLogin()) {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            LoginManager.getInstance().loginDialog(context);
        } else if (!TextUtils.isEmpty(couponId) && presenter != null) {
            // The claim sends the user token and the coupon code under bonus_code, with code
            // 12330.
            presenter.receiveCoupon(new ParamsMap()
                            .putParams(new String[]{"token", "bonus_code"}, getUserToken(), couponId),
                    12330);
        }
    }

    private void handleReceiveCoupon(RespInfo result) {
        ProductDetailReceiveCouponBean couponBean = (ProductDetailReceiveCouponBean) getResponseData(result);
        if (couponBean != null && couponBean.getData() != null) {
            // The list is updated only while the current dialog is the coupon dialog, so the toast
            // and both tracking calls also happen only in that case.
            if (currentDialog != null && currentDialog instanceof ShopCartCouponDialog) {
                if (couponListBean != null && couponListBean.getData() != null) {
                    for (ProductDetailCouponListBean.DataBean.ListBean llb : couponListBean.getData().getList()) {
                        // Example: a claimed bonus_code matching two entries marks both as drawn,
                        // with is_drawn and bonus_status set to "1".
                        if (TextUtils.equals(couponBean.getData().getBonus_code(), llb.getBonus_code())) {
                            llb.setIs_drawn("1");
                            llb.setBonus_status("1");
                        }
                    }
                    ShopCartCouponDialog shopCartCouponDialog = (ShopCartCouponDialog) currentDialog;
                    showToast("领取成功");
                    // Pushes the edited list back into the open dialog so the claimed coupon shows
                    // as taken without a new request.
                    shopCartCouponDialog.updateCouponList(couponListBean);
                    ZLJDataTracker.getInstance()
                            .dataProperty("get_coupon")
                            .putPageInfo("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .putString("coupon_id", couponId)
                            .putString("coupon_name", couponName)
                            .send();
                    SensorDataTracker.getInstance()
                            .newSensorData("get_coupon")
                            .withPageInfoId("page_id", NewCollectActivity.class.getAnnotation(PageInfo.class))
                            .withString("coupon_id", couponId)
                            .withString("coupon_name", couponName)
                            .track();
                }
            }
        }
    }

    /**
     * Builds the confirmation text and shows the dialog before attaching the listener; the delete
     * itself runs from onCancel, and onSure does nothing.
     */
    private void showDeleteDialog(final int currentIndex) {
        CollectDeleteBean couponDeleteBean = new CollectDeleteBean();
        couponDeleteBean.setTitle("提示");
        couponDeleteBean.setContent("确定要删除这些商品么?");
        couponDeleteBean.setSure("再等等");
        couponDeleteBean.setDelete("删除");
        CollectDeleteDialog couponDeleteDialog = new CollectDeleteDialog(context, couponDeleteBean);
        couponDeleteDialog.show();
        couponDeleteDialog.setOnBtnClickListener(new CollectDeleteDialog.onBtnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                // currentIndex is the long-pressed position; requestDelete checks it against
                // collectList again before adding product fields.
                requestDelete(false, currentIndex);
            }
        });
    }

    private void showClearAllDialog() {
        CollectDeleteBean couponDeleteBean = new CollectDeleteBean();
        couponDeleteBean.setTitle("提示");
        couponDeleteBean.setContent("此操作将清空您收藏列表中的所有失效商品~");
        couponDeleteBean.setSure("再等等");
        couponDeleteBean.setDelete("清空");
        CollectDeleteDialog couponDeleteDialog = new CollectDeleteDialog(context, couponDeleteBean);
        couponDeleteDialog.show();
        couponDeleteDialog.setOnBtnClickListener(new CollectDeleteDialog.onBtnClickListener() {
            @Override
            public void onSure() {

            }

            @Override
            public void onCancel() {
                // deleteAll is true and the index -1 is never read, so the request carries no
                // product id.
                requestDelete(true, -1);
            }
        });
    }

    /**
     * Clear-all empties the adapter locally, shows the empty layout and posts a zero exposure,
     * while a single delete reloads from page 1 instead of removing the row locally.
     */
    private void onDeleteSuccess() {
        if (deleteAll) {
            List<NewCollectBean.CollectBean> collectBeans = new ArrayList<>();
            collectAdapter.replaceData(collectBeans);
            emptyLayout.setVisibility(View.VISIBLE);
            noEmptyLayout.setVisibility(View.GONE);
            trackDefaultExposure();
        } else {
            refreshData();
        }
        showToast("已删除~");
    }

    private void showRecycleFooter(RecycleLocalModelBean bean) {
        Logger2.info(tag, "bean:" + bean);
        // The bean is cached before validation, so an incomplete response is stored too, and later
        // list loads that find data present reuse it.
        localModelBean = bean;
        if (bean == null || bean.getData() == null || bean.getData_2().getLocalModelVo() == null) {
            return;
        }
        Logger2.info(tag, "bean.getData() :" + bean.getData());
        // The tag lookup lets repeated calls update the card already in place instead of adding a
        // second one.
        boolean addAsFooter = collectList.size() > 0; // 空页面和列表的footer添加方式不一致，需作区分
        View addedView = null;
        if (addAsFooter) {
            if (collectAdapter.getFooterLayout() != null) {
                addedView = collectAdapter.getFooterLayout().findViewWithTag("recycle_footer");
            }
        } else {
            if (recycleEmptyLayout.getChildCount() > 0) {
                addedView = recycleEmptyLayout.findViewWithTag("recycle_footer");
            }
        }
        // A new card is inflated only when no tagged view was found in the chosen container.
        if (addedView == null) {
            // 需要新添加view
            addedView = LayoutInflater.from(context).inflate(R.layout.layout_recycle_local_model, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 12dp margin on every side adds to the item decoration's inset when the card is
            // an adapter footer.
            int margin = Dimen2Utils.dpToPx(getContext(), 12.0F);
            params.setMargins(margin, margin, margin, margin);

            addedView.setLayoutParams(params);
            addedView.setTag("recycle_footer");
            if (addAsFooter) {
                collectAdapter.addFooterView(addedView);
            } else {
                // The empty container is cleared first, so it holds the recycle card and nothing
                // else.
                recycleEmptyLayout.removeAllViews();
                recycleEmptyLayout.addView(addedView);
            }
        }
        // 更新显示内容
        RecycleLocalModelBean.LocalModelVo localModelVo = bean.getData_2().getLocalModelVo();
        // 获取视图
        ImageView imgModel = addedView.findViewById(R.id.iv_model_img);
        TextView tvTitle = addedView.findViewById(R.id.tv_recycle_title);
        TextView tvLabel = addedView.findViewById(R.id.tv_label);
        TextView tvContent = addedView.findViewById(R.id.tv_desc);
        TextView tvButton = addedView.findViewById(R.id.tv_recycle_btn);

        // 填充
        tvTitle.setText(StringUtils.emptyIfNull(localModelVo.getTitle()));
        tvLabel.setText(StringUtils.emptyIfNull(localModelVo.getIconText()));
        // Image, button and subtitle are filled only when the model is present; otherwise the card
        // shows just the title and label.
        if (localModelVo.getModel() != null) {
            ImageLoaderV4.getInstance().displayRoundImage(context, localModelVo.getModel().getModelImg(), imgModel,
                    Dimen2Utils.dpToPx(context, 4.0F));
            tvButton.setText(StringUtils.emptyIfNull(localModelVo.getModel().getBtnText()));
            ComExtKt.setTypeface(tvContent, "DINMittelschrift.otf", true);
            // highlightText colours the price inside the subtitle red, in the DIN font set just
            // above.
            tvContent.setText(StringUtils.highlightText(localModelVo.getSubtitle(),
                    localModelVo.getModel().getPrice(), Color.parseColor("#FF1A1A")));
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated fast taps are dropped, and the model is checked again at click time
                    // before following its link and tracking the click.
                    if (WidgetUtils.isViewFastClick(v)) return;
                    if (localModelVo.getModel() == null) return;
                    ActivityUrlInterceptUtils.interceptActivityUrl(localModelVo.getModel().getJumpUrl(), context);
                    SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withClassId("page_id", activity.getClass())
                            .withString("operation_module", StringUtils.emptyIfNull(localModelVo.getModel().getBtnText()))
                            .track();
                }
            });
        }
    }

    private void updateRightLayout() {
        // Status "1" hides the right layout, "2" shows it, and any other value leaves the
        // visibility set by the layout file.
        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "1")) {
            rightLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "2")) {
            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    private void trackDefaultExposure() {
        // After clear-all the exposure event for code 102403 is posted with a count of 0,
        // replacing the sold count sent after loading.
        postEvent(createEvent(0, 102403));
    }

    private void trackSoldCountExposure(int soldCount) {
        // Posts the sold count with code 102403, the same code trackDefaultExposure uses.
        postEvent(createEvent(soldCount, 102403));
    }

    private void trackCurrentCountExposure(int currentCount) {
        // Posts the current count under the separate code 102402.
        postEvent(createEvent(currentCount, 102402));
    }

    private void trackCompareClick(NewCollectBean.CollectBean bean) {
        String key;
        String option;
        // Reads is_vs before the toggle: "1" records a cancel, anything else records an add, in
        // both trackers.
        if (TextUtils.equals("1", bean.getIs_vs())) {
            key = "cancel_comparison";
            option = "取消对比";
        } else {
            key = "add_to_comparison";
            option = "加入对比";
        }
        ZLJDataTracker.getInstance().newDataProperty(context, key)
                .putString("goods_id", bean.getProduct_id())
                .putString("goods_name", bean.getProduct_name())
                .putPageClass("page_id", NewCollectActivity.class)
                .putString("goods_price", String.valueOf(bean.getPrice()))
                .putString("goods_origin_price", bean.getOri_price())
                .putBoolean("is_promotion", false)
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("click_favour_compare")
                .withString("goods_id", bean.getProduct_id())
                .withString("goods_name", bean.getProduct_name())
                .withClassId("page_id", NewCollectActivity.class)
                .withString("is_promotion", "0")
                .withString("business_type", "5")
                .withString("click_type", option)
                .track();
    }

    @Override
    public void onReceivedEvent(RxBusEvent result) {
        super.onReceivedEvent(result);
        switch (result.code) {
            case 94209:
            case 94210:
                ContrastDevicesChangeParams changeParams = (ContrastDevicesChangeParams) result.data;
                // Events carrying this fragment's own instanceId are skipped, since
                // onResponseSuccess already flipped the row locally.
                if (changeParams != null && !TextUtils.equals((String) result.extra, instanceId)) {
                    String pid = changeParams.getProductId();
                    int index = -1;
                    // Only the first item whose product id matches is updated. Example: another
                    // instance adds product 42, so the first row here with id 42 gets is_vs "1".
                    for (int i = 0; i < collectList.size(); i++) {
                        NewCollectBean.CollectBean item = collectList.get(i);
                        if (item != null && TextUtils.equals(pid, String.valueOf(item.getProduct_id()))) {
                            item.setIs_vs(changeParams.isAdd() ? "1" : "0");
                            index = i;
                            break;
                        }
                    }
                    // index stays -1 when no item matched, which fails containIndex and skips the
                    // notify.
                    if (BeanUtils.containIndex(collectList, index)) {
                        // 更新数据
                        collectAdapter.notifyItemChanged(index);
                    }
                }
                break;
            default:
                break;
        }
    }
}
