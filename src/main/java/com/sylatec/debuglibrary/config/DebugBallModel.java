package com.sylatec.debuglibrary.config;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylatec.debuglibrary.util.Dimen2Utils;

/**
 * The debug ball: a small label with the environment and group id laid over a screen while debug
 * mode is on.
 */
public class DebugBallModel {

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
}
