/*
 * Shows the outcome of a device check passed in through the intent as a list of DeviceCheckBean
 * items. It lays them out in a two-column grid and counts the items whose result is "1". From that
 * count it derives the header colours, the failure text, a percentile line and an animated score.
 * startCountdown counts the score up on a timer whose Disposable is kept in a field, so only one
 * counter runs at a time. initData2 also sends the device model through the presenter with request
 * code 69633, and onResponseSuccess keeps the returned jump URL and loads the sell button image,
 * which onClick later uses along with the back and recheck views.
 */
package com.ralbenor.devicecheck.mvp.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ralbenor.devicecheck.R;
import com.ralbenor.devicecheck.entity.DeviceCheckBean;
import com.ralbenor.devicecheck.entity.JumpResponse;
import com.ralbenor.devicecheck.mvp.adapter.CheckResultAdapterV2;
import com.ralbenor.devicecheck.mvp.bean.multiple.CheckResultMultipleItem;
import com.ralbenor.devicecheck.mvp.contract.IDeviceCheckContract;
import com.ralbenor.devicecheck.mvp.presenter.DeviceCheckPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@PageInfo(id = 10086, name = "手机检测结果页")
@NBSInstrumented
public class CheckResultActivityV2 extends BaseMvpActivity<IDeviceCheckContract.IDeviceCheckPresenter> implements View.OnClickListener, IDeviceCheckContract.IDeviceCheckView {
    /**
     * Filled from the intent in initResultData, with one empty bean appended; null if the extra is
     * missing, in which case the grid and header are never filled.
     */
    private List<DeviceCheckBean> checkResultList;
    private RecyclerView recyclerView;
    private TextView gradeTv;
    private TextView gradePercentTv;
    private TextView exceptionNumTv;
    private TextView completeTv;
    private TextView gradeSuffixTv;
    private ImageView exceptionNumIcon;
    private ImageView backIv;
    private TextView recheckTv;
    private ImageView sellIv;
    private ImageView topBgIv;
    /**
     * Last response for request 69633, kept so the sell click can store it as JSON; null until
     * that response arrives.
     */
    private JumpResponse jumpResponse;
    /**
     * Set only when the response passes check(); otherwise it stays null, and the sell click falls
     * back to the recycle home route when the intercept helper declines it.
     */
    private String jumpUrl;

