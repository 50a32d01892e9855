/*
 * Builds and posts custom-layout notifications from a MediaMessage and picks one of two paths by
 * whether the message references network URLs. The local path resolves text and drawable resource
 * names into a RemoteViews and posts it synchronously. The remote path first downloads images on
 * an AsyncTask background thread, then posts from onPostExecute using Bitmaps. Both paths share
 * createBuilder for icons, colour and the default channel. They also share getPendingIntent, whose
 * click broadcast carries the push_type 0 and push_action 4 extras that
 * MessageHandleService.onHandleIntent treats as a notification click. Views are found by name with
 * getIdentifier, so map keys must be view id names that exist in the chosen layout.
 */
package com.ralsavex.module.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.NotificationCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.brand.RomBrand;
import com.dortefen.ralsavex.brand.RomBrandUtil;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.push.core.MediaMessage;
import com.ralsavex.module.push.core.PushLogger;
import com.ralsavex.module.push.core.ZZPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能点
 * 发送一个消息到通知栏
 * 点击通知栏时，发送一条Intent以通知应用做相应的点击动作
 *
 * 接收一个 本地或远程 MediaMessage ，添加到通知栏
 * 根据layoutName参数确定使用默认横幅布局还是应用内的指定布局
 */
@NBSInstrumented
public class NotificationUtil {


