/*
 * Shows a table comparing the products passed in by the previous screen. After the base class
 * calls the init hooks, initData2 binds the views and status view and initListener creates the
 * presenter. initRequest then reads the product list, prepares the row list and sends one request
 * tagged 4102, whose callbacks switch the status view. A successful response fills displayList and
 * builds the table through setupTable, which is rebuilt whenever the rows change. The title bar's
 * right text switches between all rows and only differing rows, and adapter callbacks handle
 * deleting a column, buying, detail tracking and info dialogs.
 */
package com.ralbenor.hdphone.mvp.view.contrast;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.contract.contrast.ContrastContract;
import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.hdphone.mvp.model.contrast.MachineContrastLogicHelper;
import com.ralbenor.hdphone.mvp.presenter.contrast.ContrastPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.contrast.adapter.MachineContrastResultAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.vhtableview.VHTableView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机模对比结果页
 *
 * @Describe 机模对比结果
 */
@PageInfo(id = 10053, name = "对比结果页")
@NBSInstrumented
public class MachineContrastResultActivity extends BaseMvpActivity<ContrastContract.ContrastPresenter>
        implements ContrastContract.ContrastView, TitleBar.OnTitleClickListener, MachineContrastResultAdapter.ICallback {
    /**
     * Shared by every PatchProxy.proxy guard in this class; when a guard reports the call as
     * supported, the redirected handler has already run and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleBar titleBar;
    private StatusView statusView;
    private VHTableView tableView;

    /**
     * Comma-free string built by the helper from productList before the blank column is inserted,
     * sent as the "product_id" request parameter.
     */
    private String productIds;
    /**
     * Starts at SHOW_ALL, which matches the convert data loaded on first success; flipped only in
     * onTitleItemClick, and its value() becomes the right-hand title text.
     */
    private ExGlobalEnum.ContrastResultMode resultMode = ExGlobalEnum.ContrastResultMode.SHOW_ALL;
    /**
     * Products from the intent; prepareData puts a blank bean at index 0, so real products sit at
     * index 1 and up, and deletion removes entries from this same list.
     */
    private List<MachineContrastListBean.DataBean.ListBean> productList;
    /**
     * Rows currently shown; created in prepareData, filled on success and cleared and refilled on
     * each toggle, then handed to each new adapter.
     */
    private List<ContrastTwoResultBean.DataBean.ChildBean> displayList;
    /**
     * Parsed response; stays null until the first success, which keeps the toggle inert before
     * data exists.
     */
    private ContrastTwoResultBean contrastResult;

    /**
     * 读取上个界面传递的数据
     */
    private void readIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent both productList and productIds stay null.
        if (getIntent() != null) {
            // Unchecked cast: the extra under "extra_product_list" must be a serializable list of
            // ListBean.
            productList = (List<MachineContrastListBean.DataBean.ListBean>) getIntent().getSerializableExtra("extra_product_list");
            productIds = MachineContrastLogicHelper.joinProductIds(productList);
        }
    }

    /**
     * 设置缺省页
     */
    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Holder is bound to tableView and configures the empty look and the retry action for the
        // status view.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, tableView);
        statusView.setHolder(statusViewHolder);
        statusViewHolder.setEmptyImageResource(R.drawable.icon_contrast_result_failed);
        statusViewHolder.setEmptyTextResource(R.string.contrast_list_empty_hint);
        // Retry sends the same request again through requestData, which shows loading first.
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10401, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestData();
            }
        });
        // 144dp is converted to pixels for the current density, so with top gravity the icon sits
        // at a fixed distance from the top on any screen.
        statusViewHolder.setEmptyIconTopMargin(DimenUtil.dpToPx(this, 144.0f));
        statusViewHolder.setEmptyTextColor(Color.parseColor("#8B8B8B"));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 构建表格
     */
    private void setupTable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rebuilt on first success, on each toggle and on each deletion, always from the current
        // displayList and productList; the callback routes clicks to onItemClick.
        MachineContrastResultAdapter adapter = new MachineContrastResultAdapter(displayList, productList, this);
        tableView.setAdapter(adapter);
        adapter.setCallback(this);
        tableView.setCurrentTouchView(tableView.getFirstHListViewScrollView());

        // The floating header is set up only when the table exposes a title layout.
        if (null != tableView.getTitleLayout()) {
            // Inflated without a parent, hence the lint suppression; its tv_title is rewritten by
            // the scroll listener to name the group of the top visible row.
            @SuppressLint("InflateParams") View titleView = LayoutInflater.from(this).inflate(R.layout.adapter_contrast_list_header, null);
            final TextView titleTextView = titleView.findViewById(R.id.tv_title);
            tableView.addTitleView(titleView);

            // Makes the header behave as a sticky section title: it shows the first visible row's
            // title and slides up when the next row starts a new group.
            tableView.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 10402, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A single row has no next row to compare, so only its title is shown.
                    if (1 == displayList.size()) {
                        titleTextView.setText(displayList.get(0).getTitleName());
                        return;
                    }
                    // Guards the firstVisibleItem + 1 lookup: with 5 rows and firstVisibleItem 4,
                    // 4 >= 4 returns and the title stays as it was.
                    if ((displayList.size() - 1) <= firstVisibleItem) {
                        return;
                    }
                    String rowTitle = displayList.get(firstVisibleItem).getTitleName();
                    String nextRowTitle = displayList.get(firstVisibleItem + 1).getTitleName();
                    Logger2.debug(className, "rowTitle = " + rowTitle + " nextRowTitle = " + nextRowTitle);
                    titleTextView.setText(rowTitle);
                    // Top and next row share a group, so the header stays fully in place with a
                    // zero top margin.
                    if (TextUtils.equals(rowTitle, nextRowTitle)) {
                        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) tableView.getTitleLayout().getLayoutParams();
                        topParams.topMargin = 0;
                        tableView.getTitleLayout().setLayoutParams(topParams);
                    }
                    // The next row opens a new group: the header is pushed up by as much as the
                    // first row's bottom has risen past the header's height.
                    if (!TextUtils.equals(rowTitle, nextRowTitle)) {
                        // First visible child of the list; null when the list has no children yet,
                        // in which case the margin is left alone.
                        View firstSubView = view.getChildAt(0);
                        if (null != firstSubView) {
                            int height = tableView.getTitleLayout().getHeight();
                            int bottom = firstSubView.getBottom();
                            ViewGroup.MarginLayoutParams titleTopParams = (ViewGroup.MarginLayoutParams) tableView.getTitleLayout().getLayoutParams();

                            // Example: header height 60 and row bottom 40 give topMargin -20,
                            // shifting the header 20px up as the next group's row approaches.
                            if (bottom < height) {
                                titleTopParams.topMargin = bottom - height;
                                tableView.getTitleLayout().setLayoutParams(titleTopParams);
                            } else {
                                // Once the row bottom is at or below the header height, the margin
                                // is reset only if it is not already 0, avoiding a needless layout
                                // request.
                                if (titleTopParams.topMargin != 0) {
                                    titleTopParams.topMargin = 0;
                                    tableView.getTitleLayout().setLayoutParams(titleTopParams);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // presenter is created in initListener; without one no request is sent and the empty state
        // is shown instead.
        if (presenter != null) {
            statusView.showLoading();
            // Keys and values pair up in order: token gets the user token, product_id gets
            // productIds; 4102 is the id every callback below checks.
            presenter.requestContrastListB(new ParamsMap().putParams(new String[]{"token", "product_id"}, getUserToken(), productIds), 4102);
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * 头部点击事件
     */
    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 10396, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        // BACK closes the page; RIGHT_TEXT toggles between all rows and only differing rows.
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                // Only acts after a successful response; before that the right text is also
                // hidden.
                if (contrastResult !=null){
                    // The same list is cleared and refilled so the new adapter shows either the
                    // differing data (HIDE_SAME) or the full convert data (SHOW_ALL), then the
                    // label follows the new mode.
                    displayList.clear();
                    if (resultMode == ExGlobalEnum.ContrastResultMode.SHOW_ALL) {
                        resultMode = ExGlobalEnum.ContrastResultMode.HIDE_SAME;
                        displayList.addAll(contrastResult.getDifferentData());
                    } else {
                        resultMode = ExGlobalEnum.ContrastResultMode.SHOW_ALL;
                        displayList.addAll(contrastResult.getConvertData());
                    }
                    setupTable();
                    titleBar.setRightText(resultMode.value());
                }
                break;
        }
    }

    /**
     * 数据预处理
     */
    public void prepareData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs before the request, so the table is visible behind the status view from the start.
        tableView.setVisibility(View.VISIBLE);
        // Inserts a blank first column: three products become four entries, with products at
        // indexes 1 to 3.
        if (!BeanUtils.isEmpty(productList)) {
            productList.add(0, new MachineContrastListBean.DataBean.ListBean());
        }

        // Must exist before onResponseSuccess appends to it.
        displayList = new ArrayList<>();
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 10388, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the comparison request affects the status view here.
        if (requestId == 4102) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 10385, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the content, keeps the parsed result for later toggles, appends all rows, builds
        // the table and reveals the toggle text; the cast requires the parser to return a
        // ContrastTwoResultBean.
        if (requestId == 4102) {
            statusView.showContent();
            contrastResult = (ContrastTwoResultBean) parseResponseData(response);
            displayList.addAll(contrastResult.getConvertData());
            setupTable();
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 10387, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A merged result for the comparison request is shown as the error state.
        if (requestId == 4102) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseError(RespInfo response, int requestId) {
        if (PatchProxy.proxy(new Object[]{response, new Integer(requestId)}, this, changeQuickRedirect, false, 10386, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A failed comparison request switches the status view to its error state.
        if (requestId == 4102) {
            statusView.showError();
        }
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10389, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only sets the status bar colour; views are bound later in initData2.
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views must be looked up first because initStatusView uses tableView and statusView.
        titleBar = findViewById(R.id.tb_title);
        tableView = findViewById(R.id.vht_table);
        statusView = findViewById(R.id.statusView);

        initStatusView();
        titleBar.setOnTitleClickListener(this);
        // Hidden until onResponseSuccess makes it visible, matching the null check on
        // contrastResult.
        titleBar.getRightTextView().setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before initRequest, or requestData finds no presenter and shows the empty
        // state.
        presenter = new ContrastPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: productList must be read before prepareData inserts the blank column, and
        // displayList must exist before requestData's response arrives.
        readIntentData();
        prepareData();
        requestData();
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the title bar, the table and the status view looked up in initData2.
        return R.layout.activity_machine_contrast_result;
    }

    @Override
    public void onItemClick(int position, View rootView, Object data, int action_type) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), rootView, data, new Integer(action_type)}, this, changeQuickRedirect, false, 10399, new Class[]{Integer.TYPE, View.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (action_type) {
            case 1:
                // 对删除按钮的操作
                if (productList.size() > 3 && BeanUtils.containIndex(productList, position)) {
                    productList.remove(position);
                    MachineContrastLogicHelper.removeChildAt(displayList, position - 1);
                    setupTable();
                }
                break;
            case 2:
                // 买买买买买买买
                MachineContrastListBean.DataBean.ListBean commodityInfo = (MachineContrastListBean.DataBean.ListBean) data;
                JSONArray phoneArray = new JSONArray();
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putOptWithEmpty("productId", commodityInfo.getProduct_id());
                paramsMap.putOptWithEmpty("num", "1");
                paramsMap.putOptWithEmpty("sk", commodityInfo.getSk());
                paramsMap.putOptWithEmpty("serverIds", "3");

                try {
                    JSONObject jsonObject = new JSONObject(paramsMap);
                    phoneArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fromWhere "1" and the serialized array are the extras the order page receives;
                // the page opens only when the intent resolves.
                Intent intent = new Intent(this, SureCommodityOrderActivity.class);
                intent.putExtra("extra_phone_str", phoneArray.toString());
                intent.putExtra("fromWhere", "1");
                startActivityIfResolvable(intent);
                // Both trackers record the same buy click with quantity 1 and no promotion.
                ZLJDataTracker.getInstance().newDataProperty(this, "buy_now")
                        .putString("goods_id", commodityInfo.getProduct_id())
                        .putString("goods_name", commodityInfo.getProduct_name())
                        .putPageClass("page_id", MachineContrastResultActivity.class)
                        .putString("goods_devices_id", commodityInfo.getTag())
                        .putString("goods_price", commodityInfo.getPrice())
                        .putString("goods_count", "1")
                        .putString("goods_origin_price", commodityInfo.getOri_price())
                        .putBoolean("is_promotion", false)
                        .putString("event_type", "click")
                        .send();
                SensorDataTracker.getInstance().newSensorData("click_buy")
                        .withString("goods_id", commodityInfo.getProduct_id())
                        .withString("goods_name", commodityInfo.getProduct_name())
                        .withClassId("page_id", MachineContrastResultActivity.class)
                        .withString("goods_devices_id", commodityInfo.getTag())
                        .withString("goods_price", commodityInfo.getPrice())
                        .withString("goods_count", "1")
                        .withString("goods_origin_price", commodityInfo.getOri_price())
                        .withBoolean("is_promotion", false)
                        .withString("event_type", "click")
                        .track();
                break;
            case 3:
                // Only records the tap on a product's details; nothing is opened here.
                MachineContrastListBean.DataBean.ListBean productInfo = (MachineContrastListBean.DataBean.ListBean) data;
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                        .withClassId("page_id", this.getClass())
                        .withString("goods_id", productInfo.getProduct_id())
                        .withString("goods_name", productInfo.getProduct_name())
                        .withString("goods_price", productInfo.getPrice())
                        .withString("goods_origin_price", productInfo.getOri_price())
                        .withString("business_type", "5")
                        .withString("event_type", "click")
                        .withBoolean("is_promotion", false)
                        .withString("product_type", "1")
                        .track();
                break;
            case 4:
                // 显示弹窗
                if (data instanceof ContrastTwoResultBean.DataBean.ChildInfoBean) {
                    ContrastTwoResultBean.DataBean.ChildInfoBean infoBean = (ContrastTwoResultBean.DataBean.ChildInfoBean) data;

                    // 判断数据的有效性
                    if (!TextUtils.isEmpty(infoBean.getAlert_title()) && !TextUtils.isEmpty(infoBean.getAlert_content())) {
                        // Caps the dialog at 72% of the screen height, e.g. 2000px gives 1440px.
                        int maxHeight = (int) ((float) ScreenUtils.getScreenHeight() * 0.72);
                        DialogUtils.createSingleButtonDialog(context, infoBean.getAlert_title(), infoBean.getAlert_content(), getString(R.string.know))
                                .setConfirmColor(R.color.setting_FF2600_bg_color)
                                .setLineSpacing(0.0f, 1.2f)
                                .setMaxHeight(maxHeight)
                                .show();
                    }
                }
                break;
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        // Guard is inverted here: super.onResume and the page-entry events run only when the call
        // is not redirected, while the instrumentation begin and end calls always bracket it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10384, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            ZLJDataTracker.getInstance().newDataProperty(this, "enter_comparison_result_page")
                    .putPageClass("page_id", this.getClass())
                    .send();
            SensorDataTracker.getInstance().newSensorData("enter_page")
                    .withClassId("page_id", this.getClass())
                    .track();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * This and the lifecycle, key and touch overrides below only notify the monitoring
     * instrumentation around the superclass call.
     */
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
