/*
 * Shows one tab of accessory products as a two-column grid. The host passes the full tab list
 * through setDataList, and the chosen tab index, tab name and source action through the fragment
 * arguments. bindEvent reads these and copies the chosen tab's subtitle and items into infoList,
 * which is the list the adapter built in bindData displays. Tapping an item opens
 * AccessoryShopActivity with that product's fields and sends three tracking events. The network
 * callbacks only write logs, mostly for request tag 217095.
 */
package com.ralbenor.hdphone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.AccessoryShopActivity;
import com.ralbenor.hdphone.adapter.AccessoryShopListAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryContract;
import com.ralbenor.hdphone.mvp.presenter.accessory.AccessoryPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

import java.util.ArrayList;
import java.util.List;

public class AccessoryShopListFragment extends BaseMvpFragment<AccessoryContract.IAccessoryPresenter> implements AccessoryContract.IAccessoryView {
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Held by reference exactly as passed to setDataList, and null until then; while it is null or
     * empty, refreshSubTitleAndInfo leaves the title and grid as they are.
     */
    private List<AccessoryListBean.DataBean> dataList;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * replaced; swapping in a new list would leave the adapter showing the old one.
     */
    private List<AccessoryListBean.DataBean.InfoBean> infoList = new ArrayList<>();
    /**
     * Zero-based index into dataList; tracking reports it plus one, so the first tab is sent as
     * tab_index 1.
     */
    private int checkPosition = 0;
    private AccessoryShopListAdapter adapter;
    private String tabName;
    private String sourceAction;

    @Override
    public int getLayoutId() {
        return R.layout.accessory_shop_list_frament;
    }

    @Override
    public void bindData() {
        refreshAdapter();
    }

    protected void initListener() {

    }

    @Override
    public void initView3(View inflate) {
        titleView = inflate.findViewById(com.ralbenor.module_share.R.id.tv_title);
        recyclerView = inflate.findViewById(R.id.recyclerView);
    }

    @Override
    public void initView4() {
        presenter = new AccessoryPresenterImpl(context);
    }

    // 217095 is the request tag of the accessory list request
    @Override
    public void onCancelled(int reqTag) {
        if (reqTag == 217095) {
            Logger2.log(tag, "onCancel --> AccessoryReqTag.REQ_GET_ACCESSORY_LIST");
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqTag) {
        // Logs the response for every tag; the check below only adds a second line for the
        // accessory list request.
        Logger2.log(tag, "onError --> " + respInfo);
        if (reqTag == 217095) {
            Logger2.log(tag, "onError --> AccessoryReqTag.REQ_GET_ACCESSORY_LIST");
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqTag) {
        Logger2.log(tag, "onFailed --> " + respInfo);
        if (reqTag == 217095) {
            Logger2.log(tag, "onFailed --> AccessoryReqTag.REQ_GET_ACCESSORY_LIST");
        }
    }

    @Override
    public void onRequestStart(int reqTag) {
        if (reqTag == 217095) {
            Logger2.log(tag, "onFinish --> AccessoryReqTag.REQ_GET_ACCESSORY_LIST");
        }
    }

    @Override
    public void onRequestEnd(int reqTag) {
        if (reqTag == 217095) {
            Logger2.log(tag, "onNetworkUnreachable --> AccessoryReqTag.REQ_GET_ACCESSORY_LIST");
        }
    }

    @Override
    public void bindEvent() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // A missing key falls back to 0, which selects the first tab; tabName and sourceAction
            // stay null when their keys are absent.
            checkPosition = arguments.getInt("checkPosition", 0);
            tabName = arguments.getString("tabName");
            sourceAction = arguments.getString("sourceAction");
        }
        // Runs even without arguments, and then uses the default first tab.
        refreshSubTitleAndInfo();
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqTag) {

    }

    private void refreshAdapter() {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // A zero change duration makes refreshed items swap in place without a fade.
        if (null != itemAnimator) itemAnimator.setChangeDuration(0);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over infoList itself, so later refills of that list only need a
        // notify call.
        adapter = new AccessoryShopListAdapter(R.layout.accessory_shop_list_item, infoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Skips clicks whose position is no longer within infoList.
            if (BeanUtils.containIndex(infoList, position)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_id", infoList.get(position).getProduct_id());
                bundle.putString("product_name", infoList.get(position).getProduct_name());
                bundle.putString("main_pic", infoList.get(position).getMain_pic());
                bundle.putString("sk", infoList.get(position).getSk());
                // A null or empty source action is replaced by the fixed label "其他".
                bundle.putString("sourceAction", TextUtils.isEmpty(sourceAction) ? "其他" : sourceAction);
                navigateWithBundle(AccessoryShopActivity.class, bundle);

                // Navigation has already started at this point; only the tracking is skipped when
                // context is null.
                if (null != context) {
                    // Both indices are sent one-based: the first item on the second tab gives
                    // tab_index 2 and operation_index 1.
                    ZLJDataTracker.getInstance().newDataProperty(context, "click_at_pat_page")
                            .putPageClass("page_id", context.getClass())
                            .putString("tab_name", tabName)
                            .putString("operation_module", infoList.get(position).getProduct_name())
                            .putInt("tab_index", checkPosition + 1)
                            .putInt("operation_index", position + 1)
                            .send();

                    ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_pat_goods")
                            .putString("pat_sku_id", infoList.get(position).getProduct_id())
                            .putInt("operation_index", position + 1)
                            .putPageClass("page_id", context.getClass())
                            .putString("pat_sku_name", infoList.get(position).getProduct_name())
                            .putString("operation_module", infoList.get(position).getProduct_name())
                            .send();

                    // business_type and product_type are sent as fixed strings for every item.
                    SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                            .withString("goods_id", infoList.get(position).getProduct_id())
                            .withString("goods_name", infoList.get(position).getProduct_name())
                            .withInt("operation_index", position + 1)
                            .withClassId("page_id", AccessoryShopListFragment.this.context.getClass())
                            .withString("operation_module", infoList.get(position).getProduct_name())
                            .withString("business_type", "1")
                            .withString("product_type", "2")
                            .track();
                }
            }
        });
    }

    private void refreshSubTitleAndInfo() {
        // Nothing happens when dataList is empty or checkPosition lies outside it.
        if (!BeanUtils.isEmpty(dataList) && BeanUtils.containIndex(dataList, checkPosition)) {
            AccessoryListBean.DataBean dataBean = dataList.get(checkPosition);
            if (null != dataBean) {
                String titleInfo = dataBean.getSub_title();
                // A null subtitle is shown as empty text rather than the string "null".
                titleView.setText(null == titleInfo ? "" : titleInfo);
                List<AccessoryListBean.DataBean.InfoBean> info = dataBean.getInfo();
                // When the tab has no items, infoList keeps its previous contents and visibility
                // is not changed, but the adapter is still notified below.
                if (ObjectUtils.isNotEmpty(info)) {
                    infoList.clear();
                    for (AccessoryListBean.DataBean.InfoBean infoBean : info) {
                        infoBean.setSk(infoBean.getSk());
                    }
                    // Adds the tab's bean objects themselves, so the grid and dataList share the
                    // same item instances.
                    infoList.addAll(info);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Depends on refreshAdapter having run first; with data present and no adapter
                // built yet, this call would throw a NullPointerException.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The new list takes effect only at the next refreshSubTitleAndInfo call, which only bindEvent
     * makes, so it must be set before bindEvent runs.
     */
    public void setDataList(List<AccessoryListBean.DataBean> dataList) {
        this.dataList = dataList;
    }
}
