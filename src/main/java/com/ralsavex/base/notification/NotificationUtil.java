/*
 * Builds NotificationCompat builders bound to a channel chosen by index into two parallel
 * string-array resources of channel ids and names. The icons and accent color depend on the API
 * level and the device brand. A failure while setting them is logged, not thrown, so a builder is
 * still returned. On API 26 and above the channel is created on first use with default importance.
 * All logging goes through LegoClientLog with the application context.
 */
package com.ralsavex.base.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@NBSInstrumented
public class NotificationUtil {
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelMode {
    }

    private static final int smallIconRes = R.drawable.icon_small_notification;
    private static final int largeIconRes = R.drawable.icon_large_notification;

    /**
     * Devices below Lollipop use the large icon resource as their small icon.
     */
    private static final int fallbackSmallIconRes = largeIconRes;

    @Deprecated
    public static NotificationCompat.Builder createDefaultBuilder(Context context) {
        // Same as createBuilder with channel index 0, the first entry in both channel arrays.
        return createBuilder(context, 0);
    }

    /**
     * 构建通知的Builder，Android8.0及以上会在渠道不存在时创建渠道
     * 渠道数据参考{@link R.array#notification_id}，{@link R.array#notification_name}
     *
     * @param context 上下文
     * @param channelIndex 要显示的消息所属的渠道
     */
    public static NotificationCompat.Builder createBuilder(Context context, int channelIndex) {
        // ==== 渠道准备数据 ====
        String[] channel_ids = context.getResources().getStringArray(R.array.notification_id);
        // channelIndex must be valid for both arrays, which must match entry for entry; an
        // out-of-range index throws ArrayIndexOutOfBoundsException before any builder exists.
        String[] channel_names = context.getResources().getStringArray(R.array.notification_name);
        // === 渠道准备数据结束 ===

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_ids[channelIndex]);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(smallIconRes);
                // Devices matched by isOppoDevice get only the small icon, with no large icon
                // bitmap and no accent color.
                if (!isOppoDevice()) {
                    // The large icon bitmap is decoded again on every call.
                    builder.setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), largeIconRes));
                    builder.setColor(UtilGetter.getAppUtil().getColorById(R.color.ralsavex_color));
                }
            } else {
                builder.setSmallIcon(fallbackSmallIconRes);
            }
            // With false, every update of a notification posted with this builder can alert again,
            // not only the first.
            builder.setOnlyAlertOnce(false);
        } catch (Exception e) {
            e.printStackTrace();
            // Logged under the TEST_NOTIFY event; the partly configured builder is still returned
            // below.
            logNotification("TEST_NOTIFY", "Normal Exception = " + e.toString());
        }

        // ==== 创建渠道 ====
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the NotificationManager is null, channel creation is skipped, but the builder
            // still names the channel id.
            if (mNotificationManager != null) {
                NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channel_ids[channelIndex]);
                // Only a missing channel is created, so an existing channel keeps its stored name
                // and settings even after the resource arrays change.
                if (mChannel == null) {
                    mChannel = new NotificationChannel(channel_ids[channelIndex],
                            channel_names[channelIndex], NotificationManager.IMPORTANCE_DEFAULT);
                    //设置是否应在桌面图标右上角展示小红点
                    mChannel.setShowBadge(true);
                    mNotificationManager.createNotificationChannel(mChannel);
                }
            }
        }
        // === 创建渠道结束 ===
        return builder;
    }

    public static boolean isOppoDevice() {
        // Compares the lowercased brand with a fixed literal, so the casing of the reported brand
        // does not matter.
        return "oppo".equals(UtilGetter.getDeviceUtil().getBrand().toLowerCase());
    }

    public static void logNotification(String event, String msg, String... args) {
        // The varargs are passed through unchanged; the callers here pass key and value pairs such
        // as "scene" and its value.
        LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), event, msg, args);
    }
}
