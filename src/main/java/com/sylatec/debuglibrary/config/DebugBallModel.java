package com.sylatec.debuglibrary.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylatec.debuglibrary.config.enmu.SettingItem;
import com.sylatec.debuglibrary.enity.Jump;
import com.sylatec.debuglibrary.enity.JumpConfigData;
import com.sylatec.debuglibrary.logcat.impl.LogcatController;
import com.sylatec.debuglibrary.util.Dimen2Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The debug ball: a small label with the environment and group id laid over a screen while debug
 * mode is on. A tap opens the debug settings, one row a SettingItem.
 */
public class DebugBallModel {
    private static LogcatController logcatController;
    public static ViewGroup addDebugBall(Activity activity, int windowWidth, int windowHeight, String version, String groupId) {
        FrameLayout ball = new FrameLayout(activity);
        TextView label = new TextView(activity);
        label.setText(TextUtils.isEmpty(groupId) ? version : version + "\n" + groupId);
        label.setTextColor(Color.WHITE);
        label.setTextSize(10);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.parseColor("#CC2F6FD6"));
        int size = Dimen2Utils.dp2px(activity, 56);
        ball.addView(label, new FrameLayout.LayoutParams(size, size));
        ball.setOnClickListener(v -> showSettings(activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = Math.max(0, windowWidth - size);
        params.topMargin = windowHeight / 2;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(ball, params);
        return ball;
    }

    public static void removeDebugBall(View ball) {
        ViewParent parent = ball.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(ball);
        }
    }

    static void showSettings(Activity activity) {
        SettingItem[] items = SettingItem.values();
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].getName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> onSettingClick(activity, items[which]))
                .show();
    }

    static void onSettingClick(Activity activity, SettingItem item) {
        GlobalConfigManager manager = GlobalConfigManager.getInstance();
        switch (item) {
            case EVENT_JUMP_SERVICE:
                activity.startActivity(new Intent(activity, DebugServiceSettingActivity.class));
                break;
            case EVENT_JUMP_ZLJ_GO_URL:
                activity.startActivity(new Intent(activity, DebugZLJGoActivity.class));
                break;
            case EVENT_NET_LOG:
                activity.startActivity(new Intent(activity, NetPrintSwitchActivity.class));
                break;
            case EVENT_H5_DEBUG:
                manager.setWebContentsDebuggingEnabled(!manager.isWebViewDebuggingEnabled());
                break;
            case EVENT_LOGCAT_INFO:
                if (logcatController == null) {
                    logcatController = new LogcatController();
                    logcatController.start();
                }
                logcatController.show(activity);
                break;
            case EVENT_IM_NOTIFY_TEST:
                manager.imNotify();
                break;
            case EVENT_APP_INFO:
                StringBuilder info = new StringBuilder();
                Map<String, String> device = manager.getDeviceInfoFactory() == null ? new HashMap<>()
                        : manager.getDeviceInfoFactory().getDeviceInfo();
                for (Map.Entry<String, String> entry : device.entrySet()) {
                    info.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
                }
                new AlertDialog.Builder(activity).setTitle(item.getName()).setMessage(info).show();
                break;
            default:
                // The other rows jump to the entries of the jump list that the app downloaded.
                JumpConfigData data = manager.getJumpConfigData();
                List<Jump> jumps = data == null || data.getJumpList() == null ? new ArrayList<>() : data.getJumpList();
                String[] names = new String[jumps.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = jumps.get(i).getName();
                }
                new AlertDialog.Builder(activity).setTitle(item.getName())
                        .setItems(names, (dialog, which) -> manager.jumpByRouter(jumps.get(which).getUrl()))
                        .show();
                break;
        }
    }
}
