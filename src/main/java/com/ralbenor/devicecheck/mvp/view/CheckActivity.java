/*
 * Runs a step-by-step hardware check of the phone inside a vertical list. initCheckItems builds
 * padded rows for each component the device reports. When a smooth scroll to the next row settles,
 * checkNextItem starts a fresh DeviceCheckProgressHelper, which reports back through onCheckStart
 * and onCheckResult. onCheckResult turns each result code into a dialog, a permission request or a
 * child activity, and every path ends in applyItemResult, which records "0" (pass), "1" (fault) or
 * "2" (the value skip and decline buttons record), then scrolls on or finishes. Items left at "2"
 * can be retested once before the collected beans go to CheckResultActivityV2. Trips to settings
 * or the dialer resume in onRestart through the need* flags, and results from other callbacks
 * reach the UI through CheckHandler messages.
 */
package com.ralbenor.devicecheck.mvp.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.common.BaseDialog;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.listener.OnPreventFastClickListener;
import com.ralbenor.devicecheck.listener.PhoneCallStateListener;
import com.ralbenor.devicecheck.mvp.adapter.DeviceCheckAdapter;
import com.ralbenor.devicecheck.mvp.contract.IDeviceCheckContract;
import com.ralbenor.devicecheck.mvp.dialog.KeyCheckDialog;
import com.ralbenor.devicecheck.mvp.dialog.UnCheckListDialog;
import com.ralbenor.devicecheck.mvp.presenter.DeviceCheckPresenterImpl;
import com.ralbenor.devicecheck.utils.CheckMicTask;
import com.ralbenor.devicecheck.utils.DeviceCheckProgressHelper;
import com.ralbenor.devicecheck.utils.DeviceCheckUtils;
import com.ralbenor.devicecheck.utils.PermissionUtils;
import com.ralbenor.devicecheck.widget.CheckLayout;
import com.ralbenor.devicecheck.widget.ScanningLayout;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.NoTouchRecycleView;
import com.ralbenor.platformsdk.util.IntentUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备检测Activity（View层）
 * 负责UI展示、用户交互、权限处理等
 */
