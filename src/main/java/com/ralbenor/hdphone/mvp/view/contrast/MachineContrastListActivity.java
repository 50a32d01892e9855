/*
 * Shows the user's device comparison list and lets them tick up to five devices, delete single
 * entries, clear the invalid ones and open a comparison result screen. Each request is tagged with
 * a code: 4099 loads the list, 4100 deletes one entry and 4101 clears the invalid entries. Results
 * come back through onResponseSuccess and onResponseError, which branch on that code. dataList
 * backs the adapter, and validList, invalidList, checkedList and removedList mirror parts of it,
 * while checkCount tracks how many items are ticked. Deletes are broadcast on the RxBus as event
 * 94210 tagged with instanceId, and 94209 events from other screens update this list.
 */
package com.ralbenor.hdphone.mvp.view.contrast;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.contrast.ContrastContract;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean.DataBean.ListBean;
import com.ralbenor.hdphone.mvp.entity.contrast.params.ContrastDevicesChangeParams;
import com.ralbenor.hdphone.mvp.model.contrast.MachineContrastLogicHelper;
import com.ralbenor.hdphone.mvp.presenter.contrast.ContrastPresenterImpl;
import com.ralbenor.hdphone.mvp.utils.DialogUtils;
import com.ralbenor.hdphone.mvp.view.contrast.adapter.MachineContrastListAdapter;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralsavex.zpm.ZPMPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@PageInfo(id = 10042, name = "对比页")
@ZPMPage(id = "K4633", level = 1)
@Route(path = "/main/machine_constrast")
public class MachineContrastListActivity extends BaseMvpActivity<ContrastContract.ContrastPresenter> implements ContrastContract.ContrastView, TitleBar.OnTitleClickListener, BaseQuickAdapter.OnItemClickListener, MachineContrastListAdapter.ICallback, BaseQuickAdapter.OnItemLongClickListener {
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * Adapter's backing list, in this order: valid items, then one marker item of itemType 1 when
     * invalid items exist, then the invalid items. Positions passed to the click and long-click
     * callbacks index into this list.
     */
    private List<ListBean> dataList;
    /**
     * Ticked items in the order they were ticked. This is the list handed to the result screen,
     * and checkCount is recomputed from its size in most paths.
     */
    private List<ListBean> checkedList;
    /**
     * Invalid devices from failure_list. They are also the tail of dataList, after the marker
     * item.
     */
    private List<ListBean> invalidList;
    /**
     * Valid devices from the last load. Its size is used as the marker's index when invalid
     * devices are cleared.
     */
    private List<ListBean> validList;
    /**
     * Items dropped because another screen reported their deletion. They are kept so a later
     * re-add can restore them without a reload.
     */
    private List<ListBean> removedList;

    private MachineContrastListAdapter adapter;

    /**
     * Number of ticked items. onItemClick refuses to tick once it reaches 5.
     */
    private int checkCount = 0;
    /**
     * Index into dataList of the item awaiting a 4100 delete response, or -1 when no delete is
     * pending.
     */
    private int pendingDeletePosition = -1;
    /**
     * Product id taken from the intent extra, whose matching item is pre-ticked on load and on a
     * new intent.
     */
    private String checkProductId;

    private StatusView statusView;
    private TitleBar titleBar;

    @Override
    public void onRequestStart(int requestCode) {
        Logger2.d(className, "onFinish");
        refreshLayout.finishRefreshing();
    }

