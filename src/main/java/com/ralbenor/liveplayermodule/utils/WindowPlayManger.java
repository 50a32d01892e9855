/*
 * Keeps one process-wide floating player: a single VideoPlayViewHolder made on demand by
 * getVideoPlayViewHolder, shown in an overlay window that createFloatWindow builds near the
 * bottom-right corner. attachPlayer checks overlay permission and that a holder exists, rebuilds
 * the window if it is not showing, moves the player view into its container and resumes playback.
 * pausePlayer and resumePlayer act only while the window is showing. Clicks on the close button or
 * the frame go to the OnGoLiveRoomListener when one is set. release dismisses the window and frees
 * the holder, so the next getVideoPlayViewHolder call builds a new one.
 */
package com.ralbenor.liveplayermodule.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.services.LiveServiceProviderImpl;
import com.ralbenor.liveplayermodule.view.VideoPlayViewHolder;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.windowView.FloatWindow;
import com.ralbenor.platformsdk.ui.base.view.windowView.FloatWindowParams;
import com.ralbenor.platformsdk.ui.base.view.windowView.IWindow;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.PermissionUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Singleton with a private constructor; getInstance returns the one eagerly created instance.
 */
@NBSInstrumented
public class WindowPlayManger implements IWindowManger, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 播放器封装实例控制层
     */
    private VideoPlayViewHolder playerHolder;

    /**
     * 悬浮窗对象
     */
    private FloatWindow floatWindow;

    /**
     * Created when the class loads, so screen size and dp conversions are read at that moment and
     * never recomputed, for example after rotation.
     */
    private static WindowPlayManger instance = new WindowPlayManger();

    private String logTag = "WindowPlayManger";

    /**
     * closeFloatWindow calls release only while this is false.
     */
    public boolean released = false;

    private int screenWidth = ScreenUtils.getScreenWidth();
    private int screenHeight = ScreenUtils.getScreenHeight();
    private int windowWidth;
    private int windowHeight;
    private int windowY;
    private int windowX;
    private FrameLayout floatContainer;
    private OnGoLiveRoomListener goLiveRoomListener ;

    /**
     * For example, on a 1080 x 2340 px screen at 3 px per dp, the window is 390 x 546 px. x = 1080
     * - 390 = 690 puts its right edge on the screen edge, and y = 2340 - 546 - 300 = 1494 leaves
     * 100 dp below it.
     */
    private WindowPlayManger() {

        this.windowWidth = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 130.0F);

        this.windowHeight = Dimen2Utils.dpToPx(BaseApplication.getInstance(), 182.0F);

        this.windowY = screenHeight - windowHeight - Dimen2Utils.dpToPx(BaseApplication.getInstance(), 100.0F);

        this.windowX = screenWidth - windowWidth;
    }

    public static WindowPlayManger getInstance(){
        return instance;
    }

    /**
     * 关闭当前的悬浮窗并暂停视频，未释放时释放资源
     */
    public void closeFloatWindow(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22927, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The window is dismissed and the player paused only if the window is currently showing;
        // the live flag is cleared either way.
        if (null != floatWindow && floatWindow.isShowing()){
            //移除悬浮窗
            floatWindow.dismiss();
            //暂停视频播放
            if (null != playerHolder){
                playerHolder.pausePlay();
            }
        }
        LiveServiceProviderImpl.setIsLiving(false);
        if (!released){
            release();
        }
    }

    /**
     * 创建悬浮窗
     */
    public FloatWindow createFloatWindow(Context context){

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
                false, 22926, new Class[]{Context.class}, FloatWindow.class);
        if (result.isSupported) {
            return (FloatWindow) result.result;
        }

        // The window is built on the application context, so it holds no reference to the context
        // passed in.
        Context applicationContext = context.getApplicationContext();

        // A previous window is dismissed before the field is overwritten, so an older overlay does
        // not stay on screen beside the new one.
        if ( null != floatWindow) {
            floatWindow.dismiss();
        }

        // Inflated without a parent; floatContainer is switched to this layout's container, so
        // later player views go into the newest window.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(applicationContext.getApplicationContext()).inflate(R.layout.top_window_player_live, null);
        floatContainer = (FrameLayout) frameLayout.findViewById(R.id.fl_container_float);
        frameLayout.findViewById(R.id.lsq_closeButton).setOnClickListener(this);
        floatContainer.setOnClickListener(this);

        // TYPE_APPLICATION_OVERLAY exists only from API 26, where it is required for drawing over
        // other apps; older versions use TYPE_PHONE.
        int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;

        // FLAG_NOT_TOUCH_MODAL lets touches outside the small window reach what lies behind it.
        // FLAG_NOT_FOCUSABLE keeps key input and the keyboard with the underlying window.
        floatWindow = new FloatWindow(applicationContext, frameLayout,
                new FloatWindowParams()
                        .setType(windowType)
                        .setWidth(windowWidth)
                        .setHeight(windowHeight)
                        .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                        .setY(windowY)
                        .setX(windowX));
        floatWindow.setBackgroundColor(Color.BLACK);
        floatWindow.setOnWindowListener(new IWindow.OnWindowListener() {
            @Override
            public void onShow() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 22935, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                Logger2.log(logTag, "windowShow ");
                // Show and close post different event codes on RxBus and set the live flag to
                // match, so other code can follow the window's visibility.
                LiveServiceProviderImpl.setIsLiving(true);
                RxBusEvent event = new RxBusEvent();
                event.code = 159748;
                RxBus.post(event);
            }

            @Override
            public void onClose() {

                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 22936, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }

                Logger2.log(logTag, "onClose ");
                LiveServiceProviderImpl.setIsLiving(false);
                RxBusEvent event = new RxBusEvent();
                event.code = 159749;
                RxBus.post(event);
            }
        });

        return this.floatWindow;
    }

    /**
     * 获取播放器实例，没有时用context创建
     */
    public VideoPlayViewHolder getVideoPlayViewHolder(Context context){

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
                false, 22925, new Class[]{Context.class}, VideoPlayViewHolder.class);
        if (result.isSupported) {
            return (VideoPlayViewHolder) result.result;
        }

        // The context matters only the first time; later calls return the cached holder whatever
        // context they pass, until releasePlayer clears it.
        if (null == playerHolder) {
            playerHolder = new VideoPlayViewHolder(context.getApplicationContext(),null);
        }
        return playerHolder;
    }

    public FrameLayout getFloatContainer() {
        return floatContainer;
    }

    /**
     * 把播放器挂到悬浮窗上显示
     */
    public void attachPlayer(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
                false, 22928, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each early return below leaves the live flag untouched. They cover a null context,
        // missing overlay permission, no holder yet (getVideoPlayViewHolder must run first), and a
        // window already showing.
        if (context == null){
            return;
        }

        boolean overlay = PermissionUtils.canDrawOverlays(context);

        if (!overlay){
            Logger2.log(logTag, "没有悬浮窗权限");
            return;
        }

        if (null == this.playerHolder) {
            //没有播放器实例
            Logger2.log(logTag, "没有播放器实例");
            return;
        }

        if (null != this.floatWindow && this.floatWindow.isShowing()){
            // 挂在同一个悬浮窗
            Logger2.log(logTag, "同一个悬浮窗");
            return;
        }

        // Always true at this point, because of the check above, so a window that exists but is
        // hidden is dismissed and a new one built.
        if (null == this.floatWindow || !this.floatWindow.isShowing()){
            //没显示或者没实例，重新创建悬浮窗
            if (null != this.floatWindow){
                this.floatWindow.dismiss();
            }
            Logger2.log(logTag, "window 没实例为空创建 /没显示 ");

            this.createFloatWindow(context);
        }

        //悬浮窗控制器只有等悬浮窗生成了才有值
        if (  null != playerHolder && null != this.floatWindow) {
            // unbind is called before addView, which throws if the view still has a parent.
            View playerView = playerHolder.getView();
            playerHolder.unbind();

            floatContainer.addView(playerView);
            floatContainer.setOnClickListener(this);

            // Playback resumes before the window is shown.
            playerHolder.resumePlay();

            this.floatWindow.show();
            Logger2.log(logTag, "播放器 resume ");
        }

        Logger2.log(logTag, "公用window  ");
        LiveServiceProviderImpl.setIsLiving(true);
    }

    /**
     * 暂停播放视频
     */
    public void pausePlayer() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22930, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Does nothing unless the window is showing, so a player playing elsewhere is not paused
        // from here.
        if (null != floatWindow && floatWindow.isShowing()){
            if (null != playerHolder){
                playerHolder.pausePlay();
            }
        }
    }

    /**
     * 释放窗口资源
     */
    public void release() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22931, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The window is dismissed before the holder is released; afterwards attachPlayer returns
        // early until a new holder is created.
        dismissFloatWindow();
        releasePlayer();
    }

    /**
     * 继续播放视频
     */
    public void resumePlayer() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22929, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (null != floatWindow && floatWindow.isShowing()){
            if (null != playerHolder){
                playerHolder.resumePlay();
            }
        }
    }

    private void releasePlayer(){

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22932, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        //释放播放器资源
        if ( null != playerHolder){
            playerHolder.release();
            playerHolder = null;
        }
    }

    private void dismissFloatWindow(){

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 22933, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        //移除悬浮窗
        if (null != floatWindow && floatWindow.isShowing()){
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    @Override
    public void onClick(View view) {

        // Every return path below calls onClickEventExit once, to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(view);

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22934, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        AutoTrackClick.INSTANCE.autoTrackOnClick(view);

        // Rapid repeat clicks on the same view are dropped.
        if (WidgetUtils.isViewFastClick(view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // With a listener set, closing is left entirely to it. Without one, the manager closes the
        // window and then calls release, which also runs when released is already true.
        if (view.getId() == R.id.lsq_closeButton) {
            if (null != goLiveRoomListener){
                goLiveRoomListener.onClose();
            } else {
                closeFloatWindow();
                release();
            }
        } else if (view.getId() == R.id.fl_container_float) {
            //关闭悬浮窗跳转回直播间
            if (null != goLiveRoomListener){
                goLiveRoomListener.onGoLiveRoom();
            }
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setOnGoLiveRoomListener(OnGoLiveRoomListener listener) {
        this.goLiveRoomListener = listener;
    }
}