@PageInfo(id = 10077, name = "运行手机检测页")
@NBSInstrumented
public class CheckActivity extends BaseMvpActivity<IDeviceCheckContract.IDeviceCheckPresenter>
        implements View.OnClickListener, DeviceCheckProgressHelper.CheckListener, SensorEventListener, PhoneCallStateListener.OnCallStateChangedListener {
    /**
     * Built in initCheckItems as an anonymous subclass whose smooth scrolls use a fixed timing;
     * the same instance is asked for scroll vectors by its own scroller.
     */
    private LinearLayoutManager layoutManager;
    private DeviceCheckAdapter adapter;
    /**
     * Rows shown in the list: blank DeviceCheckBean padding around the real items, three in front
     * on the first run, two in front after a retest, and two at the end. It is cleared and
     * refilled in place by retestFailedItems and showUncheckListDialog rather than replaced.
     */
    private List<DeviceCheckBean> checkItems = new ArrayList<>(15);
    /**
     * Every bean that reached onCheckResult, in first-seen order, holding the same bean objects
     * whose results applyItemResult later sets; handler message 1 sends this list to the result
     * page.
     */
    private ArrayList<DeviceCheckBean> resultList = new ArrayList<>(15);
    /**
     * Replaced for each item by checkNextItem; onExitDialogDismissed and onDestroy act on
     * whichever helper was created last.
     */
    private DeviceCheckProgressHelper progressHelper;
    /**
     * Index of the next row checkNextItem will start; 3 skips the three leading blank rows. It is
     * incremented right after an item starts, so while an item runs it points one past
     * currentBean.
     */
    private int currentIndex = 3;

    /**
     * Set the first time skipped items are offered for retest, so the next finishCheck goes
     * straight to the result page instead of offering them again.
     */
    private boolean uncheckListShown = false;

    /**
     * These three are set when a dialog sends the user to system settings and leaves the item
     * pending; onRestart reads the one matching currentBean once, finishes that item and clears
     * the flag.
     */
    private boolean needAddFingerprint;
    private boolean needBluetoothEnable;
    private boolean needWifiEnable;

    /**
     * Created lazily on the first confirm in showCallDialog and reused; onPhoneStateChanged and
     * onDestroy stop it.
     */
    private PhoneCallStateListener phoneCallListener;

    /**
     * Dialogs kept in fields so a later call can check isShowing, replace an open one or dismiss
     * it from a sensor or phone callback.
     */
    private BaseDialog proximityDialog;
    private BaseDialog bluetoothDialog;
    private BaseDialog wifiDialog;
    private BaseDialog exitDialog;
    private BaseDialog callDialog;
    /**
     * True when onCheckResult arrived while the exit dialog was open and was ignored;
     * onExitDialogDismissed replays it and clears the flag.
     */
    private boolean checkResultHeld;
    
    /**
     * Count of applied results other than "2", so failures count too; every playPosition call uses
     * it as the progress position.
     */
    private int passedCount;

    private ImageView backButton;
    private NoTouchRecycleView recyclerView;
    private CheckLayout checkLayout;
    private ScanningLayout scanningLayout;
    /**
     * Item most recently started by checkNextItem; handler messages, permission callbacks,
     * onActivityResult, onRestart and the sensor and phone callbacks all write their result into
     * it.
     */
    private DeviceCheckBean currentBean;

    /**
     * Created with the activity, so its messages run on the thread that constructed the activity
     * rather than on the thread of the sensor or microphone callback that posts them.
     */
    private CheckHandler handler = new CheckHandler(this);
    /**
     * Set by openAppSettings from the item that raised the permission prompt; onRestart rechecks
     * the permission once and clears it.
     */
    private boolean needAudioSettings;
    private boolean needCameraSettings;

    private boolean needPhoneSettings;

    /**
     * Next adapter position for smoothScrollToPosition, post-incremented on each request, so each
     * finished item moves the target one row further; retestFailedItems resets it to 5.
     */
    private int scrollPosition = 5;

    @Override
    public int getLayoutId() {
        return R.layout.device_check_activity_check;
    }

    @Override
    public void initView2() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        recyclerView = (NoTouchRecycleView) findViewById(R.id.recycleView);
        checkLayout = (CheckLayout) findViewById(R.id.checkLayout);
        scanningLayout = (ScanningLayout) findView(R.id.scanningLayout);
    }

    @Override
    public void initListener() {
        presenter = new DeviceCheckPresenterImpl(this);
    }

    @Override
    public void initData2() {
        initCheckItems();
        setupClickListeners();
    }

    @Override
    public void initRequest() {
        StatusBarUtils.setupStatusBar(this);
    }

    /**
     * Dispatches by msg.what: 0 starts the next row, 1 opens the result page, 2 applies a
     * microphone or speaker Boolean, 3 stores a compass string, 4 marks the call check faulty. The
     * activity is held weakly so queued messages do not keep a finished activity reachable, and a
     * message is dropped once the activity is gone.
     */
    private static class CheckHandler extends Handler {
        private final WeakReference<CheckActivity> activityRef;

        CheckHandler(CheckActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CheckActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case 0:
                    activity.checkNextItem();
                    break;
                case 1:
                    // Reached through scheduleNextCheck 500 ms after it is posted; resultList
                    // travels as a parcelable extra and this activity closes.
                    Intent intent = new Intent(activity, CheckResultActivityV2.class);
                    intent.putParcelableArrayListExtra("checkResultList", activity.resultList);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                case 2:
                    // Skips a microphone result that arrives when no item has been started.
                    if(activity.currentBean == null){
                        return;
                    }
                    // obj is the Boolean from CheckMicTask.CheckResult.getPassed(): true is
                    // recorded as "0", false as "1".
                    boolean passed = (boolean) msg.obj;
                    activity.currentBean.setResult(passed ? "0" : "1");
                    /** 控制进度条的显示以及检测选项的检测结果集*/
                    if (!activity.progressHelper.isForceSuccess()) {
                        // When checkNextItem set forceSuccess on the microphone helper, the
                        // progress animation is not advanced here.
                        activity.scanningLayout.playPosition(activity.passedCount, 500);
                    }
                    activity.applyItemResult(activity.currentBean, passed ? "0" : "1", 0);
                    break;

                case 3:
                    // Compass verdict from onSensorChanged, "0" or "1"; it is only stored on
                    // currentBean and does not call applyItemResult or scroll.
                    String result = (String) msg.obj;
                    activity.currentBean.setResult(result);
                    break;
                case 4:
                    // Posted 1 s after the dialer opens on some pre-M ROMs; if the call
                    // confirmation dialog is already up, the user's answer there decides instead.
                    if (activity.callDialog != null && activity.callDialog.isShowing()) {
                        return;
                    }
                    // 通话确认弹窗未显示时，将检测选项状态设置为失败
                    activity.currentBean.setResult("1");
                    // The animation runs with passedCount before setItemResult adds this item.
                    activity.scanningLayout.playPosition(activity.passedCount, 500);
                    // 传入result = 1，表示为异常
                    activity.setItemResult(activity.currentBean, "1");
                    break;
            }
        }
    }

    /**
     * Builds the rows and requests the first scroll; the scroll listener then calls checkNextItem
     * when scrolling settles. Optional rows are added only when DeviceCheckUtils reports the
     * hardware or state, so ids between 4097 and 4110 can be missing. Example: 3 leading blanks,
     * 10 items and 2 trailing blanks give 15 rows and a total of 15 - 5 = 10 for scanningLayout.
     */
    private void initCheckItems() {
        // 初始化三个空的检测选项
        checkItems.add(new DeviceCheckBean());
        checkItems.add(new DeviceCheckBean());
        checkItems.add(new DeviceCheckBean());

        // 根据不同的条件 添加指定的检测选项
        if (DeviceCheckUtils.getInstance().hasGyroscope(this, "android.hardware.sensor.compass")) {
            checkItems.add(new DeviceCheckBean(4097, R.mipmap.app_icon, "指南针", null));
        }

        checkItems.add(new DeviceCheckBean(4098, R.mipmap.app_icon, "麦克风和喇叭", null));
        checkItems.add(new DeviceCheckBean(4099, R.mipmap.app_icon, "电池", null));
        if (DeviceCheckUtils.getInstance().getFingerprintState(this) != 1) {
            checkItems.add(new DeviceCheckBean(4100, R.mipmap.app_icon, "指纹功能", null));
        }
        if (DeviceCheckUtils.getInstance().getBluetoothState() != 0) {
            checkItems.add(new DeviceCheckBean(4101, R.mipmap.app_icon, "蓝牙", null));
        }
        checkItems.add(new DeviceCheckBean(4102, R.mipmap.app_icon, "按键功能", null));
        checkItems.add(new DeviceCheckBean(4103, R.mipmap.app_icon, "无线WIFI", null));
        if (DeviceCheckUtils.getInstance().hasSimCard(this)) {
            checkItems.add(new DeviceCheckBean(4104, R.mipmap.app_icon, "电话", null));
        }

        if (DeviceCheckUtils.getInstance().hasGyroscope(this, "android.hardware.sensor.proximity")) {
            checkItems.add(new DeviceCheckBean(4105, R.mipmap.app_icon, "距离传感器", null));
        }
        checkItems.add(new DeviceCheckBean(4106, R.mipmap.app_icon, "触摸屏功能", null));
        checkItems.add(new DeviceCheckBean(4107, R.mipmap.app_icon, "屏幕显示", null));
        if (DeviceCheckUtils.getInstance().hasFrontCamera()) {
            checkItems.add(new DeviceCheckBean(4108, R.mipmap.app_icon, "前置摄像头", null));
        }
        if (DeviceCheckUtils.getInstance().hasBackCamera()) {
            checkItems.add(new DeviceCheckBean(4109, R.mipmap.app_icon, "后置摄像头", null));
        }
        if (DeviceCheckUtils.getInstance().hasGyroscope(this, "android.hardware.sensor.gyroscope")) {
            checkItems.add(new DeviceCheckBean(4110, R.mipmap.app_icon, "陀螺仪", null));
        }
        // 末尾添加两个空节点
        checkItems.add(new DeviceCheckBean());
        checkItems.add(new DeviceCheckBean());
        // calculateTimeForScrolling returns 200 ms for any distance, so a one-row move and a
        // longer move get the same timing per call.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Scroll direction comes from the outer layout manager so the custom
                        // scroller can head up or down toward the target.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        return 200;
                    }

                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DeviceCheckAdapter(this, checkItems);
        recyclerView.setAdapter(adapter);

        // Registered before the first scroll so that scroll's idle state already starts a check.
        recyclerView.addOnScrollListener(scrollListener);

        // 扫描界面
        scanningLayout.setTotalCheckItemCount(checkItems.size() - 5);
        // 开始滚动，滚动停止后开始检测
        recyclerView.smoothScrollToPosition(scrollPosition++);

        // Both trackers log the start of a run under the same event name used later for finish and
        // cancel.
        ZLJDataTracker.getInstance().newDataProperty(this,"click_run_phone_check")
                .putPageInfoOf(this.getClass())
                .putString("operation_module","立即检测")
                .send();

        SensorDataTracker.getInstance()
                .newSensorData("click_run_phone_check")
                .withPageInfoClass(this.getClass())
                .withString("operation_module", "立即检测")
                .withString("click_type", "开始检测手机")
                .track();
    }

    /**
     * Any scroll that comes to rest starts the next row, so each smoothScrollToPosition from
     * applyItemResult is also the trigger for the following check.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkNextItem();
            }
        }
    };

    /**
     * 处理视图    根据检测选项的不同 进入不同的检测选项逻辑中
     */
    private void checkNextItem() {
        // Nothing to start once the index has passed the last row.
        if (currentIndex >= checkItems.size()) {
            return;
        }
        currentBean = checkItems.get(currentIndex);
        // A new helper for every item; it drives the shared CheckLayout for this bean and reports
        // through onCheckStart and onCheckResult on this activity.
        progressHelper = new DeviceCheckProgressHelper(this, currentBean, checkLayout);
        progressHelper.setCheckListener(this);
        // Only the compass item hands this activity to the helper as its sensor listener.
        if (currentBean.getId() == 4097) {
            progressHelper.setSensorListener(this);
        }

        if (currentBean.getId() == 4098 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // forceSuccess is true when RECORD_AUDIO is already granted and no rationale is
            // pending; handler message 2 then leaves the progress animation alone.
            progressHelper.setForceSuccess(!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) && hasPermissions(Manifest.permission.RECORD_AUDIO));
        }
        // currentIndex advances only after start() returns. Example: starting row 3 leaves the
        // index at 4 while row 3 runs.
        progressHelper.start();
        currentIndex++;
    }
    
    private void setupClickListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A fast repeated click is ignored, but the instrumentation exit calls still run so each
        // enter call is paired with an exit.
        if(WidgetUtils.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view == backButton) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
    
    /**
     * Message 1 opens the result page after 500 ms; finishCheck, the retest dialog's cancel button
     * and its dismiss listener all use this.
     */
    private void scheduleNextCheck() {
        handler.sendEmptyMessageDelayed(1, 500);
    }
    
    /**
     * Restarts the run over the given items. Results are reset to null so dismiss listeners and
     * the fingerprint guards treat them as pending. Rows are rebuilt with two blanks on each side,
     * and checkNextItem is called directly at index 2 without a scroll. The end test in
     * applyItemResult still holds: three items give 2 + 3 + 2 = 7 rows, and the run ends when the
     * index reaches 7 - 2 = 5.
     */
    private void retestFailedItems(List<DeviceCheckBean> failedList) {
        // Stops any fingerprint identification still running before the rows are rebuilt.
        DeviceCheckUtils.getInstance().cancelFingerprint();
        currentIndex = 2;
        scrollPosition = 5;
        checkItems.clear();
        for (int i = 0; i < failedList.size(); i++) {
            DeviceCheckBean diagnoseBean = failedList.get(i);
            diagnoseBean.setResult(null);
        }
        checkItems.add(new DeviceCheckBean());
        checkItems.add(new DeviceCheckBean());
        checkItems.addAll(failedList);
        checkItems.add(new DeviceCheckBean());
        checkItems.add(new DeviceCheckBean());
        adapter.setSelectedPosition(currentIndex);
        adapter.notifyDataSetChanged();
        checkNextItem();
    }
    
    /**
     * Ends a run: logs it, then opens the result page, unless some items ended as "2" and the
     * retest offer has not been shown yet, in which case the offer opens instead.
     */
    private void finishCheck() {
        List<DeviceCheckBean> failedItems = getFailedItems();
        trackEvent("click_end_run_phone_check");
        SensorDataTracker.getInstance()
                .newSensorData("click_run_phone_check")
                .withPageInfoClass(this.getClass())
                .withString("click_type", "完成检测手机")
                .track();

        if (failedItems.size() == 0 || uncheckListShown) {
            scheduleNextCheck();
        } else {
            showUncheckListDialog(failedItems);
        }
    }
    
    /**
     * Records the decision and moves the sequence on; a null decision becomes "1". Because
     * checkNextItem already advanced currentIndex, currentIndex == size - 2 means the finished
     * item was the last real row. Example: 15 rows, last item at index 12, index now 13 = 15 - 2,
     * so the list is refreshed and finishCheck runs. Otherwise the adapter highlights the next row
     * and a scroll is requested whose idle state starts it.
     */
    private void applyItemResult(DeviceCheckBean itemToApply, String decision, long delayMillis) {
        if (decision == null) decision = "1";
        if (itemToApply != null) itemToApply.setResult(decision);
        // 统计未跳过的检测项数量
        if (!"2".equals(decision)) {
            // "0" and "1" both count here; only "2" leaves the progress position unchanged.
            passedCount++;
        }
        // 最后一项检测完成后结束检测，否则滚动到下一项
        if (currentIndex == checkItems.size() - 2) {
            adapter.notifyDataSetChanged();
            finishCheck();
        } else {
            adapter.setSelectedPosition(currentIndex);
            // No scroll is requested at index 2, the index retestFailedItems sets before it starts
            // the first item itself.
            if (currentIndex != 2) {
                recyclerView.smoothScrollToPosition(scrollPosition++);
            }
        }
    }

    /**
     * Shared entry point for dialogs, permission callbacks, sensor and phone callbacks and
     * child-activity results.
     */
    private void setItemResult(DeviceCheckBean itemToApply, String decision) {
        applyItemResult(itemToApply, decision, 500);
    }

    /**
     * Collects rows whose result is "2", the value skip and decline paths record; rows with a null
     * result, or "0" or "1", are left out.
     */
    private List<DeviceCheckBean> getFailedItems() {
        List<DeviceCheckBean> list = new ArrayList<>();
        for (int i = 0; i < checkItems.size(); i++) {
            DeviceCheckBean bean = checkItems.get(i);
            if (bean.getResult() != null && "2".equals(bean.getResult())) {
                list.add(bean);
            }
        }
        return list;
    }

    // ==================== 检测工具方法 ====================
    
    @SensorsDataInstrumented
    private void onPermissionDialogCancel(DialogInterface dialog, int which) {
        // Declining the settings prompt records "2" so the run continues with the next item.
        dialog.dismiss();
        setItemResult(currentBean, "2");
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
    
    @SensorsDataInstrumented
    private void openAppSettings(Context context, DialogInterface dialog, int which) {
        // Remembers which kind of item sent the user to the app settings page, so onRestart can
        // recheck that permission and resume the same item.
        if (currentBean.getId() == 4098) {
            needAudioSettings = true;
        } else if (currentBean.getId() == 4104) {
            needPhoneSettings = true;
        } else if (currentBean.getId() == 4109 || currentBean.getId() == 4108) {
            needCameraSettings = true;
        }
        IntentUtils.openAppDetailSettings(context);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
    
    private void startFrontCamera(DeviceCheckBean item, int requestCode) {
        // The camera screen gets the bean and a front/back flag; its verdict comes back through
        // onActivityResult as the "result" extra. Request codes 9 and 10 match the onCheckResult
        // codes that led here.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("deviceCheckBean", item);
        intent.putExtra("isShowFrontCamera", true);
        startActivityForResult(intent, requestCode);
    }
    
    private void startBackCamera(DeviceCheckBean item, int requestCode) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("deviceCheckBean", item);
        intent.putExtra("isShowFrontCamera", false);
        startActivityForResult(intent, requestCode);
    }
    
    private void startScreenCheck(DeviceCheckBean item, int requestCode) {
        // The screen check reports back through onActivityResult under request code 8.
        Intent intent = new Intent(this, ScreenCheckActivity.class);
        intent.putExtra("deviceCheckBean", item);
        startActivityForResult(intent, requestCode);
    }
    
    private void startMicCheck(DeviceCheckBean item) {
        // With no item there is nothing to test, so "2" is applied to keep the sequence moving.
        if (item == null) {
            setItemResult(null, "2");
            return;
        }
        try {
            // The microphone result is handled in onMicCheckResult; a thrown exception records "2"
            // instead.
            DeviceCheckUtils.getInstance().checkMicrophone1(result -> onMicCheckResult(result));
        } catch (Exception e) {
            setItemResult(item, "2");
        }
    }
    
    private void startVrCheck(DeviceCheckBean item, int requestCode) {
        // Request code 11 from onCheckResult; the verdict returns through onActivityResult.
        Intent intent = new Intent(this, VrActivity.class);
        intent.putExtra("deviceCheckBean", item);
        startActivityForResult(intent, requestCode);
    }
    
    private void startTouchCheck(DeviceCheckBean item, int requestCode) {
        // Request code 7 from onCheckResult; the verdict returns through onActivityResult.
        Intent intent = new Intent(this, TouchCheckActivity.class);
        intent.putExtra("deviceCheckBean", item);
        startActivityForResult(intent, requestCode);
    }

    // ==================== Dialog 相关方法 ====================
    
    private void showProximityDialog(DeviceCheckBean item) {
        // An older proximity dialog is closed without its dismiss listener so it records nothing
        // for the item.
        if (proximityDialog != null && proximityDialog.isShowing()) {
            proximityDialog.setOnDismissListener(null);
            proximityDialog.dismiss();
        }

        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_proximity_check_dialog)
                .setWidth((int) (0.688 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        proximityDialog = new BaseDialog(builder, R.style.dialog_style);

        // tv_error marks the item faulty; a proximity reading of 0 in onSensorChanged marks it
        // passed, and dismissing without a result records "2".
        builder.setOnClickListener(R.id.tv_error, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "1");
                proximityDialog.dismiss();
            }
        });

        proximityDialog.show();
        proximityDialog.setOnDismissListener(new OnCheckDialogDismissListener(item));

        // Proximity events are registered only after the dialog shows;
        // OnCheckDialogDismissListener unregisters them for item 4105.
        DeviceCheckUtils.getInstance().registerSensorListener(CheckActivity.this, Sensor.TYPE_PROXIMITY, CheckActivity.this);
    }
    
    private void showCallDialog(DeviceCheckBean item) {
        // Asks before opening the dialer: tv_cancel records "2", tv_ok starts call-state listening
        // and opens the dialer, and onPhoneStateChanged later asks whether the call audio worked.
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_common_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        BaseDialog dialog = new BaseDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                setItemResult(item, "2");
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Exception exception = null;
                if (phoneCallListener == null) {
                    phoneCallListener = new PhoneCallStateListener(CheckActivity.this);
                    phoneCallListener.setOnCallStateChangedListener(CheckActivity.this);
                }
                // Listening starts before the dialer opens so the state change from leaving and
                // returning is not missed.
                phoneCallListener.startListening();

                try {
                    // ACTION_DIAL only opens the dialer with 114 filled in; the user places the
                    // call. The dismiss listener is removed before dismissing so leaving for the
                    // dialer does not record "2".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:114"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.setOnDismissListener(null);
                    dialog.dismiss();
                } catch (Exception e) {
                    exception = e;
                    setItemResult(item, "2");
                    dialog.dismiss();
                } finally {
                    // On pre-M KitKat-or-later ROMs flagged by PermissionUtils, and only when the
                    // dialer opened, message 4 is posted to mark the call faulty one second later
                    // unless the confirmation dialog is showing by then.
                    if (null == exception && PermissionUtils.isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handler.sendEmptyMessageDelayed(4, 1000);
                    }
                }
            }
        });

        dialog.setText2(R.id.tv_main_title, "拨打114");
        dialog.setText2(R.id.tv_sub_title, "确认通话功能是否正常");
        dialog.setText2(R.id.tv_cancel, "不允许");
        dialog.setText2(R.id.tv_ok, "好");
        dialog.show();

        dialog.setOnDismissListener(new OnCheckDialogDismissListener(item));
    }
    
    private void showFingerprintDialog(DeviceCheckBean item) {
        // Shows the fingerprint prompt and then starts identification; tv_error records a fault,
        // and dismissing before a result records "2" and cancels identification through
        // OnCheckDialogDismissListener.
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_fingerprint_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        BaseDialog dialog = new BaseDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_error, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "1");
                dialog.dismiss();
            }
        });
        
        dialog.show();
        dialog.setOnDismissListener(new OnCheckDialogDismissListener(item));

        // Identification callbacks. onSucceed records a pass. onStartFailedByDeviceLocked, onFailed
        // and onNotMatch(code == 1) record a failure. The result checks stop a late callback from
        // overwriting a result that was already recorded.
        BaseFingerprint.IdentifyListener identifyListener = new BaseFingerprint.IdentifyListener() {
            @Override
            public void onSucceed() {
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "0");
                dialog.dismiss();
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                // 如果此项已经检测完成 就没必要再次回调了
                if (item.getResult() != null) {
                    return;
                }
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "1");
                dialog.dismiss();
            }

            @Override
            public void onNotMatch(int code) {
                // Every onNotMatch call prompts the user to retry. Only code 1 ends the item.
                dialog.setText2(R.id.tv_sub_title, "再试一次");
                if (code == 1 && item.getResult() == null) {
                    scanningLayout.playPosition(passedCount, 500);
                    setItemResult(item, "1");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailed(boolean fingerprintCoordinates) {
                // 如果此项已经检测完成 就没必要再次回调了
                if (item.getResult() != null) {
                    return;
                }
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "1");
                dialog.dismiss();
            }
        };

        // Identification starts after the dialog and its dismiss listener are in place, so an
        // immediate callback can already dismiss it.
        DeviceCheckUtils.getInstance().startFingerprintIdentify(getApplicationContext(), identifyListener);
    }
    
    private void showWifiDialog(DeviceCheckBean item) {
        // tv_cancel records "2"; tv_ok opens Wi-Fi settings and removes the dismiss listener so
        // the item stays pending until onRestart checks whether Wi-Fi is connected.
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_common_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        wifiDialog = new BaseDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                setItemResult(item, "2");
                wifiDialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                DeviceCheckUtils.getInstance().openWifiSettings(CheckActivity.this);
                wifiDialog.setOnDismissListener(null);
                wifiDialog.dismiss();
                // Read by onRestart, which records "0" when Wi-Fi is connected and "2" otherwise.
                needWifiEnable = true;
            }
        });

        wifiDialog.setViewVisibility(R.id.tv_sub_title, true);
        wifiDialog.setText2(R.id.tv_main_title, "请连接Wi-Fi");
        wifiDialog.setText2(R.id.tv_cancel, "跳过");
        wifiDialog.show();

        wifiDialog.setOnDismissListener(new OnCheckDialogDismissListener(item));
    }
    
    private void showUncheckListDialog(List<DeviceCheckBean> failedItems) {
        // failedItems is a separate list built by getFailedItems, so clearing checkItems does not
        // empty it; checkItems now holds only those beans, without blank rows, for the dialog's
        // list.
        uncheckListShown = true;
        checkItems.clear();
        checkItems.addAll(failedItems);

        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_uncheck_list_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        UnCheckListDialog dialog = new UnCheckListDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Both buttons remove the dismiss listener first so onUncheckListDismissed does
                // not post a second message 1.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                scheduleNextCheck();
            }
        });

        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                // Retest restarts the run over the same beans, with their results reset.
                retestFailedItems(failedItems);
            }
        });

        dialog.showUncheckedList(checkItems);
        // Not cancelable, so back does not close the list; a button decides.
        dialog.setCancelable(false);
        dialog.show();

        dialog.setOnDismissListener(this::onUncheckListDismissed);
    }
    
    private void showBluetoothDialog(DeviceCheckBean item) {

        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_common_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        bluetoothDialog = new BaseDialog(builder, R.style.dialog_style);

        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                int val = DeviceCheckUtils.getInstance().getBluetoothState();
                String result2 = "2";
                if (val == 2) {
                    result2 = "0";
                }
                setItemResult(item, result2);
                bluetoothDialog.dismiss();
            }
        });

        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                DeviceCheckUtils.getInstance().openBluetoothSettings(CheckActivity.this);
                bluetoothDialog.setOnDismissListener(null);
                bluetoothDialog.dismiss();
                // onRestart reads this flag and applies the same state-2 test.
                needBluetoothEnable = true;
            }
        });

        bluetoothDialog.setViewVisibility(R.id.tv_sub_title, true);
        bluetoothDialog.setText2(R.id.tv_main_title, "请开启蓝牙");
        bluetoothDialog.setText2(R.id.tv_cancel, "跳过");
        bluetoothDialog.show();

        bluetoothDialog.setOnDismissListener(new OnCheckDialogDismissListener(item));
    }
    
    private void showKeyCheckDialog(DeviceCheckBean item) {
        // Pressing volume down passes the item through passKeyCheck; tv_error records a fault;
        // dismissing without a result records "2".
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_key_check_dialog)
                .setWidth((int) (0.69 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        KeyCheckDialog dialog = new KeyCheckDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_error, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                scanningLayout.playPosition(passedCount, 500);
                setItemResult(item, "1");
                dialog.dismiss();
            }
        });
        dialog.setOnVolumeDownListener(() -> passKeyCheck(item, dialog));
        dialog.show();
        dialog.setOnDismissListener(new OnCheckDialogDismissListener(item));
    }
    
    private void showAddFingerprintDialog(DeviceCheckBean item) {
        // Shown for result code 0. tv_cancel records "2"; tv_ok opens settings and leaves the item
        // pending. When the user returns, onRestart shows the identification dialog if
        // getFingerprintState returns 2, and otherwise records "2".
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setContentView2(R.layout.device_check_layout_common_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setCanceledOnTouchOutside2(false)
                .setGravity(Gravity.CENTER);

        BaseDialog dialog = new BaseDialog(builder, R.style.dialog_style);
        
        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {

            @Override
            public void onThrottledClick(View v) {
                setItemResult(item, "2");
                dialog.dismiss();
            }
        });
        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                DeviceCheckUtils.getInstance().openSettings(CheckActivity.this);
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                needAddFingerprint = true;
            }
        });
        dialog.setText2(R.id.tv_main_title, "是否现在添加指纹");
        dialog.setText2(R.id.tv_sub_title, "触控ID不可用");
        dialog.setText2(R.id.tv_cancel, "不允许");
        dialog.setText2(R.id.tv_ok, "好");
        dialog.show();

        dialog.setOnDismissListener(new OnCheckDialogDismissListener(item));
    }
    
    private void showExitDialog() {
        // Raised by back and the back button. tv_cancel removes the dismiss listener, logs the
        // cancel and finishes. tv_ok continues, and its plain dismiss runs onExitDialogDismissed
        // to replay any result held meanwhile.
        BaseDialog.Builder builder = new BaseDialog.Builder(this)
                .setCanceledOnTouchOutside2(false)
                .setContentView2(R.layout.device_check_layout_common_check_dialog)
                .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                .setGravity(Gravity.CENTER);

        exitDialog = new BaseDialog(builder, R.style.dialog_style);

        builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                exitDialog.setOnDismissListener(null);
                exitDialog.dismiss();

                ZLJDataTracker.getInstance().newDataProperty(CheckActivity.this, "cancel_run_phone_check").putPageInfoOf(CheckActivity.class).send();

                SensorDataTracker.getInstance()
                        .newSensorData("click_run_phone_check")
                        .withPageInfoClass(CheckActivity.class)
                        .withString("click_type", "取消检测手机")
                        .track();

                CheckActivity.this.finish();
            }
        });

        builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
            @Override
            public void onThrottledClick(View v) {
                exitDialog.dismiss();
            }
        });

        exitDialog.setViewVisibility(R.id.tv_sub_title, true);
        exitDialog.setText2(R.id.tv_main_title, "检测正在进行，是否取消？");
        exitDialog.setText2(R.id.tv_cancel, "取消检测");
        exitDialog.setText2(R.id.tv_ok, "继续检测");
        exitDialog.show();

        exitDialog.setOnDismissListener(this::onExitDialogDismissed);
    }

    // ==================== Listener 和回调处理方法 ====================

    private void onUncheckListDismissed(DialogInterface dialog) {
        // Runs when the retest list closes other than through its buttons, which unset this
        // listener; the run then goes to the result page.
        scheduleNextCheck();
    }
    
    /**
     * onCheckResult ignores results while the exit dialog shows. If a result was held back and the
     * helper has since stopped checking, its stored result is applied now so the sequence does not stall.
     */
    private void onExitDialogDismissed(DialogInterface dialog) {
        // Example: the helper finishes while the dialog is open, so checkResultHeld is set. On
        // continue, isChecking() is false, so the helper's bean and code are passed to
        // onCheckResult once, with the flag cleared first.
        if (checkResultHeld && progressHelper != null && !progressHelper.isChecking()) {
            checkResultHeld = false;
            onCheckResult(progressHelper.getBean(), progressHelper.getResultCode());
        }
    }
    
    private void onMicCheckResult(CheckMicTask.CheckResult result) {
        // A microphone pass moves on to the speaker check, whose outcome alone becomes the item's
        // result; a microphone failure is sent at once as false.
        if (result.getPassed()) {
            DeviceCheckUtils.getInstance().checkSpeaker1(result1 -> {
                sendMicResult(result1);
            });
        } else {
            // 发送异步消息 通知检测线程处理完毕
            Message message = handler.obtainMessage();
            // Posted as message 2 so the result is applied on the handler's thread and not on the
            // thread that delivered the check result.
            message.what = 2;
            message.obj = result.getPassed();
            handler.sendMessage(message);
        }
    }
    
    private void sendMicResult(CheckMicTask.CheckResult result1) {
        // 发送异步消息 通知检测线程处理完毕
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = result1.getPassed();
        handler.sendMessage(message);
    }
    
    private void passKeyCheck(DeviceCheckBean item, KeyCheckDialog dialog) {
        // The animation runs before setItemResult, so it uses the count from before this item;
        // dismiss comes last so the dismiss listener finds a result and records nothing more.
        scanningLayout.playPosition(passedCount, 500);
        setItemResult(item, "0");
        dialog.dismiss();
    }

    // ==================== 辅助方法 ====================
    
    private void trackEvent(String eventName) {
        // Sends a named event with this page's info to the tracking service.
        ZLJDataTracker.getInstance().newDataProperty(this,eventName).putPageInfoOf(this.getClass()).send();
    }

    // ==================== 权限相关方法 ====================
    
    protected void showPermissionDialog(Context context, List<String> deniedPermissions) {
        // Joins the denied permission descriptions with "、" into one message. Cancel records "2";
        // the settings button marks the item for onRestart and opens the app details page. The
        // dialog cannot be cancelled, so one of the two buttons decides, and a failure to show it
        // is caught and printed.
        Logger2.debug(className, "showPermissionDialog = " + deniedPermissions);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0, size = deniedPermissions.size(); i < size; i++) {
            stringBuilder.append(deniedPermissions.get(i));
            if (i != deniedPermissions.size() - 1) {
                stringBuilder.append("、");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("示例应用缺少" + stringBuilder.toString() + "权限。\n\n请点击\"设置\"-\"权限管理\"-打开所需权限。");
        builder.setNegativeButton(com.ralbenor.platformsdk.R.string.cancel, this::onPermissionDialogCancel);
        builder.setPositiveButton(com.ralbenor.platformsdk.R.string.setting, (dialog, which) -> openAppSettings(context, dialog, which));
        builder.setCancelable(false);
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes are the onCheckResult codes that asked for the permission: 9 front camera, 10
     * back camera, 12 microphone. If not all permissions are granted, the current item records
     * "2".
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> grantedPermissions, boolean isAllGranted) {
        super.onPermissionResult(requestCode, grantedPermissions, isAllGranted);
        if (isAllGranted) {
            switch (requestCode) {
                case 9:
                    startFrontCamera(currentBean, requestCode);
                    break;
                case 10:
                    startBackCamera(currentBean, requestCode);
                    break;
                case 12:
                    startMicCheck(currentBean);
                    break;
            }
        } else {
            setItemResult(currentBean, "2");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions, boolean shouldShowRequestPermissionRationale) {
        // A denial records "2" so the sequence continues.
        super.onPermissionsDenied(requestCode, deniedPermissions, shouldShowRequestPermissionRationale);
        setItemResult(currentBean, "2");
    }

    // ==================== 生命周期相关方法 ====================
    
    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the creation time includes the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child check screens return their verdict in the "result" extra; any other result code or
        // missing data records nothing here.
        if (data != null && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            // The animation advances unless the verdict is "2". A missing extra is null, which is
            // not "2", so the animation still runs, and applyItemResult turns null into "1".
            if (!"2".equals(result)) {
                scanningLayout.playPosition(passedCount, 500);
            }
            setItemResult(currentBean, result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it asks for confirmation, and results arriving meanwhile are
        // held by onCheckResult.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        // 清理Handler消息
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Releases everything the checks may have started: sensor listener, call-state listener,
        // the current helper, running checks, fingerprint identification and the battery receiver.
        DeviceCheckUtils.getInstance().unregisterSensorListener(this,this);
        if (phoneCallListener != null) {
            phoneCallListener.stopListening();
        }
        if (progressHelper != null) {
            progressHelper.setCancelled(true);
        }
        DeviceCheckUtils.getInstance().stopAllChecks();
        DeviceCheckUtils.getInstance().cancelFingerprint();
        DeviceCheckUtils.getInstance().unregisterBatteryReceiver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scanning animation pauses while the screen is hidden and resumes in onResume.
        scanningLayout.pause();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        // Runs when the user comes back from settings or the dialer; at most one pending flag
        // matching currentBean is handled and cleared, and the item's result is then applied.
        super.onRestart();
        // No pending item once the index has passed the last row; the instrumentation end call
        // still runs on this early return.
        if (currentBean == null || currentIndex >= checkItems.size()) {
            NBSAppInstrumentation.activityRestartEndIns();
            return;
        }

        if (currentBean.getId() == 4100 && needAddFingerprint) {
            // State 2 reopens identification; any other state records "2".
            if (DeviceCheckUtils.getInstance().getFingerprintState(this) == 2) {
                showFingerprintDialog(currentBean);
            } else {
                setItemResult(currentBean, "2");
            }
            needAddFingerprint = false;
        } else if (currentBean.getId() == 4101 && needBluetoothEnable) {
            int val = DeviceCheckUtils.getInstance().getBluetoothState();
            String result = "2";
            // State 2 records "0" and advances the animation; any other state records "2".
            if (val == 2) {
                result = "0";
            }
            if ("0".equals(result)) {
                scanningLayout.playPosition(passedCount, 500);
            }
            setItemResult(currentBean, result);
            needBluetoothEnable = false;
        } else if (currentBean.getId() == 4103 && needWifiEnable) {
            String result = "2";
            if (DeviceCheckUtils.getInstance().isWifiConnected(this)) {
                result = "0";
            }
            if ("0".equals(result)) {
                scanningLayout.playPosition(passedCount, 500);
            }
            setItemResult(currentBean, result);
            needWifiEnable = false;
        } else if (currentBean.getId() == 4098 && needAudioSettings) {
            // The microphone check restarts only if the permission is now granted; otherwise "2".
            if (hasPermissions(Manifest.permission.RECORD_AUDIO)) {
                startMicCheck(currentBean);
            } else {
                setItemResult(currentBean, "2");
            }
            needAudioSettings=false;
        } else if (currentBean.getId() == 4109 || currentBean.getId() == 4108) {
            // Camera items act only after a visit to the permission settings; codes 10 and 9 match
            // those used by onCheckResult for back and front cameras.
            if (needCameraSettings) {
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    if (currentBean.getId() == 4109) {
                        startBackCamera(currentBean, 10);
                    } else {
                        startFrontCamera(currentBean, 9);
                    }
                } else {
                    setItemResult(currentBean, "2");
                }
                needCameraSettings = false;
            }
        } else if (currentBean.getId() == 4104 && needPhoneSettings) {
            // Returning from the app settings for the phone item shows the dial prompt again.
            showCallDialog(currentBean);
            needPhoneSettings = false;
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        scanningLayout.resume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Logger2.debug(className, "onSensorChanged===" + event.sensor.getType());
        // Proximity and magnetic field events both come here while their items are running.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                float x = event.values[0];
                // Only a reading of exactly 0 counts, and only while the current item is 4105;
                // other readings wait for the next event.
                if (x != 0) {
                    return;
                }
                if (currentIndex >= checkItems.size()) {
                    return;
                }
                if (currentBean.getId() != 4105) {
                    return;
                }
                DeviceCheckUtils.getInstance().unregisterSensorListener(this,this);
                scanningLayout.playPosition(passedCount, 500);
                // 如果走到这里直接记为正常
                setItemResult(currentBean, "0");
                // The result is set before dismissing, so the dialog's dismiss listener records
                // nothing more and only unregisters the sensor again.
                if (proximityDialog != null) {
                    proximityDialog.dismiss();
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                Message msg = handler.obtainMessage();
                msg.what = 3;
                // Any magnetic field event resolves the compass: "0" unless values is null,
                // delivered 300 ms later through message 3, and the listener is then unregistered.
                msg.obj = event.values == null ? "1" : "0";
                handler.sendMessageDelayed(msg, 300);
                DeviceCheckUtils.getInstance().unregisterSensorListener(this,this);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // ==================== DeviceCheckProgressHelper.CheckListener 实现 ====================

    @Override
    public void onCheckStart(boolean needProgress) {
        // The helper asks for the longer 1500 ms progress animation only when needProgress is set.
        if (needProgress) {
            scanningLayout.playPosition(passedCount, 1500);
        }
    }

    @Override
    public void onCheckResult(DeviceCheckBean item, int resultCode) {
        // Called by the helper when an item's automatic phase ends. -1 applies the bean's own
        // result; 0 to 6 open dialogs; 7, 8 and 11 start child activities; 9, 10 and 12 check a
        // permission first. While the exit dialog shows, the call is held for
        // onExitDialogDismissed and resultList is not updated.
        if (exitDialog != null && exitDialog.isShowing()) {
            checkResultHeld = true;
            return;
        }
        switch (resultCode) {
            case -1:
                applyItemResult(item, item.getResult(), 0);
                break;
            case 0:
                showAddFingerprintDialog(item);
                break;
            case 1:
                showFingerprintDialog(item);
                break;
            case 2:
                showBluetoothDialog(item);
                break;
            case 3:
                showKeyCheckDialog(item);
                break;
            case 4:
                showWifiDialog(item);
                break;
            case 5:
                showCallDialog(item);
                break;
            case 6:
                showProximityDialog(item);
                break;
            case 7:
                startTouchCheck(item, resultCode);
                break;
            case 8:
                startScreenCheck(item, resultCode);
                break;
            case 9:
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    startFrontCamera(item, resultCode);
                } else {
                    // On pre-M KitKat-or-later ROMs flagged by PermissionUtils a settings prompt
                    // replaces the runtime request, and the return also skips the resultList
                    // update below.
                    if (PermissionUtils.isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        showPermissionDialog(this, PermissionUtils.getPermissionDescriptions(Manifest.permission.CAMERA));
                        return;
                    } else {
                        // The result code doubles as the request code so onPermissionResult can
                        // restart the same check.
                        requestPermissionsLegacy(resultCode, Manifest.permission.CAMERA);
                    }
                }
                break;
            case 10:
                if (hasPermissions(Manifest.permission.CAMERA)) {
                    startBackCamera(item, resultCode);
                } else {
                    if (PermissionUtils.isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        showPermissionDialog(this, PermissionUtils.getPermissionDescriptions(Manifest.permission.CAMERA));
                        return;
                    } else {
                        requestPermissionsLegacy(resultCode, Manifest.permission.CAMERA);
                    }
                }
                break;
            case 11:
                startVrCheck(item, resultCode);
                break;
            case 12:
                if (hasPermissions(Manifest.permission.RECORD_AUDIO)) {
                    startMicCheck(item);
                } else {
                    if (PermissionUtils.isSpecialRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        showPermissionDialog(this, PermissionUtils.getPermissionDescriptions(Manifest.permission.RECORD_AUDIO));
                        return;
                    } else {
                        requestPermissionsLegacy(resultCode, Manifest.permission.RECORD_AUDIO);
                    }
                }
                break;
        }
        // Keeps one slot per bean: a bean seen again, as in a retest, is replaced at its position
        // and a new one is appended; indexOf matches using DeviceCheckBean.equals.
        int position = resultList.indexOf(item);
        if (position == -1) {
            resultList.add(item);
        } else {
            resultList.remove(position);
            resultList.add(position, item);
        }
    }

    @Override
    public void onAllPassed() {
    }

    // ==================== 拨打电话监听回调 ====================

    @Override
    public void onPhoneStateChanged(int state, String incomingNumber) {
        // Idle or off-hook after the dialer opened counts as the call attempt being over or under
        // way. Listening stops so one confirmation dialog is built, and an older one is closed
        // without its dismiss listener so it records nothing.
        if (state == TelephonyManager.CALL_STATE_IDLE || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (currentIndex >= checkItems.size()) {
                return;
            }
            if (currentBean.getId() != 4104) {
                return;
            }
            if (phoneCallListener != null) {
                phoneCallListener.stopListening();
            }
            BaseDialog.Builder builder = new BaseDialog.Builder(this)
                    .setCanceledOnTouchOutside2(false)
                    .setContentView2(R.layout.device_check_layout_common_check_dialog)
                    .setWidth((int) (0.72 * ScreenUtils.getScreenWidth()))
                    .setGravity(Gravity.CENTER);

            if (callDialog != null && callDialog.isShowing()) {
                callDialog.setOnDismissListener(null);
                callDialog.dismiss();
            }
            callDialog = new BaseDialog(builder, R.style.dialog_style);

            // tv_ok ("正常") records "0" and tv_cancel, shown in red, records "1"; dismissing
            // without either records "2".
            builder.setOnClickListener(R.id.tv_ok, new OnPreventFastClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    scanningLayout.playPosition(passedCount, 500);
                    setItemResult(currentBean, "0");
                    callDialog.dismiss();
                }
            });

            builder.setOnClickListener(R.id.tv_cancel, new OnPreventFastClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    scanningLayout.playPosition(passedCount, 500);
                    setItemResult(currentBean, "1");
                    callDialog.dismiss();
                }
            });

            callDialog.setViewVisibility(R.id.tv_sub_title, true);
            callDialog.setText2(R.id.tv_main_title, "通话语音是否正常");
            callDialog.setText2(R.id.tv_cancel, "异常");
            callDialog.setTextColor2(R.id.tv_cancel, Color.parseColor("#EB412A"));

            callDialog.setText2(R.id.tv_ok, "正常");
            callDialog.show();

            callDialog.setOnDismissListener(new OnCheckDialogDismissListener(currentBean));
        }
    }

    // ==================== 内部类 ====================
    
    private class OnCheckDialogDismissListener implements DialogInterface.OnDismissListener {
        /**
         * Shared dismiss handler for the item dialogs. Closing a dialog before any result records
         * "2", so a dismissal never leaves the item pending; the fingerprint item also cancels
         * identification and the proximity item unregisters its sensor. Buttons that leave the
         * item pending on purpose remove this listener before dismissing.
         */
        private DeviceCheckBean bean;

        OnCheckDialogDismissListener(DeviceCheckBean item) {
            bean = item;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (bean.getResult() == null) {
                setItemResult(bean, "2");
            }
            if (bean.getId() == 4100) {
                DeviceCheckUtils.getInstance().cancelFingerprint();
            }
            if (bean.getId() == 4105) {
                DeviceCheckUtils.getInstance().unregisterSensorListener(CheckActivity.this, CheckActivity.this);
            }
        }
    }
}
