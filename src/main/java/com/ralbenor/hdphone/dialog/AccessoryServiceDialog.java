/*
 * Shows a dialog anchored to the bottom of the screen that lists accessory service entries through
 * AccessoryServiceDialogAdapter, with close and confirm controls. The constructor runs three setup
 * steps in a fixed order. initWindow sets the content view and the window's animation, background,
 * size and gravity from the small getter methods. initViews then finds the child views, and
 * bindListeners wires both buttons to dismiss and attaches the list adapter. onStart records a
 * page-enter event for the dialog.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.AccessoryServiceDialogAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class AccessoryServiceDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the wx_dialog theme when the caller does not give one.
     */
    public AccessoryServiceDialog(Context context, List<AccessoryShopBean.DataBean.ServerBean> serverList) {
        this(context, serverList, R.style.wx_dialog);
    }
    private TextView titleView;
    private TextView sureView;
    private ImageView closeView;
    private ListView listView;
    private List<AccessoryShopBean.DataBean.ServerBean> serverList;
    private Context context;
    /**
     * Public so callers can reach the dialog's Window; it is assigned in initWindow during
     * construction.
     */
    public Window window;


    public AccessoryServiceDialog(Context context, List<AccessoryShopBean.DataBean.ServerBean> serverList,
            int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.serverList = serverList;
        // The order matters: findViewById in initViews works only after initWindow has set the
        // content view, and bindListeners dereferences the views that initViews found.
        initWindow();
        initViews();
        bindListeners();
    }

    private int getLayoutId() {
        return R.layout.accessory_service_dialog;
    }

    /**
     * Fed into setCanceledOnTouchOutside, so a touch outside the dialog cancels it.
     */
    private boolean isCancelOnTouchOutside() {
        return true;
    }

    /**
     * X and Y offsets of 0 leave the window exactly where the gravity places it.
     */
    private int getWindowX() {
        return 0;
    }

    private int getWindowY() {
        return 0;
    }

    private int getWidthParam() {
        // -1 equals WindowManager.LayoutParams.MATCH_PARENT, so the window spans the full width.
        return -1;

    }

    private int getHeightParam() {
        // -2 equals WRAP_CONTENT, so the window is only as tall as its content.
        return -2;
    }

    private int getAnimStyle() {
        return R.style.AnimBomToTop;
    }
    private void initViews() {
        // As in every method here, a supported PatchProxy result replaces the whole body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4345, new Class[0], void.class).isSupported) {
            return;
        }
        // The ids come from accessory_service_dialog, which initWindow has already set as the
        // content view.
        titleView = (TextView) findViewById(R.id.tv_title);
        sureView = (TextView) findViewById(R.id.tv_sure);
        closeView = (ImageView) findViewById(R.id.iv_close);
        listView = (ListView) findViewById(R.id.listView);

    }
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4344, new Class[0], void.class).isSupported) {
            return;
        }
        // Closing only dismisses; the list content is not reported back to the caller.
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // onClickEventExit is called on both return paths, so every onClickEventEnter gets
                // a matching exit.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4347,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The confirm button behaves like close: it records the click and dismisses, with no
        // callback to the caller.
        sureView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4348,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The adapter receives the serverList given to the constructor; nothing else in this
        // dialog sets the list.
        AccessoryServiceDialogAdapter adapter = new AccessoryServiceDialogAdapter(serverList);
        listView.setAdapter(adapter);
    }
    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4346, new Class[0], void.class).isSupported) {
            return;
        }
        // Setting the content view comes first because it is the step that gives initViews
        // something to search.
        setContentView(getLayoutId());
        setCancelable(true);
        setCanceledOnTouchOutside(isCancelOnTouchOutside());
        this.window = getWindow();
        //动画效果
        int animStyle = getAnimStyle();
        this.window.setWindowAnimations(animStyle);
        //背景色
        int bgRes = getWindowBackgroundRes();
        // A transparent window background lets the layout's own drawing show without the theme's
        // default frame.
        this.window.setBackgroundDrawableResource(bgRes);
        //padding
        this.window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = this.window.getAttributes();
        //X、Y坐标
        int x = getWindowX();
        int y = getWindowY();
        attrs.x = x;
        attrs.y = y;
        int width = getWidthParam();
        int height = getHeightParam();
        attrs.width = width;
        attrs.height = height;
        // BOTTOM gravity, together with zero offsets, pins the dialog to the bottom edge.
        attrs.gravity = getGravity();
        // The attributes take effect only once they are written back to the window.
        this.window.setAttributes(attrs);

    }

    private int getWindowBackgroundRes() {
        return R.color.transparent;
    }

    private int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4343, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // The page-enter event is recorded after super.onStart, under the category "dialog" and
        // this class.
        UiPageTracker.trackPageEnter(context,"dialog",getClass());
    }
}