    @Override
    public void initView2() {
        recheckTv = findViewById(R.id.tv_recheck);
        recyclerView = findViewById(R.id.recycleView);
        backIv = findViewById(R.id.iv_back);
        sellIv = findViewById(R.id.ll_sell);
        topBgIv = findViewById(R.id.check_result_top_bg_iv);
        gradePercentTv = findViewById(R.id.tv_grade_percent);
        gradeTv = findViewById(R.id.check_result_grade_tv);
        gradeSuffixTv = findViewById(R.id.check_result_grade_suffix_tv);
        gradeSuffixTv = findViewById(R.id.check_result_grade_suffix_tv);
        exceptionNumTv = findViewById(R.id.tv_exception_num);
        exceptionNumIcon = findViewById(R.id.iv_exception_num_icon);
        completeTv = findViewById(R.id.check_complete_tv);
        // Underlines the recheck text; setFlags replaces all flags the paint already had rather
        // than adding to them.
        recheckTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initListener() {
        // The presenter is created here with this view; uploadDeviceInfo skips its request while
        // the presenter is still null.
        presenter = new DeviceCheckPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_check_activity_check_result_v2;
    }

    @Override
    public void initData2() {
        // Result data is bound before the network call, so the grid and the score animation never
        // wait on the response.
        initResultData();
        bindClickListeners();
        uploadDeviceInfo();
    }

    @Override
    public void initRequest() {
        StatusBarUtils.setStatusBarColor(this, R.color.page_bg);
        StatusBarUtils.setStatusBarTextMode(this, 3);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        // Matches the request code passed to checkDevice in uploadDeviceInfo; responses with other
        // codes are ignored.
        if (requestCode == 69633) {
            jumpResponse = (JumpResponse) parseResponseData(respInfo);
            if (jumpResponse != null && jumpResponse.getData() != null) {
                // The button image below is loaded whether or not check() passes; only the jump
                // URL depends on it.
                if (jumpResponse.check()) {
                    jumpUrl = jumpResponse.getData().getJump_url();
                }
                String sellUrl = jumpResponse.getData().getButton_img();
                if (BeanUtils.isNotEmpty(sellUrl) && sellIv != null) {
                    ZljImageLoader.createImageFrom(context)
                            .fromUrl(sellUrl)
                            .into(sellIv)
                            .start();
                }
            }
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
    }

    private void initResultData() {
        checkResultList = getIntent().getParcelableArrayListExtra("checkResultList");
        Logger2.log(className, "initData :" + JsonUtils.toJson(checkResultList));
        // Without a list nothing on the page is filled and no countdown starts, but initData2
        // still binds the click listeners and sends the upload.
        if (checkResultList == null) {
            return;
        }
        // Appends an empty bean, so the grid gets one more cell than there are check results, and
        // the loop in countFailedItems also visits it.
        checkResultList.add(new DeviceCheckBean());
        List<CheckResultMultipleItem> multipleItemList = new ArrayList<>();
        for (int i = 0; i < checkResultList.size(); i++) {
            DeviceCheckBean bean = checkResultList.get(i);
            // View types alternate by position, even indexes type 5 and odd indexes type 6; for
            // example 5 results plus the empty bean give 5, 6, 5, 6, 5, 6.
            multipleItemList.add(i % 2 == 0 ? new CheckResultMultipleItem(bean, 5) : new CheckResultMultipleItem(bean, 6));
        }
        CheckResultAdapterV2 adapter = new CheckResultAdapterV2(multipleItemList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // This single count feeds every header element: failure text, colours, percentile and
        // score.
        int count = countFailedItems();
        showExceptionCount(count);
        updateResultStyle(count);
        int percent = computeGradePercent(count);
        // With 2 failures the percent is 50, so the text contains "50%", and that substring is the
        // part highlightText colours.
        String content = "检测分数低于 " + percent + "% 的用户";
        gradePercentTv.setText(StringUtils.highlightText(content, percent + "%", ColorTools.parseColor("#00FF84")));

        // The counter starts at 10, so a final score below 10 is shown at once without counting.
        // That happens from 17 failed items upward.
        int scoreEnd = computeScoreOffset(count);
        startCountdown(scoreEnd);
    }

    /**
     * Counts beans whose result string is exactly "1"; any other value, including null, is not a
     * failure. Results 0, 1, 1, 2 give 2.
     */
    private int countFailedItems() {
        int count = 0;
        for (int i = 0; i < checkResultList.size(); i++) {
            if ("1".equals(checkResultList.get(i).getResult())) {
                count++;
            }
        }
        return count;
    }

    private void bindClickListeners() {
        backIv.setOnClickListener(this);
        recheckTv.setOnClickListener(this);
        sellIv.setOnClickListener(this);
    }

    /**
     * Sends the device model, data_type "3" and, only for a logged-in user, the user id; the reply
     * reaches onResponseSuccess with code 69633.
     */
    private void uploadDeviceInfo() {
        if (presenter != null) {
            HashMap<String, String> params = new ParamsMap();
            params.put("device_name", DeviceUtils.getModel());
            params.put("data_type", "3");
            if (isLogin()) {
                params.put("user_id", getUserId2());
            }
            presenter.checkDevice(params, 69633);
        }
    }

    /**
     * Zero failures show the no-problem text in white with the icon hidden; otherwise, for
     * example, 3 failures show "3项异常问题" in the failure colour with the icon visible.
     */
    private void showExceptionCount(int count) {
        if (count == 0) {
            exceptionNumTv.setText("暂无异常问题");
            exceptionNumTv.setTextColor(Color.WHITE);
            exceptionNumIcon.setVisibility(View.GONE);
        } else {
            exceptionNumTv.setTextColor(ColorTools.parseColor("#FF3552"));
            exceptionNumTv.setText(count + "项异常问题");
            exceptionNumIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the header background and the colour of the grade, suffix and completion text
     * between the normal set for zero failures and the exception set for any failure.
     */
    private void updateResultStyle(int count) {
        int textColor;
        if (count == 0) {
            topBgIv.setImageResource(R.mipmap.device_check_icon_check_result_normal);
            textColor = ColorTools.parseColor("#6FE6FF");
        } else {
            topBgIv.setImageResource(R.mipmap.device_check_icon_check_result_exception);
            textColor = ColorTools.parseColor("#FF3F5B");
        }
        gradeTv.setTextColor(textColor);
        gradeSuffixTv.setTextColor(textColor);
        completeTv.setTextColor(textColor);
    }

    // Counts the displayed score up from 10 to scoreEnd, one step every 20 ms
    private void startCountdown(int scoreEnd) {
        // Disposes a running counter first, so a second call never leaves two timers writing to
        // gradeTv.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The zero initial delay shows the first value, 10, at once; reaching 80 (two failures)
        // takes 71 ticks, about 1.4 s. bindUntilEvent ends the stream when the activity is
        // destroyed, even if the target was never reached.
        Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(RxObservableLoader.ioToMain())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    // The counter lives in the observer, so each call to startCountdown starts
                    // again from 10.
                    int count = 10;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any onNext runs, because onNext disposes through this
                        // field once the target is shown.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // A scoreEnd below the starting value is shown at once. The disposal on
                        // the last shown value stops further ticks.
                        if (count <= scoreEnd) {
                            gradeTv.setText(String.valueOf(count));
                            // Exact equality is the stop condition; since count rises by one from
                            // 10, any scoreEnd of 10 or more is hit exactly.
                            if (count == scoreEnd) {
                                countdownDisposable.dispose();
                            }
                        } else {
                            gradeTv.setText(String.valueOf(scoreEnd));
                            countdownDisposable.dispose();
                        }
                        count++;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared between startCountdown and its observer; null until the first subscription.
     */
    private Disposable countdownDisposable;

    /**
     * Takes five points off 90 for each failure: 0 failures give 90, 2 give 80, 16 give 10.
     */
    private int computeScoreOffset(int count) {
        return 90 - count * 5;
    }

    /**
     * Maps the failure count to the percentile shown in the header: 0 gives 5, 1 gives 15, 2 to 3
     * give 50, 4 to 5 give 65, 6 to 8 give 75, and 9 or more give 90.
     */
    private int computeGradePercent(int count) {
        if (count >= 9) {
            return 90;
        } else if (count > 5) {
            return 75;
        } else if (count > 3) {
            return 65;
        } else if (count > 1) {
            return 50;
        } else if (count == 1) {
            return 15;
        } else {
            return 5;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeat click returns early but still calls the tracking and exit hooks, keeping
        // them paired with the enter call above.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_recheck) {
            // Starts a new check and then finishes this page, so going back from the new check
            // does not land on this old result.
            startActivity(new Intent(this, CheckActivity.class));
            SensorDataTracker.getInstance().newSensorData("click_run_phone_check")//点击开始检测点击事件
                    .withPageInfoClass(getClass())
                    .withString("operation_module", "重新检测")
                    .withString("click_type", "开始检测手机")
                    .track();
            finish();
        } else if (id == R.id.ll_sell) {
            SensorDataTracker.getInstance().newSensorData("click_enter_recycle_detail_category")
                    .withClassId("page_id", getClass())
                    .withString("operation_module", "测一测你的手机值多少钱")
                    .withString("operation_module_name", "点击进入回收分类页")
                    .track();
            // If the intercept helper does not handle jumpUrl, which is null when no valid
            // response has arrived, the router opens the recycle home page instead.
            if (!ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, this)) {
                ZLJRouter.getInstance()
                        .build("/recycle/home")
                        .navigate();
            }
            // Saves the last response as JSON after navigation has been started.
            MMKVUtil.putString("local_model_info_from_result_click", JsonUtils.toJson(jumpResponse));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Every resume, including a return from another screen, sends a page-enter event to both
        // trackers.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_phone_check_result_page")
                .putPageInfoOf(getClass())
                .send();
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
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
