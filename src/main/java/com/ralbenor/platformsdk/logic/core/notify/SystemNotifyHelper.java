package com.ralbenor.platformsdk.logic.core.notify;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.ralbenor.platformsdk.util.IntentUtils;

/**
 * The bar a page shows while the app's notifications are off: the page's reason to turn them on
 * and a button that opens the app's notification settings. It lives in a container of the page
 * and is checked again whenever the page comes back (the user may have changed the setting).
 */
public final class SystemNotifyHelper {

    private SystemNotifyHelper() {
    }

    /**
     * Puts the bar with the given text into the container; with closable, a close mark hides it
     * for the rest of the page's life. The page and section name the place of the tip.
     */
    public static void showNotifyTip(Context context, ViewGroup container, String text, boolean closable,
                                     String pageName, String sectionId) {
        if (context == null || container == null) {
            return;
        }
        container.removeAllViews();
        container.setTag(null);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#FFF4E5"));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding / 2, padding, padding / 2);

        TextView tip = new TextView(context);
        tip.setText(text);
        tip.setTextColor(Color.parseColor("#333333"));
        bar.addView(tip, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView open = new TextView(context);
        open.setText("去开启");
        open.setTextColor(Color.WHITE);
        open.setBackgroundColor(Color.parseColor("#FF2600"));
        open.setPadding(padding, padding / 4, padding, padding / 4);
        open.setOnClickListener(v -> IntentUtils.openNotificationSetting(context));
        bar.addView(open);

        if (closable) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setTextColor(Color.parseColor("#999999"));
            close.setPadding(padding, 0, 0, 0);
            close.setOnClickListener(v -> {
                container.setTag(Boolean.TRUE);
                container.setVisibility(View.GONE);
            });
            bar.addView(close);
        }
        container.addView(bar);
        refreshNotifyTip(context, container, sectionId);
    }

    /** Shows the bar while notifications are off and it was not closed; hides it otherwise. */
    public static void refreshNotifyTip(Context context, ViewGroup container, String sectionId) {
        if (context == null || container == null) {
            return;
        }
        boolean closed = Boolean.TRUE.equals(container.getTag());
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        container.setVisibility(enabled || closed || container.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
