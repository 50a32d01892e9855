/*
 * Confirmation dialog driven by a string map. It shows the map's "title" entry and, when the go
 * button is tapped, closes and hands the map's "mobile" entry to a skip listener. Cancel only
 * closes it, and touches outside do not close it. Gravity, size, offsets, animation and theme all
 * return the base dialog's defaults, each behind a Robust patch check. initData uses the text
 * views that initView looks up, so it depends on initView having run first.
 */
package com.ralbenor.module_login.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.module_login.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Map;

public class SkipCodeLoginDialog extends BaseDialog<Map<String, String>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private TextView goView;
    private TextView cancelView;

    /**
     * Optional. The go button does nothing until a listener is set.
     */
    private OnDialogClickListener skipClickListener;

    public SkipCodeLoginDialog(Context context, Map<String, String> paramsMap) {
        super(context, paramsMap);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returns false, so tapping outside does not close the dialog.
        return false;
    }

    /**
     * This and the sizing, position, animation and theme overrides below just return the base
     * default, unless a hot patch supplies a value.
     */
    @Override
    public int getGravity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28636, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28638, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28637, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultWidth();
    }

    @Override
    public int getAnimationStyle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28640, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultAnimationStyle();
    }

    @Override
    public int getThemeStyle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28641, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultThemeStyle();
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28639, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28642, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        return getDefaultOffsetY();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain tv_title, tv_go and tv_cancel, which initView looks up.
        return R.layout.login_dialog_skip_code_login;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        goView = findViewById(R.id.tv_go);
        cancelView = findViewById(R.id.tv_cancel);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing "title" key gives null text, and a null data map would throw here.
        titleView.setText(data.get("title"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28643, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Cancel closes the dialog without calling the skip listener.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        goView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Without a listener the tap is ignored and the dialog stays open.
                if (skipClickListener != null) {
                    // Dismiss is requested before the listener runs. A missing "mobile" key passes
                    // null to onSkip.
                    dismiss();
                    skipClickListener.onSkip(data.get("mobile"));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * No patch check here. The listener may be set any time before the tap, since it is read when
     * go is clicked.
     */
    public void setOnSkipClickListener(OnDialogClickListener clickListener) {
        this.skipClickListener = clickListener;
    }

    /**
     * Receives the "mobile" value from the dialog's map.
     */
    public interface OnDialogClickListener {

        void onSkip(String mobile);
    }
}
