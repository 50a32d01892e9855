/*
 * Lists the lease user's bound bank cards, with an add entry at the end of the list and an add
 * button in the empty state. loadBankCards sends the user token to the presenter under request
 * code 36899. handleBankCardInfo turns the reply into one adapter row per card plus a trailing add
 * row, and failures switch the StatusView to its error state. RxBus events 16394 and 16395 reload
 * the list; 16394 also sets needRefresh, which makes an empty reply post event 16396. Card rows
 * open the manage page with the row as JSON, while the add row and the add button open the
 * add-card page.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.presenter.LeaseBankCardPresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseBankCardAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc    :租货用户已绑定银行卡列表
 *
 */
@NBSInstrumented
@PageInfo(id = 10106, name = "租赁我的银行卡页")
public class LeaseMyBankCardActivity extends BaseMvpActivity<LeaseBankCardContract.ILeaseBankCardPresenter>
        implements LeaseBankCardContract.ILeaseBankCardView {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    /**
     * Adapter rows: item type 1 is a card and item type 2 is the add entry.
     */
    private List<LeaseBankCardBean.DataBean> itemList = new ArrayList<>();
    private BaseMultiItemQuickAdapter adapter;
    private StatusView statusView;
    /**
     * Created in initEmptyView only when the empty view is a LinearLayout; otherwise it stays
     * null.
     */
    private RTextView addButton;
    /**
     * Set by event 16394 and, once set, stays true for the life of the page; while true, an empty
     * card list posts event 16396.
     */
    private boolean needRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_my_bank_card;
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // 16394 has no break and falls through to 16395, so both codes reload the list, but
            // only 16394 marks needRefresh.
            case 16394:
                needRefresh = true;
            case 16395:
                loadBankCards();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView2() {
        titleBar = (TitleBar) findView(R.id.title_bar);
        recyclerView = (RecyclerView) findView(R.id.rv_bank_card_content);
        statusView = (StatusView) findView(R.id.status_view);
        // initEmptyView builds its holder around recyclerView, so the lookups above must come
        // first.
        initEmptyView();
    }

    @Override
    public void initRequest() {
        // setupAdapter runs before loadBankCards so that adapter exists when handleBankCardInfo
        // calls notifyDataSetChanged.
        setupAdapter();
        bindListeners();
        loadBankCards();
    }

    /**
     * Binding the add button relies on initEmptyView having created it; when the empty view is not
     * a LinearLayout, no button exists and only the title bar listener is set.
     */
    private void bindListeners() {
        // 标题栏点击
        titleBar.setOnTitleClickListener(this::handleTitleClick);
        // 添加按钮
        if (null != addButton)
            bindClick(addButton, this::onAddClick);
    }

    @Override
    public void initListener() {
        presenter = new LeaseBankCardPresenterImpl(this);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setStatusBarDefault(this);
    }

    @Override
    public void onCancelled(int i) {
        Logger2.d(className, "onCancel --> " + i);
    }

    @Override
    public void onRequestStart(int i) {
        Logger2.d(className, "onFinish --> " + i);
    }

    @Override
    public void onMergedSuccess(RespInfo info, int i) {
        // For request 36899, a merged success is treated as a failure: a toast built from the
        // response and the lease_net_work_fail_hint_message text, plus the error state.
        Logger2.d(className, "onFailed --> " + i);
        switch (i) {
            case 36899:
                Logger2.d(className, "REQ_GET_ME_BANK_CARD_INFO --> " + info);
                showResponseErrorToast(info, getString(R.string.lease_net_work_fail_hint_message));
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int i) {
        Logger2.d(className, "onError --> " + i);
        switch (i) {
            case 36899:
                Logger2.d(className, "REQ_GET_ME_BANK_CARD_INFO --> " + respInfo);
                showHttpError(respInfo);
                statusView.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int i) {
        Logger2.d(className, "onNetworkUnreachable --> " + i);
        switch (i) {
            case 36899:
                statusView.showError();
                showToast(getString(R.string.lease_network_error));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo info, int i) {
        switch (i) {
            case 36899:
                handleBankCardInfo(info);
                break;
            default:
                break;
        }
    }

    private void handleBankCardInfo(RespInfo info) {
        // A null bean or empty data shows the empty state and leaves itemList and the adapter
        // untouched.
        LeaseBankCardBean bankCardBean = (LeaseBankCardBean) parseResponseData(info);
        if (null == bankCardBean || BeanUtils.isEmpty(bankCardBean.getData())) {
            statusView.showEmpty();
            return;
        }
        // Content is shown before the card list is checked; an empty list switches back to the
        // empty state after itemList has been cleared.
        statusView.showContent();
        itemList.clear();
        List<LeaseBankCardBean.BankCardBean> bankCardInfoList = bankCardBean.getData().getList();
        if (BeanUtils.isEmpty(bankCardInfoList)) {
            // Event 16396 is posted only when an earlier 16394 event set needRefresh.
            if (needRefresh)
                postEvent(createEvent("", 16396));
            statusView.showEmpty();
            return;
        }
        // Each card row carries the whole card list, the bind and unbind texts, and its own index.
        // For 3 cards, itemList becomes 4 rows: positions 0 to 2 are type 1 with positions 0, 1
        // and 2, and position 3 is the type 2 add row.
        for (int i = 0; i < bankCardInfoList.size(); i++) {
            LeaseBankCardBean.DataBean dataBean = new LeaseBankCardBean.DataBean(1);
            dataBean.setList(bankCardInfoList);
            dataBean.setBind_content(bankCardBean.getData().getBind_content());
            dataBean.setBind_title(bankCardBean.getData().getBind_title());
            dataBean.setUn_bind_content(bankCardBean.getData().getUn_bind_content());
            dataBean.setUn_bind_title(bankCardBean.getData().getUn_bind_title());
            dataBean.setPosition(i);
            itemList.add(dataBean);
        }
        // The add row is appended after every non-empty card list.
        LeaseBankCardBean.DataBean dataBean = new LeaseBankCardBean.DataBean(2);
        itemList.add(dataBean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // 设置标题栏的返回图标
        titleBar.setBackRes(R.drawable.lease_back);
        // View列表
        adapter = new LeaseBankCardAdapter(itemList);
        recyclerView.setAdapter(adapter);
        // 布局管理
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Item点击
        adapter.setOnItemClickListener(this::onBankCardItemClick);
    }

    // 初始化空状态页
    private void initEmptyView() {
        // The empty view shows an image 153dp below the top and text in colour #D9000000, centred
        // horizontally; the retry button reloads the list through onEmptyRetry.
        StatusViewHolder statusViewHolder = new StatusViewHolder(this, recyclerView);
        statusViewHolder.setEmptyImageResource(R.drawable.lease_bank_card_empty);
        statusViewHolder.setEmptyTextResource(R.string.lease_bank_card_empty);
        statusViewHolder.setEmptyTextColor(ColorTools.parseColor("#D9000000"));
        statusViewHolder.setEmptyGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        statusViewHolder.setEmptyIconTopMargin(Dimen2Utils.dpToPx(context, 153));
        // attachHolder is passed false here, unlike setHolder on the "my" page. The holder is
        // configured before it is attached.
        statusView.attachHolder(statusViewHolder, false);
        statusViewHolder.setRetryBtnListener(this::onEmptyRetry);

        // The add button is built in code and appended to the empty view only if that view is a
        // LinearLayout; it measures 70 by 24dp, with a 24dp top margin and a 15dp corner radius.
        if (statusViewHolder.emptyView instanceof LinearLayout) {
            addButton = new RTextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 70), Dimen2Utils.dpToPx(context, 24));
            params.topMargin = Dimen2Utils.dpToPx(context, 24);
            addButton.setLayoutParams(params);
            addButton.setGravity(Gravity.CENTER);
            addButton.setText("添加");
            addButton.setTextSize(13);
            addButton.setTextColor(ColorUtils.getColor(R.color.white));
            addButton.setSolidColor(ColorUtils.getColor(R.color.lease_common_color));
            addButton.setCornerRadius(Dimen2Utils.dpToPx(context, 15));
            ((LinearLayout) statusViewHolder.emptyView).addView(addButton);
        }
    }

    /**
     * 绑定银行卡列表Item点击
     */
    private void onBankCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on positions outside itemList are ignored.
        if (!BeanUtils.containIndex(itemList, position)) return;
        LeaseBankCardBean.DataBean dataBean = itemList.get(position);

        // A type 1 row opens the manage page for that card, a type 2 row (the trailing add row)
        // opens the add-card page, and any other type does nothing.
        if (1 == dataBean.getItemType()) {
            // 跳转管理页面
            openManagePage(dataBean, position);
        } else if (2 == dataBean.getItemType()) {
            startActivity2(LeaseAddBankCardActivity.class);
        }
    }

    /**
     * 标题栏点击
     */
    private void handleTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 添加按钮点击
     */
    private void onAddClick(Object value) throws Exception {
        startActivity2(LeaseAddBankCardActivity.class);
    }

    /**
     * 空状态页重新加载
     */
    private void onEmptyRetry() {
        loadBankCards();
    }

    /**
     * 获取银行卡列表
     */
    private void loadBankCards() {
        // Without a presenter, the page goes straight to the error state; otherwise it shows
        // loading and sends the user token under code 36899, whose reply arrives in
        // onResponseSuccess.
        if (presenter == null) {
            statusView.showError();
        } else {
            statusView.showLoading();
            LeaseBankCardContract.ILeaseBankCardPresenter presenter = this.presenter;
            presenter.submitSignCode(new ParamsMap().putParams("token", getUserToken()), 36899);
        }
    }

    /**
     * 打开管理页
     */
    private void openManagePage(LeaseBankCardBean.DataBean dataBean, int position) {
        Bundle bundle = new Bundle();
        // The manage page receives the row serialised as JSON, plus its list position.
        bundle.putString("extra_data", JsonUtils.toJson(dataBean));
        bundle.putInt("extra_position", position);
        startActivitySafely(LeaseBankCardManageActivity.class, bundle);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Both page-enter events are sent on every resume; unlike the personal page, the card list
        // is not reloaded here, only by events and retry.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        return super.onKeyDown(i, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
