/*
 * Shows a web page inside an animated, dialog-like panel. adjustDisplayDensityDpi parses the query
 * of the extra_url intent extra into a show type, two keyboard flags and a DialogStyle, and uses
 * them to pick the window's soft-input mode. initData2 gives that style to the DialogStyleLayout
 * and shows the panel shortly afterwards. Closing goes through finish(), which only starts the
 * dismiss animation; the layout's onDismiss callback then ends the activity through realFinish
 * without a window transition.
 */
package com.ralbenor.hdphone.mvp.view.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sylatec.annotation.DebugTag;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.module.dialog_style_layout.DialogStyle;
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout;
import com.ralsavex.module.webview.dialog.WebDialog;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import java.util.Map;

/**
 * 弹窗形式的webActivity
 */
@DebugTag(show = true)
@NBSInstrumented
@Route(path = "/common/newweb/browser/m2")
@AppDiscountMark(markLevel = 4)
public final class BusinessWebViewActivityM2 extends BaseWebViewActivity {
    /**
     * Patch redirect checked at the top of most methods; when PatchProxy reports the call as
     * supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Panel style, assigned only in parseIntentParams and handed to the layout in initData2; it
     * stays null if no intent was present.
     */
    private DialogStyle dialogStyle = null;
    /**
     * Raw query values, null when the parameter is absent; every check uses TextUtils.equals, so
     * null simply counts as not set.
     */
    private String webShowType;
    private String softInputMode;
    private String wvJackedUpByKeyboard;

