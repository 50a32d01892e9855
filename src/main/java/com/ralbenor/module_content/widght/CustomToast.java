package com.ralbenor.module_content.widght;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbenor.module_content.R;

/**
 * Written from its caller, the content home: a toast that carries an action ("去看看"). It is a
 * popup over the page, so that the action can be tapped, placed where setGravity asks, and gone
 * after the toast's duration or a tap on the action.
 */
public class CustomToast {
    private final Context context;
    private final PopupWindow popup;
    private final TextView actionView;
    private final long durationMs;
    private int gravity;
    private int xOffset;
    private int yOffset;

    private CustomToast(Context context, CharSequence text, int duration) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.content_layout_custom_toast, null);
        ((TextView) view.findViewById(R.id.tv_toast_message)).setText(text);
        actionView = view.findViewById(R.id.tv_toast_action);
        popup = new PopupWindow(view, -1, -2);
        durationMs = duration == Toast.LENGTH_LONG ? 3500 : 2000;
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(context, text, duration);
    }

    public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public CustomToast setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        return this;
    }

    public void show() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final View decor = ((Activity) context).getWindow().getDecorView();
        popup.showAtLocation(decor, gravity, xOffset, yOffset);
        final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (popup.isShowing()) popup.dismiss();
            }
        };
        decor.addOnAttachStateChangeListener(detachListener);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeOnAttachStateChangeListener(detachListener);
                if (popup.isShowing()) popup.dismiss();
            }
        }, durationMs);
    }
}
