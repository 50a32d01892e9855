/*
 * Shows a shipment's tracking details. It reads an order number and a type from the launching
 * intent, titles the screen by type, and asks the presenter for tracking data under request id
 * 36870. The success callback refills the list that backs the adapter and fills in the carrier
 * logo, name and tracking number. A copy button puts the displayed tracking number on the system
 * clipboard. initRequest depends on the views found in initView2 and the presenter made in
 * initListener, so both must run before it.
 */
package com.ralbenor.module_lease.mvp.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ExpressDetailBean;
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.presenter.LeasePresenterImpl;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseExpressDetailAdpter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package：com.ralbenor.module_lease.mvp.view.activity
 * Description : 物流详情页
 */
public class LeaseExpressDetailActivity extends BaseMvpActivity<LeasePresenterImpl> implements LeaseContract.ILeaseView, TitleBar.OnTitleClickListener, View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private TextView logisticsNameView;
    private TextView logisticsNoView;
    private TextView copyView;
    private ImageView iconView;
    private LeaseExpressDetailAdpter adapter;
    /**
     * This is the same instance handed to the adapter, so it is changed in place and then
     * notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ExpressDetailBean.DataBean.TrackDataBean> trackList;

    private String orderNo;     // 订单号
    private String type;  // 类型 1. 物流详情  2. 查看进度

    /**
     * Without an intent both fields stay null; a null type matches neither title branch and is
     * still sent with the request.
     */
    private void loadIntentExtras() {
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra("extra_order_no");
            type = getIntent().getStringExtra("extra_type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lease_activity_express_detail;
    }

    @Override
    public void initView2() {
        loadIntentExtras();
        titleBar = findViewById(R.id.tb_title);
        recyclerView = findViewById(R.id.rv_data);
        iconView = findViewById(R.id.iv_icon);
        logisticsNameView = findViewById(R.id.tv_logistics_name);
        logisticsNoView = findViewById(R.id.tv_logistics_no);
        copyView = findViewById(R.id.tv_copy);
        copyView.setOnClickListener(this);
        titleBar.setOnTitleClickListener(this);
        titleBar.setBackRes(R.drawable.lease_back);
        // The literal comes first in equals so a null type is not dereferenced; any value other
        // than "1" or "2" leaves the title as it was.
        if ("1".equals(type)) {
            titleBar.setTitle("物流详情");
        } else if ("2".equals(type)) {
            titleBar.setTitle("查看进度");
        }
    }

    @Override
    public void initListener() {
        // initRequest calls this presenter, so it must be created before that method runs.
        presenter = new LeasePresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // Building the adapter here needs recyclerView, which is only set once initView2 has run.
        trackList = new ArrayList<>();
        adapter = new LeaseExpressDetailAdpter(R.layout.lease_layout_express_detail_item, trackList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // 36870: 物流信息请求标识
        presenter.fetchByThreeKeysQuietly(getUserToken(), orderNo, type, 36870);
    }

    @Override
    public void initData2() {
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType type) {
        // Only the back action is handled; every other click type falls through and does nothing.
        switch (type) {
            case BACK:
                finish();
                break;
        }
    }

    @Override
    public void onRequestEnd(int i) {

    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        // Only the tracking request is handled, and the id must match the one passed to
        // fetchByThreeKeysQuietly in initRequest; responses with any other id are dropped.
        if (requestId == 36870) {
            ExpressDetailBean bean = (ExpressDetailBean) parseResponseData(response);
            // Clearing first makes a repeated response replace the shown tracks rather than append
            // to them.
            trackList.clear();
            if (!BeanUtils.isEmpty(bean.getData().getTrack_data())) {
                trackList.addAll(bean.getData().getTrack_data());
                adapter.notifyDataSetChanged();
            }

            // The carrier logo, name and number are set whether or not any track entries came
            // back.
            ImageLoaderV4.getInstance().displayImage(this, bean.getData().getExpress_img(), iconView);
            logisticsNameView.setText(bean.getData().getExpress_name());
            logisticsNoView.setText(bean.getData().getExpress_no());
        }
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {

    }

    @Override
    public void onResponseError(RespInfo response, int requestId) {

    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This only delegates, so key handling is the same as in the base activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_copy) {
            // 将文本内容放到系统剪贴板里。
            if (WidgetUtils.isViewFastClick(v)) return;
            ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // This copies the trimmed text the view shows at the moment of the click, so a click
            // before the response arrives copies the view's initial text.
            cm.setPrimaryClip(ClipData.newPlainText("text",logisticsNoView.getText().toString().trim()));
            showToast("已复制到粘贴板");
        }
    }
}