    /**
     * 检查webShowType 是否为指定模态框类型
     */
    private boolean isWebShowTypeDialog() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18780, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only for the exact string "1"; an absent or different value means the non-dialog
        // case.
        return TextUtils.equals(this.webShowType, "1");
    }

    /**
     * 显示模态框
     */
    private void showDialog() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18788, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dialogStyleLayout is assigned in initData2, so this only works once that has run, which
        // the delayed post there guarantees.
        this.dialogStyleLayout.show();
    }

    /**
     * 真实的结束当前页面，不走动画
     */
    private void realFinish() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls the Activity finish directly, because the overridden finish() would only start
        // another dismiss; the 0,0 transition drops the system exit animation, since the panel has
        // already animated out.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private DialogStyleLayout dialogStyleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_dialog_webview;
    }

    @Override
    public void adjustDisplayDensityDpi() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18777, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.adjustDisplayDensityDpi();
        // All parameter fields and dialogStyle are assigned here, before the soft-input choice
        // below reads them.
        parseIntentParams();
        // Four cases: dialog with softinputmode=1 pans, any other dialog adjusts nothing;
        // non-dialog with wvjackedupbykeyboard=0 adjusts nothing, any other non-dialog pans. The
        // keyboard starts hidden in every case.
        if (isWebShowTypeDialog()) {
            // 如果是模态框
            if (isSoftInputModeEnabled()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                );
            } else {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                );
            }
        } else {
            if (isKeyboardJacked()) {
                // 非模态框，wvjackedupbykeyboard=0 时不调整布局，由页面自行处理
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                );
            } else {
                // 非模态框，默认平移
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                );
            }
        }
    }

    private boolean isKeyboardJacked() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18781, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only for the exact value "0"; an absent parameter gives false, so a non-dialog page
        // pans by default.
        return TextUtils.equals(this.wvJackedUpByKeyboard, "0");
    }

    private boolean isSoftInputModeEnabled() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18779, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only for the exact value "1"; otherwise a dialog page gets ADJUST_NOTHING.
        return TextUtils.equals(this.softInputMode, "1");
    }

    private void parseIntentParams() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18778, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // Without an intent, every field keeps its previous value, which is null on first use.
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("extra_url");
        // Keys are looked up exactly as written, all lowercase, such as webshowtype and
        // softinputmode.
        Map<String, String> params = ZLJUriUtils.INSTANCE.parseUrlParams(url);

        // Only webshowtype=1 uses the style built from these parameters; any other value, or none,
        // takes WebDialog's style from the full URI.
        if ("1".equals(params.get("webshowtype"))) {
            this.dialogStyle = this.buildDialogStyle(params);
        } else {
            dialogStyle = WebDialog.createDialogStyle(getApplicationContext(), Uri.parse(url));
        }

        webShowType = params.get("webshowtype");
        softInputMode = params.get("softinputmode");
        wvJackedUpByKeyboard = params.get("wvjackedupbykeyboard");
    }

    private DialogStyle buildDialogStyle(final Map<String, String> params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 18783, new Class[]{Map.class}, DialogStyle.class);
        if (proxy.isSupported) {
            return (DialogStyle) proxy.result;
        }
        int gravity;
        int animationStyle;
        // Position maps to a gravity and animation pair: top gives 2 and 35, right gives 3 and 34,
        // left gives 1 and 33; anything else, including no value, gives 4 and 36.
        String position = params.get("gravity");
        if (TextUtils.equals("top", position)) {
            gravity = 2;
            animationStyle = 35;
        } else if (TextUtils.equals("right", position)) {
            gravity = 3;
            animationStyle = 34;
        } else if (TextUtils.equals("left", position)) {
            gravity = 1;
            animationStyle = 33;
        } else {
            gravity = 4;
            animationStyle = 36;
        }

        // Missing values fall back to 0 through toInt's second argument.
        int topLeftRadius = StringUtils.toInt(params.get("topleftradius"), 0);
        int topRightRadius = StringUtils.toInt(params.get("toprightradius"), 0);
        int bottomLeftRadius = StringUtils.toInt(params.get("bottomleftradius"), 0);
        int bottomRightRadius = StringUtils.toInt(params.get("bottomrightradius"), 0);
        // The four radii collapse to their maximum, so one radius applies to every corner: 12, 12,
        // 0, 0 gives 12.
        float cornerRadius = Math.max(Math.max(topLeftRadius, topRightRadius), Math.max(bottomLeftRadius, bottomRightRadius));

        // Width rules: a positive value is pixels as a share of screen width (540 on a 1080 screen
        // gives 0.5), a negative value is a percent (-90 gives 0.9), and 0 or absent gives 0.85.
        int rawWidth = StringUtils.toInt(params.get("width"), 0);
        float percentWidth = 0;
        if (rawWidth > 0) {
            percentWidth = 1.0f * rawWidth / ScreenUtils.getScreenWidth();
        } else if (rawWidth < 0) {
            percentWidth = -rawWidth / 100f;
        } else {
            percentWidth = 0.85f;
        }

        float percentHeight = 0;
        int rawHeight = StringUtils.toInt(params.get("height"), 0);

        int pHeight = StringUtils.toInt(params.get("pheight"), 0);
        // Height rules, first match wins: pheight as a percent (60 gives 0.6); positive height in
        // pixels over screen height (1080 of 2160 gives 0.5); negative height as a percent of
        // screen width turned into a share of screen height (-50 on 1080x2160 gives
        // 1080*50/100/2160 = 0.25); otherwise 0.65.
        if (pHeight > 0) {
            percentHeight = pHeight / 100f;
        } else if (rawHeight > 0) {
            percentHeight = 1.0f * rawHeight / ScreenUtils.getScreenHeight();
        } else if (rawHeight < 0) {
            // 相对于宽度来算的比例
            percentHeight = ScreenUtils.getScreenWidth() * -rawHeight / 100f / ScreenUtils.getScreenHeight();
        } else {
            percentHeight = 0.65f;
        }
        int alpha = 160;
        // Background scrim is black at alpha 160 of 255.
        int color = Color.argb(alpha, 0, 0, 0);
        return new DialogStyle(gravity, animationStyle, color, true, true, (int) cornerRadius, percentWidth, percentHeight, 0, 0);
    }

    @Override
    public void initData2() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData2();
        dialogStyleLayout = (DialogStyleLayout) findViewById(R.id.content_main);
        dialogStyleLayout.setContentContainerId(R.id.fl_content);
        // dialogStyle comes from parseIntentParams and is passed as is, even when null.
        dialogStyleLayout.setDialogStyle(dialogStyle);
        dialogStyleLayout.setCallback(new DialogStyleLayout.Callback() {
            @Override
            public void onDismiss() {
                ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18790, new Class[0], Void.TYPE).isSupported) {
                    // The only place the activity really ends once finish() has started the
                    // dismiss.
                    realFinish();
                }
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onShowCanceled() {
            }

            @Override
            public void onDismissCanceled() {
            }
        });
        // Posts showDialog onto the layout's queue, 50 ms after initData2 returns.
        this.dialogStyleLayout.postDelayed(() -> {
            showDialog();
        }, 50);
    }

    /**
     * 通过 {@link DialogStyleLayout#dismiss()} 关闭弹窗，弹窗消失后再结束页面
     */
    @Override
    public void finish() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // When the patch redirect is supported this does nothing; otherwise it only starts the
        // dismiss, and the activity ends later in onDismiss. dialogStyleLayout must already be set
        // by initData2.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18784, new Class[0], Void.TYPE).isSupported) {

        } else {
            this.dialogStyleLayout.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getPageUrl() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18786, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return super.getPageUrl();
    }


    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in the monitoring agent's begin and end
        // calls, so the recorded span covers the base class work.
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
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events are reported to the gesture monitor first; the normal dispatch result is
        // returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes are reported before the base handling, whose result is returned as is.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        // Stop is reported once, before the base onStop.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

}
