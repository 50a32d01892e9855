/*
 * Shows a bottom-anchored shopping-bag dialog for a live or replayed video room. It hosts two
 * child fragments, a full product list and a parts list, under a row of tabs and filter buttons.
 * Filter state lives in a shared LiveFilterParamsWrapper that the price, model and conditions
 * pickers write into before calling notifyDataSetChange; the Observer built in initView6 answers
 * by repainting the buttons and switching back to the full list. Two presenter requests, the bag
 * summary and the price options, return through onResponseSuccess keyed by request code and fill
 * the coupon strip, the parts tab and the price popup.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.mvp.contract.INewShoppingBagDialogContract2;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPriceBean;
import com.ralbenor.liveplayermodule.mvp.entity.FilterPropertyBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveFilterParamsWrapper;
import com.ralbenor.liveplayermodule.mvp.entity.LivePriceFilterBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.hdphone.mvp.view.home.observer.Observer;
import com.ralbenor.liveplayermodule.mvp.presenter.NewLiveShoppingBagPresenterImpl2;
import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.mvp.view.LiveShoppingPartFragment;
import com.ralbenor.liveplayermodule.mvp.view.ShoppingBagFragment;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateBrandDismissCallback;
import com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand.FiltrateModelData;
import com.ralbenor.liveplayermodule.mvp.view.popup.FilteHelperHolder;
import com.ralbenor.liveplayermodule.mvp.view.popup.LiveDialogHolder;
import com.ralbenor.liveplayermodule.view.dialogpopup.DialogPopup;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.FilterItemView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as the single click listener for the tabs and filter buttons,
 * branching on the clicked view id in onClick.
 */
