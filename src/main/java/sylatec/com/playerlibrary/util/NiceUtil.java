/*
 * Static helpers for the player: unwrapping a Context to its hosting Activity, turning millisecond
 * durations into clock strings, hiding or showing the action bar together with the full-screen
 * window flag, rejecting repeated taps on a view, and saving a play position in shared
 * preferences. Every time formatter except formatDuration ends in formatTime. formatDuration
 * builds its string with its own Formatter. hideActionBar and showActionBar need both unwrapping
 * methods to resolve the context to a non-null activity.
 */
package sylatec.com.playerlibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import sylatec.com.playerlibrary.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 工具类
 */
public class NiceUtil {
    /**
     * Recursively follows getBaseContext through ContextWrapper layers until an Activity appears;
     * a null context, or a chain that ends in a context that is neither, gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof Activity) return (Activity) context;
        else if (context instanceof ContextWrapper)
            return getActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    /**
     * Same recursive unwrap, but it only descends through the appcompat ContextThemeWrapper, so a
     * context wrapped by any other wrapper type gives null here.
     */
    private static AppCompatActivity getAppCompatActivity(Context context) {
        if (context == null) return null;
        else if (context instanceof AppCompatActivity) return (AppCompatActivity) context;
        else if (context instanceof ContextThemeWrapper)
            return getAppCompatActivity(((ContextThemeWrapper) context).getBaseContext());
        return null;
    }

    /**
     * 把毫秒转换成 h:mm:ss 或 mm:ss 的形式，非正数或不小于一天时返回 00:00
     */
    public static String formatDuration(long ms) {
        // Example: 3,725,000 ms is 3725 s, giving 5 seconds, 2 minutes and 1 hour, so 1:02:05;
        // 125,000 ms has zero hours and gives 02:05.
        if (ms > 0 && ms < 86400000L) {
            long totalSeconds = ms / 1000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            // Hours need no modulo because the range check keeps the value below one day.
            long hours = totalSeconds / 3600;
            StringBuilder builder = new StringBuilder();
            // Numbers are formatted with the device's default locale.
            Formatter formatter = new Formatter(builder, Locale.getDefault());
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            }
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
        return "00:00";
    }

    /**
     * 把毫秒转换成：1:20:30这样的形式
     */
    public static String formatTime(String format, long ms) {
        // Negative input is clamped to zero, so it prints as all zeros in the chosen pattern.
        if (ms <= 0) ms = 0;
        int totalSeconds = (int) (ms / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The two known patterns get the matching argument count; any other non-empty pattern
        // receives hours, minutes and seconds in that order, and a null or empty pattern falls
        // back to the hour form.
        if ("%02d:%02d".equals(format)) {
            return String.format(format, minutes, seconds);
        } else if ("%02d:%02d:%02d".equals(format)) {
            return String.format(format, hours, minutes, seconds);
        }

        return String.format(TextUtils.isEmpty(format) ? "%02d:%02d:%02d" : format, hours, minutes, seconds);
    }

    public static String formatMinSec(long ms) {
        String format = "%02d:%02d";
        return NiceUtil.formatTime(format, ms);
    }

    public static String formatHourMinSec(long ms) {
        String format = "%02d:%02d:%02d";
        return NiceUtil.formatTime(format, ms);
    }

    /**
     * 自动根据 ms 大小 自适应时间显示格式
     */
    public static String formatTimeAuto(long ms) {
        // Example: 3,600,000 ms is 3600 s and prints 01:00:00, while 3,599,999 ms is 3599 s and
        // prints 59:59.
        int totalSeconds = (int) (ms / 1000);
        if (totalSeconds >= 3600) {
            return formatHourMinSec(ms);
        }
        return formatMinSec(ms);
    }


    /**
     * Turns off the show/hide animation so the bar disappears at once, then sets FLAG_FULLSCREEN
     * on the window.
     */
    @SuppressLint("RestrictedApi")
    public static void hideActionBar(Context context) {
        ActionBar ab = getAppCompatActivity(context).getSupportActionBar();
        if (ab != null) {
            ab.setShowHideAnimationEnabled(false);
            ab.hide();
        }
        getActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Mirror of hideActionBar: shows the bar without animation and clears FLAG_FULLSCREEN.
     */
    @SuppressLint("RestrictedApi")
    public static void showActionBar(Context context) {
        ActionBar ab = getAppCompatActivity(context).getSupportActionBar();
        if (ab != null) {
            ab.setShowHideAnimationEnabled(false);
            ab.show();
        }
        getActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 以时间间隔判断当前view 是否是快速连续点击事件，若未设置间隔，则默认800ms
     *
     * @param insertTime 间隔时间
     */
    public static boolean isFastClickWithin(View v, long insertTime) {
        if (v == null) {
            return false;
        }
        // The last accepted click time lives in the view's tag under R.id.item_last_click_time;
        // with no tag it stays 0, so the first tap is never counted as fast.
        long lastClickTime = 0;
        // A tag of another type under that id makes the cast throw; the exception is caught and
        // the click is treated as having no previous time.
        try {
            Long tag = (Long) v.getTag(R.id.item_last_click_time);
            if (tag != null) {
                lastClickTime = tag.longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spent = System.currentTimeMillis() - lastClickTime;
        PLogUtil.logDebugWithTag(ContentValues.TAG, "now = " + System.currentTimeMillis() + " lastClickTime = " + lastClickTime +
                " ,spent = " + spent);
        // spent > 0 rules out a clock at or before the stored time. Example with 800: stored
        // 10,000 and now 10,500 gives 500 < 800, so true, and the tag keeps 10,000.
        if ((System.currentTimeMillis() - lastClickTime < insertTime) && spent > 0) {
            return true;
        }
        // Only accepted clicks refresh the stored time, so a burst of fast taps is measured from
        // the last accepted one.
        long uniqueMillis = System.currentTimeMillis();
        v.setTag(R.id.item_last_click_time, Long.valueOf(uniqueMillis));
        return false;
    }

    /**
     * 同上
     */
    public static boolean isFastClick(View v) {
        return isFastClickWithin(v, 800);
    }

    /**
     * 保存播放位置
     */
    public static void savePlayPosition(Context context, String objectKey, long current) {
        // Stores the position under objectKey in a private preferences file; apply writes
        // asynchronously and returns at once.
        context.getSharedPreferences("NICE_VIDEO_PALYER_PLAY_POSITION", Context.MODE_PRIVATE)
                .edit()
                .putLong(objectKey, current)
                .apply();
    }
}