    @Override
    public void onItemClick(int position, View view, ListBean item, int actionType) {
        Logger2.d(className, "doItemAction position = " + position + " ," + "actionType = " + actionType);
        if (1 == actionType) {
            //勾选更换
            if (checkCount >= 5 && !item.isCheck()) {
                showToastById(R.string.contrast_less_than_five_devices);
                return;
            }
            item.setCheck(!item.isCheck());
            checkCount = item.isCheck() ? checkCount + 1 : checkCount - 1;
            // Redraws only this row.
            adapter.notifyItemChanged(position);
            if (item.isCheck()) {
                // The contains checks keep checkedList free of duplicates even if the tick state
                // and the list drift apart.
                if (!checkedList.contains(item))
                    checkedList.add(item);
            } else {
                if (checkedList.contains(item))
                    checkedList.remove(item);
            }
            Logger2.d(className, "mCurrentCheckCount = " + checkCount + " ,size = " + checkedList.size());
        } else if (2 == actionType) {
            //一键清空已失效设备
            Logger2.d(className, "doItemAction mInvalidList size " + invalidList.size());
            ConfirmDialog dialog = DialogUtils.createConfirmDialog(context, getString(R.string.app_tip), getString(R.string.contrast_clear_devices), getString(R.string.product_price_notice_dialog_cancel), getString(R.string.product_price_notice_dialog_confirm), new ConfirmDialog.ICallback() {
                @Override
                public void onConfirm(int requestCode) {
                    if (null == presenter) return;
                    // Sends the whole invalid list with request code 4101. The local list is only
                    // trimmed once the 4101 success arrives.
                    presenter.requestContrastListA(
                            MachineContrastLogicHelper.buildInvalidContrastMap(invalidList, getUserToken(), "1", ""),
                            4101);
                }

                @Override
                public void onCancel(int requestCode) {

                }
            });
            dialog.setConfirmColor(R.color.product_product_detail_FF2600_bg_color);
            dialog.show();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row click only records an analytics event here; it performs no navigation.
        if (WidgetUtils.isViewFastClick(view)) return;
        // Skips out-of-range positions, null entries and the itemType 1 marker row.
        if (!BeanUtils.containIndex(dataList, position) || null == dataList.get(position) || dataList.get(position).getItemType() == 1)
            return;
        ListBean listBean = dataList.get(position);
        //对比页面item点击
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                .withClassId("page_id", getClass()) //页面id
                .withString("goods_id", listBean.getProduct_id()) //商品id
                .withString("goods_name", listBean.getProduct_name()) //商品名称
                .withString("goods_price", listBean.getPrice())//商品销售价
                .withString("goods_origin_price", listBean.getOri_price())//商品原价
                .withString("business_type", "5")  //广告类型
                .withString("event_type", "click")//事件类型
                .withBoolean("is_promotion", false) //是否推广位
                .withString("is_default", TextUtils.equals(listBean.getProduct_id(), checkProductId) ? "1" : "0")//是否默认对比机型
                .withString("product_type", "1")//商品类型
                .track();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 4099:
                statusView.showError();
                break;
            case 4100:
            case 4101:
                showHttpError(respInfo);
                break;
            default:
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (requestCode == 4099) {
            statusView.showError();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        // Error toasts: 4100 means deleting the comparison entry failed, and 4101 means clearing
        // the data failed.
        switch (requestCode) {
            case 4099:
                statusView.showError();
                break;
            case 4100:
                showResponseErrorToast(respInfo, "删除对比失败");
                break;
            case 4101:
                showResponseErrorToast(respInfo, "清空数据失败");
                break;
            default:
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 4099:
                MachineContrastListBean resp = (MachineContrastListBean) parseResponseData(respInfo);
                // Shows the empty view when the response carries no data object.
                if (null == respInfo || null == resp.getData()) {
                    statusView.showEmpty();
                    return;
                }
                //数据为空
                if (BeanUtils.isEmpty(resp.getData().getFailure_list()) && BeanUtils.isEmpty(resp.getData().getList())) {
                    statusView.showEmpty();
                    return;
                }
                statusView.showContent();

                // The three lists are refilled from scratch. checkedList and checkCount are not
                // reset here; the refresh listener clears them before it reloads.
                dataList.clear();
                invalidList.clear();
                validList.clear();
                //有效
                if (!BeanUtils.isEmpty(resp.getData().getList())) {
                    dataList.addAll(resp.getData().getList());
                    validList.addAll(resp.getData().getList());
                    // Only the item whose id equals checkProductId ends up ticked, and every other
                    // valid item gets setCheck(false). Each match adds one to checkCount and is
                    // appended to checkedList.
                    if (!TextUtils.isEmpty(checkProductId)) {
                        for (ListBean listBean : resp.getData().getList()) {
                            //对比页默认选择协议支持的机型
                            if (null == listBean) continue;
                            listBean.setCheck(TextUtils.equals(checkProductId, listBean.getProduct_id()));
                            if (listBean.isCheck()) {
                                checkCount++;
                                checkedList.add(listBean);
                            }
                        }
                    }
                }
                // Inserts one marker item ahead of the invalid devices. Example: with 3 valid and
                // 2 invalid devices, the marker sits at index 3, the invalid devices at 4 and 5,
                // and dataList has size 6.
                if (!BeanUtils.isEmpty(resp.getData().getFailure_list())) {
                    //失效
                    ListBean listBean = new ListBean();
                    listBean.setItemType(1);
                    dataList.add(listBean);
                    dataList.addAll(resp.getData().getFailure_list());
                    invalidList.addAll(resp.getData().getFailure_list());
                }
                adapter.notifyDataSetChanged();
                break;
            case 4100:
                //对比页删除一个对比机型或失效机型
                if (BeanUtils.containIndex(dataList, pendingDeletePosition)) {
                    ListBean rb = dataList.remove(pendingDeletePosition);
                    String productId = rb.getProduct_id();
                    // Status "1" marks the removed item as a valid device; any other status is
                    // treated as invalid.
                    if (TextUtils.equals("1", rb.getStatus())) {
                        //删除有效机型时的逻辑：1 更新checkList，如果包含的话。2 删除本地列表机型。3 刷新数据
                        if (checkedList.contains(rb)) {
                            checkedList.remove(rb);
                            checkCount = checkedList.size();
                        }
                        // An emptied list gets the empty view and a full rebind; otherwise only
                        // the removed row is animated out.
                        if (BeanUtils.isEmpty(dataList)) {
                            statusView.showEmpty();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRemoved(pendingDeletePosition);
                        }
                    } else {
                        //删除无效机型：1 删除无效机型列表中该机型 2 更新checkList，如果包含的话 3 刷新数据
                        invalidList.remove(rb);
                        checkCount = checkedList.size();
                        //如果无效数据已经没有了，去除无效标签
                        if (BeanUtils.isEmpty(invalidList)) {
                            // Invalid devices sit at the tail of dataList. Once the last one is
                            // gone, the marker is the final element, so removing the last index
                            // drops it.
                            dataList.remove(dataList.size() - 1);
                        }
                        if (BeanUtils.isEmpty(dataList)) {
                            statusView.showEmpty();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Clears the pending index so a stale position is not reused.
                    pendingDeletePosition = -1;
                    //item 删除后，需要通知其他界面列表变化
                    ContrastDevicesChangeParams contrastDevicesChangeParams = new ContrastDevicesChangeParams();
                    contrastDevicesChangeParams.setAdd(false);
                    contrastDevicesChangeParams.setProductId(productId);
                    postEvent(createEventWithExtra(contrastDevicesChangeParams, instanceId, 94210));
                }
                break;
            case 4101:
                //去除 line 和 文案标签，并移除移动无效机型
                if (BeanUtils.containIndex(dataList, validList.size())) {
                    //去除分割线标签
                    dataList.remove(validList.size());
                }
                // removeAll matches by equals, removing every invalid device that is still in
                // dataList.
                boolean success = dataList.removeAll(invalidList);
                Logger2.d(className, "mInvalidList size " + invalidList.size() + " success = " + success);
                if (BeanUtils.isEmpty(dataList)) {
                    statusView.showEmpty();
                }
                adapter.notifyDataSetChanged();
                // Cleared only after dataList has been trimmed, because removeAll above needs its
                // contents.
                invalidList.clear();
                break;
            default:
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        switch (type) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                //对比
                if (checkCount == 0) {
                    showToastById(R.string.contrast_no_select_devices);
                } else if (checkCount < 2) {
                    showToastById(R.string.contrast_more_than_two_devices);
                } else if (!MachineContrastLogicHelper.allSameType(checkedList)) {
                    showToastById(R.string.contrast_with_different_category_devices);
                } else {
                    Bundle bundle = new Bundle();
                    // The cast works because checkedList is always the ArrayList created in
                    // initRequest.
                    bundle.putSerializable("extra_product_list", (Serializable) checkedList);
                    startActivitySafely(MachineContrastResultActivity.class, bundle);
                }
                break;
            default:
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // 删除对比
        if (BeanUtils.containIndex(dataList, position)) {
            ListBean item = dataList.get(position);
            ConfirmDialog dialog = DialogUtils.createConfirmDialog(context, getString(R.string.app_tip), getString(R.string.contrast_delete_devices), getString(R.string.product_price_notice_dialog_cancel), getString(R.string.product_price_notice_dialog_confirm), new ConfirmDialog.ICallback() {
                @Override
                public void onConfirm(int requestCode) {
                    if (null == presenter) return;
                    // An item without an sk value cannot be deleted, and the request is never
                    // sent.
                    if (TextUtils.isEmpty(item.getSk())) {
                        showToast("your sk is empty");
                        return;
                    }
                    // The position is recorded only on confirm. The 4100 success handler removes
                    // the item at this index.
                    pendingDeletePosition = position;
                    presenter.requestContrastListA(
                            MachineContrastLogicHelper.buildParams(getUserToken(), item.getProduct_id(), "1", item.getSk(), true),
                            4100);
                }

                @Override
                public void onCancel(int requestCode) {

                }
            });
            dialog.setConfirmColor(R.color.product_product_detail_FF2600_bg_color);
            dialog.show();
        }

        return true;
    }

    @Override
    public boolean shouldInitRxBus() {
        // Enables RxBus delivery, so onReceivedEvent receives device-count change events.
        return true;
    }

    private void loadData() {
        if (null == presenter) return;
        // Shows the loading state before the 4099 request. The response handlers later switch the
        // status view to content, empty or error.
        statusView.showLoading();
        presenter.requestContrastById(getUserToken(), 4099);
    }

    private void readIntentExtras(Intent intent) {
        if (null == intent) return;
        // checkProductId becomes null when the intent has no such extra, which turns off
        // pre-ticking.
        checkProductId = intent.getStringExtra("extra_check_product_id");
        Logger2.d(className, "mCheckProductId = " + checkProductId);
    }

    private void initStatusView() {
        // The holder wraps refreshLayout, so the empty, error and loading states replace the list
        // area. Retry reruns loadData.
        StatusViewHolder holder = new StatusViewHolder(this, refreshLayout);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.icon_contrast_list_empty);
        holder.setEmptyTextResource(R.string.contrast_list_empty_hint);
        holder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
        holder.setEmptyIconTopMargin(DimenUtil.dip2px(MachineContrastListActivity.this, 144.0F));
        holder.setEmptyTextColor(Color.parseColor("#8B8B8B"));
        holder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Event 94209 reports that another screen added or removed a comparison device.
        if (event.code == 94209) {
            //对比数量更新，需要更新当前列表
            ContrastDevicesChangeParams params = (ContrastDevicesChangeParams) event.data;
            if (null == params) return;

            // The extra equals this screen's instanceId when the change started here, and such
            // events are ignored.
            if (TextUtils.equals((String) event.extra, instanceId)) {
                //如果是由本界面发起的更新，不做处理
                return;
            }
            Logger2.d(className, "onReceivedEvent EVENT_CONTRAST_DEVICES_COUNT_CHANGE params = " + params.toString());
            if (params.isAdd()) {
                //在弹窗再次添加，则需要检查当前列表是否包含，不包含则重新请求接口
                int index = MachineContrastLogicHelper.indexOfProductId(removedList, params.getProductId());
                if (BeanUtils.containIndex(removedList, index)) {
                    //在之前删除的列表中(有效的)，恢复到列表第一个item
                    statusView.showContent();
                    ListBean rb = removedList.remove(index);
                    dataList.add(0, rb);
                    //如果支持，需要更新选中列表
                    if (rb.isCheck() && !checkedList.contains(rb)) {
                        checkedList.add(rb);
                    }
                    checkCount = checkedList.size();
                    adapter.notifyItemInserted(0);
                } else {
                    //完全没有数据，则重新请求
                    if (null != presenter && !RequestMgr.getInstance().contains(currentRequest)) {
                        currentRequest = presenter.requestContrastById(getUserToken(), 4099);
                    }
                }
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else {
                int index = MachineContrastLogicHelper.indexOfProductId(dataList, params.getProductId());
                //更新列表
                if (BeanUtils.containIndex(dataList, index)) {
                    ListBean rb = dataList.remove(index);
                    // The list counts as empty when nothing is left or only the marker row
                    // remains. In that case everything, including ticks, is reset.
                    if (BeanUtils.isEmpty(dataList) || (dataList.size() == 1 && 1 == dataList.get(0).getItemType())) {
                        //列表中已没有机型，清空列表并显示空页面
                        dataList.clear();
                        statusView.showEmpty();
                        adapter.notifyDataSetChanged();

                        //checklist 需要单独处理
                        checkedList.clear();
                        checkCount = 0;
                    } else {
                        //删除机型
                        invalidList.remove(rb);
                        if (BeanUtils.isEmpty(invalidList)) {
                            //如果无效数据已经没有了，去除无效标签
                            int lineIndex = MachineContrastLogicHelper.indexOfItemType(dataList, 1);
                            if (BeanUtils.containIndex(dataList, lineIndex)) {
                                dataList.remove(lineIndex);
                                adapter.notifyItemRemoved(lineIndex);
                            }
                        }
                        adapter.notifyItemRemoved(index);
                        // Kept so that a later add event for the same product can restore it in
                        // place.
                        removedList.add(rb);
                        if (rb.isCheck() && checkedList.contains(rb)) {
                            checkedList.remove(rb);
                        }
                        checkCount = checkedList.size();
                    }
                }
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_contrast_list;
    }

    @Override
    public void initData2() {
        titleBar = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.rv_data);
        refreshLayout = findViewById(R.id.trl_refresh);
        statusView = findViewById(R.id.statusView);
        initStatusView();
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        titleBar.setOnTitleClickListener(this);
        refreshLayout.setEnableLoadmore(false);
        // Pull-to-refresh turns off load-more, resets all ticks and the pre-tick id, and reloads
        // with code 4099. The success handler then refills dataList.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (null == presenter) return;
                checkCount = 0;
                checkProductId = null;
                checkedList.clear();
                presenter.requestContrastById(getUserToken(), 4099);
            }
        });
    }

    @Override
    public void initListener() {
        //noinspection unchecked
        this.presenter = new ContrastPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_machine_comparison")
                .putPageClass("page_id", getClass())
                .send();

        //神策上报
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withClassId("page_id", getClass()) //页面id
                .track();
        readIntentExtras(getIntent());
        dataList = new ArrayList<>();
        checkedList = new ArrayList<>();
        invalidList = new ArrayList<>();
        validList = new ArrayList<>();
        removedList = new ArrayList<>();
        adapter = new MachineContrastListAdapter(dataList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        if (null != adapter) {
            if (checkCount >= 5) {
                showToastById(R.string.contrast_less_than_five_devices);
                return;
            }
            for (ListBean listBean : dataList) {
                if (!listBean.isCheck() && TextUtils.equals(checkProductId, listBean.getProduct_id())) {
                    listBean.setCheck(true);
                    if (!checkedList.contains(listBean)) {
                        checkedList.add(listBean);
                    }
                    checkCount = checkedList.size();
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView2() {
        // Sets a white status bar for this screen.
        StatusBarUtils.setStatusBarColorWhite(this);
    }
}