@NBSInstrumented
public class NewLiveShoppingBagDialog2 extends BaseMvpDialogFragment<INewShoppingBagDialogContract2.INewShoppingBagPresenter> implements INewShoppingBagDialogContract2
        .INewShoppingBagView, View.OnClickListener {

    private TextView allTab;
    private TextView partsTab;
    private ViewGroup filterContainer;
    /**
     * Each filter button's selected state mirrors whether its condition is set in filterParams;
     * setFilterSelected and refreshFilterState keep them in step.
     */
    private FilterItemView priceSortView;
    private FilterItemView brandSortView;
    private FilterItemView filterView;

    /**
     * Both entry layouts get no-fast-click listeners in initRequest rather than the plain onClick
     * dispatch.
     */
    private ConstraintLayout helpFoundLayout;
    private ConstraintLayout redBagLayout;

    private ConstraintLayout topContainer;
    private TextView pagPercentText;
    private TextView redPagTitleText;
    /**
     * Stays false until a bag response with is_bonus "1" arrives; onRedBagClick uses it to choose
     * between opening the coupon dialog and showing a toast.
     */
    private boolean hasRedBag = false;

    /**
     * Painted white in live mode and given a drawable background in playback by updateTopLayout.
     */
    private FrameLayout filterContainerTop;

    private String videoId;
    private String anchorId;
    private String roomTitle;
    /**
     * Shared filter state; if setFilterParams was not called before initView, a fresh wrapper is
     * created there, and every later callback dereferences it directly.
     */
    private LiveFilterParamsWrapper filterParams;
    private boolean isPlayBack;
    /**
     * These three are null when the dialog was built with newInstance, and they are passed
     * unchanged to ShoppingBagFragment.newInstance.
     */
    private String productId;
    private String brandIds;
    private String typeIds;

    /**
     * Both children are resolved by tag in bindChildFragments, so after a recreation these point
     * at the restored instances rather than new ones.
     */
    private ShoppingBagFragment shoppingBagFragment;
    private LiveShoppingPartFragment liveShoppingPartFragment;

    private OnShoppingBagDismissListener shoppingBagDismissListener;
    private IShoppingBagListener shoppingBagListener;

    /**
     * Filled together from the 229403 response; an empty priceFilterTexts means the options are
     * not loaded yet, which makes a price tap fetch them first.
     */
    private List<FilterPriceBean.PriceFilterBean> priceFilterList;
    private List<String> priceFilterTexts = new ArrayList<>();
    /**
     * Owns the price popup, brand dialog and conditions dialog; onClick dismisses any open popup
     * before opening another one.
     */
    private LiveDialogHolder liveDialogHolder = new LiveDialogHolder();

    /**
     * When the brand picker closes, the brand button stays lit only if a model was kept, then a
     * user-change notification refreshes the list.
     */
    private FiltrateBrandDismissCallback brandDismissCallback = new FiltrateBrandDismissCallback() {
        @Override
        public void onDismiss() {
            setFilterSelected(brandSortView, filterParams.getModelInfo() != null);
            filterParams.notifyDataSetChange(true);
        }
    };

    /**
     * Same pattern for the price popup: the button is lit only if a price remains set, then
     * listeners are notified.
     */
    private DialogPopup.OnDismissListener priceDismissListener = new DialogPopup.OnDismissListener() {
        @Override
        public void onDismiss() {
            setFilterSelected(priceSortView, filterParams.getPrice() != null);
            filterParams.notifyDataSetChange(true);
        }
    };

    /**
     * Copies the conditions dialog's result into filterParams with notify set to false on each
     * setter, so a single notification is sent at the end.
     */
    private ConditionsFilterDialog.OnDimissListener filterDismissListener = new ConditionsFilterDialog.OnDimissListener() {
        @Override
        public void onFilterDismiss(FilterPriceBean.PriceFilterBean priceBean,
                                    List<FilterPropertyBean.MainBean.FilterDataBean> propertyList,
                                    FiltrateModelData modelData, List<FilterPropertyBean.MainBean.FilterTag> filterTags, boolean emptyData, String source) {
            // A null price bean clears both the price value and its display text, so no stale
            // price survives a reset in the dialog.
            if (priceBean != null) {
                filterParams.setPrice(priceBean.getValue(), false);
                filterParams.setRawPrice(priceBean.getStr(), false);
            } else {
                filterParams.setPrice(null, false);
                filterParams.setRawPrice(null, false);
            }
            filterParams.setModelInfo(modelData, false);
            filterParams.setPropertyList(propertyList, false);
            filterParams.setTagList(filterTags);

            // Keeps the holder's model in sync so the brand picker reopens with the model chosen
            // here.
            liveDialogHolder.setModelInfo(modelData);

            // The filter button ignores the model (that has its own button) and lights when any of
            // price, property list or tag list is set.
            setFilterSelected(filterView, !(filterParams.getPrice() == null && BeanUtils.isEmpty(filterParams.getPropertyList()) && BeanUtils.isEmpty(filterParams.getTagList())));

            // On a clear: if the parts list is absent or hidden, highlight All and carry on
            // notifying; if it is showing, return early with no notification or tracking, leaving
            // the parts view in place.
            if (filterParams.isClearParam()) {
                // 清空处理, 基于当前 fragment 状态进行
                if (liveShoppingPartFragment == null || liveShoppingPartFragment.isHidden()) {
                    setTabSelected(allTab, true);
                } else {
                    // 保持不动
                    return;
                }
            }


            // Sent only after every setter above has run, so observers see one consistent state.
            filterParams.notifyDataSetChange(true);

            // 筛选点击埋点
            if (TextUtils.equals(source, "2")) {
                trackAppClick("主播帮找", filterParams.toFilterTrackData());
            } else {
                // 对应筛选
                trackFilterClick("筛选", filterParams.toFilterTrackData(), "0");
            }
        }
    };
    // 购物车数据为空回调
    private OnShopDataEmptyListener shopDataEmptyListener = new OnShopDataEmptyListener() {
        // Called by ShoppingBagFragment. When flag is true and the user is logged in, it sends a
        // request built from the current filters to the outer listener; a guest gets the login
        // dialog instead. Either way the filters reset to All and the dialog closes. When flag is
        // false it simply reselects All goods.
        @Override
        public void onDataEmpty(boolean flag) {
            if (flag) {
                if (isLogin()) {
                    HashMap<String, String> map = new ParamsMap();
                    map.put("token", getUserToken());
                    Logger2.log(className, filterParams.toConvertMsg(true));

                    map.put("msg", filterParams.toConvertMsg(true));
                    map.put("anchor_id", anchorId);
                    map.put("video_id", videoId);
                    // Falls back to the phone number when the nickname is empty.
                    map.put("nickname", TextUtils.isEmpty(getUserNickName()) ? getUserPhone() : getUserNickName());
                    map.put("type", "goods");


                    if (shoppingBagListener != null) {
                        shoppingBagListener.onBagUpdated(map, false);
                    }
                } else {
                    LoginManager.getInstance().loginDialog(context);
                }

                // Reset before dismissing so the next opening starts on the unfiltered All tab.
                filterParams.clearParam();
                filterParams.setSelectAll(true);
                dismiss();
            } else {
                selectAllGoods();
            }
        }
    };

    /**
     * Builds a dialog without preset filters; parseArguments then reads productId, brand_ids and
     * type_ids as null.
     */
    public static NewLiveShoppingBagDialog2 newInstance(String liveVideoId, String anchorId, String title, boolean isPlayBack) {

        Bundle args = new Bundle();
        args.putString("videoId", liveVideoId);
        args.putString("anchorId", anchorId);
        args.putString("roomTitle", title);
        args.putBoolean("isPlayBack", isPlayBack);
        NewLiveShoppingBagDialog2 shoppingBagDialog = new NewLiveShoppingBagDialog2();
        shoppingBagDialog.setArguments(args);
        return shoppingBagDialog;
    }

    /**
     * Empty filter strings are left out of the Bundle, so parseArguments yields null instead of ""
     * for them.
     */
    public static NewLiveShoppingBagDialog2 newInstanceWithFilters(String liveVideoId, String anchorId, String title,
                                                                   String productId1, String brandIds, String typeIds,
                                                                   boolean isPlayBack) {

        Bundle args = new Bundle();
        args.putString("videoId", liveVideoId);
        args.putString("anchorId", anchorId);
        args.putString("roomTitle", title);

        if (!TextUtils.isEmpty(productId1)) {
            args.putString("productId", productId1);
        }
        args.putBoolean("isPlayBack", isPlayBack);
        if (!TextUtils.isEmpty(brandIds)) {
            args.putString("brand_ids", brandIds);
        }

        if (!TextUtils.isEmpty(typeIds)) {
            args.putString("type_ids", typeIds);
        }

        NewLiveShoppingBagDialog2 shoppingBagDialog = new NewLiveShoppingBagDialog2();
        shoppingBagDialog.setArguments(args);
        return shoppingBagDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_shopping_bag2;
    }

    /**
     * initView must run before bindChildFragments: it creates filterParams when none was supplied,
     * and bindChildFragments reads it straight away.
     */
    @Override
    public void initView5(View root) {
        Logger2.log(className, "bindView");
        initView();
        bindChildFragments();
    }

    @Override
    public void initData9() {
        // initView6 calls requestShoppingBag on this presenter without a null check, so it must
        // already exist by then.
        presenter = new NewLiveShoppingBagPresenterImpl2(context);
    }

    /**
     * The keys must match those written by newInstance and newInstanceWithFilters.
     */
    @Override
    public void parseArguments(@NonNull Bundle args) {
        Logger2.log(className, "initArgs");
        videoId = args.getString("videoId");
        anchorId = args.getString("anchorId");
        roomTitle = args.getString("roomTitle");
        isPlayBack = args.getBoolean("isPlayBack");
        productId = args.getString("productId");
        brandIds = args.getString("brand_ids");
        typeIds = args.getString("type_ids");
    }

    /**
     * Looks each child up by tag first so a restored fragment is reused instead of duplicated.
     * Listeners and filterParams are not in the fragments' arguments, so they are set again every
     * time. Adds, hides and shows share one transaction, so both children appear in their final
     * visibility together.
     */
    private void bindChildFragments() {
        ShoppingBagFragment tmpShoppingBagFragment;
        FragmentManager fragmentManager = getChildFragmentManager();
        if ((tmpShoppingBagFragment = (ShoppingBagFragment) fragmentManager.findFragmentByTag("shoppingBagFragment")) == null) {
            tmpShoppingBagFragment = ShoppingBagFragment.newInstance(videoId, anchorId,
                    roomTitle, productId, brandIds, typeIds, isPlayBack);
        }
        this.shoppingBagFragment = tmpShoppingBagFragment;
        shoppingBagFragment.setFilterParams(filterParams);
        shoppingBagFragment.setShoppingBagListener(shoppingBagListener);
        shoppingBagFragment.setOnShopDataEmptyListener(shopDataEmptyListener);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Adds only when the fragment is neither attached nor registered under its tag, so the
        // container never holds two copies.
        if (!shoppingBagFragment.isAdded() && fragmentManager.findFragmentByTag("shoppingBagFragment") == null)
            fragmentTransaction.add(R.id.fl_container, shoppingBagFragment, "shoppingBagFragment");
        LiveShoppingPartFragment tmpLiveShoppingPartFragment;

        if ((tmpLiveShoppingPartFragment = (LiveShoppingPartFragment) fragmentManager.findFragmentByTag("liveShoppingPartFragment")) == null) {
            tmpLiveShoppingPartFragment = LiveShoppingPartFragment.newInstance(videoId, isPlayBack);
        }
        this.liveShoppingPartFragment = tmpLiveShoppingPartFragment;
        liveShoppingPartFragment.setShoppingBagListener(shoppingBagListener);
        if (!liveShoppingPartFragment.isAdded() && fragmentManager.findFragmentByTag("liveShoppingPartFragment") == null)
            fragmentTransaction.add(R.id.fl_container, liveShoppingPartFragment, "liveShoppingPartFragment");

        // Restores the last tab: a remembered parts selection shows the parts list and forces the
        // parts tab visible; otherwise the full list shows, with All highlighted only if selectAll
        // is set.
        if (filterParams.isSelectPart()) {
            setPartTabVisibility(View.VISIBLE);
            setTabSelected(partsTab, true);
            fragmentTransaction.hide(shoppingBagFragment);
            fragmentTransaction.show(liveShoppingPartFragment);
        } else {
            fragmentTransaction.hide(liveShoppingPartFragment);
            fragmentTransaction.show(shoppingBagFragment);
            if (filterParams.isSelectAll()) {
                // 全部 tab
                setTabSelected(allTab, true);
            }
        }
        // A parts entry kept from an earlier bag response keeps the tab visible even when the full
        // list is shown.
        if (filterParams.getPartBean() != null) {
            setPartTabVisibility(View.VISIBLE);
        }
        // Committed allowing state loss, and any exception is printed rather than thrown, so a
        // late bind does not crash the dialog.
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The top coupon strip is hidden in playback; in live mode it is sized from the screen width
     * and then shown.
     */
    private void updateTopLayout() {
        if (isPlayBack) {
            topContainer.setVisibility(View.GONE);
        } else {
            adjustTopContainerHeight();
            topContainer.setVisibility(View.VISIBLE);
        }

        if (!isPlayBack) {
            filterContainerTop.setBackgroundColor(Color.WHITE);
        } else {
            filterContainerTop.setBackgroundResource(R.drawable.shape_home_filter_top_bg);
        }
    }

    /**
     * Height is 9% of screen width, truncated: a 1080 px screen gives 97.2, set as 97. The cast
     * requires the strip's parent to be a LinearLayout, and the params object is changed in place.
     */
    private void adjustTopContainerHeight() {
        // 根据屏幕宽度动态设置布局高度
        double viewHeight = ScreenUtils.getScreenWidth() * 0.09;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
        layoutParams.height = (int) viewHeight;
    }

    /**
     * Shows the first fragment and hides the second in one transaction, with the same guarded
     * commit as bindChildFragments.
     */
    private void switchFragment(Fragment fragment1, Fragment fragment2) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment2);
        fragmentTransaction.show(fragment1);
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repaints the three filter buttons from filterParams. If any condition is set, model
     * included, both tabs lose their highlight and both select flags are cleared. Example: only a
     * model set lights the brand button, leaves the filter button off and clears the tabs.
     */
    private void refreshFilterState() {
        if (filterParams == null) {
            return;
        }

        setFilterSelected(priceSortView, filterParams.getPrice() != null);
        setFilterSelected(brandSortView, filterParams.getModelInfo() != null);
        setFilterSelected(filterView, !(filterParams.getPrice() == null && BeanUtils.isEmpty(filterParams.getPropertyList()) && BeanUtils.isEmpty(filterParams.getTagList())));


        if (!(filterParams.getPrice() == null && filterParams.getModelInfo() == null && BeanUtils.isEmpty(filterParams.getPropertyList()) && BeanUtils.isEmpty(filterParams.getTagList()))) {
            // 存在筛选条件时, 取消 tab 的选中状态
            setTabSelected(partsTab, false);
            setTabSelected(allTab, false);

            filterParams.setSelectAll(false);
            filterParams.setSelectPart(false);
        }
    }

    /**
     * Accepts a null view, so it can be called before the buttons are found.
     */
    private void setFilterSelected(FilterItemView tvView, boolean isSelected) {
        if (tvView != null) {
            tvView.setSelect(isSelected);
        }
    }

    /**
     * A null model is ignored; a new model first drops any property selections, then is stored and
     * tracked.
     */
    private void onModelSelected(FiltrateModelData data) {
        if (data != null) {
            filterParams.setPropertyList(null, false);// 清除属性集合
            filterParams.setModelInfo(data);
            // 机型 筛选 点击埋点
            trackFilterClick("机型", filterParams.toFilterTrackData(), "0");
        }
    }

    /**
     * Writes without notifying; priceDismissListener sends the notification when the popup closes.
     * The bean must not be null.
     */
    private void onPriceSelected(FilterPriceBean.PriceFilterBean bean) {
        filterParams.setPrice(bean.getValue(), false);
        filterParams.setRawPrice(bean.getStr(), false);
        // 价格 筛选 点击埋点
        trackFilterClick("价格", filterParams.toFilterTrackData(), "0");
    }

    /**
     * Must be called before the view is built for the caller to share state; otherwise initView
     * creates a private wrapper.
     */
    public void setFilterParams(LiveFilterParamsWrapper filterParams) {
        this.filterParams = filterParams;
    }

    /**
     * Forwarded to both children in bindChildFragments, so it must be set before that runs.
     */
    public void setShoppingBagListener(IShoppingBagListener shoppingBagListener) {
        this.shoppingBagListener = shoppingBagListener;
    }

    /**
     * Sets up the Observer, then sends the bag and price-option requests.
     */
    @Override
    public void initView6() {
        Logger2.log(className, "bindData");

        new Observer(filterParams) {
            @Override
            public void onDataChanged(boolean isUserChange) {
                // Every change repaints the buttons. User changes also reset the holder's model
                // and price position when those were cleared. Unless it is a clear, a visible
                // parts list is swapped back to the full list, because filters act on the full
                // list.
                refreshFilterState();

                if (isUserChange) {
                    if (filterParams.getModelInfo() == null) {
                        liveDialogHolder.setModelInfo(null);
                    }

                    if (filterParams.getPrice() == null) {
                        liveDialogHolder.selectPosition(-1);
                    }

                    if (!filterParams.isClearParam()) {
                        // 非清除
                        if (shoppingBagFragment != null && shoppingBagFragment.isHidden()) {
                            if (liveShoppingPartFragment != null && liveShoppingPartFragment.isVisible()) {
                                switchFragment(shoppingBagFragment, liveShoppingPartFragment);
                            }
                        }
                    }
                }

            }
        };
        HashMap<String, String> map = new ParamsMap();
        map.put("video_id", videoId);
        map.put("device_id", getDeviceUuid());
        map.put("state", isPlayBack ? "VOD" : "LIVE");

        // Bag summary request; its 229405 response fills the coupon strip and decides whether the
        // parts tab shows.
        presenter.requestShoppingBag(map, 229405);

        if (presenter != null) {
            // Loads price options without opening the popup: onClick sends the same request code
            // with true, and onResponseSuccess opens the popup only when respInfo.isBooleanArg1()
            // is true.
            presenter.requestSort(false, 229403);
        }
    }

    /**
     * Finds the views and wires the click listeners, makes sure filterParams exists, then paints
     * the filter state and the top strip.
     */
    private void initView() {
        filterContainer = findView(R.id.filterContainer);
        allTab = findView(R.id.tv_all);
        partsTab = findView(R.id.tv_parts);

        priceSortView = findView(R.id.tv_price_sort);
        brandSortView = findView(R.id.tv_brand_sort);
        filterView = findView(R.id.tv_filter);

        helpFoundLayout = findView(R.id.cl_help_found);
        pagPercentText = findView(R.id.textPagPercent);
        redPagTitleText = findView(R.id.tv_redPag_title);
        topContainer = findView(R.id.ll_Top_container);
        redBagLayout = findView(R.id.cl_redbag);

        filterContainerTop = findView(R.id.filterContainerTop);

        allTab.setOnClickListener(this);
        partsTab.setOnClickListener(this);
        priceSortView.setOnClickListener(this);
        brandSortView.setOnClickListener(this);
        filterView.setOnClickListener(this);

        if (filterParams == null) {
            filterParams = new LiveFilterParamsWrapper();
        }
        refreshFilterState();
        updateTopLayout();
    }

    @Override
    public void initRequest() {
        // No-fast-click listeners stop repeated taps from opening the help or coupon dialogs more
        // than once.
        ViewBindUtil.setNoFastClickListener(helpFoundLayout, this::onHelpFoundClick);
        ViewBindUtil.setNoFastClickListener(redBagLayout, this::onRedBagClick);
    }

    /**
     * Opens the brand helper on the activity's fragment manager rather than the child one, since
     * this dialog is dismissed right after; the dismiss happens even without an activity.
     */
    private void onHelpFoundClick(View v) {
        if (getActivity() != null) {
            FilteHelperHolder.showBrandDialog(getActivity().getSupportFragmentManager());
            trackAppClickPage("click_app", "主播帮你找");
        }
        dismiss();
    }

    /**
     * Opens the coupon dialog only when the bag response flagged a red bag; otherwise shows a
     * toast. The dialog closes on every path.
     */
    private void onRedBagClick(View v) {
        if (getActivity() != null) {
            if (hasRedBag) {
                LiveCouponDialog rewardDialog = LiveCouponDialog.newInstance(videoId, roomTitle, anchorId);
                rewardDialog.show(getActivity().getSupportFragmentManager(), LiveCouponDialog.class.getSimpleName());
                dismiss();
                trackAppClickPage("click_app", "优惠券");
            } else {
                dismiss();
                showToast("主播还未包红包哦~");
            }

        } else {
            dismiss();
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        Logger2.log(className, "onError");
    }


    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
        Logger2.log(className, "onFinish:" + requestCode);
    }

    /**
     * Handles the responses to the two request codes sent in initView6 and onClick; other codes
     * are ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 229403:
                LivePriceFilterBean bean = parseResponseData(respInfo);
                if (bean != null && bean.getData() != null &&
                        !BeanUtils.isEmpty(bean.getData().getPriceFilter())) {
                    // Clears the texts before refilling so a repeated response does not duplicate
                    // options; the list itself is replaced.
                    priceFilterTexts.clear();
                    priceFilterList = bean.getData().getPriceFilter();
                    // 存贮
                    filterParams.setRawPriceData(priceFilterList);
                    for (FilterPriceBean.PriceFilterBean priceFilterBean : bean.getData().getPriceFilter()) {
                        priceFilterTexts.add(priceFilterBean.getStr());
                    }
                    // True only for requests sent from a price tap, so preloading never opens the
                    // popup by itself.
                    if (respInfo.isBooleanArg1()) {
                        showPriceSort();
                    }
                }
                break;

            case 229405:
                LiveShoppingBagBean bagBean = parseResponseData(respInfo);
                if (bagBean != null && bagBean.getData() != null) {
                    LiveShoppingBagBean.DataBean dataBean = bagBean.getData();

                    // Titles are overwritten only with non-empty text, so the layout's own text
                    // stays otherwise.
                    if (!TextUtils.isEmpty(dataBean.getBonus_title_bottom())) {
                        pagPercentText.setText(dataBean.getBonus_title_bottom());
                    }
                    if (!TextUtils.isEmpty(dataBean.getBonus_title_top())) {
                        redPagTitleText.setText(dataBean.getBonus_title_top());
                    }
                    // is_bonus "1" enables the coupon entry and shows its arrow icon; any other
                    // value, null included, disables both.
                    if (TextUtils.equals(dataBean.getIs_bonus(), "1")) {
                        hasRedBag = true;
                        findView(R.id.icon_Pag_go).setVisibility(View.VISIBLE);
                    } else {
                        hasRedBag = false;
                        findView(R.id.icon_Pag_go).setVisibility(View.GONE);
                    }
                    // Only the first tag is checked: brand_id "0" marks a parts entry, which is
                    // stored and shows the tab. Example: [{brand_id "0"}] shows it, [{brand_id
                    // "12"}, {brand_id "0"}] hides it.
                    List<LiveShoppingBagBean.DataBean.Tag> tagList = dataBean.getTag_list();
                    if (tagList != null && tagList.size() > 0) {
                        LiveShoppingBagBean.DataBean.Tag tag = tagList.get(0);
                        String id = tag.getBrand_id();
                        String partName = tag.getBrand_name();
                        if (TextUtils.equals("0", id)) {
                            filterParams.setPartBean(tag);
                            setPartTabVisibility(View.VISIBLE);
                        } else {
                            filterParams.setPartBean(null);
                            setPartTabVisibility(View.GONE);
                        }
                    } else {
                        filterParams.setPartBean(null);
                        setPartTabVisibility(View.GONE);
                    }

                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.log(className, "onFailed");
    }

    @Override
    public void onCancelled(int requestCode) {
        Logger2.log(className, "onCancel");
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the whole dispatch for click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int id = v.getId();
        if (id == R.id.tv_price_sort) {
            // With no options loaded yet, the tap fetches them with the open flag set, and the
            // popup appears when the response arrives.
            if (BeanUtils.isEmpty(priceFilterTexts)) {
                if (presenter != null) {
                    presenter.requestSort(true, 229403);
                }
            } else {
                showPriceSort();
            }
        } else if (id == R.id.tv_brand_sort) {
            liveDialogHolder.dismissPopup();
            showBrandSort();
        } else if (id == R.id.tv_filter) {
            liveDialogHolder.dismissPopup();
            liveDialogHolder.showConditionsDialog(this, filterParams, filterDismissListener);
        } else if (id == R.id.tv_all) {
            liveDialogHolder.dismissPopup();
            // Tapping an already selected tab does nothing, so its filters and list are not reset
            // again.
            if (!filterParams.isSelectAll()) {
                selectAllGoods();
            }
        } else if (id == R.id.tv_parts) {
            liveDialogHolder.dismissPopup();
            if (!filterParams.isSelectPart()) {
                selectPartGoods();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Marks the brand button before the activity check, so it stays lit even if the picker does
     * not open. The holder is seeded with the current model before showing.
     */
    private void showBrandSort() {
        setFilterSelected(brandSortView, true);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        liveDialogHolder.setModelInfo(filterParams.getModelInfo());
        liveDialogHolder.showBrandDialog(getChildFragmentManager(),
                this::onModelSelected, brandDismissCallback);

    }

    /**
     * Shows the open arrow and red text while the popup is up; priceDismissListener later sets the
     * selected state from whether a price was chosen.
     */
    private void showPriceSort() {
        // 添加选中状态
        if (priceSortView != null) {
            priceSortView.setImageResource(R.drawable.zlj_icon_screen_arrow_open);
            priceSortView.setTextColor(Color.parseColor("#FF1A1A"));
        }

        liveDialogHolder.showPricePopup(this, context, priceSortView, filterParams, priceFilterList,
                this::onPriceSelected, priceDismissListener);

    }

    /**
     * Clears all filters and shows the full list. refreshFilterState runs after the clear, so it
     * will not remove the All highlight set just above. Then the list reloads and observers are
     * notified.
     */
    private void selectAllGoods() {
        setTabSelected(partsTab, false);
        setTabSelected(allTab, true);
        switchFragment(shoppingBagFragment, liveShoppingPartFragment);
        // 清除参数
        filterParams.clearParam();
        filterParams.setSelectAll(true);
        filterParams.setSelectPart(false);
        refreshFilterState();
        shoppingBagFragment.resetToRefresh();

        filterParams.notifyDataSetChange(true);
    }

    /**
     * Does not notify: a notification would make the Observer swap the visible parts list back to
     * the full list.
     */
    private void selectPartGoods() {
        setTabSelected(partsTab, true);
        setTabSelected(allTab, false);
        // 清除参数
        filterParams.clearParam();
        filterParams.setSelectAll(false);
        filterParams.setSelectPart(true);
        refreshFilterState();
        switchFragment(liveShoppingPartFragment, shoppingBagFragment);
    }


    /**
     * The parameter name is reused for either tab: red when chosen, dark gray otherwise.
     */
    private void setTabSelected(TextView partsTab, boolean chosen) {
        partsTab.setTextColor(Color.parseColor((chosen ? "#FF1A1A" : "#262626")));
    }

    /**
     * Also forces the filter row visible, whatever value is passed for the tab.
     */
    private void setPartTabVisibility(int visibility) {
        partsTab.setVisibility(visibility);
        filterContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Sizes the window before the base start: full width and 76% of screen height live, 67% in
     * playback. On a 2400 px tall screen that is 1824 or 1608 px, bottom-aligned, with a
     * transparent background and slide animation.
     */
    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        float height = 0.76f;
        if (isPlayBack) {
            height = 0.67f;
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * height));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(com.ralbenor.platformsdk.R.style.AnimBomToTop);
        }

        super.onStart();
    }

    /**
     * If the full list ended on its empty view, filters reset to All so the next opening is not
     * stuck on an empty result; the outer listener is then told.
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        if (shoppingBagFragment != null && shoppingBagFragment.isEmptyViewVisible()) {
            filterParams.clearParam();
            filterParams.setSelectAll(true);
        }

        if (shoppingBagDismissListener != null) {
            shoppingBagDismissListener.onDismiss();
        }
    }

    /**
     * A null manager is ignored rather than passed on to the base show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * Tracks taps on the help and coupon entries; live_type is always "1" here.
     */
    private void trackAppClickPage(String eventId, String moduleName) {
        // 弹窗内入口点击埋点
        SensorDataTracker.getInstance().newSensorData(eventId)
                .withClassId("page_id", LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", "1")
                .withString("room_title", roomTitle)
                .withString("operation_module", moduleName)
                .withString("event_type", "click").track();
    }

    /**
     * Tracks filter choices; live_type is "2" in playback and "1" live.
     */
    private void trackFilterClick(String moduleName, String filterContent, String isBottom) {
        SensorDataTracker.getInstance().newSensorData("click_filter_goods").withClassId("page_id", LivePlayerActivity.class)
                .withString("operation_area", "10059.1")
                .withString("operation_module", moduleName)
                .withString("filter_content", filterContent)
                .withString("is_bottom", isBottom)
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", isPlayBack ? "2" : "1")
                .withString("room_title", roomTitle)
                .withString("event_type", "click")
                .track();
    }

    /**
     * 帮你找调用
     */
    private void trackAppClick(String moduleName, String filterContent) {
        // Unlike trackFilterClick, it uses operation area 10059.5, a fixed live_type and no
        // is_bottom or event_type field.
        SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", LivePlayerActivity.class)
                .withString("operation_area", "10059.5")
                .withString("operation_module", moduleName)
                .withString("filter_content", filterContent)
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type", "1")
                .withString("room_title", roomTitle)
                .track();
    }

    public void setOnShoppingBagDismissListener(OnShoppingBagDismissListener shoppingBagDismissListener) {
        this.shoppingBagDismissListener = shoppingBagDismissListener;
    }

    /**
     * Called at the end of onDismiss, after any filter reset.
     */
    public interface OnShoppingBagDismissListener {
        void onDismiss();
    }

    /**
     * Implemented by shopDataEmptyListener and handed to ShoppingBagFragment in
     * bindChildFragments.
     */
    public interface OnShopDataEmptyListener {
        void onDataEmpty(boolean empty);
    }

}
