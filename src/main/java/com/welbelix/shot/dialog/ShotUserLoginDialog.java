/*
 * Shows a login dialog that sits at the bottom edge, cannot be cancelled, asks for a user name and
 * submits it to the server. showIn creates and shows it, and the base dialog's hooks below supply
 * the layout, size and placement. initView binds the three views and initData wires the two
 * buttons. A login tap runs submitLogin, which checks the input, reads the app source from the
 * ShotConfigHelp singleton and posts the device details. On success it stores the response as JSON
 * in preferences and closes; on failure it re-enables the button and shows the error. The optional
 * loginCallBack hears of success, failure or closing.
 */
package com.welbelix.shot.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welbelix.network.ZljHttpRequest;
import com.welbelix.network.callback.http.HttpCallback;
import com.welbelix.shot.R;
import com.welbelix.shot.bean.ShotAddPollingBean;
import com.welbelix.shot.global.ShotConfig;
import com.welbelix.shot.global.ShotSPKey;
import com.welbelix.shot.global.ShotUserLoginCallBack;
import com.welbelix.shot.util.ShotAppConfigUtils;
import com.welbelix.shot.util.ShotColorTools;
import com.welbelix.shot.util.ShotConfigHelp;
import com.welbelix.shot.util.ShotDrawableTools;
import com.welbelix.shot.util.ShotJsonUtils;
import com.welbelix.shot.util.ShotLogUtil;
import com.welbelix.shot.util.ShotSPHelp;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.HashMap;

/**
 * 用户登录弹窗，仅显示登录内容
 */
public class ShotUserLoginDialog extends ShotBaseDialog<String> {
    /**
     * Used by the PatchProxy.proxy checks in this class's own methods; when a check reports
     * isSupported, the patched result is returned and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeButton;
    private EditText nameInput;
    private TextView loginButton;

    /**
     * May be null; every use below is null-checked. It is read when an event happens, so a
     * listener set after showIn still takes effect.
     */
    private ShotUserLoginCallBack loginCallBack;

    public ShotUserLoginDialog(Context context) {
        // 这里使用一个无意义的字符串
        super(context, "");
    }

    /**
     * Each rejected case shows a long toast and returns: a blank name, then a missing config. The
     * button is disabled only after both checks pass, so a rejected tap leaves it usable.
     */
    private void submitLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38118, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Trimming means "  alice " is sent as "alice", and a name made only of spaces counts as
        // empty.
        String userName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(context, "请输入用户名", Toast.LENGTH_LONG).show();
            return;
        }
        // 获取配置信息
        ShotConfig config = ShotConfigHelp.getInstance().getConfig();
        if (config == null) {
            Toast.makeText(context, "配置错误啦", Toast.LENGTH_LONG).show();
            return;
        }
        // Only onFail turns the button back on, because success closes the dialog.
        loginButton.setEnabled(false);
        String appSource = config.getAppSource();
        ShotLogUtil.debug(tag, "addPolling appSource: " + appSource);
        // A capacity of 6 rounds up to a table of 8 with a resize threshold of 6, so the six
        // entries below fit without rehashing.
        HashMap<String, String> map = new HashMap<>(6);
        map.put("userName", userName);
        map.put("appSource", appSource);
        map.put("appEdition", ShotAppConfigUtils.getAppVersionName(context));
        map.put("systemName", "android");
        map.put("model", ShotAppConfigUtils.getDeviceModel());
        map.put("systemEdition", ShotAppConfigUtils.getOsVersion());
        // Posts the six parameters to app/experienceCheckCreate on the host named gitpub_ralsavex
        // and receives the reply as a ShotAddPollingBean.
        ZljHttpRequest.post()
                .putUrlName("gitpub_ralsavex")
                .setUrlName("app/experienceCheckCreate")
                .putAllParams(map)
                .build()
                .request(new HttpCallback<ShotAddPollingBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ShotAddPollingBean addPollingBean) {
                        if (PatchProxy.proxy(new Object[]{addPollingBean}, this, changeQuickRedirect, false, 38126, new Class[]{ShotAddPollingBean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ShotLogUtil.debug(tag, "onSuccess addPollingBean: " + addPollingBean);
                        Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();
                        // 更新登录的用户信息
                        String json = ShotJsonUtils.toJson(addPollingBean);
                        ShotSPHelp.getInstance().putString(ShotSPKey.KEY_ADD_POLLING_APPLY, json);
                        // The response is stored before the dialog closes and before the listener
                        // is told, so the saved login is already in place when onSuccess runs.
                        ShotUserLoginDialog.this.dismiss();
                        if (loginCallBack != null) {
                            loginCallBack.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(String code, String desc) {
                        if (PatchProxy.proxy(new Object[]{code, desc}, this, changeQuickRedirect, false, 38127, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Re-enabling lets the user correct the name and retry; the server's code
                        // and description are shown as received.
                        loginButton.setEnabled(true);
                        Toast.makeText(context, "code:" + code + " desc:" + desc, Toast.LENGTH_LONG).show();
                        if (loginCallBack != null) {
                            loginCallBack.onFail();
                        }
                    }
                });
    }

    /**
     * Returns null and shows nothing when activity is null. Otherwise it returns the dialog
     * already showing, so the caller can attach a listener with setCallBack.
     */
    public static ShotUserLoginDialog showIn(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 38115, new Class[]{Activity.class}, ShotUserLoginDialog.class);
        if (result.isSupported) {
            return (ShotUserLoginDialog) result.result;
        }
        if (activity == null) {
            return null;
        }
        ShotUserLoginDialog dialog = new ShotUserLoginDialog(activity);
        dialog.show();
        return dialog;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initData and submitLogin use these fields without null checks, so they depend on this
        // binding having run and on the layout holding these ids.
        closeButton = (ImageView) findView(R.id.iv_close);
        nameInput = (EditText) findView(R.id.et_name);
        loginButton = (TextView) findView(R.id.tv_login);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.ShotAnimBomToTop;
    }

    @Override
    public int getBackgroundResId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38122, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getBackgroundColor();
    }

    /**
     * Bottom gravity, full width and the bottom-to-top animation together make the dialog rise
     * from the bottom edge and stay there.
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shot_dialog_user_login;
    }

    /**
     * Position and height fall back to the base class's defaults unless a patch answers.
     */
    @Override
    public int getX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38121, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getExtraX();
    }

    @Override
    public int getY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38120, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getExtraY();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38119, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : getDefaultSize();
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Together with setCancelable(false) in initData, this leaves the close button and a
     * successful login as the only ways this class closes the dialog.
     */
    @Override
    public boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38117, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        setCancelable(false);
        // button
        loginButton.setBackground(ShotDrawableTools.createRoundRect(context, ShotColorTools.parseColor("#ff2600"), 5f));

        // Closing reports through loginCallBack.dismiss rather than onFail, so a listener can tell
        // a user who closed the dialog from a failed request.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Every exit from this handler, including the patched early return, calls
                // onClickEventExit to pair with this enter call.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38124, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                if (loginCallBack != null) {
                    loginCallBack.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38125, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The button is disabled while a request is pending, so repeated taps send no extra request.
                submitLogin();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setCallBack(ShotUserLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

}
