/*
 * Shows the logistics tracking for one after-sale record. The record id comes from the launching
 * intent, and a single request is sent with the user token and that id. The reply fills the
 * product image, a signed or unsigned status and a list of track entries. initView2 binds the
 * views, and initRequest then reads the intent and builds the title bar, adapter and request, so
 * the views must be bound before initRequest runs. All request callbacks act only for the flag
 * 98305 that requestTrackData passes to the presenter.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.CheckLogisticsContract;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.hdphone.mvp.presenter.order.CheckLogisticsPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.CheckAfterSaleLogisticsAdapter;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流
 */
@Route(path = "/afterSaleLogistice/afterSaleLogisticeAdress")
@PageInfo(id = 10249)
@NBSInstrumented
public class CheckAfterSaleLogisticsActivity extends BaseMvpActivity<CheckLogisticsPresenterImpl> implements CheckLogisticsContract.CheckLogisticsView {

    private TitleBar     titleBar;
    private ImageView    productImage;
    private TextView     productName;

    private ListView     listView;

    /**
     * Read from the "afterId" extra. It stays null when the intent lacks it, and that null is then
     * sent as after_id and tracked as order_id unchanged.
     */
    private String afterId;
    /**
     * This is the list handed to the adapter, and replies refill this same object so the adapter
     * sees them.
     */
    private List<CheckLogisticsBean.DataBean.TrackDataBean> trackList = new ArrayList<>();

    private CheckAfterSaleLogisticsAdapter adapter;



    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        productImage = findViewById(R.id.iv_main_pic);
        productName = findViewById(R.id.tv_product_name);
        listView = findViewById(R.id.listView);
    }

    @Override
    public void initListener() {
        // Creates the presenter with this activity as the view that receives the callbacks below.
        presenter = new CheckLogisticsPresenterImpl(this);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int flag) {
        // For the track request, a merged-success callback is treated as a server failure and only
        // shows a toast.
        if (flag == 98305) {
            showToast("服务器开小差啦~");
        }
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initRequest() {
        // Intent data must be read first, because initTitleBar ends by sending the request that
        // uses afterId.
        initIntentData();
        initTitleBar();
    }

    @Override
    public void initView2() {
        StatusBarUtils.initStatusBar(this);
        bindViews();
    }


    private void initTitleBar() {
        titleBar.setTitle("物流跟踪");
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                }
            }
        });
        // The adapter and the first request are set up here, so calling initTitleBar also starts
        // loading.
        adapter = new CheckAfterSaleLogisticsAdapter(trackList);
        listView.setAdapter(adapter);
        requestTrackData();
    }

    private void initIntentData() {
        if (getIntent() != null) {
            afterId = getIntent().getStringExtra("afterId");
        }
    }

    /**
     * Builds the form with token and after_id, and the flag tags the reply so the callbacks below
     * can pick it out.
     */
    public void requestTrackData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoHelper.getUserToken());
        map.put("after_id", afterId);
        presenter.requestAfterSaleLogistics(map, 98305);

    }

    @Override
    public void onRequestEnd(int flag) {
        if (flag == 98305) {
            showToast("网络异常,请重试~");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_logistics;
    }

    @Override
    public void onResponseError(RespInfo respInfo, int flag) {
        if (flag == 98305) {
            // On an error reply the parsed message is shown as a toast, and an unparsable body
            // shows nothing.
            CheckLogisticsBean bean = parseResponseData(respInfo);
            if (bean != null) {
                showToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int flag) {
        if (flag == 98305) {
            CheckLogisticsBean bean = parseResponseData(respInfo);
            if (bean != null && bean.getData() != null) {
                CheckLogisticsBean.DataBean data = bean.getData();

                ImageLoaderV4.getInstance().displayImage(context, data.getProduct_img(), productImage);

                // An is_sign of "0" shows not signed and "1" shows signed in the name view. Any
                // other value, null included, leaves the text as it was.
                if (TextUtils.equals(data.getIs_sign(), "0")) {
                    productName.setText("未签收");
                }else if (TextUtils.equals(data.getIs_sign(), "1")) {
                    productName.setText("已签收");
                }

                List<CheckLogisticsBean.DataBean.TrackDataBean> track_data = data.getTrack_data();

                // A null track list keeps the previous entries, while a non-null one, even if
                // empty, replaces them all.
                if (track_data != null) {
                    trackList.clear();
                    trackList.addAll(track_data);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Each resume sends an enter-page event tagged with the after-sale id as order_id.
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(this.getClass()).withString("order_id", afterId).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCancelled(int flag) {

    }
    @Override
    public void onRequestStart(int flag) {

    }
    /**
     * The instrumentation calls bracket each super lifecycle call, so the measured time covers the
     * base class work as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
