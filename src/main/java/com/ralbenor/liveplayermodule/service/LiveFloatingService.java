/*
 * Runs the live room's floating mini-window as a started service. start() packs the room's video
 * id, cover, play URL, anchor id and title into an Intent, and onStartCommand attaches the shared
 * WindowPlayManger player and stores those values in fields. onCreate wires the window's listener,
 * subscribes to RxBus events and registers a receiver for system-dialog-closing broadcasts, and
 * each of these paths can end the service with stopSelf. The stored fields are read when the user
 * taps back into the room, which launches LivePlayerActivity, and in onDestroy, which closes the
 * window, drops the subscription and receiver, and records a leave-room event.
 */
package com.ralbenor.liveplayermodule.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbenor.liveplayermodule.mvp.view.LivePlayerActivity;
import com.ralbenor.liveplayermodule.utils.IWindowManger;
import com.ralbenor.liveplayermodule.utils.WindowPlayManger;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 说明:直播小窗service
 */
public class LiveFloatingService extends Service {
    /**
     * Created and registered in onCreate, then unregistered and nulled in onDestroy so the null
     * check there never unregisters twice.
     */
    private InnerReceiver receiver;
    private String className = getClass().getSimpleName();
    /**
     * RxBus subscription made in onCreate and disposed in onDestroy; it must not outlive the
     * service or events would keep driving a dead window.
     */
    private Disposable disposable;
    /**
     * Room values copied from the start Intent on each onStartCommand, so a later start()
     * overwrites them; onGoLiveRoom and trackLeaveRoom read them.
     */
    private String videoId;
    private String playUrl;

    private String videoCover;
    private String anchorId;
    private String roomTitle;

