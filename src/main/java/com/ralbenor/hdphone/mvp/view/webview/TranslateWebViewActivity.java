/*
 * A web page activity that opens and closes with no transition animation and paints its main
 * content area with a color taken from the bgargb query parameter of the URL passed in the
 * extra_url extra. Page loading itself comes from BaseWebViewActivity. Most overrides first ask
 * PatchProxy (Robust hot patching) whether a patch replaces the method and return early if so. The
 * lifecycle overrides wrap the base call in NBS instrumentation marks.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sylatec.annotation.DebugTag;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@DebugTag(show = true)
@NBSInstrumented
@Route(path = "/common/newweb/translate/browser")
public final class TranslateWebViewActivity extends BaseWebViewActivity {
    /**
     * Robust sets this when a patch for the class is loaded; while no patch is present the
     * isSupported checks are false and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // overridePendingTransition must come right after finish or the back press for the zero
        // transition to replace the closing animation they start.
        super.finish();
        // 去掉动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // 去掉动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The end mark is sent on the patched path too, so the create timing opened above is
        // closed on both exits.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18813, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Runs after super.onCreate so the base class's setup is done before fl_content_main is
        // looked up; a missing view is tolerated below.
        super.onCreate(savedInstanceState);
        
        // 应用传入的背景色
        applyBackgroundColor();
        NBSAppInstrumentation.activityCreateEndIns();

    }

    /**
     * 从URL参数中提取背景色并应用
     */
    private void applyBackgroundColor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18814, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bgargb=02FFFFFF
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        String url = getIntent().getExtras().getString("extra_url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String argb = ZLJUriUtils.INSTANCE.parseUrlParams(url).get("bgargb");
        if (!TextUtils.isEmpty(argb)) {
            // Color.parseColor takes #RRGGBB or #AARRGGBB, so bgargb must be six or eight hex
            // digits without the hash: 02FFFFFF becomes #02FFFFFF, white with alpha 0x02 and
            // almost transparent. A value such as 2FFF throws IllegalArgumentException, which is
            // caught and logged and leaves the background as it was.
            try {
                // argb转换
                int color = Color.parseColor("#".concat(argb));
                // 应用背景色
                View contentView = findViewById(R.id.fl_content_main);
                if (contentView != null) {
                    contentView.setBackgroundColor(color);
                }
            } catch (Exception e) {
                Logger2.d(className, "Failed to parse background color from bgARGB: " + argb, e);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches are reported to the gesture monitor before normal dispatch, whose result is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start each bracket the base call with begin and end marks so it can
        // be timed; stop only records the event.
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

    @Override
    public String getPageUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18817, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.getPageUrl();
    }
}
