/*
 * Posts and removes progress notifications for file uploads and downloads through the system
 * NotificationManager, using the application context held by FileTransferManager. Each
 * notification id is the hashCode of the task key. A later showTransferNotification with the same
 * key replaces the shown one, and cancelNotification with that key removes it. The progress value
 * chooses both the text shown and which intent a tap opens.
 */
package com.ralsavex.module.filetransfer.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ralsavex.base.notification.NotificationUtil;
import com.ralsavex.module.filetransfer.FileTransferManager;

/**
 * 本地文件传输（上传/下载）的通知。
 * <p/>
 * className: TransferNotification
 */

public class TransferNotification {
    private static final String LOCAL_TRANSFER_NOTIFICATION_CHANNEL_ID = "lcoalTransferNotificationChannelId";
    private static Bitmap mUploadLargeIcon;
    private static Bitmap mDownloadLargeIcon;
    private static int mUploadSmallIcon;
    private static int mDownloadSmallIcon;
    public static final String KEY_FOR_DOWNLOAD_TASK_ID = "downloadTaskId";

    /**
     * 初始化默认图标
     *
     * @param downloadSmallIcon 下载小图标
     * @param uploadSmallIcon   上传小图标
     * @param downloadLargeIcon 下载大图标
     * @param uploadLargeIcon   上传大图标
     */
    public static void initDefaultIcon(int downloadSmallIcon,
                                       int uploadSmallIcon, Bitmap downloadLargeIcon, Bitmap uploadLargeIcon) {
        // Stores the four icons in static fields, so one call applies to the whole process.
        mDownloadSmallIcon = downloadSmallIcon;
        mUploadSmallIcon = uploadSmallIcon;
        mDownloadLargeIcon = downloadLargeIcon;
        mUploadLargeIcon = uploadLargeIcon;
    }

    /**
     * 删除某条下载/上传的通知。
     *
     * @param taskId 任务id
     */
    public static void cancelNotification(String taskId) {
        Context context = FileTransferManager.mAppContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must get the same key string that was given to showTransferNotification, because both
        // sides derive the id from its hashCode.
        manager.cancel(taskId.hashCode());
    }

    /**
     * 显示文件上传或下载的通知栏
     */
    public static void showTransferNotification(String key, boolean isDownload, String contentTitle,
                                                String contentText, int progress, Intent contentIntent) {
        // Same as the full overload, but with no intent attached while the transfer is still in
        // progress.
        showTransferNotification(key, isDownload, contentTitle, contentText, progress, contentIntent, null);
    }

    /**
     * 显示文件上传或下载的通知栏
     */
    public static void showTransferNotification(String key, boolean isDownload, String contentTitle,
                                                String contentText, int progress, Intent contentIntent, Intent progressIntent) {
        Context context = FileTransferManager.mAppContext;
        // The builder comes from NotificationUtil and is then given this transfer's channel,
        // title, text and progress.
        NotificationCompat.Builder builder = NotificationUtil.createDefaultBuilder(context);
        builder.setChannelId("update");
        builder.setContentTitle(contentTitle);
        Log.i("jdoe", "progress ---> " + progress);
        // Below 100 the caller's text is shown. At 100 or above it is replaced by a fixed
        // completion message that depends on the direction.
        if (progress < 100) {
            builder.setContentText(contentText);
        } else {
            builder.setContentText(isDownload ? "下载完成" : "上传完成");

        }
        // The bar runs from 0 to a fixed maximum of 100, so callers pass a percentage; for
        // example, 40 draws the bar at 40% and shows the caller's text.
        builder.setProgress(100, progress, false);
        //设置自动取消，点击通知栏后隐藏。
        builder.setAutoCancel(true);
        // 设置通知打开的Intent
        if (contentIntent != null && progress == 100) {
            // The task key's hash as request code keeps one PendingIntent per notification.
            builder.setContentIntent(PendingIntent.getActivity(context, key.hashCode(),
                    contentIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));
        } else if (progressIntent != null && progress != 100) {
            // Taken for any progress other than exactly 100, including values above it. The task
            // key is added as an extra so the opened screen can find the transfer. With
            // FLAG_UPDATE_CURRENT, a PendingIntent with the same request code gets its extras
            // replaced by this update's, and FLAG_IMMUTABLE is added only on API 23 and later.
            progressIntent.putExtra(KEY_FOR_DOWNLOAD_TASK_ID, key);// 将任务id传入进度contentIntent
            builder.setContentIntent(PendingIntent.getActivity(context, key.hashCode(),
                    progressIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));
        }
        // 推送通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the key's hash replaces an earlier notification for the same task instead
        // of adding a second one.
        manager.notify(key.hashCode(), builder.build());
    }
}
