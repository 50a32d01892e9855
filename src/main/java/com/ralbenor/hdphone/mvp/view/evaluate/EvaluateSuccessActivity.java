/*
 * Shows the page that follows a submitted evaluation, with an embedded content fragment and a
 * button that opens the evaluation's detail. The review id comes from the intent and is passed
 * both to the fragment, which is built by reflection, and to the detail page. Every resume sends
 * an enter_page tracking event for this class.
 */
package com.ralbenor.hdphone.mvp.view.evaluate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Method;

/**
 * 说明：评价成功页
 */
@PageInfo(id = 10252)
@NBSInstrumented
public class EvaluateSuccessActivity extends BaseMvpActivity {

    private TitleBar titleBar;
    private TextView tvCheckEvaluate;
    // 评价ID
    private String reviewId;

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = findView(R.id.title_bar);
        tvCheckEvaluate = findView(R.id.tv_check_evaluate);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11167, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // readIntentExtras runs first because both the fragment and the detail button use
        // reviewId.
        readIntentExtras();
        bindListeners();
        loadContentFragment();
    }

    private void loadContentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment class is looked up by name at runtime. If the class or its
        // newInstance(String, int, int, String) is missing, or the call throws, the exception is
        // printed and the page stays without the fragment.
        try {
            Class<?> aClass = Class.forName("com.ralbenor.module_content.mvp.view.home.fragment.ContentPortalFragment");
            Method method = aClass.getDeclaredMethod("newInstance", String.class, int.class, int.class, String.class);
            // A null target because newInstance is static; it passes the review id, 1, this page's
            // own PageInfo id 10252 and the string 10252.1.
            Object object = method.invoke(null, reviewId, 1, 10252, "10252.1");
            // A result that is not a Base2Fragment, null included, is skipped without any message.
            if (object instanceof Base2Fragment) {
                // commitAllowingStateLoss lets the add go through even if the activity's state has
                // already been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.flContainer, (Base2Fragment) object).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        reviewId = getIntent().getStringExtra("extra_review_id");
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any title bar click, whatever its type, closes the page.
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
        bindClick(tvCheckEvaluate, b -> openDetailPage(b));
    }

    private void onTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11173, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    private void openDetailPage(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11172, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The detail page gets the id under the same extra key this page reads; finishing
        // afterwards keeps back navigation from returning here.
        Bundle bundle = new Bundle();
        bundle.putString("extra_review_id", reviewId);
        startActivitySafely(EvaluateNewDetailActivity.class, bundle);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.evaluate_activity_success;
    }

    /**
     * When the patch hook takes over, both super.onResume() and the tracking event are skipped,
     * but the end instrumentation hook still runs so the begin and end calls stay paired.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11166, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // Sends an enter_page event on every resume, keyed to this class.
        SensorDataTracker.getInstance().newSensorData("enter_page").withPageInfoClass(this.getClass()).track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static hook checked by every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The remaining overrides bracket each super call with instrumentation hooks; onStop reports
     * before calling super.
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
}
