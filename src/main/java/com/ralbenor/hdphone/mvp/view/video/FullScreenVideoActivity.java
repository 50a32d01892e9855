/*
 * Plays one video full screen from a URL passed in the launching Intent. onCreate turns on a
 * transparent status bar and inflates the layout, then runs readIntentExtras and initView in that
 * order, because initView hands the videoUrl and coverUrl fields that readIntentExtras fills to
 * the player. Lifecycle callbacks drive the player: onResume resumes it, onStop pauses it and
 * onDestroy resets it. Start, resume and destroy also post bus events built by createEvent. Most
 * methods first ask PatchProxy whether the call is handled, and skip their own body when it is.
 */
package com.ralbenor.hdphone.mvp.view.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import sylatec.com.playerlibrary.common.AspectRatio;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
@Route(path = "/common/video/player")
public class FullScreenVideoActivity extends Base2Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String logTag = "FullScreenVideoActivity_debug";

    private String videoUrl;
    private String coverUrl;
    private boolean landscapeMode;
    /**
     * Holds the return value of enabling the transparent status bar in onCreate. When true,
     * initView zeroes the back button's padding.
     */
    private boolean statusBarInset;
    private ImageView backButton;
    private ZLjVideoView videoView;
    private boolean touchExit = false;
    private boolean autoBack = false;
    private boolean coverFullScreen = false;
    /**
     * readIntentExtras replaces this default with the extra_aspectRatio value, which is null when
     * the Intent lacks that extra.
     */
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FILL_PARENT;

    /**
     * Boolean flags default to false when their extras are absent. Nothing is read when
     * getIntent() is null, leaving videoUrl null. An empty or missing URL shows a toast and calls
     * finish, but finish does not return from onCreate, so initView still runs.
     */
    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18707, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != getIntent()) {
            videoUrl = getIntent().getStringExtra("extra_video_url");
            coverUrl = getIntent().getStringExtra("extra_cover_url");
            landscapeMode = getIntent().getBooleanExtra("extra_is_landscape", false);

            touchExit = getIntent().getBooleanExtra("extra_touch_exit", false);
            autoBack = getIntent().getBooleanExtra("extra_auto_back", false);
            coverFullScreen = getIntent().getBooleanExtra("extra_cover_full_screen", false);
            aspectRatio = (AspectRatio) getIntent().getSerializableExtra("extra_aspectRatio");
            Logger2.debug(logTag, "isLandscape = " + landscapeMode);

            if (TextUtils.isEmpty(videoUrl)) {
                showToast("视频链接异常");
                finish();
            }
        }
    }

    /**
     * Must run after readIntentExtras, since it passes videoUrl to the player and reads coverUrl
     * when the cover callback fires.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = findViewById(R.id.iv_back);
        if (statusBarInset) {
            backButton.setPadding(0, 0, 0, 0);
        }

        videoView = findViewById(R.id.jz_video);
        videoView.setUp(videoUrl, true);
        // The player calls back with its own cover ImageView, and loadCoverImage fills it.
        videoView.setImgCover(imageView -> {
            loadCoverImage(imageView);
        });
        // Measured once at setup; the play-mode listener below reuses this value on every mode
        // change instead of checking the window again.
        boolean hasNavigationBar = DisplayUtil.hasNavigationBarInWindow(this, getWindow());
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Every path out of this method calls onClickEventExit to pair with this enter
                // call, including the early return.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18715, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        videoView.setOnInfoListener(new OnZljPlayerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void changeModePlayMode(int mode) {
                if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 18717, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.changeModePlayMode(mode);
                // Mode 7 switches the status bar to fullscreen only when a navigation bar was
                // found. Mode 6 restores the status bar layout in that case and re-enables the
                // transparent status bar in every case. Any other mode changes nothing here.
                if (mode == 7) {
                    if (hasNavigationBar) {
                        StatusBarUtils.setStatusBarFullscreen(FullScreenVideoActivity.this);
                    }
                } else if (mode == 6) {
                    if (hasNavigationBar) {
                        StatusBarUtils.resetStatusBarLayout(FullScreenVideoActivity.this);
                    }
                    StatusBarUtils.enableTransparentStatusBar(FullScreenVideoActivity.this);
                }
            }

            @Override
            public void onPlayStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18716, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayStart();
                Logger2.debug(logTag, "onPlayStart");
                postEvent(createEvent(0, 6));
            }
        });
    }

    private void loadCoverImage(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 18712, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // FIT_CENTER keeps the whole cover visible at its own aspect ratio, leaving empty bands
        // where the view's shape differs.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderV4.getInstance().displayImage(this, coverUrl, imageView);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The player gets the first claim on Back. The Activity handles Back only when there is no
        // player, or when the player's onBackPressed returns false.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18705, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        // Saved before readIntentExtras and initView run, because initView drops the back button
        // padding when the transparent status bar was applied.
        statusBarInset = StatusBarUtils.enableTransparentStatusBar(this);
        setContentView(R.layout.activity_full_screen_video);
        readIntentExtras();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18709, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The code-8 event is posted before super.onDestroy, and the player is reset afterwards.
        // The null check covers the case where initView never assigned videoView.
        postEvent(createEvent(null, 8));
        super.onDestroy();
        if (videoView != null) {
            videoView.reset();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18708, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        super.onResume();
        // The player resumes before the code-7 event is posted, so listeners see the event after
        // playback continues.
        if (videoView != null) {
            videoView.resume();
        }
        postEvent(createEvent(null, 7));
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18710, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        if (videoView != null) {
            videoView.pause();
        }
    }


    /**
     * Reports each touch to gesture instrumentation, then dispatches it normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onRestart and onStart only wrap the superclass call with begin and end instrumentation
     * calls.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