    /**
     * 创建一个默认配置的 {@link NotificationCompat.Builder} 对象
     * <p>
     * Android 5.0 及以上设置小图标、大图标和颜色，Android 8.0 及以上确保默认通知渠道存在
     *
     * @param context   安卓里面的上下文
     * @param iconResId 通知栏图标的drawable
     * @return {@link NotificationCompat.Builder} 的一个实例
     */
    @SuppressWarnings("ConstantConditions")
    private static NotificationCompat.Builder createBuilder(Context context, @DrawableRes int iconResId) {
        // Every notification uses this one channel id; on Android 8.0 and later the channel is
        // created only when the manager reports it missing, so repeated calls reuse it.
        final String CHANNEL_ID = "default";
        final String CHANNEL_NAME = "默认";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(iconResId);
            // The large icon is decoded from the same drawable as the small icon, once per
            // builder.
            builder.setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconResId));
            // setColor takes an ARGB int; the leading FF byte makes the colour fully opaque.
            builder.setColor(0xFFFAA920);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                        .NOTIFICATION_SERVICE);
                if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } else {
            // Below Android 5.0 the iconResId argument is ignored and the fixed small notification
            // icon is used.
            builder.setSmallIcon(R.drawable.icon_small_notification);
        }
        return builder;
    }

    /**
     * 构建一个PendingIntent
     *
     * @param context  上下文
     * @param nid      Notification Id
     * @param channel  消息通道
     * @param content  消息内容
     * @param biz      业务参数
     * @param token    Alias
     * @return PendingIntent
     */
    @SuppressWarnings("ConstantConditions")
    private static PendingIntent getPendingIntent(Context context, int nid,
                                                  int channel, String content,
                                                  String biz, String token) {
        ZLog.logFormat(PushLogger.TAG + "content = %s", content);
        Intent intent = new Intent();
        // The message rebuilt here is what the click handler receives. It is flagged pass-through
        // so MessageHandleService reports the click, and it carries nid, content, biz and token
        // from the original notification.
        ZZPushMessage message = new ZZPushMessage(channel);
        message.setNotifyId(nid);
        message.setContent(content);
        message.setPassThrough(true);
        message.setBiz(biz);
        message.setToken(token);
        // The action plus the app's own package limit delivery of the click broadcast to this
        // app's receivers for that action.
        intent.setAction("com.dortefen.ralsavex.push.common");
        intent.setPackage(context.getPackageName());
        intent.putExtra("push_type", 0); // 推送消息
        intent.putExtra("push_action", 4); // 通知被点击
        intent.putExtra("push_value", message);
        intent.setPackage(context.getPackageName());
        // nid is the request code, so notifications 1 and 2 get separate PendingIntents. Posting
        // id 1 again reuses the first one, and FLAG_UPDATE_CURRENT swaps in the new message
        // extras. FLAG_IMMUTABLE is added only from API 23, where the flag exists.
        return PendingIntent.getBroadcast(context, nid, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }

    /**
     * 本地消息推送
     *
     * @param context 上下文
     * @param media   消息实体
     */
    private static void localNotify(Context context, @NonNull MediaMessage media) {
        String layoutName = media.getLayoutName();
        // An empty layout name selects the built-in banner, where the title and description view
        // ids get the message text and the image view id shows the small notification icon, given
        // by drawable name.
        if (TextUtils.isEmpty(layoutName)) {
            // 默认横幅布局
            Map<String, String> textMap = new HashMap<>();
            textMap.put("title", media.getTitle());
            textMap.put("description", media.getDescription());
            Map<String, String> drawableMap = new HashMap<>();
            drawableMap.put("image", "icon_small_notification");
            notify(context, media.getNotificationId(),
                    R.layout.notification_template_base_banner,
                    media.getChannel(), media.isSound(),
                    media.isVibrate(), media.isLights(), media.getContent(),
                    media.getBusinessCode(), media.getToken(),
                    textMap, drawableMap);
        } else {
            // 按名称查找应用内的布局
            int resId = context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
            notify(context, media.getNotificationId(),
                    resId, media.getChannel(), media.isSound(),
                    media.isVibrate(), media.isLights(), media.getContent(),
                    media.getBusinessCode(), media.getToken(),
                    media.getTextValue(), media.getDrawableValue());
        }
    }

    /**
     * Each textValue key names a view id and its value is that view's text; each drawableValue
     * entry maps a view id name to a drawable name, both resolved in the app package. A null map
     * is skipped, so a layout can be posted with no texts or images.
     */
    @UiThread
    private static void notify(Context context, int notifyId, int layout, int channel,
                               boolean sound, boolean vibrate, boolean lights, String content,
                               String businessCode, String token,
                               @Nullable Map<String, String> textValue,
                               @Nullable Map<String, String> drawableValue) {
        NotificationCompat.Builder builder = createBuilder(context, R.drawable.icon_small_notification);
        builder.setWhen(System.currentTimeMillis());

        //构建RemoteViews
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        if (null != textValue) {
            for (Map.Entry<String, String> entry : textValue.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                rv.setTextViewText(context.getResources().getIdentifier(k, "id", context.getPackageName()), v);
            }
        }

        if (null != drawableValue) {
            for (Map.Entry<String, String> entry : drawableValue.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                Resources resources = context.getResources();
                rv.setImageViewResource(
                        resources.getIdentifier(k, "id", context.getPackageName()),
                        resources.getIdentifier(v, "drawable", context.getPackageName()));
            }
        }

        builder.setContent(rv);
        builder.setContentIntent(getPendingIntent(context, notifyId, channel, content, businessCode, token));
        Notification n;
        // API 16 introduced build(); older releases get the Notification through the older
        // getNotification call.
        if (Build.VERSION.SDK_INT < 16) {
            n = builder.getNotification();
        } else {
            n = builder.build();
        }
        // Auto-cancel removes the notification when it is tapped; on the one ROM brand checked
        // through RomBrandUtil it is also flagged as ongoing.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        if (RomBrand.OPPO == RomBrandUtil.getInstance()) {
            n.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each enabled option ORs its own bit into defaults, so any combination of sound,
        // vibration and lights can be turned on; with all three false the defaults stay as the
        // builder left them.
        if (sound) n.defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) n.defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) n.defaults |= Notification.DEFAULT_LIGHTS;
        // Posting again with the same notifyId replaces the earlier notification instead of adding
        // a second one.
        notificationManager.notify(notifyId, n);
    }

    /**
     * Same steps as the private resource-name variant, except that images arrive as decoded
     * Bitmaps and are set with setImageViewBitmap. The remote AsyncTasks call it from
     * onPostExecute on the main thread.
     */
    @UiThread
    static void notifyRemote(Context context, int notifyId, int layout, int channel,
                             boolean sound, boolean vibrate, boolean lights, String content,
                             String businessCode, String token,
                             @Nullable Map<String, String> textValue,
                             @Nullable Map<String, Bitmap> drawableValue) {
        NotificationCompat.Builder builder = createBuilder(context, R.drawable.icon_small_notification);
        builder.setWhen(System.currentTimeMillis());

        //构建RemoteViews
        RemoteViews rv = new RemoteViews(context.getPackageName(), layout);
        if (null != textValue) {
            for (Map.Entry<String, String> entry : textValue.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                rv.setTextViewText(context.getResources().getIdentifier(k, "id", context.getPackageName()), v);
            }
        }

        if (null != drawableValue) {
            for (Map.Entry<String, Bitmap> entry : drawableValue.entrySet()) {
                String k = entry.getKey();
                Bitmap v = entry.getValue();
                // A null Bitmap, for example when no image URL was passed to the banner task, is
                // handed to the view unchanged.
                rv.setImageViewBitmap(context.getResources().getIdentifier(k, "id", context.getPackageName()), v);
            }
        }

        builder.setContent(rv);
        builder.setContentIntent(getPendingIntent(context, notifyId, channel, content, businessCode, token));
        Notification n;
        if (Build.VERSION.SDK_INT < 16) {
            n = builder.getNotification();
        } else {
            n = builder.build();
        }
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        if (RomBrand.OPPO == RomBrandUtil.getInstance()) {
            n.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (sound) n.defaults |= Notification.DEFAULT_SOUND;
        if (vibrate) n.defaults |= Notification.DEFAULT_VIBRATE;
        if (lights) n.defaults |= Notification.DEFAULT_LIGHTS;
        notificationManager.notify(notifyId, n);
    }

    /**
     * 远程消息推送
     *
     * @param context 上下文
     * @param media   消息实体
     */
    private static void remoteNotify(Context context, @NonNull MediaMessage media) {
        // Both branches download in doInBackground and post in onPostExecute, which runs on the
        // main thread, matching the @UiThread posting method. Each anonymous task captures
        // context, media and layoutName from this call.
        String layoutName = media.getLayoutName();
        if (TextUtils.isEmpty(layoutName)) {
            // 下载图片后使用默认横幅布局
            new AsyncTask<String, Void, Bitmap>() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                protected Bitmap doInBackground(String... strings) {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // With no URL argument the task returns null, and onPostExecute still posts
                    // the banner with a null image.
                    if (null == strings || strings.length < 1) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return null;
                    }
                    Bitmap bitmap = ZZPushFileUtil.decodeNetFile(context, strings[0]);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    Map<String, String> textMap = new HashMap<>();
                    textMap.put("title", media.getTitle());
                    textMap.put("description", media.getDescription());
                    Map<String, Bitmap> drawableMap = new HashMap<>();
                    drawableMap.put("image", bitmap);
                    notifyRemote(context, media.getNotificationId(),
                            R.layout.notification_template_base_banner,
                            media.getChannel(), media.isSound(),
                            media.isVibrate(), media.isLights(), media.getContent(),
                            media.getBusinessCode(), media.getToken(),
                            textMap, drawableMap);
                }
            }.execute(media.getImage());
        } else {
            // Custom-layout branch: the value of every drawable entry is treated as a URL and
            // downloaded, and the result is keyed by the same view id name.
            new AsyncTask<MediaMessage, Void, HashMap<String, Bitmap>>() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @SuppressWarnings("ConstantConditions")
                @Override
                protected HashMap<String, Bitmap> doInBackground(MediaMessage... mediaMessages) {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (null == mediaMessages || mediaMessages.length < 1
                            || null == mediaMessages[0]) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return null;
                    }
                    HashMap<String, Bitmap> drawables = null;
                    Map<String, String> drawableMap = mediaMessages[0].getDrawableValue();
                    // A null or empty drawable map leaves the result null, which notifyRemote
                    // skips, so the notification is posted with text only.
                    if (null != drawableMap && drawableMap.size() > 0) {
                        drawables = new HashMap<>();
                        for (Map.Entry<String, String> entry : drawableMap.entrySet()) {
                            String k = entry.getKey();
                            String v = entry.getValue();
                            // Downloads run one after another on the same background thread, so
                            // the notification appears only after the total time of all of them.
                            Bitmap bitmap = ZZPushFileUtil.decodeNetFile(context, v);
                            drawables.put(k, bitmap);
                        }
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return drawables;
                }

                @Override
                protected void onPostExecute(HashMap<String, Bitmap> result) {
                    // In this branch title and description are set as text, together with the
                    // other text values in the message.
                    int resId = context.getResources().getIdentifier(layoutName,
                            "layout", context.getPackageName());
                    Map<String, String> textMap = new HashMap<>();
                    textMap.put("title", media.getTitle());
                    textMap.put("description", media.getDescription());
                    // putAll runs after title and description are added, so entries in the
                    // message's own text map with those keys override them; for example, a title
                    // entry in getTextValue replaces getTitle().
                    if (null != media.getTextValue()) {
                        textMap.putAll(media.getTextValue());
                    }
                    notifyRemote(context, media.getNotificationId(),
                            resId, media.getChannel(), media.isSound(),
                            media.isVibrate(), media.isLights(), media.getContent(),
                            media.getBusinessCode(), media.getToken(),
                            textMap, result);
                }
            }.execute(media);
        }
    }

    /**
     * 展示一个通知
     *
     * @param context      上下文
     * @param mediaMessage 被显示的消息
     */
    public static void notify(Context context,
                              @NonNull MediaMessage mediaMessage) {
        // The remote path only starts an AsyncTask and returns before anything is posted. The
        // local path posts synchronously on the caller's thread through the @UiThread-annotated
        // notify.
        if (mediaMessage.containNetworkUrl()) {
            // 需要网络
            // 布局由客户端内置
            remoteNotify(context, mediaMessage);
        } else {
            // 不需要网络
            // 布局由客户端内置
            localNotify(context, mediaMessage);
        }
    }
}
