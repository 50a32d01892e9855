/*
 * Shows the paged product list of a live or playback room and turns taps on its rows into buy,
 * explain and tracking actions. Arguments arrive through newInstance and initArguments, the list
 * and adapter are built in initView3, the presenter in initView4, and the status view and filter
 * observer in bindData; onLazyLoad then starts the first load. Every list load passes through
 * refreshByType or the retry handler into requestProducts, whose reply comes back by request code
 * to onResponseSuccess or to the failure callbacks, which update products, page, hasMore and the
 * status view. The shared reqType decides whether a reply replaces the list or is appended to it,
 * and filterParams must be set through setFilterParams before any load runs.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.mvp.adapter.ShoppingBagAdapter;
import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract2;
import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.hdphone.mvp.view.home.observer.Observer;
import com.ralbenor.liveplayermodule.mvp.model.ProductExplainManager;
import com.ralbenor.liveplayermodule.mvp.presenter.NewLiveShoppingBagPresenterImpl2;
import com.ralbenor.liveplayermodule.mvp.view.dialog.NewLiveShoppingBagDialog2;
import com.ralbenor.liveplayermodule.mvp.view.loadmore.CommonLoadMoreView;
import com.ralbenor.liveplayermodule.view.status.LiveShopBagStatusViewHolder;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品包列表
 */
