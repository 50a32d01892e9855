package com.ralbenor.hdphone.mvp.view.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.AccessoryShopActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.adapter.ShopCartAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity;
import com.ralbenor.hdphone.dialog.ShopCartCouponDialog;
import com.ralbenor.hdphone.dialog.XWPeiJianPopMenuDialog;
import com.ralbenor.hdphone.mvp.contract.shopcart.ShopCartContract;
import com.ralbenor.hdphone.mvp.entity.contrast.params.ContrastDevicesChangeParams;
import com.ralbenor.hdphone.mvp.entity.home.ShopCartDeleteProduct;
import com.ralbenor.hdphone.mvp.entity.product.FixProductTrackerHelper;
import com.ralbenor.hdphone.mvp.entity.product.NewProductEditorRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.presenter.shopcart.ShopCartPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.MachineContrastAnimHelper;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.hdphone.utils.SaveListUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.notify.SystemNotifyHelper;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车 页面
 */
@SuspensionInfo(positionId = 57)
@PageInfo(id = 10015, name = "购物车")
public class ShoppingCartFragment extends BaseMvpFragment<ShopCartPresenterImpl> implements ShopCartContract.ShopCartView, ShopCartAdapter.ICallback {
    /**
     * Top bar. initData pushes it below the status bar when the arguments ask for that.
     */
    private RelativeLayout topLayout;
    //管理
    private TextView editButton;

    /**
     * Bottom bar holding select-all, price, checkout and delete. When it is visible, its on-screen
     * top edge is also the lower limit for exposure collection in updateVisibleItems. It is hidden
     * whenever the buyable list comes back empty.
     */
    private RelativeLayout bottomLayout;

    //multiple choice 全选
    private ImageView checkAllIcon;
    // 删除
    private TextView deleteButton;
    // 价格
    private TextView priceText;
    // 结算
    private TextView closeAccountButton;
    //item集合
    private ArrayList<HashMap<String, Object>> itemGroups = new ArrayList<>();
    private ZljRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built over itemGroups in initRecyclerView. This class calls notifyDataSetChanged or a
     * narrower update after it changes the groups or the beans inside them.
     */
    private ShopCartAdapter cartAdapter;
    private TextView allPriceText;
    private TextView selectAllText;
    //item分组
    private static final int GROUP_TYPE_CAN_BUY = 0;
    /**
     * Type put on the group that addUnbuySection builds from the response's disactive list. That
     * list is stored under the key "unBuyList", the same key the GROUP_TYPE_UN_BUY group uses.
     */
    private static final int GROUP_TYPE_ACCESSORY = 1;
    /**
     * isCartEmpty, getUnBuyGroupList, requestRecommend and the edit and delete handlers read
     * "unBuyList" from itemGroups index 2, which is this constant's value, and "canBuyList" from
     * index 0. They do not search by type, so the order in which the add*Section methods insert
     * groups decides what those reads see.
     */
    private static final int GROUP_TYPE_UN_BUY = 2;
    /**
     * Type of the group that updateSectionVisibility adds when both the active and the disactive
     * lists are empty. The group carries the response's recommend_list under "empty_header".
     */
    private static final int GROUP_TYPE_EMPTY_HEADER = 3;
    /**
     * Type of the recommendation group, which carries "recommend_data". removeNonRecommendSections
     * keeps this group across full reloads, and the section builders insert new groups in front of
     * it.
     */
    private static final int GROUP_TYPE_RECOMMEND = 4;
    //待删除的已选中商品id
    private HashSet<String> selectedProductIds = new HashSet<>();
    //数据状态
    private DataStatusView statusView;
    //编辑Edit模式
    private boolean editMode = false;
    //删除请求中
    private boolean requestInProgress = false;
    //是否全选
    private boolean allChecked = false;
    //是否有更多数据
    private boolean hasMore = true;
    /**
     * Read from the arguments. Together with a non-zero extra_result on API 19 or later, it makes
     * initData add a status-bar-height top margin to topLayout.
     */
    private boolean fitStatusBar = false;
    private TextView titleText;
    private ImageView backIcon;
    /**
     * Made visible only when the cart response has a non-empty contrast_jump_url. It is also the
     * target view of the compare animation in the 73732 success branch.
     */
    private ImageView contrastIcon;

    /**
     * Latest snapshot of on-screen items for exposure. updateVisibleItems replaces it only with a
     * snapshot that reaches at least as far down the list, reportVisibleExposure sends it, and
     * reloadCart clears it.
     */
    private List<VisibleItemBean> visibleItems = new ArrayList<>();

    /**
     * Scroll container and floating view handed to SuspensionViewHelper whenever the observer
     * created in bindData receives data.
     */
    private ObserverScrollFragmentLayout scrollLayout;
    private SuspensionView suspensionView;
    private FrameLayout pushContainer;

    /**
     * Exposure record for one visible item, produced by ShopCartAdapter.getVisibleItems and read
     * in reportExposureBatch. There, position is compared against lastExposedPosition, productType
     * "2" maps to business type 25, and showType "2" or "3" maps to 21.
     */
    public static class VisibleItemBean {
        public String productId;
        public String productName;
        public int position;
        public String showType;
        public String productType;
        public String md5;
        public Map<String, Object> goodsProperties;

        public VisibleItemBean(String productId, String productName, int position, String showType
                , String productType, String md5, Map<String, Object> goodsProperties) {
            this.productId = productId;
            this.productName = productName;
            this.position = position;
            this.showType = showType;
            this.productType = productType;
            this.goodsProperties = goodsProperties;
            this.md5 = md5;
        }
    }

    /**
     * Incremented by loadMore and reset to 1 by reloadCart. loadCartList does not put it into the
     * request parameters.
     */
    private int pageNum = 1;
    /**
     * 1 before any load, 2 during load-more, 3 during a full reload. onResponseSuccess rebuilds
     * sections only for 2 or 3, and finishRefresh uses this value to choose between finishLoadMore
     * and finishRefresh.
     */
    private int refreshMode = 1;
    /**
     * hasMore becomes true only when one response holds at least this many active plus disactive
     * items. With fewer items, load-more is switched off after the response.
     */
    private int maxItemCount = 1000000;
    /**
     * Despite its name, this list collects both the disactive and the active beans of each cart
     * response. It is cleared only in refresh mode 3. trackDeleteCart and the compare-change event
     * search it by product id.
     */
    private List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveList = new ArrayList<>();
    /**
     * Id of the clear-sold-out request. loadInvalidGoods does nothing while a request with this id
     * is still running.
     */
    private int soldOutReqId = -1;
    private boolean fromCommodity;
    /**
     * Highest position already reported. reportExposureBatch sends only items past it, and
     * reloadCart resets it to 0 so that items are reported again after a reload.
     */
    private int lastExposedPosition = 0;
    /**
     * Holds the recommendation data. updateRecommendData adds to it when it creates the group and
     * replaces its contents when it reuses the group. getProductPosition and the compare-change
     * event read it.
     */
    private List<NewProductEditorRecommendBean.DataBean> recommendList = new ArrayList<>();
    private ImageView compareIcon;
    /**
     * Compare button of the last tapped cart item, stored in onItemClick case 4. It is the start
     * point of the compare animation when the add succeeds.
     */
    private ImageView contrastImage;
    /**
     * Jump URL from the cart response. openContrast hands it to ActivityUrlInterceptUtils.
     */
    private String contrastUrl;
    private int lastClickPosition = 0;
    private String clickSource = "";
    /**
     * Set when a recommended product is opened through viewId 12. onUserVisible then sends a
     * single click_enter_goods_details event built from currentProduct, lastClickPosition and
     * clickSource, and clears the flag.
     */
    private boolean pendingClickReport = false;
    private ProductListResBean.ProductListModuleBean.ProductBean currentProduct;

