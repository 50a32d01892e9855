/*
 * Shows a small draggable ball as an overlay window that opens and closes the network log detail
 * window when tapped. A lazily created singleton keeps the ball's window. show() checks overlay
 * permission and rebuilds the ball through createWindow(), which sizes and places it with
 * initBallPosition(). dismiss() hides the ball and also releases the detail window manager, and
 * release() then drops this singleton as well.
 */
package com.sylatec.debuglibrary.config;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.config.window.FloatWindowParams;
import com.sylatec.debuglibrary.config.window.PrintFloatWindow;
import com.sylatec.debuglibrary.util.Dimen2Utils;
import com.sylatec.debuglibrary.util.OverlayPermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 网络记录展示 第一级的小球
 */
public class NetLogFloatingWindow {

    /**
     * Cleared by release(), so getInstance() afterwards builds a new one.
     */
    private static NetLogFloatingWindow instance;
    private PrintFloatWindow floatWindow;
    private int ballWidth;
    private int ballHeight;
    private int ballX;
    private int ballY;

    private NetLogFloatingWindow() {
    }

    public static NetLogFloatingWindow getInstance() {
        if (instance == null) {
            synchronized (NetLogFloatingWindow.class) {
                if (instance == null) {
                    instance = new NetLogFloatingWindow();
                }
            }
        }
        return instance;
    }

    public static boolean isCreated() {
        return instance != null;
    }

    private void initBallPosition(Context context) {
        // The ball is 50 dp square, sits one fifth of the screen width from the left, and its y is
        // screen height minus ball height minus 10; for a 1080 x 2000 px screen and a 150 px ball,
        // ballX is 216 and ballY is 1840.
        int width = Dimen2Utils.getScreenWidth(context);
        int height = Dimen2Utils.getScreenHeight(context);

        ballWidth = Dimen2Utils.dp2px(context, 50);
        ballHeight = Dimen2Utils.dp2px(context, 50);
        ballX = (width / 5);
        ballY = height - ballHeight - 10;
    }

    public void dismiss() {
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }

        // isCreated() is checked first because getInstance() would create a manager only to
        // release it.
        if (NetLogDetailWindowManager.isCreated()) {
            NetLogDetailWindowManager.getInstance().release();
        }
    }


    /**
     * 创建悬浮窗
     *
     * @param context
     */
    public PrintFloatWindow createWindow(Context context) {
        final Context appContext = context.getApplicationContext();
        initBallPosition(appContext);

        if (floatWindow != null) {
            floatWindow.hide();
        }

        View contentView =
                LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.debug_log_ball_layout, null);
        // The whole ball view is the click target.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                // Tapping the ball toggles the detail window. The application context is
                // passed on only for the permission check and window creation.
                if (NetLogDetailWindowManager.getInstance().isWindowShowing()) {
                    NetLogDetailWindowManager.getInstance().dismissWindow();
                } else {
                    NetLogDetailWindowManager.getInstance().show(appContext);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        int sysVer = Build.VERSION.SDK_INT;
        int windowType = 0;
        // Same API 26 split as the detail window: TYPE_APPLICATION_OVERLAY from Android 8.0,
        // TYPE_PHONE before.
        if (sysVer >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        FloatWindowParams floatWindowParams = new FloatWindowParams()
                .setType(windowType)
                .setWidth(ballWidth)
                .setHeight(ballHeight)
                // 设置touchable属性
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                .setX(ballX)
                .setY(ballY);

        floatWindow = new PrintFloatWindow(appContext, contentView, floatWindowParams);
        // Dragging is on from the start, unlike the detail window.
        floatWindow.setDragEnable(true);
        return floatWindow;
    }

    public void release() {
        // dismiss() runs first, so the detail manager is released along with the ball.
        dismiss();
        floatWindow = null;
        instance = null;
    }

    /**
     * Returns silently for a null context or without overlay permission, and does nothing if the
     * ball is already showing; otherwise it hides any old ball, builds a new one and shows it.
     */
    public void show(Context context) {
        if (context == null) return;

        if (!OverlayPermissionUtils.canDrawOverlay(context)) {
            return;
        }

        // 判断如果已经存在窗口 则不需要弹窗
        if (floatWindow != null && floatWindow.isShowing()) {
            return;
        }

        // 创建新的window
        if (floatWindow != null && floatWindow.isShowing()) {

        } else {
            if (floatWindow != null) {
                floatWindow.hide();
            }
            createWindow(context);
        }

        if (floatWindow != null) {
            floatWindow.show();
        }

    }
}