public class ShoppingBagFragment extends BaseMvpFragment<INewShoppingBagDialogContract2.INewShoppingBagPresenter>
        implements INewShoppingBagDialogContract2.INewShoppingBagView {

    private String videoId;
    private String anchorId;
    private String roomTitle;
    private String productId; // 商品ID
    private String brandIds; //品牌Id列表，需要传给商品包接口
    private String typeIds;  //类型Id列表，需要传给商品包接口
    private boolean isPlayBack; // 是否是回放

    private RecyclerView recyclerView;
    private StatusView statusView;
    private IShoppingBagListener shoppingBagListener;
    /**
     * Id the presenter returned for the latest list request; requestProducts cancels it while
     * still running, so only the newest page reply reaches handleProductData.
     */
    private int requestId;
    /**
     * Kind of list request in flight (INIT, REFRESH or MORE); handleProductData and onLoadFailed
     * read it to choose between replacing and appending, so it must be set before each
     * requestProducts call.
     */
    private GlobalEnum.DataReqType reqType;
    private NewLiveShoppingBagDialog2.OnShopDataEmptyListener emptyListener;
    private LinearLayout contentLayout;
    private LiveFilterParamsWrapper filterParams;

    /**
     * Snapshot of the filter used for the last load; comparing filterParams with it keeps the
     * observer from reloading when the conditions have not really changed.
     */
    private LiveFilterParamsWrapper lastFilterParams = new LiveFilterParamsWrapper();
    private ShoppingBagAdapter adapter;
    /**
     * This same list object is handed to the adapter, so adapter.setNewData and addData work on it
     * directly and it always mirrors what the list shows.
     */
    private List<LiveShoppingBagBean.DataBean.ProductsBean> products = new ArrayList<>();
    private LiveShopBagStatusViewHolder statusHolder;
    /**
     * Set from whether the latest page carried any products, so a page with zero items ends
     * paging.
     */
    private boolean hasMore = true; // 是否有更多数据
    /**
     * One-based; INIT and REFRESH reset it to 1, MORE increments it before the request, and a
     * failed MORE steps it back.
     */
    private int page = 1; // goodsList result page num

    /**
     * Builds a fragment without product, brand or type ids, so those keys are absent from its
     * arguments.
     */
    public static ShoppingBagFragment newInstance(String videoId, String anchorId, String roomTitle, boolean isPlayBack) {
        return newInstance(videoId, anchorId, roomTitle, null, null, null, isPlayBack);
    }

    public static ShoppingBagFragment newInstance(String videoId,
                                                  String anchorId,
                                                  String roomTitle,
                                                  String productId,
                                                  String brandIds,
                                                  String typeIds,
                                                  boolean isPlayBack) {
        // Optional ids are only stored when non-empty, so initArguments reads them back as null;
        // an empty string passed in also ends up as null.
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("anchorId", anchorId);
        bundle.putString("roomTitle", roomTitle);
        if (!TextUtils.isEmpty(productId)) {
            bundle.putString("productId", productId);
        }
        if (!TextUtils.isEmpty(brandIds)) {
            bundle.putString("brand_ids", brandIds);
        }
        if (!TextUtils.isEmpty(typeIds)) {
            bundle.putString("type_ids", typeIds);
        }
        bundle.putBoolean("isPlayBack", isPlayBack);
        ShoppingBagFragment fragment = new ShoppingBagFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies the arguments into fields; the keys must match those written in newInstance,
     * including "brand_ids" and "type_ids", which differ from the field names.
     */
    @Override
    public void initArguments(@NonNull Bundle bundle) {
        videoId = bundle.getString("videoId");
        anchorId = bundle.getString("anchorId");
        roomTitle = bundle.getString("roomTitle");
        productId = bundle.getString("productId");
        isPlayBack = bundle.getBoolean("isPlayBack");
        brandIds = bundle.getString("brand_ids");
        typeIds = bundle.getString("type_ids");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_bag;
    }

    @Override
    public void initView3(View view) {
        statusView = (StatusView) findViewById2(R.id.statusView);
        recyclerView = (RecyclerView) findViewById2(R.id.rv_list);
        contentLayout = (LinearLayout) findViewById2(R.id.ll_content);
        // The products field outlives the view, so it is emptied before a new adapter is bound to
        // it when the view is created again.
        products.clear();
        adapter = new ShoppingBagAdapter(products, isPlayBack);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
        // Reaching the end of the list calls onLoadMore, which requests the next page with reqType
        // MORE.
        adapter.setOnLoadMoreListener(this::onLoadMore, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap only acts when a listener is set and the product has a jump url: the
                // listener receives the buy call, then requestExplain reports the product; rows
                // without a url do nothing.
                LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);
                if (shoppingBagListener != null && productsBean != null && !TextUtils.isEmpty(productsBean.getJump_url())) {
                    shoppingBagListener.onProductBuy(productsBean, productsBean.getJump_url(), position);
                    requestExplain(productsBean.getProduct_id());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Ask-explain is ignored when ProductExplainManager already holds the product id;
                // a playback room or missing anchor only logs, and a logged-out user gets the
                // login dialog instead of a request.
                if (view.getId() == R.id.tv_ask_explain) {
                    final LiveShoppingBagBean.DataBean.ProductsBean explainBean = products.get(position);//可以讲解的商品
                    if (!ProductExplainManager.getInstance().isExplained(explainBean.getProduct_id())) {
                        if (anchorId == null || isPlayBack) {
                            Logger2.error(tag, "回放直播间不能求讲解");
                            return;
                        }
                        if (isLogin()) {
                            //发送消息给直播间
                            ParamsMap params = new ParamsMap();
                            params.putParamsWithNotNull("token", getUserToken());
                            params.putParamsWithNotNull("msg", explainBean.getProduct_name());
                            params.putParamsWithNotNull("anchor_id", anchorId);
                            params.putParamsWithNotNull("video_id", videoId);
                            // Falls back to the phone number when the user has no nickname.
                            String nickName = TextUtils.isEmpty(getNickName()) ? getPhoneNumber() : getNickName();
                            params.putParamsWithNotNull("nickname", nickName);
                            params.putParamsWithNotNull("type", "explain");
                            params.putParamsWithNotNull("product_id", explainBean.getProduct_id());
                            if (presenter != null) {
                                // Sent with request code 229409; onResponseSuccess marks the
                                // product explained from the reply, and onResponseError only shows
                                // a message. Tracking is recorded only when the request is
                                // actually sent.
                                presenter.requestPriceFilter(params, 229409);
                                trackOperationClick("求讲解", position, explainBean.getProduct_id(), explainBean.getProduct_name());
                            }
                        } else {
                            LoginManager.getInstance().loginDialog(context);
                        }
                    }

                } else if (view.getId() == R.id.tv_look_explain) {
                    // Look-explain only acts for products whose time_shift is set; the product
                    // goes to the listener's onProductRemoved and a "看讲解" click is tracked.
                    LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);//可以回看讲解的商品
                    if (shoppingBagListener != null && productsBean != null && productsBean.getTime_shift() != null) {
                        shoppingBagListener.onProductRemoved(productsBean);
                        // 埋点
                        trackOperationClick("看讲解", position, productsBean.getProduct_id(), productsBean.getProduct_name());
                    }
                } else if (view.getId() == R.id.tv_purchase) {
                    // The purchase button needs a login; after the listener's onProductShown the
                    // product is also reported through requestExplain.
                    if (isLogin()) {
                        LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);
                        if (shoppingBagListener != null && productsBean != null) {
                            shoppingBagListener.onProductShown(productsBean, position);
                            requestExplain(productsBean.getProduct_id());
                        }
                    } else {
                        LoginManager.getInstance().loginDialog(context);
                    }

                } else if (R.id.trRecharge == view.getId()) {
                    //立即办理
                    if (!BeanUtils.containIndex(products, position)) {
                        return;
                    }
                    // Unlike the other child buttons, this branch checks the position against
                    // products first, so a stale position returns before get is reached.
                    LiveShoppingBagBean.DataBean.ProductsBean productsBean = products.get(position);
                    if (shoppingBagListener != null && productsBean != null && !TextUtils.isEmpty(productsBean.getJump_url())) {
                        shoppingBagListener.onProductBuy(productsBean, productsBean.getJump_url(), position);
                    }
                }
            }
        });
    }

    /**
     * 需要执行讲解请求
     *
     * @param productId
     */
    private void requestExplain(String productId) {
        // Quietly does nothing before the presenter exists or when the user is logged out;
        // otherwise sends request code 229407 with product, video and token.
        if (presenter != null && isLogin()) {
            ParamsMap params = new ParamsMap();
            params.putParamsWithNotNull("product_id", productId)
                    .putParamsWithNotNull("video_id", videoId)
                    .putParamsWithNotNull("token", getUserToken());
            presenter.requestBagAction(params, 229407);
        }
    }

    @Override
    public void initView4() {
        // The presenter is null until this runs, which is why every request path checks it first.
        presenter = new NewLiveShoppingBagPresenterImpl2(context);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void bindData() {
        // Reloads only when the observer reports a find and the filter differs from
        // lastFilterParams; the snapshot is taken after the reload call. Example: brand A becomes
        // B, isEqual is false, page 1 is requested as REFRESH and B becomes the snapshot; a second
        // report with B only logs.
        new Observer(filterParams) {
            @Override
            public void onDataChanged(boolean isFound) {
                if (isFound) {
                    Log.d(tag, "onDataChange: ");
                    if (!filterParams.isEqual(lastFilterParams)) {
                        refreshByType(GlobalEnum.DataReqType.REFRESH);
                        lastFilterParams = filterParams.clone_2();
                    } else {
                        Logger2.debug(tag, "筛选条件相同");
                    }
                }
            }
        };
        statusHolder = new LiveShopBagStatusViewHolder(context, contentLayout);
        statusView.attachHolder(statusHolder, false);
        // A color value of 0 is fully transparent, so the error view shows whatever lies behind
        // it.
        statusView.getHolder().errorView.setBackgroundColor(0);
        statusHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                // Retry always reloads page 1 as REFRESH, even after a failed load-more, and calls
                // requestProducts directly without going through refreshByType.
                page = 1;
                reqType = GlobalEnum.DataReqType.REFRESH;
                requestProducts();
            }
        });
        statusHolder.setEmptyBtnListener(this::onEmptyAction);

    }

    /**
     * 根据刷新类型刷新列表
     *
     * @param type
     */
    private void refreshByType(GlobalEnum.DataReqType type) {
        Logger2.debug(tag, "筛选数据变化，重新刷新列表   " + filterParams.toString());

        // reqType is stored before the request so the reply callbacks see the type of this
        // request. Example: from page 2, MORE asks page 3, while REFRESH asks page 1.
        this.reqType = type;
        switch (type) {
            case INIT:
            case REFRESH:
                page = 1;
                break;
            case MORE:
                page++;
                break;
        }
        requestProducts();//请求数据
    }

    private void requestProducts() {
        if (presenter != null) {
            // The full loading view is used only for first-page loads; a load-more shows the
            // adapter's footer instead.
            if (reqType == GlobalEnum.DataReqType.INIT || reqType == GlobalEnum.DataReqType.REFRESH) {
                statusView.showLoading();
            }
            ParamsMap map = new ParamsMap();
            map.put("video_id", videoId);
            // With the filter cleared the request uses menu_tag "all" plus the type and brand ids
            // from the arguments; otherwise the wrapper writes its own conditions and menu_tag
            // "query". handleProductData later reads the tag back as current_tag.
            if (filterParams.isClearParam()) {//清除了筛选条件 使用默认，（也就是第一次传的）
                map.put("menu_tag", "all");
                map.putParamsWithNotNull("type_ids", typeIds);
                map.putParamsWithNotNull("brand_ids", brandIds);

            } else {
                filterParams.toMap(map);
                map.put("menu_tag", "query");
            }
            map.put("page", "" + page);
            map.put("device_id", getDeviceUuid());
            map.put("state", isPlayBack ? "VOD" : "LIVE");
            map.putParamsWithNotNull("product_id", productId);//请求列表，有商品Id
            // Cancelling the previous list request keeps an older reply from overwriting a newer
            // filter or page.
            if (isRequestRunning(requestId)) {
                cancelRequest(requestId);
            }
            requestId = presenter.requestShoppingBag(map, 229402);

        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.debug(tag, "onNetworkUnreachable");
        // Only the list request code counts as a load failure here, with a network toast; other
        // codes are ignored.
        if (requestCode == 229402) {
            onLoadFailed();
            showToast(getString(R.string.network_unreachable));
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {

        Logger2.debug(tag, "onFailed");
        // A list failure rolls back paging and shows the error; a failed explain request only
        // shows a message, and the product stays unmarked so it can be asked for again.
        switch (requestCode) {
            case 229402:
                onLoadFailed();
                showResponseError(respInfo, "加载数据失败");
                break;
            case 229409:
                showResponseError(respInfo, "请勿多次请求讲解");
                break;

        }

    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        Logger2.debug(tag, "onError");
        // For the list request code this runs the same failure path as onResponseError.
        if (requestCode == 229402) {
            onLoadFailed();
            showResponseError(respInfo, "加载数据失败");
        }
    }


    /**
     * Keeps the wrapper itself, so later changes to it are seen by requestProducts and the
     * observer, while the clone becomes the baseline, so setting params does not trigger a reload
     * by itself. Must be called before bindData and the first load, which both read filterParams.
     */
    public void setFilterParams(LiveFilterParamsWrapper paramsDetail) {
        this.filterParams = paramsDetail;
        lastFilterParams = paramsDetail.clone_2();
    }


    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 229402:
                handleProductData(respInfo);

                break;
            case 229409:
                //初步算是求讲解成功
                ExplainMsg explainMsg = (ExplainMsg) getResponseData(respInfo);
                // The event 139271 and the explained mark happen only when the reply carries a
                // non-empty msg; the toast shows for every successful reply.
                if (explainMsg != null && explainMsg.getData() != null
                        && !TextUtils.isEmpty(explainMsg.getData().getMsg())) {
                    postEvent(createEvent(explainMsg, 139271));
                    markProductExplained(explainMsg.getData().getProduct_id());
                }
                new Toast2Utils(context, "已收到请求 主播将为你讲解").show();
                break;
        }


    }

    /**
     * 标记商品已讲解
     */
    private void markProductExplained(String product_id) {
        // Reads the adapter's data, which is the products list; an empty list or id returns before
        // the id is recorded, and only the first matching row is redrawn.
        List<LiveShoppingBagBean.DataBean.ProductsBean> productsList = adapter.getData();
        if (productsList.isEmpty() || TextUtils.isEmpty(product_id)) {
            return;
        }
        ProductExplainManager.getInstance().markExplained(product_id);
        for (int i = 0; i < productsList.size(); i++) {
            if (TextUtils.equals(productsList.get(i).getProduct_id(), product_id)) {
                adapter.notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * 加载出错
     */
    private void onLoadFailed() {
        // A failed load-more steps the page back, e.g. from 3 to 2, so the next load-more asks for
        // page 3 again, never going below 1, and the footer shows the failure; any other type
        // shows the full error view.
        if (reqType == GlobalEnum.DataReqType.MORE) {
            if (page > 1) {
                page = page - 1;
            }
            adapter.loadMoreFail();
        } else {
            statusView.showError();
        }
    }

    private void handleProductData(RespInfo respInfo) {

        // Content is shown first for every list reply, so an empty result replaces the loading
        // view before the empty cases are decided.
        statusView.showContent();
        //数据为空的处理
        LiveShoppingBagBean liveShoppingBagBean = (LiveShoppingBagBean) getResponseData(respInfo);
        // A reply without a body ends here; for a load-more it also sets hasMore to false.
        if (liveShoppingBagBean == null || liveShoppingBagBean.getData() == null) {
            if (reqType == GlobalEnum.DataReqType.MORE) {
                hasMore = false;
                products.clear();
            }
            return;
        }
        LiveShoppingBagBean.DataBean data = liveShoppingBagBean.getData();

        List<LiveShoppingBagBean.DataBean.ProductsBean> productsBeans = liveShoppingBagBean.getData().getProducts();
        // True whenever this page has at least one product: page 4 returning 3 items keeps paging,
        // page 5 returning none stops it.
        hasMore = !BeanUtils.isEmpty(productsBeans);
        switch (reqType) {
            case INIT:
            case REFRESH:


                products.clear();
                products.addAll(productsBeans);

                // On an empty first page, current_tag "all" means the default list, so it returns
                // before any empty view or setNewData. Otherwise playback always shows the empty
                // view with the filter message; a live room uses mall, where a missing value
                // counts as "0" and shows the empty view, "1" notifies emptyListener with true and
                // toasts the tip only for a logged-in user with a non-empty tip, and any other
                // value shows nothing.
                if (BeanUtils.isEmpty(products)) {//无数据
                    if (TextUtils.equals(data.getCurrent_tag(), "all")) {//标签为默认
                        return;
                    } else {
                        if (isPlayBack) {//回放模块没有分流，也没有 底部提示
                            statusHolder.setProductMsg(filterParams.toConvertMsg(false));
                            statusView.showEmpty();
                        } else {
                            String mall = data.getMall() == null ? "0" : data.getMall();
                            if (TextUtils.equals("0", mall)) {//不分流
                                statusHolder.setProductMsg(filterParams.toConvertMsg(false));
                                statusView.showEmpty();
                            } else if (TextUtils.equals("1", mall)) {

                                if (emptyListener != null) {
                                    //需要分流。

                                    String msg = data.getTip_msg(); // 底部提示消息
                                    if (!TextUtils.isEmpty(msg) && isLogin()) {
                                        showToastWithGravity(Gravity.CENTER, msg);
                                    }

                                    emptyListener.onDataEmpty(true);

                                }

                            }
                        }
                    }


                    // hasMore is false for an empty page, so the load-more footer is switched off.
                    adapter.setEnableLoadMore(hasMore);
                    adapter.loadMoreComplete();

                }
                if (adapter != null) {
                    // Gives the adapter the products list itself and scrolls to the top so the new
                    // first page is seen from its start.
                    adapter.setNewData(products);
                    recyclerView.scrollToPosition(0);//刷新数据马上显示在顶部
                }
                break;

            case MORE:

                // addData appends to products through the shared list, so the size checks below
                // see the combined pages.
                if (!BeanUtils.isEmpty(productsBeans)) {
                    if (adapter != null)
                        adapter.addData(productsBeans);
                }

                if (BeanUtils.isEmpty(products)) {//无数据
                    adapter.loadMoreComplete();
                } else {

                    // With more pages the footer stays ready; otherwise loadMoreEnd is passed true
                    // for 7 or fewer items, so 5 items hide the end footer while 12 show it.
                    if (hasMore) {
                        adapter.loadMoreComplete();
                    } else {
                        //下无更多数据
                        adapter.loadMoreEnd(products.size() <= 7);
                    }
                }
                break;
        }


    }


    /**
     * False before bindData creates the holder, so callers need no null checks.
     */
    public boolean isEmptyViewVisible() {
        return statusHolder != null &&
                statusHolder.emptyView != null &&
                statusHolder.emptyView.getVisibility() == View.VISIBLE;

    }

    /**
     * 加载更多
     */

    private void onLoadMore() {
        Logger2.debug(tag, "onLoadMoreRequested");
        refreshByType(GlobalEnum.DataReqType.MORE);
    }

    /**
     * 数据为空时 清除条件
     */
    private void onEmptyAction() {
        // Only tracks the click and notifies emptyListener with false; the reload itself is left
        // to whoever handles that callback.
        trackClearFilter();
        if (emptyListener != null) {
            emptyListener.onDataEmpty(false);
        }
    }

    /**
     * 重置加载类型。当点击 点击删除条件时，需要通知更新状态 才能刷新成功。
     */
    public void resetToRefresh() {
        // Sends no request; it only ensures the next reply replaces the list from page 1 instead
        // of being appended after an earlier MORE.
        reqType = GlobalEnum.DataReqType.REFRESH;
        page = 1;
    }

    public void setShoppingBagListener(IShoppingBagListener shoppingBagListener) {
        this.shoppingBagListener = shoppingBagListener;
    }

    public void setOnShopDataEmptyListener(NewLiveShoppingBagDialog2.OnShopDataEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    @Override
    public void onLazyLoad() {
        // The first visible load uses INIT, which resets to page 1 and shows the loading view.
        refreshByType(GlobalEnum.DataReqType.INIT);
    }

    /***
     * 添加点击事件埋点
     */
    private void trackClearFilter() {
        // 添加埋点
        ZLJDataTracker.getInstance().dataProperty("click_app")
                .putPageInfoOf(LivePlayerActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", "清空条件")
                .putString("filter_content", filterParams.toFilterTrackData())
                .putString("streamer_id", anchorId)
                .putString("video_id", videoId)
                .putString("live_type", isPlayBack ? "2" : "1")
                .putString("room_title", roomTitle)
                .putString("event_type", "click")
                .send();

        // The same event goes to both trackers with identical fields, so a change to one call
        // should be mirrored in the other; live_type is "2" for playback and "1" for live.
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", "清空条件")
                .withString("filter_content", filterParams.toFilterTrackData())
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", isPlayBack ? "2" : "1")
                .withString("room_title", roomTitle)
                .withString("event_type", "click").track();
    }

    /**
     * operation_index is sent one-based, so the row at position 0 is reported as 1.
     */
    private void trackOperationClick(String operationModule, int operationIndex, String goodsId, String goodsName) {
        ZLJDataTracker.getInstance().dataProperty("click_app")
                .putPageInfoOf(LivePlayerActivity.class)
                .putString("operation_area", "10059.1")
                .putString("operation_module", operationModule)
                .putString("streamer_id", anchorId)
                .putString("video_id", videoId)
                .putString("live_type", isPlayBack ? "2" : "1")
                .putString("room_title", roomTitle)
                .putInt("operation_index", operationIndex + 1)
                .putString("goods_id", goodsId)
                .putString("goods_name", goodsName)
                .putString("event_type", "click")
                .send();

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", operationModule)
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", isPlayBack ? "2" : "1")
                .withString("room_title", roomTitle)
                .withInt("operation_index", operationIndex + 1)
                .withString("goods_id", goodsId)
                .withString("goods_name", goodsName)
                .withString("event_type", "click").track();
    }

    @Override
    public void onRequestStart(int requestCode) {
        NetRequestViewNotifier.notifyCancel(this, requestCode);
    }

    @Override
    public void onCancelled(int requestCode) {
        NetRequestViewNotifier.notifyStart(this, requestCode);
    }

}
