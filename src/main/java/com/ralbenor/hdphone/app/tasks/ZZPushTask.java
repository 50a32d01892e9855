/*
 * Starts push via MultiPushManager on a worker thread once privacy is agreed and browse mode 2 is
 * off, then registers Android notification channels. Channel ids and names come from two
 * string-array resources that are paired by index.
 */
package com.ralbenor.hdphone.app.tasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.zzpush.MultiPushManager;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 *  推送task
 */
public class ZZPushTask extends BaseTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0], Boolean.TYPE);
        // Requires privacy consent and that browse mode 2 is not active.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isPrivacyAgree() && !BrowseModeEntrance.getInstance().isBrowseMode2();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void call() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Logger2.debug(this.TAG, "ZZPushTask start");
            // If push init throws, the catch below also skips channel creation, because that step
            // comes after it.
            MultiPushManager.init();
            Logger2.debug(this.TAG, "ZZPushTask end");
            createNotificationChannels();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在8.0以上手机，如果App的targetSdkVersion >= 26 就必须要传递渠道信息
    // 因此这里需要创建对应的渠道ID
    private void createNotificationChannels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Names are looked up by the same index as ids. A names array shorter than the ids array
        // throws while indexing, and call's catch swallows that error.
        String[] notification_ids = mContext.getResources().getStringArray(R.array.notification_id);
        String[] notification_names = mContext.getResources().getStringArray(R.array.notification_name);
        // Notification channels exist only from API 26 (O), so on older systems this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < notification_ids.length; i++) {
                // An id that already has a channel is left as it is, so repeated runs create
                // nothing new. A null NotificationManager skips every id.
                if (notificationManager != null && notificationManager.getNotificationChannel(notification_ids[i]) == null) {
                    // Each new channel uses default importance and shows a badge.
                    NotificationChannel notificationChannel = new NotificationChannel(notification_ids[i], notification_names[i], NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setShowBadge(true);//是否显示角标
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }
    }
}