    /**
     * Returning true subscribes this fragment to bus events, which arrive in onReceivedEvent.
     */
    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Each lazy load sends an enter-page event to both ZLJDataTracker and SensorDataTracker,
     * tagged with this class's page id.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        ZLJDataTracker.getInstance().newDataProperty(context, "enter_cart_page")
                .putPageClass("page_id", getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass())
                .track();
    }

    //商品详情页传入的商品id
    private String productId;

    /**
     * Creates the observer that binds floating-view data into suspensionView with scrollLayout as
     * the scroll source. onDestroy unregisters it.
     */
    @Override
    public void bindData() {
        suspendedObserver = new SuspendedObserver(getClass(), SuspendedManager.getInstance().getSuspendedObservable()) {
            @Override
            public void update(SuspensionBean.SuspensionData suspensionData, float marginTopRatio) {
                SuspensionViewHelper.bindSuspensionViewWithCallback(ShoppingCartFragment.this.getClass(), context, suspensionView, suspensionData, scrollLayout, marginTopRatio);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }


    /**
     * The presenter is created here. Later request paths still check presenter for null before
     * using it.
     */
    @Override
    public void initView4() {
        presenter = new ShopCartPresenterImpl(context);
    }

    /**
     * Looks up all views, including ids defined in other modules for the top bar, price, back
     * button and title. It gives statusView the recycler as its content and shows the
     * system-notification tip in pushContainer under page id 10015.
     */
    @Override
    public void initView3(View view) {
        topLayout = (RelativeLayout) view.findViewById(com.lanmetra.module_repair.R.id.rl_top);
        editButton = (TextView) view.findViewById(R.id.tv_redact);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_bottom);
        checkAllIcon = (ImageView) view.findViewById(R.id.iv_check_all);
        deleteButton = (TextView) view.findViewById(R.id.tv_delete);
        closeAccountButton = (TextView) view.findViewById(R.id.tv_close_account);
        priceText = (TextView) view.findViewById(com.lanmetra.module_repair.R.id.tv_price);
        symbolText = (TextView) view.findViewById(R.id.tv_symbal);
        selectAllText = (TextView) view.findViewById(R.id.tv_all);
        allPriceText = (TextView) view.findViewById(R.id.tv_all_price);
        refreshLayout = (ZljRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        backIcon = (ImageView) view.findViewById(com.lanmetra.module_repair.R.id.iv_back);
        contrastIcon = (ImageView) view.findViewById(R.id.iv_contrast);
        titleText = (TextView) view.findViewById(com.ralbenor.module_share.R.id.tv_title);
        statusView = (DataStatusView) view.findViewById(R.id.dsv_status);
        // statusView switches between this content and its error, no-network and normal states as
        // the responses come in.
        statusView.setContentView(recyclerView);
        scrollLayout = (ObserverScrollFragmentLayout) view.findViewById(R.id.ofl);
        suspensionView = (SuspensionView) view.findViewById(R.id.sv);
        pushContainer = (FrameLayout) view.findViewById(R.id.fl_push_container);
        SystemNotifyHelper.showNotifyTip(context, pushContainer, "打开系统通知，不错过优惠降价提醒",
                true, getClass().getSimpleName(), "10015");
    }

    /**
     * initData must run first so that the arguments (fromCommodity, product_id) are read before
     * the first load. initListeners builds the adapter that the response handlers notify. Only
     * after both does autoRefresh fire onRefresh and, through it, reloadCart.
     */
    @Override
    public void bindEvent() {
        initData();

        initListeners();

        if (!editMode) {
            // initRecyclerView has just enabled load-more. Here it is switched off again until the
            // first full reload sets it from hasMore.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.autoRefresh();
        }

        // Visible items are re-collected only when scrolling comes to rest, so flings do not
        // produce intermediate snapshots.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleItems();
                }
            }
        });
    }

    /**
     * The back arrow shows only when the screen was opened from a product page. In that case the
     * product id is added to the shared selection, so addActiveSection ticks that product (matched
     * by product_id for type 1) when the cart loads.
     */
    private void updateBackButton() {
        if (fromCommodity) {
            backIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(productId)) {
                SaveListUtils.selectedIds.add(productId);
            }
        } else {
            backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early without a context, which leaves cartAdapter null. A zero change duration turns
     * off the default cross-fade when a single item is refreshed.
     */
    private void initRecyclerView() {
        if (context == null) {
            return;
        }
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0);
        }
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        // 预加载项
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        cartAdapter = new ShopCartAdapter(context, itemGroups);
        cartAdapter.setCallback(this);
        recyclerView.setAdapter(cartAdapter);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * The red-point flag defaults to true, so the first visit turns it off and posts bus event
     * 24582 once; later visits skip that step. The rest reads the launch arguments, which may be
     * absent, and sets up the back button and the top margin.
     */
    private void initData() {
        //取消购物车tab栏的小红点
        if (MMKVUtil.getBoolean("key_shopping_cart_red_point", true)) {
            Logger2.debug(tag, "发送消息取消购物车红点消息");
            MMKVUtil.putBoolean("key_shopping_cart_red_point", false);
            RxBusEvent busEvent = createEvent(instanceId, 24582);
            postEvent(busEvent);
        }
        // Stays 0 when there are no arguments, and in that case the status-bar margin below is
        // never applied.
        int resultCode = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromCommodity = arguments.getBoolean("fromCommodity", false);
            productId = arguments.getString("product_id");
            fitStatusBar = arguments.getBoolean("extra_fit_status_bar", false);
            resultCode = arguments.getInt("extra_result", 0);
        }
        updateBackButton();
        // All three conditions must hold. For example, fitStatusBar true with extra_result 0
        // leaves the top bar where it is.
        if (fitStatusBar && Build.VERSION.SDK_INT >= 19 && resultCode != 0) {
            if (context != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                params.topMargin = com.ralbenor.platformsdk.util.ScreenUtils.getStatusBarHeight(context);
                topLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Builds the adapter first, then wires retry, back, compare, refresh, checkout, edit, delete
     * and select-all. The retry button and pull-to-refresh both lead to reloadCart.
     */
    private void initListeners() {
        initRecyclerView();
        statusView.setCallback(new DataStatusView.ICallback() {
            @Override
            public void onRetryClick() {
                reloadCart();
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // The compare icon opens contrastUrl through openContrast, which shows the login dialog
        // first for users who are not logged in.
        bindClickListener(contrastIcon, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                openContrast();
            }
        });
        // In edit mode, pull-to-refresh and load-more end at once instead of reloading, because a
        // reload rebuilds the groups and would drop the ticks the user is making for deletion.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!editMode) {
                    reloadCart();
                } else {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (!editMode) {
                    loadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Throttled. A user who is not logged in gets the login dialog with request code 1005, and
        // onActivityResult continues with settleAccount when the result is 2.
        closeAccountButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (context == null) {
                    return;
                }
                if (!UserInfoHelper.checkIsLogin()) {
                    LoginManager.getInstance().loginDialogWithCode(activity, 1005);
                    return;
                }
                settleAccount();
            }
        });

        //管理
        editButton.setOnClickListener(new OnFiveMultiClickListener() {
            // Toggles edit mode. Both directions first reset the select-all icon, the price and
            // the checkout label, then change the bottom bar's buttons and the item flags.
            @Override
            public void onThrottledClick(View v) {
                checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
                priceText.setText("¥ " + 0 + ".0");
                closeAccountButton.setText("结算");
                // Entering edit mode swaps checkout and price for the delete button. All items
                // become editable with ticks cleared, but SaveListUtils.selectedIds is left alone
                // so that leaving edit mode can restore the earlier ticks.
                if (!editMode) {
                    editMode = true;
                    bottomLayout.setVisibility(View.VISIBLE);
                    editButton.setText("完成");
                    closeAccountButton.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);
                    symbolText.setVisibility(View.GONE);
                    allPriceText.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    //进入编辑：所有item可勾选
                    if (!isCartEmpty()) {
                        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = getUnBuyGroupList();
                        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                                .get("canBuyList");
                        int size;
                        if (disactiveBeanList != null) {
                            size = disactiveBeanList.size();
                            for (int i = 0; i < size; i++) {
                                ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = disactiveBeanList.get(i);
                                if (disactiveBean == null) {
                                    continue;
                                }
                                // Disactive items can be ticked only in edit mode, where they may
                                // be selected for deletion.
                                disactiveBean.setCanChecked(true);
                                disactiveBean.setUnBuySelected(false);
                                disactiveBean.setEdit(true);
                            }
                        }
                        if (activeBeans != null) {
                            size = activeBeans.size();
                            for (int i = 0; i < size; i++) {
                                ShopCartBean.DataBean.ActiveDisactiveBean activeBean = activeBeans.get(i);
                                if (activeBean == null) {
                                    continue;
                                }
                                // Only the visible tick is cleared here. The shared selection
                                // still holds the item's key.
                                activeBean.setCanBuySelected(false);
                                activeBean.setEdit(true);
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                    }
                } else {
                    editMode = false;
                    editButton.setText("管理");
                    closeAccountButton.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);
                    symbolText.setVisibility(View.VISIBLE);
                    allPriceText.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    //退出编辑：恢复之前的勾选状态
                    if (!isCartEmpty()) {
                        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = getUnBuyGroupList();
                        List<ShopCartBean.DataBean.ActiveDisactiveBean> allGoodsList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                                .get("canBuyList");
                        int size;
                        int mSelectNum = 0;
                        if (disactiveBeanList != null) {
                            size = disactiveBeanList.size();
                            for (int i = 0; i < size; i++) {
                                ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = disactiveBeanList.get(i);
                                if (disactiveBean == null) {
                                    continue;
                                }
                                // Any ticks on disactive items are dropped, because those items
                                // cannot be bought or counted.
                                disactiveBean.setCanChecked(false);
                                disactiveBean.setUnBuySelected(false);
                                disactiveBean.setEdit(false);
                            }
                        }
                        double totalPrices = 0.0;
                        if (allGoodsList != null) {
                            int num = 0;
                            int length = allGoodsList.size();
                            for (int i = 0; i < length; i++) {
                                ShopCartBean.DataBean.ActiveDisactiveBean goodsBean = allGoodsList.get(i);
                                if (goodsBean == null) {
                                    continue;
                                }
                                // The selection key depends on product type: shopcart_value for 2,
                                // 3 and 4, product_id for 1, and "-1" for anything else. Every
                                // place that adds to SaveListUtils.selectedIds uses the same
                                // mapping, so the keys match.
                                String type = goodsBean.getProduct_type();
                                String id;
                                if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                                    id = goodsBean.getShopcart_value();
                                } else if (TextUtils.equals(type, "1")) {
                                    id = goodsBean.getProduct_id();
                                } else if (TextUtils.equals(type, "4")) {
                                    id = goodsBean.getShopcart_value();
                                } else {
                                    id = "-1";
                                }
                                // Totals per ticked item: types 2 and 3 add price×quantity and
                                // count their quantity, type 1 adds price plus serve_total_amount
                                // and counts 1, and type 4 adds price×quantity but counts 1. For
                                // example, an accessory at 10×3, a phone at 1000+50 and a type-4
                                // item at 20×2 give 1120 and a count of 5.
                                if (SaveListUtils.selectedIds.contains(id)) {
                                    goodsBean.setCanBuySelected(true);
                                    // 配件
                                    if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                                        int goodsNum = StringUtils.toInt(goodsBean.getShopcart_pro_num(), 0);
                                        totalPrices += (StringUtils.toDouble(goodsBean.getPrice()) * goodsNum);
                                        num += goodsNum;
                                    } else if (TextUtils.equals(type, "1")) {
                                        totalPrices = totalPrices + StringUtils.toDouble(goodsBean.getPrice())
                                                + StringUtils.toDouble(goodsBean.getServe_total_amount());
                                        num++;
                                    } else if (TextUtils.equals(type, "4")) {
                                        totalPrices += StringUtils.toDouble(goodsBean.getPrice())
                                                * StringUtils.toInt(goodsBean.getShopcart_pro_num(), 0);
                                        num++;
                                    }
                                } else {
                                    goodsBean.setCanBuySelected(false);
                                }
                                goodsBean.setEdit(false);
                            }
                            mSelectNum = num;
                        }
                        //商品价格
                        showTotalPrice(totalPrices);

                        if (allGoodsList != null) {
                            // Sets "结算(n)" and decides whether the select-all icon shows as
                            // checked, using the same counting units as the loop above.
                            updateCloseAccountButton(mSelectNum, allGoodsList);
                            // With no buyable items there is nothing to tick or settle, so the
                            // bottom bar is hidden.
                            if (allGoodsList.size() == 0) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //删除 deleteButton
        deleteButton.setOnClickListener(new OnFiveMultiClickListener() {
            // Collects every ticked item into a comma-terminated string of cart_ids and asks for
            // confirmation before deleting. Buyable items also add their selection key to
            // selectedProductIds; disactive items add only their cart_id.
            @Override
            public void onThrottledClick(View v) {
                StringBuffer sb_str = new StringBuffer();
                // Cleared so that it holds only this round's ticks. The 73731 success branch
                // removes these keys from the shared selection, and onDeleteSuccess reports them.
                selectedProductIds.clear();
                if (!isCartEmpty()) {
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = getUnBuyGroupList();
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                            .get("canBuyList");
                    boolean isCanBuySelect = false;
                    int size;
                    if (activeBeans != null) {
                        size = activeBeans.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.DataBean.ActiveDisactiveBean activeBean = activeBeans.get(i);
                            // isCanBuySelected is read here without the null check the other loops
                            // make, so a null entry in the buyable list would throw at this point.
                            isCanBuySelect = activeBean.isCanBuySelected();
                            if (isCanBuySelect) {
                                String type = activeBean.getProduct_type();
                                if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                                    selectedProductIds.add(activeBean.getShopcart_value());
                                } else if (TextUtils.equals(type, "1")) {
                                    selectedProductIds.add(activeBean.getProduct_id());
                                } else if (TextUtils.equals(type, "4")) {
                                    selectedProductIds.add(activeBean.getShopcart_value());
                                }
                            }
                            if (isCanBuySelect) {
                                sb_str.append(activeBean.getCart_id());
                                sb_str.append(",");
                            }
                        }
                    }

                    if (disactiveBeanList != null) {
                        size = disactiveBeanList.size();
                        for (int i = 0; i < size; i++) {
                            ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = disactiveBeanList.get(i);
                            if (disactiveBean.isUnBuySelected()) {
                                sb_str.append(disactiveBean.getCart_id());
                                sb_str.append(",");
                            }
                        }
                    }
                }
                // Each id is followed by a comma, so for example "11,12," is cut to "11,12" and
                // gets the plural title, while "11," becomes "11" and gets the singular title.
                final String cartIds = sb_str.toString();
                Logger2.debug(tag, "sb_str = " + cartIds);
                // An empty string means nothing was ticked in either list, and the user sees a
                // toast instead of the dialog.
                if (!TextUtils.isEmpty(cartIds)) {
                    // Every appended id is followed by a comma, so any non-empty string passes
                    // this check.
                    if (cartIds.contains(",")) {
                        if (context == null) return;
                        final String deleteCartIds = cartIds.substring(0, cartIds.lastIndexOf(","));
                        String title = "";
                        if (deleteCartIds.contains(",")) {
                            title = "是否删除这些商品？\n";
                        } else {
                            title = "是否删除这件商品？\n";
                        }
                        DialogUtils.showConfirmDialog(context, "", title, "关闭",
                                "确定", new ConfirmDialog.ICallback() {
                                    // The confirmed deletion goes to deleteCartItems, which
                                    // ignores the request while another delete is in flight.
                                    @Override
                                    public void onConfirm(int requestTag) {
                                        //确定 删除
                                        deleteCartItems(deleteCartIds);
                                    }

                                    @Override
                                    public void onCancel(int requestTag) {
                                    }
                                });
                    }
                } else {
                    if (context == null) return;
                    new Toast2Utils(context, R.layout.toast_layout, "你还未选择需要删除的商品~").show();
                }
            }
        });
        //全选multiple choice
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and the icon share one toggle, so the two controls cannot get out of
                // step.
                toggleCheckAll();
            }
        });
        //点击checkImage 全选状态
        checkAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheckAll();
            }
        });
    }

    /**
     * Four cases, by allChecked and editMode. In edit mode it ticks or unticks every buyable and
     * disactive item without touching the shared selection. In normal mode it ticks every buyable
     * item and fills the shared selection and the totals, or unticks everything and empties the
     * selection.
     */
    private void toggleCheckAll() {
        if (allChecked) {
            //取消全选
            allChecked = false;
            checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
            //更改选中状态
            if (editMode) {
                if (!isCartEmpty()) {
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = getUnBuyGroupList();
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                            .get("canBuyList");
                    int size;
                    ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = null;
                    if (disactiveBeanList != null) {
                        size = disactiveBeanList.size();
                        for (int i = 0; i < size; i++) {
                            disactiveBean = disactiveBeanList.get(i);
                            if (disactiveBean == null) {
                                continue;
                            }
                            disactiveBean.setCanChecked(true);
                            disactiveBean.setUnBuySelected(false);
                        }
                    }

                    if (activeBeans != null) {
                        size = activeBeans.size();
                        ShopCartBean.DataBean.ActiveDisactiveBean activeBean = null;
                        for (int i = 0; i < size; i++) {
                            activeBean = activeBeans.get(i);
                            if (activeBean == null) {
                                continue;
                            }
                            activeBean.setCanBuySelected(false);
                        }
                    }
                    cartAdapter.notifyDataSetChanged();
                }
            } else {
                if (!isCartEmpty()) {
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                            .get("canBuyList");
                    if (activeBeans != null) {
                        int size = activeBeans.size();
                        ShopCartBean.DataBean.ActiveDisactiveBean activeBean = null;
                        for (int i = 0; i < size; i++) {
                            activeBean = activeBeans.get(i);
                            if (activeBean == null) {
                                continue;
                            }
                            activeBean.setCanBuySelected(false);
                        }
                    }
                    //刷新展示界面
                    SaveListUtils.selectedIds.clear();
                    cartAdapter.notifyDataSetChanged();
                    // Set directly to "0.0", without going through MathUtil.formatDouble as
                    // showTotalPrice does.
                    priceText.setText("0.0");
                    closeAccountButton.setText("结算");
                }
            }
        } else {
            // Select all. In normal mode, the loop below uses the same per-type key and price
            // rules as the edit-mode exit path, and also adds every key to the shared selection.
            allChecked = true;
            checkAllIcon.setImageResource(R.drawable.icon_checked_pay);
            if (editMode) {
                if (!isCartEmpty()) {
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = getUnBuyGroupList();
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                            .get("canBuyList");

                    // In edit mode, disactive items are made tickable and ticked, so a following
                    // delete includes them.
                    if (disactiveBeanList != null) {
                        for (ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean : disactiveBeanList) {
                            disactiveBean.setCanChecked(true);
                            disactiveBean.setUnBuySelected(true);
                        }
                    }

                    if (activeBeans != null) {
                        int size = activeBeans.size();
                        ShopCartBean.DataBean.ActiveDisactiveBean activeBean = null;
                        for (int i = 0; i < size; i++) {
                            activeBean = activeBeans.get(i);
                            activeBean.setCanBuySelected(true);
                        }
                    }
                    cartAdapter.notifyDataSetChanged();
                }
            } else {
                // allNum counts quantities for types 2 and 3 and counts 1 for types 1 and 4. For
                // example, two accessories with quantity 2 each plus one phone give "结算(5)".
                if (!isCartEmpty()) {
                    double totalPrices = 0;
                    String type = "";
                    List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                            .get("canBuyList");
                    if (activeBeans != null) {
                        int size = activeBeans.size();
                        ShopCartBean.DataBean.ActiveDisactiveBean activeBean = null;
                        int allNum = 0;
                        int goodsNum;
                        for (int i = 0; i < size; i++) {
                            activeBean = activeBeans.get(i);
                            activeBean.setCanBuySelected(true);
                            type = activeBean.getProduct_type();
                            if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                                goodsNum = StringUtils.toInt(activeBean.getShopcart_pro_num(), 0);
                                totalPrices += (StringUtils.toDouble(activeBean.getPrice()) * goodsNum);
                                allNum += goodsNum;
                                SaveListUtils.selectedIds.add(activeBean.getShopcart_value());
                            } else if (TextUtils.equals(type, "1")) {
                                totalPrices = totalPrices + StringUtils.toDouble(activeBean.getPrice())
                                        + StringUtils.toDouble(activeBean.getServe_total_amount());
                                allNum++;
                                SaveListUtils.selectedIds.add(activeBean.getProduct_id());
                            } else if (TextUtils.equals(type, "4")) {
                                totalPrices += StringUtils.toDouble(activeBean.getPrice())
                                        * StringUtils.toInt(activeBean.getShopcart_pro_num(), 0);
                                allNum++;
                                SaveListUtils.selectedIds.add(activeBean.getShopcart_value());
                            }
                        }
                        //更新界面
                        String formatPrice = String.valueOf(MathUtil.formatDouble(totalPrices));
                        // Formatted the same way as showTotalPrice. The checkout label then shows
                        // the unit count computed above.
                        priceText.setText(formatPrice);
                        closeAccountButton.setText("结算(" + allNum + ")");
                        cartAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * True when neither the list stored under "unBuyList" at itemGroups index 2 nor the list under
     * "canBuyList" at index 0 holds items. A missing index or group counts as empty.
     */
    private boolean isCartEmpty() {
        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = null;
        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = null;
        if (BeanUtils.containIndex(itemGroups, 2) && !BeanUtils.isEmpty(itemGroups.get(2))) {
            disactiveBeanList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(2)
                    .get("unBuyList");
        }
        if (BeanUtils.containIndex(itemGroups, 0) && !BeanUtils.isEmpty(itemGroups.get(0))) {
            activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(0)
                    .get("canBuyList");
        }

        return BeanUtils.isEmpty(disactiveBeanList) && BeanUtils.isEmpty(activeBeans);
    }

    /**
     * Returns null when there is no group at index 2. Otherwise it returns that group's
     * "unBuyList", which is null if the group at that index has no such key.
     */
    private List<ShopCartBean.DataBean.ActiveDisactiveBean> getUnBuyGroupList() {
        if (!BeanUtils.containIndex(itemGroups, 2) || itemGroups.get(2) == null) {
            return null;
        }
        return (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(2).get("unBuyList");
    }

    /**
     * For each tag, this repeats the failure handling of onResponseError, using showDefaultError
     * instead of custom messages. The cart and compare-status tags show the error state, the
     * delete tags release the delete lock, and the add-to-cart tag removes its optimistically
     * added key.
     */
    @Override
    public void onMergedSuccess(RespInfo info, int requestTag) {
        switch (requestTag) {
            case 73729:
            case 73740:
                statusView.setStatus(DataStatusView.Status.ERROR);
                finishRefresh();
                break;
            case 73730:
            case 73731:
                showDefaultError(info);
                requestInProgress = false;
                break;
            case 73732:
                showDefaultError(info);
                break;
            case 73733:
                // submitItemAction added this key to the shared selection before sending the
                // request, so every non-success path for 73733 removes it again.
                SaveListUtils.selectedIds.remove(currentShopcartValue);
                showDefaultError(info);
                break;
            case 73734:
            case 73735:
            case 73736:
            case 73737:
            case 73741:
            case 73742:
                showDefaultError(info);
                break;
            case 73738:
                applyVsStatus(vsCollectBean);
                cartAdapter.notifyDataSetChanged();
                finishRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Tags by origin: 73729 cart list, 73730 single delete, 73731 batch delete, 73732 compare on a
     * cart item, 73733 add to cart, 73734 accessory shop, 73735 accessory sku, 73736 cart update,
     * 73737 clear sold-out, 73738 recommendations, 73739 compare on a recommended product, 73740
     * compare/collect status, 73741 coupon list, 73742 draw coupon.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int requestTag) {
        switch (requestTag) {
            case 73729: {
                ShopCartBean mShoppingCartListBean = (ShopCartBean) getResponseData(info);
                if (mShoppingCartListBean != null) {
                    if (mShoppingCartListBean.getData() != null) {
                        ShopCartBean.DataBean data = mShoppingCartListBean.getData();
                        String activeSum = data.getActive_number();
                        // INVISIBLE rather than GONE, so the icon's space in the top bar stays
                        // reserved when there is no URL.
                        contrastUrl = data.getContrast_jump_url();
                        contrastIcon.setVisibility(TextUtils.isEmpty(contrastUrl) ? View.INVISIBLE : View.VISIBLE);


                        // active_number decides the title. 0 or a non-numeric value gives the
                        // plain title, more than 99 shows "99+", and anything else shows the raw
                        // string, so "5" gives "购物车 (5)".
                        int sum = StringUtils.toInt(activeSum, 0);
                        if (sum == 0) {
                            titleText.setText("购物车");
                        } else if (sum > 99) {
                            titleText.setText("购物车 (" + "99+"
                                    + ")");
                        } else {
                            titleText.setText("购物车 (" + activeSum
                                    + ")");
                        }

                        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeanList = data.getActive();
                        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = data.getDisactive();

                        // 总共展示的商品数
                        int allShowSize = (BeanUtils.isEmpty(activeBeanList) ? 0 : activeBeanList.size())
                                + (BeanUtils.isEmpty(disactiveBeanList) ? 0 : disactiveBeanList.size());

                        // For example, 30 items against the default limit of 1000000 give hasMore
                        // false, so load-more is switched off.
                        hasMore = allShowSize >= maxItemCount;

                        // Load-more appends new groups to the existing ones without clearing them.
                        // addActiveSection skips restoring ticks in this mode.
                        if (refreshMode == 2) {
                            //加载更多
                            refreshLayout.setEnableLoadMore(hasMore);
                            addActiveSection(data);
                            addUnbuySection(data);
                            addDisactiveSection(data);
                        } else if (refreshMode == 3) {
                            //刷新
                            refreshLayout.setEnableLoadMore(hasMore);
                            // A full reload keeps only the recommendation group and then rebuilds
                            // the rest. Starting from [R], the groups become [A,R], then [A,U1,R],
                            // then [A,U1,U2,R]. Without R they become [A], [A,U1], [A,U1,U2].
                            // Either way index 2 holds the GROUP_TYPE_UN_BUY group.
                            disactiveList.clear();
                            removeNonRecommendSections();
                            if (disactiveBeanList != null) {
                                disactiveList.addAll(disactiveBeanList);
                            }
                            // If active is null and R is the only group left, R sits at index 0.
                            // Position 0 is treated as "no recommendation group", so both
                            // disactive groups are appended after it and index 2 ends up holding
                            // U1.
                            addActiveSection(data);
                            addUnbuySection(data);
                            addDisactiveSection(data);
                            // Empty-cart handling and bottom-bar visibility are decided only on a
                            // full reload.
                            updateSectionVisibility(data);
                        }
                        // Active beans are added in every mode, so disactiveList ends up holding
                        // both lists for trackDeleteCart and the compare-change event.
                        if (activeBeanList != null) {
                            disactiveList.addAll(activeBeanList);
                        }
                    }
                }
                break;
            }
            case 73730:
                onDeleteSuccess();
                showToast("已从购物车移除");
                break;
            case 73731:
                // The keys ticked in this deletion round are removed from the shared selection
                // before onDeleteSuccess reloads, so deleted items cannot come back ticked.
                for (String id : selectedProductIds) {
                    if (SaveListUtils.selectedIds.contains(id)) {
                        SaveListUtils.selectedIds.remove(id);
                    }
                }
                onDeleteSuccess();
                showToast("已从购物车移除已选中商品");
                break;
            case 73732:
                try {
                    // Flips vs between "0" and "1" on the bean at clickPosition in the buyable
                    // list. On an add it animates from the tapped compare view to contrastIcon,
                    // then broadcasts 94209 so other instances can update. Any exception, such as
                    // clickPosition out of range, is logged and dropped.
                    if (BeanUtils.containIndex(itemGroups, 0) && itemGroups.get(0) != null && itemGroups.get(0).get("canBuyList") != null) {
                        ShopCartBean.DataBean.ActiveDisactiveBean bean = ((List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(0)
                                .get("canBuyList")).get(clickPosition);
                        bean.setVs(TextUtils.equals(bean.getVs(), "1") ? "0" : "1");
                        if (TextUtils.equals("1", bean.getVs()) && activity != null) {
                            MachineContrastAnimHelper.getInstance().startAnim(activity, contrastImage, contrastIcon, null, contrastImage.getDrawable(), null);
                        }
                        ContrastDevicesChangeParams params = new ContrastDevicesChangeParams();
                        params.setProductId(String.valueOf(bean.getProduct_id()));
                        params.setAdd(TextUtils.equals("1", bean.getVs()));
                        postEvent(createEventWithData(params, instanceId, 94209));
                        // Only the affected item is redrawn, not the whole list.
                        cartAdapter.refreshOneItem();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 73733://加入购物车
                onAddCartResp(info);
                break;
            case 73734:
                showAccessorySwapDialog(info);
                break;
            case 73735:
                showAccessoryAddDialog(info);
                break;
            case 73736://更新购物车
                onUpdateDone(info);
                break;
            case 73737://清除已售 - 重新请求网络获取接口
                onClearSoldOut(info);
                break;
            // Inserts or updates the recommendation group, then applies the stored compare status
            // to both the cart beans and the recommended products.
            case 73738:
                updateRecommendData(info);
                applyVsStatus(vsCollectBean);
                cartAdapter.notifyDataSetChanged();
                break;
            // Runs only after toggleCompare's request succeeds. It flips the status of the product
            // stored in compareProduct.
            case 73739:
                refreshCompareStatus();
                break;
            // The stored status is applied when the recommendation request finishes, whatever the
            // outcome, because every 73738 branch calls applyVsStatus.
            case 73740:
                //获取用户是否对比，收藏的列表
                vsCollectBean = (UserVsAndCollectBean) getResponseData(info);
                break;
            case 73741:
                showCouponList(info);
                break;
            case 73742:
                onCouponReceived(info);
                break;
            default:
                break;
        }
    }

    // 更新推荐数据：更新推荐列表中的数据
    private void updateRecommendData(RespInfo info) {
        NewProductEditorRecommendBean data = (NewProductEditorRecommendBean) getResponseData(info);
        if (data != null && data.getRespData() != null) {
            NewProductEditorRecommendBean.DataBean productData = data.getRespData();
            if (productData == null) {
                return;
            }
            HashMap<String, Object> recommendItem = null;
            // (int) item.get("type") unboxes the value, so every group map must carry an Integer
            // "type". Every builder in this class puts one.
            for (HashMap<String, Object> item : itemGroups) {
                // The last group tagged GROUP_TYPE_RECOMMEND is reused. Otherwise a new group is
                // appended. Either way recommendList holds the latest data.
                if (item != null && GROUP_TYPE_RECOMMEND == (int) item.get("type")) {
                    recommendItem = item;
                }
            }
            if (recommendItem == null) {
                HashMap<String, Object> itmeMap = new HashMap<>();
                recommendList.add(productData);
                itmeMap.put("recommend_data", productData);
                itmeMap.put("type", GROUP_TYPE_RECOMMEND);
                itemGroups.add(itmeMap);
            } else {
                recommendList.clear();
                recommendList.add(productData);
                recommendItem.put("recommend_data", productData);
            }
        }
    }

    /**
     * Error handling by tag. Cart-list errors switch statusView to its error state, delete errors
     * release requestInProgress so the user can try again, and the others show a message with a
     * fallback text.
     */
    @Override
    public void onResponseError(RespInfo info, int requestTag) {
        switch (requestTag) {
            case 73729:
            case 73740:
                statusView.setStatus(DataStatusView.Status.ERROR);
                finishRefresh();
                break;
            // Releasing the lock here is what lets deleteCartItem or deleteCartItems run again
            // after a failure.
            case 73730:
            case 73731:
                showResponseError(info, "");
                requestInProgress = false;
                break;
            case 73732://请求加入对比列表
                showResponseError(info, "加入对比失败");
                break;
            case 73733:
                SaveListUtils.selectedIds.remove(currentShopcartValue);
                showResponseError(info, "服务器开小差啦");
                break;
            case 73734:
            case 73735:
            case 73736:
            case 73737:
                showResponseError(info, "服务器开小差啦");
                break;
            case 73738://获取推荐列表
                Logger2.warn(tag, "GlobalReqTagonFailed");
                applyVsStatus(vsCollectBean);
                cartAdapter.notifyDataSetChanged();
                finishRefresh();
                break;
            case 73741:
                showResponseError(info, "获取优惠卷列表失败");
                break;
            case 73742:
                showResponseError(info, "领取优惠卷失败");
                break;
            default:
                break;
        }
    }

    /**
     * For the cart list this ends the refresh and shows the no-network state. For the accessory,
     * update, sold-out and coupon tags it shows the unreachable message, and for add-to-cart it
     * also removes the optimistically added key.
     */
    @Override
    public void onRequestEnd(int requestTag) {
        switch (requestTag) {
            case 73729:
                finishRefresh();
                statusView.setStatus(DataStatusView.Status.NO_NETWORK);
                break;
            case 73730:
            case 73731:
                requestInProgress = false;
                break;
            case 73733:
                SaveListUtils.selectedIds.remove(currentShopcartValue);
                showNetworkUnreachable();
                break;
            case 73734:
            case 73735:
            case 73736:
            case 73737:
            case 73741:
            case 73742:
                showNetworkUnreachable();
                break;
            case 73738:
                applyVsStatus(vsCollectBean);
                cartAdapter.notifyDataSetChanged();
                finishRefresh();
                break;
            case 73740:
                finishRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the coupon list in couponList so onCouponReceived can mark drawn entries later.
     * Choosing a coupon in the dialog draws it through applyCoupon and sends a get_coupon event to
     * both trackers.
     */
    private void showCouponList(RespInfo info) {
        couponList = (ProductDetailCouponListBean) getResponseData(info);
        if (couponList != null && couponList.getData() != null) {
            showCouponDialog(new ShopCartCouponDialog(getContext(), couponList, new ShopCartCouponDialog.OnCallBack() {
                @Override
                public void onCouponSelected(String bonusCode, String bonusName) {
                    applyCoupon(bonusCode);
                    ZLJDataTracker.getInstance().dataProperty("get_coupon")
                            .putPageInfo("page_id", ShoppingCartFragment.class.getAnnotation(PageInfo.class))
                            .putString("coupon_id", bonusCode)
                            .putString("coupon_name", bonusName)
                            .send();
                    SensorDataTracker.getInstance().newSensorData("get_coupon")
                            .withPageInfoId("page_id", ShoppingCartFragment.class.getAnnotation(PageInfo.class))
                            .withString("coupon_id", bonusCode)
                            .withString("coupon_name", bonusName)
                            .track();
                }
            }));
        }
    }

    // 展示优惠券弹窗，已有弹窗展示时不重复弹出
    private void showCouponDialog(Dialog dialog) {
        // showCouponList builds a new dialog on every response, but this check drops it while the
        // previous one is still showing.
        if (couponDialog != null && couponDialog.isShowing()) {
            return;
        }
        couponDialog = dialog;
        couponDialog.show();
    }

    // 领取优惠券成功后更新优惠券弹窗内容
    private void onCouponReceived(RespInfo info) {
        ProductDetailReceiveCouponBean receiveCoupon = (ProductDetailReceiveCouponBean) getResponseData(info);
        if (receiveCoupon == null || receiveCoupon.getData() == null) {
            return;
        }
        // Only acts when the current dialog is a ShopCartCouponDialog. It marks every entry whose
        // bonus_code matches as drawn, with is_drawn and bonus_status set to "1", and hands the
        // updated list to the open dialog.
        if (couponDialog != null && couponDialog instanceof ShopCartCouponDialog) {
            if (couponList == null || couponList.getData() == null) {
                return;
            }
            List<ProductDetailCouponListBean.DataBean.ListBean> listBeans = couponList.getData().getList();
            for (ProductDetailCouponListBean.DataBean.ListBean bean : listBeans) {
                if (TextUtils.equals(receiveCoupon.getData().getBonus_code(), bean.getBonus_code())) {
                    bean.setIs_drawn("1");
                    bean.setBonus_status("1");
                }
            }
            ShopCartCouponDialog newDialog = (ShopCartCouponDialog) couponDialog;
            showToast("领取成功");
            newDialog.updateCouponList(couponList);
        }
    }

    /**
     * Looks up each id in disactiveList, matching either product_id or shopcart_value, and
     * collects name, tag and price in parallel lists. The lists are sent as JSON arrays. An id
     * that matches nothing still appears in goods_id but adds no name, tag or price.
     */
    private void trackDeleteCart(List<String> productIds) {
        if (BeanUtils.isEmpty(productIds)) {
            return;
        }
        List<String> goodsName = new ArrayList<>();
        List<String> goodsDevicesIDList = new ArrayList<>();
        List<String> goodsPrice = new ArrayList<>();
        for (int i = 0, size = disactiveList.size(); i < size; i++) {
            // Both ids are checked because single deletes pass shopcart_value, while batch deletes
            // pass product_id for type 1 and shopcart_value for the other types.
            if (productIds.contains(disactiveList.get(i).getProduct_id()) || productIds.contains(disactiveList.get(i).getShopcart_value())) {
                goodsName.add(disactiveList.get(i).getProduct_name());
                goodsDevicesIDList.add(disactiveList.get(i).getTag());
                goodsPrice.add(disactiveList.get(i).getPrice());
            }
        }

        ZLJDataTracker.getInstance().newDataProperty(context, "delete_from_cart")
                .putPageClass("page_id", ShoppingCartFragment.class)
                .putString("goods_id", JsonUtils.listToJson(productIds))
                .putString("goods_name", JsonUtils.listToJson(goodsName))
                .putString("goods_devices_id", JsonUtils.listToJson(goodsDevicesIDList))
                .putString("goods_price", JsonUtils.listToJson(goodsPrice))
                .putString("event_type", "click")
                .send();
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", ShoppingCartFragment.class)
                .withString("goods_id", JsonUtils.listToJson(productIds))
                .withString("goods_name", JsonUtils.listToJson(goodsName))
                .withString("goods_devices_id", JsonUtils.listToJson(goodsDevicesIDList))
                .withString("goods_price", JsonUtils.listToJson(goodsPrice))
                .withString("event_type", "click")
                .withString("operation_module_name", "删除购物车")
                .track();
    }

    /**
     * Request 1003 comes from the login prompt shown by viewId 1 and needs nothing further.
     * Request 1005 comes from checkout, and result code 2 resumes settleAccount.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            // 购物车页登录返回，无需处理
        } else if (requestCode == 1005) {
            if (resultCode == 2) {
                //登录后继续结算
                settleAccount();
            }
        }
    }

    /**
     * Cancellation tidies up per tag. The recommendation request still applies the compare status,
     * the list requests end the refresh animation, and the delete and coupon tags clear
     * requestInProgress.
     */
    @Override
    public void onCancelled(int requestTag) {
        switch (requestTag) {
            case 73738:
                applyVsStatus(vsCollectBean);
                cartAdapter.notifyDataSetChanged();
                finishRefresh();
                break;
            case 73729:
            case 73740:
                finishRefresh();
                break;
            case 73730:
            case 73731:
            case 73741:
            case 73742:
                requestInProgress = false;
                break;
            default:
                break;
        }
    }

    /**
     * requestRecommend reads itemGroups as they stand when this callback runs. It is also skipped
     * when a recommendation request is already registered.
     */
    @Override
    public void onRequestStart(int requestTag) {
        switch (requestTag) {
            case 73729:
                requestRecommend();
                break;
            case 73738:
                // After a one-second delay, the visible items are collected again so the snapshot
                // can include newly laid-out rows.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateVisibleItems();
                    }
                }, 1000);
                finishRefresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemNotifyHelper.refreshNotifyTip(context, pushContainer, "10015");
    }

    /**
     * Uses the bottom bar's screen y as the cutoff when the bar shows. The new snapshot replaces
     * the old one only if its last position is not smaller. For example, old last position 8 with
     * new 5 keeps the old snapshot, while new 12 replaces it.
     */
    private void updateVisibleItems() {
        //搜集当前看到的item，用于曝光上报
        int[] location = new int[2];
        int offset = 0;
        // The bottom bar's top edge is the lower visibility limit when it shows. Otherwise the
        // value from ScreenUtils.getScreenHeight() is used.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.getLocationOnScreen(location);//获取在屏幕内的绝对坐标
            offset = location[1];
        } else {
            offset = ScreenUtils.getScreenHeight();
        }
        List<VisibleItemBean> newVisibleItems = null;
        newVisibleItems = cartAdapter.getVisibleItems(offset);

        // A null result from the adapter keeps the current snapshot. An empty list also leaves it
        // unchanged.
        if (newVisibleItems == null) {
            return;
        }

        if (!BeanUtils.isEmpty(newVisibleItems)) {
            int originMaxPosition = 0;
            if (!BeanUtils.isEmpty(visibleItems)) {
                VisibleItemBean originItem = visibleItems.get(visibleItems.size() - 1);
                originMaxPosition = originItem != null ? originItem.position : 0;
            }
            VisibleItemBean newItem = newVisibleItems.get(newVisibleItems.size() - 1);
            if (newItem != null) {
                if (originMaxPosition <= newItem.position) {
                    visibleItems = newVisibleItems;
                }
            }
        }
    }

    //优惠券列表
    private ProductDetailCouponListBean couponList;
    //对比 点击的item位置
    private int clickPosition;

    /**
     * Sends at most 20 "productType_productId" pairs, joined by commas, from the buyable list
     * first and then from the list at index 2, together with the fixed value "18" and tag 73738.
     * For example, "1_101,2_202".
     */
    private void requestRecommend() {
        // Stops when a request with the previous id is still registered, so starting several cart
        // loads does not stack recommendation requests.
        if (RequestMgr.getInstance().contains(recommendReqId)) {
            return;
        }
        if (context == null || presenter == null) {
            return;
        }

        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = null;
        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = null;
        if (BeanUtils.containIndex(itemGroups, 0) && !BeanUtils.isEmpty(itemGroups.get(0)) && !BeanUtils.isEmpty(itemGroups.get(0).get("canBuyList"))) {
            activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(0).get("canBuyList");
        }

        if (BeanUtils.containIndex(itemGroups, 2) && !BeanUtils.isEmpty(itemGroups.get(2).get("unBuyList"))) {
            disactiveBeanList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(2).get("unBuyList");
        }
        StringBuilder sb_str = new StringBuilder();
        //拼接购物车商品，最多20个
        int length = 0;
        if (activeBeans != null) {
            int size = activeBeans.size();
            ShopCartBean.DataBean.ActiveDisactiveBean activeBean = null;
            for (int i = 0; i < size; i++) {
                activeBean = activeBeans.get(i);
                if (activeBean == null) {
                    continue;
                }
                // The cap of 20 covers both lists together. For example, 15 buyable plus 10
                // disactive items send all 15 and the first 5 disactive ones.
                if (length < 20) {
                    if (sb_str.toString().length() != 0) {
                        sb_str.append(",");
                    }
                    sb_str.append(activeBean.getProduct_type());
                    sb_str.append("_");
                    sb_str.append(activeBean.getProduct_id());
                    length++;
                } else {
                    break;
                }
            }
        }

        if (length < 20 && disactiveBeanList != null) {
            int size = disactiveBeanList.size();
            ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = null;
            for (int i = 0; i < size; i++) {
                disactiveBean = disactiveBeanList.get(i);
                if (disactiveBean == null) {
                    continue;
                }
                if (length < 20) {
                    if (sb_str.toString().length() != 0) {
                        sb_str.append(",");
                    }
                    sb_str.append(disactiveBean.getProduct_type());
                    sb_str.append("_");
                    sb_str.append(disactiveBean.getProduct_id());
                    length++;
                } else {
                    break;
                }
            }
        }
        recommendReqId = presenter.getRecommend("18", sb_str.toString(), 73738);
    }

    /**
     * shopcart_value of the item removed by a single delete. onDeleteSuccess reports it instead of
     * selectedProductIds and then clears it, and deleteCartItems sets it to null for batch
     * deletes.
     */
    private String pendingDeleteValue;

    /**
     * Callback from ShopCartAdapter, dispatched on viewId. index is the adapter's position and
     * bean is that row's data. Each case casts or type-checks bean according to what the adapter
     * sends for that view.
     */
    @Override
    public void onItemClick(int index, View view, Object bean, int viewId, String source) {
        switch (viewId) {
            // Login here uses request code 1003, which onActivityResult ignores. The cart reloads
            // through bus events instead.
            case 1://去登录
                if (context != null) {
                    LoginManager.getInstance().loginDialogWithCode(activity, 1003);
                }
                break;
            case 2:
                //去逛逛
                RxBusEvent event = createEvent(0, 20481);
                postEvent(event);
                break;
            case 3://空购物车推荐商品点击
                updateProductAction(index, bean);
                break;
            // Cart-item compare. The view is kept for the animation even when the login prompt
            // ends the case. Any earlier compare request is cancelled, so only the latest tap
            // counts.
            case 4: {
                //加入对比
                if (bean instanceof ShopCartBean.DataBean.ActiveDisactiveBean) {
                    ShopCartBean.DataBean.ActiveDisactiveBean bean1 = (ShopCartBean.DataBean.ActiveDisactiveBean) bean;
                    Logger2.debug(tag, "点击加入对比 position : " + index + " id = " + bean1.getProduct_id());
                    contrastImage = (ImageView) view;
                    if (!isLogin()) {
                        LoginManager.getInstance().loginDialog(context);
                        return;
                    }
                    // type: 1 加入对比, 2 取消对比
                    if (presenter != null) {
                        // type is vs+1: vs "0" or a non-numeric value gives "1" (add), and vs "1"
                        // gives "2" (cancel). trackCompareClick runs before the request, so it
                        // reports the state before the change.
                        cancelRequest(contrastReqId);
                        clickPosition = index;
                        trackCompareClick(bean1);
                        contrastReqId = presenter.addOrCancelContrast(new ParamsMap()
                                .putParamsWithNotNull("type", String.valueOf(StringUtils.toInt(bean1.getVs(), 0) + 1))
                                .putParamsWithNotNull("product_id", bean1.getProduct_id())
                                .putParamsWithNotNull("token", getUserToken())
                                .putParamsWithNotNull("sk", bean1.getSk()), 73732);
                    }
                }
                break;
            }
            // The adapter passes a HashMap of request parameters. submitItemAction takes
            // shopcart_value out of it before sending.
            case 5://加入购物车
                submitItemAction(bean);
                break;
            // Case 6 asks for the accessory shop (73734) and case 7 for the accessory sku list
            // (73735). Both responses open XWPeiJianPopMenuDialog for selectedItem.
            case 6: {
                //更换配件
                requestProductAction(bean, false);
                break;
            }
            case 7://更换配件
                requestProductAction(bean, true);
                break;
            // Clears all sold-out items in one request. The list reloads when it succeeds.
            case 8://清空已售商品
                loadInvalidGoods();
                break;
            // Case 9, in normal mode, rebuilds the shared selection and the totals from the
            // current ticks. Case 10 only updates the select-all icon, and only in edit mode; in
            // normal mode it does nothing.
            case 9://全选
                updateCheckAllState(true, false);
                break;
            case 10:
                updateCheckAllState(false, true);
                break;
            case 11://删除单个商品
                updateCartOperationState(bean);
                break;
            // Opens a recommended product, either through its jump URL or through the product
            // detail activity. The click event is sent later, from onUserVisible, once the user
            // comes back.
            case 12:
                currentProduct = (ProductListResBean.ProductListModuleBean.ProductBean) bean;
                if (currentProduct == null) {
                    return;
                }
                lastClickPosition = index;
                clickSource = source;
                pendingClickReport = true;
                if (!ActivityUrlInterceptUtils.interceptActivityUrl(currentProduct.getJumpUrl(),
                        context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", currentProduct.getProductParam().getProductId());
                    navigateWithBundle(ProductDetailLogicHelper.getInstance().getDetailActivityClass(), bundle);
                }
                break;
            // Recommended-product compare: sends the request, then reports either
            // cancel_comparison or add_to_comparison, choosing by the diff button's show value.
            // After that it stores the product and the view for refreshCompareStatus.
            case 13: { //推荐商品 对比
                ProductListResBean.ProductListModuleBean.ProductBean productBean = (ProductListResBean.ProductListModuleBean.ProductBean) bean;
                if (productBean == null) {
                    return;
                }
                toggleCompare(productBean);
                if ("1".equals(productBean.getDiffButton().getShow())) {
                    ZLJDataTracker.getInstance().newDataProperty(context, "cancel_comparison")
                            .putPageClass("page_id", getClass())
                            .putString("operation_area", "10015.1")
                            .putString("business_type", "5")
                            .putString("goods_name", FixProductTrackerHelper.getProductName
                                    (productBean))
                            .putString("goods_id", productBean.getProductParam() == null ? ""
                                    : productBean.getProductParam()
                                    .getProductId())
                            .putInt("operation_index",
                                    getProductPosition(productBean, index))
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_favour_compare")
                            .withClassId("page_id", getClass())
                            .withString("operation_area", "10015.1")
                            .withString("business_type", "5")
                            .withString("click_type", "取消对比")
                            .withString("goods_name", FixProductTrackerHelper.getProductName
                                    (productBean))
                            .withString("goods_id", productBean.getProductParam() == null ? ""
                                    : productBean.getProductParam()
                                    .getProductId())
                            .withInt("operation_index",
                                    getProductPosition(productBean, index)).track();
                } else {
                    ZLJDataTracker.getInstance().newDataProperty(context, "add_to_comparison")
                            .putPageClass("page_id", getClass())
                            .putString("operation_area", "10005.6")
                            .putString("business_type", "5")
                            .putString("goods_name", FixProductTrackerHelper.getProductName
                                    (productBean))
                            .putString("goods_id", productBean.getProductParam() == null ? ""
                                    : productBean.getProductParam()
                                    .getProductId())
                            .putInt("operation_index",
                                    getProductPosition(productBean, index))
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_favour_compare")
                            .withClassId("page_id", getClass())
                            .withString("operation_area", "10005.6")
                            .withString("business_type", "5")
                            .withString("click_type", "加入对比")
                            .withString("goods_name", FixProductTrackerHelper.getProductName
                                    (productBean))
                            .withString("goods_id", productBean.getProductParam() == null ? ""
                                    : productBean.getProductParam()
                                    .getProductId())
                            .withInt("operation_index",
                                    getProductPosition(productBean, index)).track();
                }
                // Assigned after toggleCompare has sent its request. refreshCompareStatus reads it
                // when the 73739 response arrives.
                compareProduct = productBean;
                compareIcon = (ImageView) view;
                break;
            }
            case 14:// 获取优惠券列表
                receiveCoupon(bean);
                break;
            default:
                break;
        }
    }

    /**
     * Selection key added by submitItemAction. The add-to-cart failure paths remove it from the
     * shared selection.
     */
    private String currentShopcartValue;

    /**
     * Adds the new item's key to the shared selection before sending, so addActiveSection shows it
     * ticked after the reload that a successful response triggers. The token is added only for
     * logged-in users.
     */
    private void submitItemAction(Object data) {
        if (presenter != null && data instanceof HashMap) {
            HashMap<String, Object> values = (HashMap<String, Object>) data;
            currentShopcartValue = (String) values.get("shopcart_value");
            SaveListUtils.selectedIds.add(currentShopcartValue);
            // shopcart_value is used only as the selection key, so it is removed from the
            // parameters before they are sent.
            values.remove("shopcart_value");
            if (isLogin()) {
                values.put("token", getUserToken());
            }
            presenter.addShopCart(values, 73733);
        }
    }

    /**
     * Starts a single delete for the tapped cart bean. Other bean types are ignored.
     */
    private void updateCartOperationState(Object object) {
        if (object != null && object instanceof ShopCartBean.DataBean.ActiveDisactiveBean) {
            ShopCartBean.DataBean.ActiveDisactiveBean activeBean = (ShopCartBean.DataBean.ActiveDisactiveBean) object;
            deleteCartItem(activeBean);
        }
    }

    /**
     * Compare and collect status from request 73740. It is replaced on each reload, and every
     * finishing path of the recommendation request applies it.
     */
    UserVsAndCollectBean vsCollectBean;

    /**
     * Uses the last type-0 group and the last type-4 group. Cart beans get vs "1" or "0" by
     * membership of product_id in the vs list, and each is pushed to the adapter. Recommended
     * products get diff-button status "1" or "0" in the same way.
     */
    private void applyVsStatus(UserVsAndCollectBean vsCollectBean) {
        if (vsCollectBean == null || vsCollectBean.getData() == null) {
            return;
        }
        List<String> vsList = vsCollectBean.getData().getVs();
        HashMap<String, Object> canBuyTable = new HashMap<>();
        HashMap<String, Object> recommendTable = new HashMap<>();
        if (!BeanUtils.isEmpty(itemGroups)) {
            for (HashMap<String, Object> item : itemGroups) {
                if (!BeanUtils.isEmpty(item) && item.containsKey("type") && (int) item.get("type") == 4) {
                    recommendTable = item;
                }
                if (!BeanUtils.isEmpty(item) && item.containsKey("type") && (int) item.get("type") == 0) {
                    canBuyTable = item;
                }
            }
        }
        // If no type-0 group was found, canBuyTable is the empty map created above, so list is
        // null and the cart part is skipped.
        List<ShopCartBean.DataBean.ActiveDisactiveBean> list = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) canBuyTable.get("canBuyList");
        if (list != null && vsList != null) {
            for (ShopCartBean.DataBean.ActiveDisactiveBean model : list) {
                if (model == null) {
                    continue;
                }
                if (vsList.contains(model.getProduct_id())) {
                    model.setVs("1");
                } else {
                    model.setVs("0");
                }
                cartAdapter.updateActiveItem(model);
            }
        }
        // Returns early without a recommendation group or a vs list. The cart beans updated above
        // keep their new values.
        NewProductEditorRecommendBean.DataBean recommendBean = (NewProductEditorRecommendBean.DataBean) recommendTable.get("recommend_data");
        if (recommendBean == null || vsList == null) {
            return;
        }
        if (recommendBean.getProductListModule() == null) {
            return;
        }
        if (recommendBean.getProductListModule().getProductList().size() == 0) {
            return;
        }
        List<ProductListResBean.ProductListModuleBean.ProductBean> reco = recommendBean.getProductListModule().getProductList();
        for (int i = 0; i < reco.size(); i++) {
            ProductListResBean.ProductListModuleBean.ProductBean bean = reco.get(i);
            if (bean == null || bean.getProductParam() == null || bean.getDiffButton() == null) {
                continue;
            }
            if (vsList.contains(bean.getProductParam().getProductId())) {
                bean.getDiffButton().setStatus("1");
            } else {
                bean.getDiffButton().setStatus("0");
            }
        }
    }

    /**
     * Id of the running accessory request. requestProductAction ignores new taps while it is
     * running.
     */
    private int pendingProductReqId;
    /**
     * Cart bean whose accessory is being changed. Both accessory dialogs and updateShopCartItem
     * read it.
     */
    private ShopCartBean.DataBean.ActiveDisactiveBean selectedItem;
    private TextView symbolText;

    /**
     * One accessory request at a time. fromAdapter true sends only product_id to the sku request
     * (73735). Otherwise the request goes to the shop (73734) with type "2", plus user_id for
     * logged-in users.
     */
    private void requestProductAction(Object data, boolean fromAdapter) {
        if (data instanceof ShopCartBean.DataBean.ActiveDisactiveBean && presenter != null) {
            if (isRequestRunning(pendingProductReqId)) {
                return;
            }
            selectedItem = (ShopCartBean.DataBean.ActiveDisactiveBean) data;
            Map<String, String> params = new HashMap<>(3);
            if (fromAdapter) {
                params.put("product_id", selectedItem.getProduct_id());
                pendingProductReqId = presenter.getAccessorySku(params, 73735);
            } else {
                if (UserInfoHelper.checkIsLogin()) {
                    params.put("user_id", UserInfoHelper.getUserId());
                }
                params.put("product_id", selectedItem.getProduct_id());
                params.put("type", "2");
                pendingProductReqId = presenter.getAccessoryShop(params, 73734);
            }
        }
    }

    /**
     * Id of the running coupon-list request. A newer tap cancels it.
     */
    private int pendingCouponReqId;

    /**
     * Sends product_id, plus user_id when logged in, and adds type, brand, model and product type
     * only when they are non-empty. Type-4 items are tracked with model name and sku, and all
     * other types with goods_id.
     */
    private void receiveCoupon(Object data) {
        if (presenter == null || data == null) {
            return;
        }
        if (data instanceof ShopCartBean.DataBean.ActiveDisactiveBean) {
            Map<String, String> params = new HashMap<>(6);
            if (isLogin()) {
                params.put("user_id", getUserId());
            }
            ShopCartBean.DataBean.ActiveDisactiveBean bean = (ShopCartBean.DataBean.ActiveDisactiveBean) data;
            params.put("product_id", bean.getProduct_id());
            // A running coupon-list request is cancelled, so only the latest tap opens a dialog.
            if (isRequestRunning(pendingCouponReqId)) {
                cancelRequest(pendingCouponReqId);
            }
            if (!BeanUtils.isEmpty(bean.getType_id())) {
                params.put("type_id", bean.getType_id());
            }
            if (!BeanUtils.isEmpty(bean.getBrand_id())) {
                params.put("brand_id", bean.getBrand_id());
            }
            if (!BeanUtils.isEmpty(bean.getModel_id())) {
                params.put("model_id", bean.getModel_id());
            }
            if (!BeanUtils.isEmpty(bean.getProduct_type())) {
                params.put("product_type", bean.getProduct_type());
            }
            pendingCouponReqId = presenter.getCouponList(params, 73741);
            if (TextUtils.equals("4", bean.getProduct_type())) {
                ZLJDataTracker.getInstance().dataProperty("click_app")
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click")
                        .putString("operation_module", "领券")
                        .putString("goods_model_name", bean.getModel_name())
                        .putString("goods_sku_id", bean.getShopcart_value())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withClassId("page_id", getClass())
                        .withString("event_type", "click")
                        .withString("operation_module", "领券")
                        .withString("goods_model_name", bean.getModel_name())
                        .withString("goods_sku_id", bean.getShopcart_value())
                        .track();
            } else {
                ZLJDataTracker.getInstance().dataProperty("click_app")
                        .putPageClass("page_id", getClass())
                        .putString("event_type", "click")
                        .putString("operation_module", "领券")
                        .putString("goods_id", bean.getProduct_id())
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withClassId("page_id", getClass())
                        .withString("event_type", "click")
                        .withString("operation_module", "领券")
                        .withString("goods_id", bean.getProduct_id())
                        .track();
            }
        }
    }

    /**
     * A user who is not logged in has the coupon dialog closed before the login prompt, so it does
     * not stay over the login screen. An empty code or a missing presenter sends nothing.
     */
    private void applyCoupon(String code) {
        if (!isLogin()) {
            if (couponDialog != null && couponDialog.isShowing()) {
                couponDialog.dismiss();
            }
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        if (!TextUtils.isEmpty(code) && presenter != null) {
            presenter.drawCoupon(new ParamsMap()
                    .putParams(new String[]{"token", "bonus_code"}, getUserToken(), code), 73742);
        }
    }

    /**
     * Flushes the exposure snapshot each time the page becomes visible, then sends the deferred
     * product click if there is one.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        reportVisibleExposure();
        // The flag is cleared first, so each opened product is reported only once. Type id "4"
        // reports spu and model; every other type reports name, id and business type.
        if (pendingClickReport) {
            pendingClickReport = false;
            // currentProduct is set together with pendingClickReport in case 12, so it is non-null
            // here. getProductParam() may be null and is checked before use.
            if (currentProduct.getProductParam() != null && "4".equals(currentProduct.getProductParam().getTypeId())) {
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withClassId("page_id", getClass())
                        .withString("operation_area", "10015.1")
                        .withString("operation_module", clickSource)
                        .withString("goods_spu_id", currentProduct.getProductParam() == null ? "" : currentProduct.getProductParam().getProductId())
                        .withString("goods_model_name", currentProduct.getProductParam() == null ? "" : currentProduct.getProductParam().getZljModelId())
                        .withInt("operation_index", getProductPosition(currentProduct,
                                lastClickPosition))
                        .track();
            } else {
                SensorDataTracker
                        .getInstance()
                        .newSensorData("click_enter_goods_details")
                        .withClassId("page_id", getClass())
                        .withString("goods_name", FixProductTrackerHelper
                                .getProductName
                                        (currentProduct))
                        .withString("goods_id", currentProduct.getProductParam() == null ?
                                "" :
                                currentProduct.getProductParam().getProductId())
                        .withString("operation_area", "10015.1")
                        .withString("business_type", currentProduct.getProductParam() == null ? "" :
                                currentProduct.getProductParam().getBusinessType())
                        .withString("is_promotion", "0")
                        .withString("operation_module", clickSource)
                        .withInt("operation_index", getProductPosition(currentProduct,
                                lastClickPosition))
                        .track();
            }
        }
    }

    /**
     * 曝光上报，每100条分批
     */
    private void reportVisibleExposure() {
        if (visibleItems == null || visibleItems.size() == 0) {
            return;
        }
        // Batches of 100. For example, 250 items give [0,100), [100,200) and then [200,250)
        // because j=200<250. 100 items give one batch. 50 items give subSize 0, and j=0 sends
        // [0,50).
        int size = visibleItems.size();
        int subSize = size / 100;
        int i = 0;
        int j = 0; //截取的结束位置
        for (i = 0; i < subSize; i++) {
            j = (i + 1) * 100;
            reportExposureBatch(visibleItems.subList(i * 100, j));
        }
        if (j < size) {
            reportExposureBatch(visibleItems.subList(j, size));
        }
    }

    /**
     * Sends one explosure_goods_list event for the items in this batch that lie past
     * lastExposedPosition, and then moves that mark forward. If no item is new, nothing is sent
     * and the mark stays where it is.
     */
    private void reportExposureBatch(List<VisibleItemBean> visibleItems) {
        List<String> visibleItemsIds = new ArrayList<>();
        List<String> visibleItemsPositions = new ArrayList<>();
        List<String> visibleItemsMd5List = new ArrayList<>();
        List<String> nonEmptyMd5List = new ArrayList<>();
        List<String> businessTypes = new ArrayList<>();
        List<String> goodsPropertiesList = new ArrayList<>();
        for (int i = 0, size = visibleItems.size(); i < size; i++) {
            VisibleItemBean visibleItemBean = visibleItems.get(i);
            // Only positions beyond the last reported one are new. For example, with a mark of 7,
            // positions 5 to 10 send 8, 9 and 10.
            if (visibleItemBean.position > lastExposedPosition) {
                visibleItemsIds.add(visibleItemBean.productId);
                visibleItemsPositions.add(visibleItemBean.position + "");
                visibleItemsMd5List.add(visibleItemBean.md5);
                // Business type per item: productType "2" gives 25, showType "2" or "3" gives 21,
                // and anything else gives 5.
                if (TextUtils.equals("2", visibleItemBean.productType)) {
                    businessTypes.add("25");
                } else {
                    businessTypes.add(TextUtils.equals(visibleItemBean.showType, "2")
                            || TextUtils.equals(visibleItemBean.showType, "3") ? "21" : "5");
                }

                if (!BeanUtils.isEmpty(visibleItemBean.md5)) {
                    nonEmptyMd5List.add(visibleItemBean.md5);
                }
                Map<String, Object> goodsProperties = visibleItemBean.goodsProperties;
                if (goodsProperties != null) {
                    goodsPropertiesList.add(JsonUtils.mapToJson(goodsProperties));
                }
            }
        }
        // Nothing new in this batch, so nothing is sent and lastExposedPosition stays as it is.
        if (visibleItemsIds.size() == 0) {
            return;
        }

        SensorDataTracker.getInstance().newSensorData("explosure_goods_list")
                .withClassId("page_id", getClass())
                .withList("business_types",
                        businessTypes)
                .withString("operation_area", "10015.2")
                .withList("operation_indexes",
                        visibleItemsPositions)
                .withList("goods_ids",
                        visibleItemsIds)
                .withList("goods_metrics",
                        visibleItemsMd5List)
                .withList("goods_properties",
                        goodsPropertiesList)
                .trackExposure();
        // Set to the position of the batch's last item, so later batches and snapshots send only
        // items beyond it.
        lastExposedPosition = visibleItems.get(visibleItems.size() - 1)
                .position;
    }

    /**
     * Takes the delete lock and sends the single cart_id under tag 73730. The response, error, end
     * and cancel paths release the lock again.
     */
    private void deleteCartItem(ShopCartBean.DataBean.ActiveDisactiveBean data) {
        if (requestInProgress || context == null || data == null) {
            return;
        }
        requestInProgress = true;
        String userId = getUserId();
        if (presenter != null) {
            presenter.deleteCart(userId, data.getCart_id(), getUserToken(), 73730);
            // Recorded after the request is sent. onDeleteSuccess uses it to report this item
            // instead of selectedProductIds.
            pendingDeleteValue = data.getShopcart_value();
        }

    }

    /**
     * Clears sold-out items. User id and token are included only for logged-in users, and a second
     * tap while the request runs does nothing.
     */
    private void loadInvalidGoods() {
        if (presenter != null) {
            if (isRequestRunning(soldOutReqId)) {
                return;
            }
            Map<String, String> params = new HashMap<>(3);
            if (UserInfoHelper.checkIsLogin()) {
                params.put("user_id", UserInfoHelper.getUserId());
                params.put("token", UserInfoHelper.getUserToken());
            }
            params.put("shopcart_status", "2");
            soldOutReqId = presenter.clearSoldOutGoods(params, 73737);
        }
    }

    /**
     * Counts the whole buyable list in the same units as the selection counts: quantity for types
     * 2 and 3, 1 for types 1 and 4. For example, a phone plus an accessory with quantity 3 gives
     * 4, so selecting both (allNum 4) checks the select-all icon, while the phone alone (1) does
     * not.
     */
    private void updateCloseAccountButton(int allNum, List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans) {
        if (activeBeans == null) {
            return;
        }
        String type = "";
        int accessoryTotal = 0;
        int goodsTotal = activeBeans.size();
        for (int i = 0; i < goodsTotal; i++) {
            ShopCartBean.DataBean.ActiveDisactiveBean activeBean = activeBeans.get(i);
            if (activeBean == null) {
                continue;
            }
            type = activeBean.getProduct_type();
            if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                accessoryTotal += StringUtils.toInt(activeBean.getShopcart_pro_num(), 0);
            } else if (TextUtils.equals(type, "1")) {
                accessoryTotal += 1;
            } else if (TextUtils.equals(type, "4")) {
                accessoryTotal++;
            }
        }
        // Zero selected always shows the plain label and an unchecked icon, even for an empty
        // list.
        if (allNum > 0) {
            closeAccountButton.setText("结算(" + (allNum) + ")");
            if ((allNum) == accessoryTotal) {
                allChecked = true;
                checkAllIcon.setImageResource(R.drawable.icon_checked_pay);
            } else {
                allChecked = false;
                checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
            }
        } else {
            allChecked = false;
            closeAccountButton.setText("结算");
            checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
        }
    }

    /**
     * Writes the formatted total into priceText. The currency symbol is a separate view.
     */
    private void showTotalPrice(double price) {
        String totalText = String.valueOf(MathUtil.formatDouble(price));
        priceText.setText(totalText);
    }

    /**
     * Normal mode with isCheckAll rebuilds the shared selection and the totals from the buyable
     * ticks. In edit mode either flag recomputes only the select-all icon, from the ticks on both
     * lists. Normal mode without isCheckAll does nothing.
     */
    private void updateCheckAllState(boolean isCheckAll, boolean isOnClickCheckAllButton) {
        if (!editMode) {
            if (isCheckAll) {
                // The shared selection is cleared first, so afterwards it holds exactly the keys
                // of the ticked buyable items.
                SaveListUtils.selectedIds.clear();
                double totalPrices = 0.0;
                int goodsNum = 0;
                List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = null;
                if (!BeanUtils.isEmpty(itemGroups) && !BeanUtils.isEmpty(itemGroups.get(0))) {
                    activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(0).get("canBuyList");
                }
                if (activeBeans != null) {
                    for (ShopCartBean.DataBean.ActiveDisactiveBean bean : activeBeans) {
                        if (bean.isCanBuySelected()) {
                            String id = bean.getProduct_id();
                            String type = bean.getProduct_type();
                            if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                                totalPrices += (StringUtils.toDouble(bean.getPrice()) * StringUtils.toInt(bean.getShopcart_pro_num(), 0));
                                goodsNum += StringUtils.toInt(bean.getShopcart_pro_num(), 0);
                                SaveListUtils.selectedIds.add(bean.getShopcart_value());
                            } else if (TextUtils.equals(type, "1")) {
                                totalPrices = totalPrices + StringUtils.toDouble(bean.getPrice())
                                        + StringUtils.toDouble(bean.getServe_total_amount());
                                goodsNum++;
                                SaveListUtils.selectedIds.add(id);
                            } else if (TextUtils.equals(type, "4")) {
                                totalPrices += (StringUtils.toDouble(bean.getPrice()) * StringUtils.toInt(bean.getShopcart_pro_num(), 0));
                                goodsNum++;
                                SaveListUtils.selectedIds.add(bean.getShopcart_value());
                            }
                        }
                    }
                }
                //刷新界面
                showTotalPrice(totalPrices);
                updateCloseAccountButton(goodsNum, activeBeans);
            }
        } else {
            // Edit mode compares ticked items with all items across both lists, one per row
            // regardless of quantity. For example, 3 buyable plus 2 disactive items with 5 ticked
            // gives the checked icon, and 4 ticked does not. allChecked is not changed here.
            List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = new ArrayList<>();
            List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = new ArrayList<>();
            int allSize = 0;
            int allNum = 0;
            if (isCheckAll || isOnClickCheckAllButton) {
                if (BeanUtils.containIndex(itemGroups, GROUP_TYPE_CAN_BUY) && !BeanUtils.isEmpty(itemGroups.get(GROUP_TYPE_CAN_BUY)) && (activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_CAN_BUY)
                        .get("canBuyList")) != null) {
                    allSize = activeBeans.size();
                }
                if (BeanUtils.containIndex(itemGroups, GROUP_TYPE_UN_BUY) && !BeanUtils.isEmpty(itemGroups.get(GROUP_TYPE_UN_BUY)
                        .get("unBuyList"))) {
                    disactiveBeanList = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(GROUP_TYPE_UN_BUY).get("unBuyList");
                    if (disactiveBeanList != null) {
                        allSize += disactiveBeanList.size();
                    }
                }

                if (activeBeans != null) {
                    for (ShopCartBean.DataBean.ActiveDisactiveBean aActiveBeanList : activeBeans) {
                        if (aActiveBeanList.isCanBuySelected()) {
                            allNum++;
                        }
                    }
                }

                if (disactiveBeanList != null) {
                    for (ShopCartBean.DataBean.ActiveDisactiveBean aDisactiveBeanList : disactiveBeanList) {
                        if (aDisactiveBeanList.isUnBuySelected()) {
                            allNum++;
                        }
                    }
                }

                Logger2.debug(tag, "allNum : " + allNum + " ,allSize:" + allSize);
                // Zero ticked always gives the unchecked icon, even when allSize is also 0.
                if (allNum > 0) {
                    if (allNum == allSize) {
                        checkAllIcon.setImageResource(R.drawable.icon_checked_pay);
                    } else {
                        checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
                    }
                } else {
                    checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
                }
            }
        }
    }

    /**
     * Reloads only when the response carries data. submitItemAction's key stays in the selection,
     * so the new item comes back ticked.
     */
    private void onAddCartResp(RespInfo info) {
        ProductDetailAddShopCartBean bean = (ProductDetailAddShopCartBean) getResponseData(info);
        // 加入购物车成功：刷新列表
        if (bean != null && bean.getData() != null) {
            reloadCart();
        }
    }

    /**
     * Shows the accessory picker from the sku response (73735). The current sku is the entry whose
     * tag_id equals selectedItem's; the last match wins, and without a match the old value is "".
     * Confirming sends shopcart_type "3" with the new sku id, or the text "null" if none was
     * picked.
     */
    private void showAccessoryAddDialog(RespInfo info) {
        AccessoryShopBean peiJianBean = (AccessoryShopBean) getResponseData(info);
        if (peiJianBean != null && peiJianBean.getData() != null && selectedItem != null) {
            AccessoryShopBean.DataBean todayViewListBeans = peiJianBean.getData();
            if (todayViewListBeans != null && todayViewListBeans.getSku_list() != null) {
                AccessoryShopBean.DataBean.SkuListBean selectBean = null;
                // Entries that are null are skipped before tag_id is compared.
                for (int i = 0; i < todayViewListBeans.getSku_list().size(); i++) {
                    if (todayViewListBeans.getSku_list().get(i) != null
                            && todayViewListBeans.getSku_list().get(i).getTag_id()
                            .equals(selectedItem.getTag_id())) {
                        selectBean = todayViewListBeans.getSku_list().get(i);
                    }
                }

                //原Sku_id
                final String finalOldValue = String.valueOf(selectBean == null ? "" : selectBean.getSku_id());
                XWPeiJianPopMenuDialog dialog = new XWPeiJianPopMenuDialog(context, todayViewListBeans, selectBean,
                        StringUtils.toInt(selectedItem.getShopcart_pro_num(), 0), selectedItem.getShopcart_peijian_guige_str(), Boolean.TRUE);
                dialog.setOnPeiJianDetailConfirmListener(new XWPeiJianPopMenuDialog.OnPeiJianDetailConfirmListener() {
                    @Override
                    public void onConfirm(View v, int num, AccessoryShopBean.DataBean.SkuListBean peijianBean, String shopcart_peijian_guige_str, String contr) {
                        // services_id comes out empty because "" is passed. old_shopcart_value is
                        // left out when no old sku was matched.
                        updateShopCartItem("3", String.valueOf(peijianBean == null ? "null" : peijianBean.getSku_id()),
                                "", finalOldValue, selectedItem.getCart_id());
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Same picker for the shop response (73734). Confirming sends shopcart_type "2", with an empty
     * sku id when nothing was picked.
     */
    private void showAccessorySwapDialog(RespInfo info) {
        AccessoryShopBean peiJianBean = (AccessoryShopBean) getResponseData(info);
        if (peiJianBean != null && peiJianBean.getData() != null && selectedItem != null) {
            AccessoryShopBean.DataBean data = peiJianBean.getData();
            if (data != null && data.getSku_list() != null) {
                AccessoryShopBean.DataBean.SkuListBean selectBean = null;
                for (int i = 0; i < data.getSku_list().size(); i++) {
                    if (data.getSku_list().get(i).getTag_id()
                            .equals(selectedItem.getTag_id())) {
                        selectBean = data.getSku_list().get(i);
                    }
                }
                //原Sku_id
                final String oldValue = String.valueOf(selectBean == null ? "" : selectBean.getSku_id());
                XWPeiJianPopMenuDialog dialog = new XWPeiJianPopMenuDialog(context, data, selectBean,
                        StringUtils.toInt(selectedItem.getShopcart_pro_num(), 0), selectedItem.getShopcart_peijian_guige_str(), Boolean.TRUE);
                dialog.setOnPeiJianDetailConfirmListener(new XWPeiJianPopMenuDialog.OnPeiJianDetailConfirmListener() {
                    @Override
                    public void onConfirm(View v, int num, AccessoryShopBean.DataBean.SkuListBean peijianBean, String shopcart_peijian_guige_str, String contr) {
                        // The sku id is "" when nothing was picked. updateShopCartItem still sends
                        // it and also adds it to the shared selection.
                        updateShopCartItem("2", String.valueOf(peijianBean == null ? "" : peijianBean.getSku_id()), "", oldValue,
                                selectedItem.getCart_id());
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * The static selection is cleared so ticks from this screen do not carry into the next cart
     * screen, and the floating-view observer is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // SaveListUtils.selectedIds is static, so it would otherwise outlive this fragment.
        SaveListUtils.selectedIds.clear();

        if (suspendedObserver != null) suspendedObserver.unregister();
    }

    private SuspendedObserver suspendedObserver;
    /**
     * Id of the running cart-list request. loadCartList does nothing while a request with it is
     * still registered.
     */
    private int requestId;
    /**
     * Id of the running cart-item compare request. Each new compare tap cancels it.
     */
    private int contrastReqId;
    private int recommendReqId;
    private int vsReqId;
    private Dialog couponDialog;
    private ProductListResBean.ProductListModuleBean.ProductBean compareProduct;

    /**
     * Sends the accessory change under tag 73736. The new sku id is added to the shared selection
     * first so the changed item comes back ticked after onUpdateDone reloads.
     */
    private void updateShopCartItem(String shopcart_type, String shopcart_peijian_id, String shopcart_peijian_num,
                                    String shopcart_peijian_old_sku_id, String shopcart_id) {
        if (selectedItem == null || presenter == null) {
            return;
        }
        // This runs before the request, so the key stays in the selection even if the update
        // fails.
        SaveListUtils.selectedIds.add(shopcart_peijian_id);
        Map<String, String> params = new HashMap<>(7);
        if (UserInfoHelper.checkIsLogin()) {
            params.put("user_id", UserInfoHelper.getUserId());
            params.put("token", UserInfoHelper.getUserToken());
        }
        params.put("shopcart_type", shopcart_type);
        params.put("shopcart_value", shopcart_peijian_id);
        // Drops the last character, so for example "5,6," becomes "5,6". Both dialogs pass "",
        // which gives an empty services_id.
        params.put("services_id", TextUtils.isEmpty(shopcart_peijian_num) ? "" : (shopcart_peijian_num).substring(0, shopcart_peijian_num.length() - 1));
        if (!TextUtils.isEmpty(shopcart_peijian_old_sku_id)) {
            params.put("old_shopcart_value", shopcart_peijian_old_sku_id);
        }
        params.put("cart_id", shopcart_id);

        presenter.updateShopCart(params, 73736);
    }

    /**
     * 更新购物车成功
     *
     * @param info info
     */
    private void onUpdateDone(RespInfo info) {
        reloadCart();
    }

    /**
     * A user who is not logged in gets only the login dialog and no reload. Otherwise it switches
     * to full-reload mode, resets the exposure state so items are reported again, and starts the
     * cart request and the compare/collect request.
     */
    private void reloadCart() {
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        refreshMode = 3;
        pageNum = 1;
        // The snapshot is emptied before reportVisibleExposure runs, and that method returns at
        // once for an empty list.
        visibleItems.clear();
        reportVisibleExposure();
        lastExposedPosition = 0;
        loadCartList();
        loadVsAndCollect();
    }

    /**
     * A user who is not logged in gets the login dialog with request code 1, which
     * onActivityResult does not handle. Otherwise a click event is sent and contrastUrl is opened.
     */
    private void openContrast() {
        if (getContext() == null) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialogWithCode(activity, 1);
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("operation_module", "对比")
                .withPageInfoClass(getClass())
                .track();
        ActivityUrlInterceptUtils.interceptActivityUrl(contrastUrl, getContext());
    }

    /**
     * Codes 8193, 8194 and 24579 reset the edit flag and its label, then reload. 24577 only
     * reloads. 24578 reloads unless this instance sent it. 94209 and 94210 update compare marks,
     * and 24583 removes ordered ids from the shared selection.
     */
    @Override
    public void onReceivedEvent(RxBusEvent busEvent) {
        super.onReceivedEvent(busEvent);
        switch (busEvent.code) {
            case 8193:
            case 8194:
                //更新购物车（只刷新数据）
                Logger2.debug(tag, "onReceivedEvent = " + busEvent.code);
                // Only the flag and the button text are reset here. The bottom-bar buttons keep
                // whatever state edit mode left them in until onDeleteSuccess or the edit button
                // resets them.
                editMode = false;
                editButton.setText("管理");
                reloadCart();
                break;
            case 24577:
                reloadCart();
                break;
            case 24579:
                //更新购物车（只刷新数据）
                Logger2.debug(tag, "onReceivedEvent = " + busEvent.code);
                editMode = false;
                editButton.setText("管理");
                reloadCart();
                break;
            case 24578:
                String needUpdateSource = (String) busEvent.data;
                // onDeleteSuccess posts 24578 with this instance's id as data, so the sender does
                // not reload a second time.
                if (!this.instanceId.equals(needUpdateSource)) {
                    reloadCart();
                }
                break;
            case 94209:
            case 94210:
                ContrastDevicesChangeParams params1 = (ContrastDevicesChangeParams) busEvent.data;
                // Events whose extra equals this instanceId are skipped. Those come from this
                // fragment's own 73732 success, which has already flipped the bean.
                if (params1 != null && !TextUtils.equals((String) busEvent.extra, instanceId)) {// 非当前页面 ，影响当前页的对比状态 ;
                    // 购物车
                    String productId = params1.getProductId();
                    //更新购物车商品列表
                    for (int i = 0; i < disactiveList.size(); i++) {
                        // The first bean whose product_id matches gets vs set from isAdd.
                        // disactiveList also holds the active beans, so buyable items are updated
                        // as well.
                        ShopCartBean.DataBean.ActiveDisactiveBean bean = disactiveList.get(i);
                        if (bean == null) {
                            continue;
                        }
                        if (TextUtils.equals(productId, String.valueOf(bean.getProduct_id()))) {
                            bean.setVs(params1.isAdd() ? "1" : "0");
                            break;
                        }
                    }
                    //更新推荐商品的数据
                    if (recommendList != null && recommendList.size() > 0) {
                        // Recommended products flip their current status rather than taking isAdd,
                        // and only the first match in each recommendation block changes.
                        for (NewProductEditorRecommendBean.DataBean bean : recommendList) {
                            if (bean == null || bean.getProductListModule() == null) {
                                continue;
                            }
                            List<ProductListResBean.ProductListModuleBean.ProductBean> reco = bean.getProductListModule().getProductList();
                            if (reco == null || reco.size() == 0) {
                                continue;
                            }

                            for (ProductListResBean.ProductListModuleBean.ProductBean productBean : reco) {
                                if (productBean != null && TextUtils.equals(productId, String.valueOf(productBean.getProductParam().getProductId()))) {
                                    String status = productBean.getDiffButton().getStatus();
                                    productBean.getDiffButton().setStatus("1".equals(status) ? "0" : "1");
                                    break;
                                }
                            }
                        }
                    }

                    cartAdapter.notifyDataSetChanged();
                }
                break;
            case 24583:
                // The ordered product ids are removed from the shared selection, so those items
                // are not ticked at the next reload.
                ShopCartDeleteProduct deleteProduct = (ShopCartDeleteProduct) busEvent.data;
                removeDeletedProducts(deleteProduct);
                break;
            default:
                break;
        }
    }

    /**
     * Each order id is removed from SaveListUtils.selectedIds; ids that are not in the set are
     * skipped. A null list does nothing.
     */
    private void removeDeletedProducts(ShopCartDeleteProduct deleteProduct) {
        ArrayList<String> orderProductIdList = deleteProduct.getOrderProductIdList();
        if (orderProductIdList != null) {
            for (String orderId : orderProductIdList) {
                if (SaveListUtils.selectedIds.contains(orderId)) {
                    SaveListUtils.selectedIds.remove(orderId);
                }
            }
        }
    }

    /**
     * Called before the compare request, so bean.getVs() is still the old state: "1" reports
     * cancel_comparison, anything else reports add_to_comparison.
     */
    private void trackCompareClick(ShopCartBean.DataBean.ActiveDisactiveBean bean) {
        String eventName;
        String clickType;
        if (TextUtils.equals("1", bean.getVs())) {
            // 取消对比
            eventName = "cancel_comparison";
            clickType = "取消对比";
        } else {
            // 加入对比
            eventName = "add_to_comparison";
            clickType = "加入对比";
        }
        ZLJDataTracker.getInstance().newDataProperty(context, eventName)
                .putString("goods_id", bean.getProduct_id())
                .putString("goods_name", bean.getProduct_name())
                .putPageClass("page_id", ShoppingCartFragment.class)
                .putString("goods_price", String.valueOf(bean.getPrice()))
                .putString("goods_origin_price", bean.getOri_price())
                .putBoolean("is_promotion", false)
                .send();
        SensorDataTracker.getInstance()
                .newSensorData("click_favour_compare")
                .withString("goods_id", bean.getProduct_id())
                .withString("goods_name", bean.getProduct_name())
                .withClassId("page_id", ShoppingCartFragment.class)
                .withString("is_promotion", "0")
                .withString("business_type", "5")
                .withString("operation_area", "10015.3")
                .withString("click_type", clickType)
                .track();
    }

    /**
     * On a full reload, ticks are restored from the shared selection and the totals recomputed. In
     * edit mode every tick is cleared and the count zeroed. In every mode the list, when non-null,
     * is inserted at index 0 as a GROUP_TYPE_CAN_BUY group.
     */
    private void addActiveSection(ShopCartBean.DataBean shopCartBean) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = shopCartBean.getActive();
        if (activeBeans != null) {
            // Load-more (mode 2) skips the restore, so ticks and totals keep their earlier values.
            if (refreshMode == 3) {
                int size = activeBeans.size();
                String id = "-1";
                double totalPrices = 0;
                String type = "";
                int activeGoodsNum = 0;
                for (int i = 0; i < size; i++) {
                    ShopCartBean.DataBean.ActiveDisactiveBean bean = activeBeans.get(i);
                    if (bean == null) {
                        continue;
                    }
                    id = bean.getProduct_id();
                    type = bean.getProduct_type();
                    if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                        id = bean.getShopcart_value();
                    } else if (TextUtils.equals(type, "1")) {
                        id = bean.getProduct_id();
                    } else if (TextUtils.equals(type, "4")) {
                        id = bean.getShopcart_value();
                    } else {
                        id = "-1";
                    }

                    // For example, a phone keyed by product_id "101" that is in the shared
                    // selection is ticked and adds price plus service amount. The same phone with
                    // a key of "-1", from an unknown type, is never ticked.
                    if (SaveListUtils.selectedIds.contains(id)) {
                        bean.setCanBuySelected(true);
                        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {
                            totalPrices += (StringUtils.toDouble(bean.getPrice()) * StringUtils.toInt(bean.getShopcart_pro_num(), 0));
                            activeGoodsNum += StringUtils.toInt(bean.getShopcart_pro_num(), 0);
                        } else if (TextUtils.equals(type, "1")) {
                            totalPrices += StringUtils.toDouble(bean.getPrice());
                            totalPrices += StringUtils.toDouble(bean.getServe_total_amount());
                            activeGoodsNum++;
                        } else if (TextUtils.equals(type, "4")) {
                            totalPrices += (StringUtils.toDouble(bean.getPrice()) * StringUtils.toInt(bean.getShopcart_pro_num(), 0));
                            activeGoodsNum++;
                        }
                    }

                    // In edit mode the tick set above is undone and the count reset on every item.
                    // totalPrices still accumulates, but the price views are hidden in edit mode.
                    if (editMode) {
                        bean.setCanBuySelected(false);
                        bean.setEdit(true);
                        allChecked = false;
                        checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
                        // 编辑模式下勾选数重新计数
                        activeGoodsNum = 0;
                    }

                }

                //商品价格
                showTotalPrice(totalPrices);

                // In edit mode activeGoodsNum is 0 here, so the label shows plain "结算" and the
                // icon stays unchecked.
                updateCloseAccountButton(activeGoodsNum, activeBeans);
            }

            // Inserted at index 0 so the buyable group is always the first group, which every read
            // of itemGroups.get(0) relies on.
            HashMap<String, Object> itemGroup = new HashMap<>();
            itemGroup.put("type", GROUP_TYPE_CAN_BUY);
            itemGroup.put("canBuyList", activeBeans);
            itemGroups.add(0, itemGroup);
        }
    }

    /**
     * Wraps the response's disactive list in a GROUP_TYPE_ACCESSORY group and places it in front
     * of the recommendation group. An empty itemGroups gets it at index 0.
     */
    private void addUnbuySection(ShopCartBean.DataBean shopCartBean) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = shopCartBean.getDisactive();
        if (disactiveBeanList != null) {
            HashMap<String, Object> itemGroup = new HashMap<>();
            itemGroup.put("type", GROUP_TYPE_ACCESSORY);
            itemGroup.put("unBuyList", disactiveBeanList);
            if (itemGroups.size() != 0) {
                int position = 0;
                for (int i = 0; i < itemGroups.size(); i++) {
                    HashMap<String, Object> hashMap = itemGroups.get(i);
                    if (hashMap != null && (int) hashMap.get("type") == GROUP_TYPE_RECOMMEND) {
                        position = i;
                        break;
                    }
                }
                // A recommendation group at index 0 gives position 0, which is handled like "not
                // found", so the new group is appended after it.
                if (position != 0) {
                    itemGroups.add(position, itemGroup);
                } else {
                    itemGroups.add(itemGroup);
                }
            } else {
                itemGroups.add(0, itemGroup);
            }
        }
    }

    /**
     * Makes every disactive item untickable and unticked, and editable in edit mode. It then adds
     * the same list again as a GROUP_TYPE_UN_BUY group, using the same placement rule as
     * addUnbuySection.
     */
    private void addDisactiveSection(ShopCartBean.DataBean shopCartBean) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeanList = shopCartBean.getDisactive();
        int size;
        if (disactiveBeanList != null) {
            size = disactiveBeanList.size();
            for (int i = 0; i < size; i++) {
                ShopCartBean.DataBean.ActiveDisactiveBean disactiveBean = disactiveBeanList.get(i);
                if (disactiveBean == null) {
                    continue;
                }
                // Disactive items start untickable here. Only entering edit mode or select-all
                // makes them tickable.
                disactiveBean.setCanChecked(false);
                disactiveBean.setUnBuySelected(false);
                if (editMode) {
                    disactiveBean.setEdit(true);
                    allChecked = false;
                    checkAllIcon.setImageResource(R.drawable.shoppingcart_notselect);
                }
            }
            HashMap<String, Object> itemGroup = new HashMap<>();
            itemGroup.put("type", GROUP_TYPE_UN_BUY);
            itemGroup.put("unBuyList", disactiveBeanList);
            // An empty itemGroups gets the group at 0. Otherwise it goes in front of a
            // recommendation group found at an index above 0, or at the end.
            if (itemGroups.size() == 0) {
                itemGroups.add(0, itemGroup);
            } else {
                int position = 0;
                for (int i = 0; i < itemGroups.size(); i++) {
                    HashMap<String, Object> hashMap = itemGroups.get(i);
                    if (hashMap != null && (int) hashMap.get("type") == GROUP_TYPE_RECOMMEND) {
                        position = i;
                        break;
                    }
                }
                if (position != 0) {
                    itemGroups.add(position, itemGroup);
                } else {
                    itemGroups.add(itemGroup);
                }
            }
        }
    }

    // 移除推荐以外的分组
    private void removeNonRecommendSections() {
        List<HashMap<String, Object>> removeList = new ArrayList<>();
        for (int i = 0; i < itemGroups.size(); i++) {
            HashMap<String, Object> itemGroup = itemGroups.get(i);
            // Every group except the recommendation group is collected. Maps that
            // BeanUtils.isEmpty treats as empty are neither unboxed nor removed.
            if (!BeanUtils.isEmpty(itemGroup) && (int) itemGroup.get("type") != GROUP_TYPE_RECOMMEND) {
                removeList.add(itemGroup);
            }
        }
        // removeAll matches by map equality, so any group equal in content to a collected one is
        // removed as well.
        itemGroups.removeAll(removeList);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the previous cart request is still registered or when there is no
     * context. User id and token are sent only for logged-in users, and statusView is reset to
     * normal before sending.
     */
    private void loadCartList() {
        if (RequestMgr.getInstance().contains(requestId) || context == null) {
            return;
        }
        ParamsMap params = new ParamsMap(2);
        if (isLogin()) {
            params.putOpt("user_id", getUserId());
            params.putOpt("token", getUserToken());
        }
        statusView.setStatus(DataStatusView.Status.NORMAL);
        if (presenter != null) {
            requestId = presenter.getShopCartList(params, 73729);
        }
    }

    /**
     * Always sends user_id, even for users who are not logged in. The result is kept in
     * vsCollectBean until the recommendation request finishes.
     */
    private void loadVsAndCollect() {
        if (RequestMgr.getInstance().contains(vsReqId) || context == null || presenter == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getUserId());
        vsReqId = presenter.getUserVsAndCollect(params, 73740);
    }


    /**
     * Runs only on a full reload. When both lists are empty, the bottom bar and the edit button
     * are hidden and an empty-state header built from recommend_list is placed before the
     * recommendation group. Otherwise both are shown.
     */
    private void updateSectionVisibility(ShopCartBean.DataBean shopCartBean) {
        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = shopCartBean.getActive();
        List<ShopCartBean.DataBean.ActiveDisactiveBean> disactiveBeans = shopCartBean.getDisactive();
        int position;
        // BeanUtils.isEmpty treats null and empty lists the same, so a response without either
        // list is handled as an empty cart.
        if (BeanUtils.isEmpty(activeBeans) && BeanUtils.isEmpty(disactiveBeans)) {
            bottomLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            //空状态
            List<AccessoryListBean.DataBean.InfoBean> recommondList = shopCartBean.getRecommend_list();
            if (recommondList != null) {
                HashMap<String, Object> itemGroup = new HashMap<>();
                itemGroup.put("type", GROUP_TYPE_EMPTY_HEADER);
                itemGroup.put("empty_header", recommondList);
                if (itemGroups.size() != 0) {
                    position = 0;
                    for (int i = 0; i < itemGroups.size(); i++) {
                        HashMap<String, Object> disactive = itemGroups.get(i);
                        if (disactive != null && (int) disactive.get("type") == GROUP_TYPE_RECOMMEND) {
                            position = i;
                            break;
                        }
                    }
                    if (position != 0) {
                        itemGroups.add(position, itemGroup);
                    } else {
                        itemGroups.add(itemGroup);
                    }
                } else {
                    itemGroups.add(0, itemGroup);
                }
            }
            refreshLayout.setEnableLoadMore(false);
        } else {
            cartAdapter.notifyDataSetChanged();
            refreshLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            // The bottom bar hides only when the active list is present but empty. A null active
            // list leaves it visible.
            if (activeBeans != null && activeBeans.size() == 0) {
                //没有可购买的商品
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mode 1 stops neither animation. Mode 3 ends the pull-to-refresh after a 300 ms delay.
     */
    private void finishRefresh() {
        if (refreshMode == 2) {
            refreshLayout.finishLoadMore();
        } else if (refreshMode == 3) {
            refreshLayout.finishRefresh(300);
        }
    }

    /**
     * Returns index minus the position of the recommendation block that contains the product. With
     * the usual single block that is index itself, and it is -1 when the product is in no block or
     * productBean is null.
     */
    private int getProductPosition(ProductListResBean.ProductListModuleBean.ProductBean productBean, int index) {
        if (productBean == null) {
            return -1;
        }
        for (int i = 0; i < recommendList.size(); i++) {
            NewProductEditorRecommendBean.DataBean bean = recommendList.get(i);
            if (bean == null || bean.getProductListModule() == null) {
                continue;
            }
            if (bean.getProductListModule().getProductList().contains(productBean)) {
                return (index - i);
            }
        }
        return -1;
    }

    private void refreshCompareStatus() {
        if (compareProduct != null && cartAdapter != null) {
            // Status cycles between "1" and "2"; any value other than "1" becomes "1". This field
            // is the one toggleCompare reads.
            compareProduct.getDiffButton().setStatus(TextUtils.equals("1", compareProduct.getDiffButton().getStatus()) ? "2" :
                    "1");
            // Only this product's row is redrawn.
            cartAdapter.updateProduct(compareProduct);
        }
    }

    /**
     * Reloads, leaves edit mode and clears the delete lock. It then reports the deleted keys
     * (pendingDeleteValue for a single delete, selectedProductIds for a batch) and posts 24578 so
     * other instances reload too.
     */
    private void onDeleteSuccess() {
        reloadCart();

        editMode = false;
        editButton.setText("管理");
        closeAccountButton.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        symbolText.setVisibility(View.VISIBLE);
        allPriceText.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.GONE);
        priceText.setText("0.0");
        closeAccountButton.setText("结算");
        requestInProgress = false;

        List<String> productIdList = new ArrayList<>();
        // A single delete leaves pendingDeleteValue set; deleteCartItems nulls it, so batch
        // deletes fall through to selectedProductIds.
        if (!TextUtils.isEmpty(pendingDeleteValue)) {
            productIdList.add(pendingDeleteValue);
        } else {
            productIdList.addAll(selectedProductIds);
        }
        trackDeleteCart(productIdList);
        //删除 通知刷新
        postEvent(createEventWithData(instanceId, productIdList, 24578));
        // Cleared so that the next batch delete is not reported as this single item.
        pendingDeleteValue = null;
    }

    /**
     * Builds the confirm-order payload from the ticked buyable items. Type 1 goes into the phone
     * JSON array with productId, sk and num 1. Types 2 and 3 go into the accessory array with
     * skuId, num, productType and sk. Type 4 also goes into the accessory array, with skuId, sk,
     * price and num 1.
     */
    private void settleAccount() {
        if (itemGroups.size() == 0) {
            return;
        }

        StringBuffer phoneBuffer = new StringBuffer();
        StringBuffer accessoryBuffer = new StringBuffer();
        List<ShopCartBean.DataBean.ActiveDisactiveBean> activeBeans = new ArrayList<>();
        String shopcartId = "";
        String key = "";
        boolean isPriceUpChecked = false;
        String type = "";

        // Only the group at index 0 is read. Disactive items are never settled.
        if (BeanUtils.containIndex(itemGroups, 0) && !BeanUtils.isEmpty(itemGroups.get(0))) {
            activeBeans = (List<ShopCartBean.DataBean.ActiveDisactiveBean>) itemGroups.get(0).get("canBuyList");
        }
        JSONArray accessoryJsonArray = new JSONArray();
        JSONArray phoneJsonArray = new JSONArray();
        StringBuffer sourceModulebuffer = new StringBuffer();
        StringBuffer goodsModelNamebuffer = new StringBuffer();
        StringBuffer skuIdBuffer = new StringBuffer();
        if (activeBeans != null) {
            ShopCartBean.DataBean.ActiveDisactiveBean item = null;

            // Every ticked item also sends one click_buy event, with goods_id set to null for
            // unknown product types.
            for (ShopCartBean.DataBean.ActiveDisactiveBean activeBean : activeBeans) {
                isPriceUpChecked = activeBean.isCanBuySelected();
                key = activeBean.getProduct_id();
                shopcartId = activeBean.getShopcart_value();
                type = activeBean.getProduct_type();
                if (!isPriceUpChecked) {
                    continue;
                }
                //神策需求新增business_type
                String businessType;
                // Business type for click_buy: "3" gives 21, "4" gives 25, and every other type
                // gives 5.
                if ("3".equals(type)) {
                    businessType = "21";
                } else if ("4".equals(type)) {
                    businessType = "25";
                } else {
                    businessType = "5";
                }

                if (isPriceUpChecked) {
                    // phoneBuffer and accessoryBuffer only record that something of each kind was
                    // ticked, as "value:count,". The order page receives the JSON arrays instead.
                    if (TextUtils.equals(type, "1")) {// 手机
                        item = activeBean;
                        phoneBuffer.append(shopcartId);
                        phoneBuffer.append(":");
                        phoneBuffer.append("1");
                        phoneBuffer.append(",");
                        //转支付数据
                        ParamsMap params = new ParamsMap();
                        params.putOptWithEmpty("productId", shopcartId);
                        params.putOptWithEmpty("sk", item.getSk());
                        params.putOptWithEmpty("num", "1");
                        params.putOptWithEmpty("serverIds", "");
                        params.putOptWithEmpty("productType", activeBean.getProduct_type());
                        try {
                            phoneJsonArray.put(new JSONObject(params));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        sourceModulebuffer.append(shopcartId);
                        sourceModulebuffer.append(",");
                        goodsModelNamebuffer.append(activeBean.getProduct_name());
                        goodsModelNamebuffer.append(",");
                    } else if (TextUtils.equals(type, "2") || TextUtils.equals(type, "3")) {// 配件
                        accessoryBuffer.append(shopcartId);
                        accessoryBuffer.append(":");
                        accessoryBuffer.append(activeBean.getShopcart_pro_num());
                        accessoryBuffer.append(",");
                        //转支付数据
                        ParamsMap params = new ParamsMap();
                        params.putOptWithEmpty("skuId", shopcartId);
                        params.putOptWithEmpty("num", String.valueOf(activeBean.getShopcart_pro_num()));
                        params.putOptWithEmpty("productType", type);//配件参数
                        params.putOptWithEmpty("sk", activeBean.getSk());
                        try {
                            accessoryJsonArray.put(new JSONObject(params));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        skuIdBuffer.append(shopcartId);
                        skuIdBuffer.append(",");
                    } else if (TextUtils.equals(type, "4")) {// 租机
                        item = activeBean;
                        phoneBuffer.append(shopcartId);
                        phoneBuffer.append(":");
                        phoneBuffer.append("1");
                        phoneBuffer.append(",");
                        //转支付数据
                        ParamsMap params = new ParamsMap();
                        params.putOptWithEmpty("skuId", shopcartId);
                        params.putOptWithEmpty("sk", item.getSk());
                        params.putOptWithEmpty("price", item.getPrice());
                        params.putOptWithEmpty("num", "1");
                        params.putOptWithEmpty("serverIds", "");
                        params.putOptWithEmpty("productType", activeBean.getProduct_type());
                        try {
                            accessoryJsonArray.put(new JSONObject(params));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sourceModulebuffer.append(shopcartId);
                        sourceModulebuffer.append(",");
                        goodsModelNamebuffer.append(activeBean.getProduct_name());
                        goodsModelNamebuffer.append(",");
                    } else {
                        // Unknown types add nothing to the payload. shopcartId is nulled so the
                        // click_buy event below reports no id.
                        shopcartId = null;
                    }
                }

                SensorDataTracker.getInstance().newSensorData("click_buy")
                        .withPageInfoClass(getClass())
                        .withString("goods_id", shopcartId)
                        .withString("goods_name", activeBean.getProduct_name())
                        .withString("goods_count", activeBean.getShopcart_pro_num())
                        .withString("business_type", businessType)
                        .track();
            }
        }

        // Both buffers empty means no ticked item had a known type, so a toast is shown instead of
        // navigating.
        if (TextUtils.isEmpty(phoneBuffer.toString()) && TextUtils.isEmpty(accessoryBuffer.toString())) {
            if (context != null) {
                new Toast2Utils(context, R.layout.toast_layout, "您还没有勾选商品哦~").show();
            }
        } else {
            // fromWhere "2" is passed to SureCommodityOrderActivity together with both JSON
            // arrays. An empty kind is sent as "[]".
            if (context != null) {
                //给确认订单页面传数据
                Bundle bundle = new Bundle();
                bundle.putString("extra_phone_str", phoneJsonArray.toString());
                bundle.putString("extra_accessory_str", accessoryJsonArray.toString());
                bundle.putString("fromWhere", "2");
                navigateWithBundle(SureCommodityOrderActivity.class, bundle);
            }

            try {
                String sourceModuleStr;
                String goodsModelNameStr;
                String skuIdStr;
                // Trailing commas are stripped, so "101,102," becomes "101,102", and an empty
                // buffer gives null.
                sourceModuleStr = sourceModulebuffer.length() > 0 ? sourceModulebuffer.substring(0, sourceModulebuffer.length() - 1) : null;
                goodsModelNameStr = goodsModelNamebuffer.length() > 0 ? goodsModelNamebuffer.substring
                        (0, goodsModelNamebuffer.length() - 1) : null;
                skuIdStr = skuIdBuffer.length() > 0 ? skuIdBuffer.substring(0, skuIdBuffer.length() - 1) : null;
                ZLJDataTracker.getInstance().newDataProperty(context, "settle_order")
                        .putPageInfoOf(getClass())
                        .putString("goods_id", sourceModuleStr)
                        .putString("goods_name", goodsModelNameStr)
                        .putString("pat_sku_id", skuIdStr)
                        .send();
            } catch (Exception e) {
                Logger2.error(tag, e);
            }
        }
    }

    /**
     * Without more data it only stops the load-more animation. Otherwise it switches to mode 2,
     * increments pageNum and starts both the cart request and the recommendation request.
     */
    private void loadMore() {
        if (!hasMore) {
            //没有更多列表数据
            refreshLayout.finishLoadMore();
            return;
        }
        // Mode 2 makes onResponseSuccess append sections and makes finishRefresh call
        // finishLoadMore.
        refreshMode = 2;
        pageNum++;
        loadCartList();
        requestRecommend();
    }


    /**
     * Handles clicks on the empty-cart recommendations. A jump URL takes priority. Otherwise type
     * "2" opens AccessoryShopActivity, "3" opens NewAccessoryDetailActivity and "1" opens product
     * detail. The click event is sent in every case with a one-based index.
     */
    private void updateProductAction(int index, Object bean) {
        if (bean == null) {
            return;
        }
        if (bean instanceof AccessoryListBean.DataBean.InfoBean) {
            //推荐产品点击事件
            AccessoryListBean.DataBean.InfoBean infoBean = (AccessoryListBean.DataBean.InfoBean) bean;
            String type = infoBean.getProduct_type();

            // When the interceptor handles the URL, none of the type-specific screens opens.
            if (!ActivityUrlInterceptUtils.interceptActivityUrl(infoBean.getJump_url(), context)) {
                if (TextUtils.equals(type, "2")) {//配件
                    Bundle bundle = new Bundle();
                    bundle.putString("product_id", infoBean.getProduct_id());
                    bundle.putString("product_name", infoBean.getProduct_name());
                    bundle.putString("main_pic", infoBean.getMain_pic());
                    bundle.putString("sk", infoBean.getSk());
                    navigateWithBundle(AccessoryShopActivity.class, bundle);
                } else if (TextUtils.equals(type, "3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_product_id", infoBean.getProduct_id());
                    navigateWithBundle(NewAccessoryDetailActivity.class, bundle);
                } else if (TextUtils.equals(type, "1")) {//手机
                    Bundle bundle = new Bundle();
                    bundle.putString("id", infoBean.getProduct_id());
                    bundle.putString("sk", infoBean.getSk());
                    navigateWithBundle(ProductDetailLogicHelper.getInstance().getDetailActivityClass(), bundle);
                }
            }

            // Sent even when the type matched no screen. operation_index is index+1, so the first
            // item reports 1.
            SensorDataTracker.getInstance()
                    .newSensorData("click_enter_goods_details")
                    .withString("goods_id", infoBean.getProduct_id())
                    .withInt("operation_index", index + 1)
                    .withString("operation_module", infoBean.getProduct_name())
                    .withString("goods_name", infoBean.getProduct_name())
                    .withPageInfoClass(ShoppingCartFragment.class)
                    .withString("business_type", "1")
                    .withString("product_type", type)
                    .track();
        }
    }

    /**
     * Shows the toast and reloads on success, without reading the response.
     */
    private void onClearSoldOut(RespInfo info) {
        showToast("已从购物车清空已售商品");
        reloadCart();
    }

    /**
     * Takes the delete lock and sends the comma-joined cart ids under tag 73731.
     * pendingDeleteValue is cleared so onDeleteSuccess reports selectedProductIds.
     */
    private void deleteCartItems(String cartIds) {
        if (requestInProgress || context == null) {
            return;
        }
        requestInProgress = true;
        String userId = getUserId();
        if (presenter != null) {
            // Cleared before the request, so a single delete that finished earlier does not leave
            // its value to be reported for this batch.
            pendingDeleteValue = null;
            presenter.deleteCarts(userId, cartIds, getUserToken(), 73731);
        }
    }

    /**
     * A user who is not logged in gets the login dialog. Otherwise it sends type "2" (cancel) when
     * the diff-button status is "1", and "1" (add) for an empty or any other status, under tag
     * 73739.
     */
    private void toggleCompare(ProductListResBean.ProductListModuleBean.ProductBean productBean) {
        if (productBean == null) {
            return;
        }
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        ParamsMap params = new ParamsMap();
        params.putParams("product_id", productBean.getProductParam().getProductId());
        params.putParams("token", getUserToken());
        // An empty status and "2", the value refreshCompareStatus uses for "not compared", both
        // lead to an add request.
        if (TextUtils.isEmpty(productBean.getDiffButton().getStatus())) {
            params.putParams("type", "1");
        } else if ("1".equals(productBean.getDiffButton().getStatus())) {
            params.putParams("type", "2");
        } else {
            params.putParams("type", "1");
        }
        if (presenter != null) {
            presenter.addOrCancelContrast(params, 73739);
        }
    }

}
