/*
 * Shows the confirmation screen after an after-sale request is submitted. initView2 sets the
 * status bar style and looks up the views. initRequest then reads the "describe" and "after_id"
 * extras, shows the description and wires the title bar's back action. It also makes the
 * acknowledgement button open the after-sales detail screen for that id and close this one. The
 * lifecycle overrides wrap each super call in performance tracing calls, and onResume also reports
 * an enter_page event to both analytics trackers.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixlelor.fql_pay.R;
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesDetailActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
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

@PageInfo(id = 10159)
@NBSInstrumented
public class AfterSaleSubmitSucceedActivity extends BaseMvpActivity {
    private View dividerView;
    private TitleBar titleBar;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView knownButton;
    /**
     * Both are filled from the launching intent by loadIntentExtras and stay null when the intent
     * or the extra is absent.
     */
    private String describeText;
    private String afterSaleId;

    @Override
    public int getLayoutId() {
        return com.ralbenor.hdphone.R.layout.activity_succeed_submit_after_sale;
    }

    /**
     * Resource ids come from several modules' R classes, and these fields must be set before
     * initRequest touches them.
     */
    private void findViews() {
        titleBar = findViewById(R.id.title_bar);

        dividerView = findViewById(com.ralbenor.hdphone.R.id.line);

        iconView = findViewById(com.ralbenor.devicecheck.R.id.iv_icon);
        titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);

        contentView = findViewById(com.ralbenor.hdphone.R.id.tv_content);
        knownButton = findViewById(com.ralbenor.hdphone.R.id.tv_known);
    }

    @Override
    public void initListener() {

    }

    private void loadIntentExtras(){
        Intent extra = getIntent();
        if(extra != null){
            describeText = extra.getStringExtra("describe");
            afterSaleId = extra.getStringExtra("after_id");
        }
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initRequest() {
        // Depends on findViews having run from initView2, since contentView, titleBar and
        // knownButton are dereferenced below.
        loadIntentExtras();

        // A null or empty description keeps whatever text the layout gives contentView.
        if(!TextUtils.isEmpty(describeText)){
            contentView.setText(describeText);
        }

        titleBar.setTitle("提交成功");
        titleBar.setTitleSize(getResources().getDimension(com.ralbenor.hdphone.R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(context, com.ralbenor.hdphone.R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                // Only the back item reacts, and any other title click is ignored.
                switch (type) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        knownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);

                // The id is forwarded under the same "after_id" key it arrived with, so it is null
                // if the extra was missing.
                Bundle bundle = new Bundle();
                bundle.putString("after_id", afterSaleId);
                startActivitySafely(NewAfterSalesDetailActivity.class, bundle);
                // Finishing after the start removes this screen from the back stack, so pressing
                // back on the detail screen skips the confirmation.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarStyle(this);
        findViews();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Each resume, including returns from other screens, sends one enter_page event to each
        // tracker, identified by this class.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_page").putPageInfoOf(getClass()).send();
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside the trace, which
        // is closed right after.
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