    /**
     * Listens to every RxBusEvent on the bus and acts only on the codes below; any other code
     * falls into the empty default and is ignored.
     */
    private void subscribeEvents() {
        disposable = RxBus.observe(RxBusEvent.class).subscribe(new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) throws Exception {
                switch (rxBusEvent.code) {
                    // Pause and resume are forwarded to the shared player without changing the
                    // service's own state.
                    case 159745://暂停播放
                        Logger2.log(className, "EVENT_PAUSE_PLAY");
                        WindowPlayManger.getInstance().pausePlayer();
                        break;
                    case 159746:
                        Logger2.log(className, "EVENT_RESUME_PLAY");
                        WindowPlayManger.getInstance().resumePlayer();
                        break;
                    // This code only stops the service; the window itself is closed by onDestroy.
                    case 6:
                        stopSelf();
                        break;
                    case 139267://权限申请成功
                        Logger2.log(className, "权限申请成功");
                        // Once the overlay permission is granted the player is attached with the
                        // application context, unlike onStartCommand, which passes the service.
                        WindowPlayManger.getInstance().attachPlayer(getApplicationContext());
                        break;
                    case 139269://权限申请失败
                        Logger2.log(className, "权限申请失败");
                        // On a refused permission the window is closed first, so nothing is left
                        // on screen when the service stops.
                        WindowPlayManger.getInstance().closeFloatWindow();
                        stopSelf();
                        break;
                    default:
                }
            }
        });
    }

    /**
     * A null context makes this a no-op. The extra keys must match the ones read in
     * onStartCommand, and calling it while the service runs delivers a new Intent to the same
     * instance instead of creating another.
     */
    public static void start(Context context, String videoId, String videoCover, String playUrl, String anchorId, String roomTitle) {
        if (context != null) {
            Intent intent = new Intent(context, LiveFloatingService.class);
            intent.putExtra("extra_video_id", videoId);
            intent.putExtra("extra_video_cover", videoCover);
            intent.putExtra("extra_play_url", playUrl);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("roomTitle", roomTitle);
            context.startService(intent);
        }
    }

    /**
     * 广播监听 Home键 多任务键
     */
    private void registerCloseDialogReceiver() {
        //创建广播接收
        receiver = new InnerReceiver();
        //设置意图过滤
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //注册接收器
        registerReceiver(receiver, filter);
    }

    /**
     * Stopping through the platform runs onDestroy, which does the window and tracking cleanup; a
     * null context is ignored.
     */
    public static void stop(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LiveFloatingService.class);
            context.stopService(intent);
        }
    }


    /**
     * 退出直播间
     * type=leave_streamer_room ,page_id=LivePlayerActivity
     * ,streamer_id 主播id,video_id 视频id
     */
    private void trackLeaveRoom(){
        // Sends the same leave event to both trackers with identical fields and a fixed live_type
        // of "1"; the values may be null if no start Intent carried them.
        SensorDataTracker.getInstance().newSensorData("leave_streamer_room")
                .withClassId("page_id", LivePlayerActivity.class)
                .withString("streamer_id", anchorId)
                .withString("video_id", videoId)
                .withString("live_type","1")
                .withString("room_title",roomTitle)
                .track();

        // Mirror of the event above for the second tracker, so both must be edited together.
        ZLJDataTracker.getInstance().dataProperty("leave_streamer_room")
                .putPageClass("page_id", LivePlayerActivity.class)
                .putString("streamer_id", anchorId)
                .putString("video_id", videoId)
                .putString("live_type","1")
                .putString("room_title",roomTitle)
                .send();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any listener earlier set on the singleton manager, so only the newest service
        // instance hears window actions.
        WindowPlayManger.getInstance().setOnGoLiveRoomListener(new IWindowManger.OnGoLiveRoomListener() {
            @Override
            public void onGoLiveRoom() {
                Logger2.log(className, "goLiveRoom " + videoId);
                // Without a video id there is no room to return to, but the player is still
                // released and the service still stops.
                if (!TextUtils.isEmpty(videoId)) {
                    Intent intent = new Intent(LiveFloatingService.this, LivePlayerActivity.class);
                    intent.putExtra("extra_video_id", videoId);
                    intent.putExtra("extra_video_cover", videoCover);
                    intent.putExtra("extra_play_url", playUrl);
                    intent.putExtra("extra_destory_operation", "1");
                    intent.putExtra("extra_from_source", 4);
                    // A service is not an Activity context, so the new-task flag is needed for
                    // startActivity to be allowed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Releasing before stopSelf sets the manager's released flag that onDestroy
                // checks.
                WindowPlayManger.getInstance().release();
                stopSelf();
            }

            @Override
            public void onClose() {
                stopSelf();
            }
        });
        subscribeEvents();
        registerCloseDialogReceiver();
    }

    /**
     * Start-only service: binding is not supported, so null is returned.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.log(className, "onStartCommand " + intent);
        // A null Intent is possible when the system restarts the service; then the player is not
        // attached and the fields keep their earlier values.
        if (null != intent) {
            // The player is attached before the extras are read, so it is placed even if the
            // extras are missing.
            WindowPlayManger.getInstance().attachPlayer(this);
            videoId = intent.getStringExtra("extra_video_id");
            videoCover = intent.getStringExtra("extra_video_cover");
            playUrl = intent.getStringExtra("extra_play_url");
            anchorId = intent.getStringExtra("anchorId");
            roomTitle = intent.getStringExtra("roomTitle");
        }
        // The superclass's return value decides whether the system restarts the service after it
        // is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowPlayManger.getInstance().closeFloatWindow();
        // Disposing here stops RxBus events from calling stopSelf or the player after destruction.
        disposable.dispose();
        disposable = null;
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // A second close runs only when the player has not been released, as it is after
        // onGoLiveRoom.
        if (!WindowPlayManger.getInstance().released) {
            WindowPlayManger.getInstance().closeFloatWindow();
        }
        //记录离开直播间
        trackLeaveRoom();
    }

    /**
     * 说明：内部广播接收器
     */
    public class InnerReceiver extends BroadcastReceiver {
        /**
         * Keys and values matched against the reason extra of the close-system-dialogs broadcast.
         */
        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        /**
         * Private constructor, so only the enclosing service creates the receiver.
         */
        private InnerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The Home and recent-apps reasons both close the window and stop the service; a null
            // or any other reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {//按下了 Home 键
                        WindowPlayManger.getInstance().closeFloatWindow();
                        stopSelf();
                    } else if (reason.equals(recentAppsValue)) {//多任务键
                        WindowPlayManger.getInstance().closeFloatWindow();
                        stopSelf();
                    }
                }
            }
        }
    }
}
