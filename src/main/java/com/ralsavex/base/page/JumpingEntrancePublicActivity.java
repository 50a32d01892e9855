/*
 * Hosts one fragment chosen at run time: the class named in the jumping_intent_target extra is
 * created reflectively and placed in the fragment container when login pending state clears.
 * Further extras set the head bar title and visibility, skip the login check and choose dark
 * status bar mode. A BaseFragment in the container that reports keep-alive swallows back presses.
 */
package com.ralsavex.base.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.page.bean.MpwHeadBarVo;

/**
 * 统一入口页面：按 Intent 中给出的类名创建并展示 Fragment，可选显示标题栏。
 */
@NBSInstrumented
public class JumpingEntrancePublicActivity extends MpwHeadBarBaseActivity {
    private MpwHeadBarVo headBarVo;

    @Override
    protected void clearLoginPending() {
        // The parent chain runs head bar preparation and setup here, before the fragment is added.
        super.clearLoginPending();
        if (getIntent() == null) {
            return;
        }

        try {
            // A missing extra gives null, and Class.forName(null) throws NullPointerException,
            // which the last catch logs; a class that is not a Fragment fails the cast and is
            // logged the same way.
            String cls = getIntent().getStringExtra("jumping_intent_target");
            // newInstance needs an accessible no-argument constructor; otherwise the exception is
            // logged and the container stays empty.
            Fragment fragment = (Fragment) Class.forName(cls).newInstance();
            fragment.setArguments(getIntent() == null ? null : getIntent().getExtras());
            // commitAllowingStateLoss lets the replace go through even after state was saved,
            // accepting that it may be lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
            ZLog.logFormat("%s -> fragment: %s", uniqueTag, cls);
        } catch (InstantiationException e) {
            ZLog.logThrowable(uniqueTag, e);
        } catch (IllegalAccessException e) {
            ZLog.logThrowable(uniqueTag, e);
        } catch (ClassNotFoundException e) {
            ZLog.logThrowable(uniqueTag, e);
        } catch (Exception e) {
            ZLog.logThrowable(uniqueTag, e);
        }
    }

    /**
     * Replaces the parent's setup rather than extending it: the title view and back listener are
     * not wired, and an MpwHeadBarVo is built from the intent's label and visibility instead.
     */
    @Override
    protected void setupHeadBar() {
        headBarVo = new MpwHeadBarVo(this);
        headBarVo.setTitle(getHeadBarTitle());
        headBarVo.setHeadBarVisibility(getHeadBarVisibility());
    }

    @Override
    public String getHeadBarTitle() {
        if (getIntent() != null) {
            // With an intent but no label extra this returns null; the activity title is used only
            // when there is no intent at all.
            String headTitle = getIntent().getStringExtra("jumping_intent_label");
            return headTitle;
        } else {
            return String.valueOf(super.getHeadBarTitle());
        }
    }

    public int getHeadBarVisibility() {
        if (getIntent() != null) {
            // Defaults to true, so the head bar shows unless the extra is false, which maps to
            // View.GONE.
            boolean useHeadBar = getIntent().getBooleanExtra("jumping_intent_use_head_bar", true);
            return useHeadBar ? View.VISIBLE : View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            // Login checking stays on unless jumping_intent_ignore_login is true; with no intent
            // the flag keeps its prior value.
            checkLoginEnabled.set(!getIntent().getBooleanExtra("jumping_intent_ignore_login", false));
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A keep-alive BaseFragment makes back do nothing here; any other fragment, or an empty
        // container, gets default handling.
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = ((BaseFragment) fragment);
            if (!baseFragment.isKeepAlive()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isDarkStatusBarSupported() {
        final boolean superMode = super.isDarkStatusBarSupported();
        if (getIntent() != null) {
            // The extra overrides the parent's dark status bar answer, which is also the default
            // when the extra is absent.
            return getIntent().getBooleanExtra("jumping_intent_set_status_bar_dark_mode", super.isDarkStatusBarSupported());
        } else {
            return superMode;
        }
    }

    public static class JumpingBuilder {
    }

    /**
     * This and the lifecycle overrides below only bracket the super call with instrumentation
     * hooks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
