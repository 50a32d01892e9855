/*
 * A player controller that builds six overlay covers, sends touch gestures to the gesture and
 * control covers, and passes player state callbacks to the covers that react to each state. The
 * cover fields stay null until createCovers runs, which is why every forward checks them first.
 * Gesture handling follows playback: start and pause switch it on, stop and error switch it off.
 * Double tap is allowed only while the fullScreen flag, set by changeModePlayMode, is true.
 */
package sylatec.com.playerlibrary.zljPlayer;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.controller.BasePlayerController;
import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.CompleteCover;
import sylatec.com.playerlibrary.cover.ControlCover;
import sylatec.com.playerlibrary.cover.ErrorCover;
import sylatec.com.playerlibrary.cover.GestureCover;
import sylatec.com.playerlibrary.cover.ICoverController;
import sylatec.com.playerlibrary.cover.ImageCover;
import sylatec.com.playerlibrary.cover.LoadingCover;
import sylatec.com.playerlibrary.gesture.BaseGestureCallbackHandler;
import sylatec.com.playerlibrary.gesture.GestureDispatcher;
import sylatec.com.playerlibrary.gesture.OnTouchGestureListener;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.util.PLogUtil;

import java.util.ArrayList;
import java.util.List;

public class ZLjPlayController extends BasePlayerController {
    /**
     * Set only by changeModePlayMode codes 7 and 6; it decides whether setGestureScrollEnable may
     * turn on double tap.
     */
    private boolean fullScreen;
    private ImageCover imageCover;
    private LoadingCover loadingCover;
    private ErrorCover errorCover;
    private ControlCover controlCover;
    private GestureCover gestureCover;
    private CompleteCover completeCover;

    /**
     * Gestures and double tap start off on touchHelper, which is inherited from the base class,
     * and are switched on later by the playback callbacks.
     */
    public ZLjPlayController(@NonNull Context context) {
        super(context);
        touchHelper.setDoubleTapEnabled(false);
        touchHelper.setGestureEnabled(false);
    }

    /**
     * Changes only double-tap handling: it applies the requested value in full screen and forces
     * false otherwise. It does nothing if touchHelper is null.
     */
    private void setGestureScrollEnable(boolean enable) {
        if (touchHelper != null) {
            if (fullScreen) {
                PLogUtil.logDebugWithTag(logTag, "setGestureScrollEnable");
                touchHelper.setDoubleTapEnabled(enable);
            } else {
                touchHelper.setDoubleTapEnabled(false);
            }
        }
    }

    /**
     * Resets only the image cover through onViewResume; before createCovers runs this does
     * nothing.
     */
    @Override
    public void resetPlayer() {
        if (imageCover != null) {
            imageCover.onViewResume();
        }
    }

    @Override
    protected List<BaseCover> createCovers(ICoverController coverController) {
        List<BaseCover> list = new ArrayList<>();
        imageCover = new ImageCover(getContext(), coverController);
        loadingCover = new LoadingCover(getContext(), coverController);
        errorCover = new ErrorCover(getContext(), coverController);
        controlCover = new ControlCover(getContext(), coverController);
        gestureCover = new GestureCover(getContext(), coverController);
        completeCover = new CompleteCover(getContext(), coverController);

        list.add(loadingCover);
        list.add(errorCover);
        list.add(controlCover);
        list.add(gestureCover);
        list.add(completeCover);
        list.add(imageCover);

        return list;
    }

    /**
     * 手势监听回调
     */
    @Override
    protected BaseGestureCallbackHandler getGestureCallBack() {
        // Each touch callback reaches the gesture cover first and the control cover second.
        return new BaseGestureCallbackHandler(new OnTouchGestureListener() {
            @Override
            public void onDoubleTap(MotionEvent event) {
                if (gestureCover != null) {
                    gestureCover.onDoubleTap(event);
                }

                if (controlCover != null) {
                    controlCover.onDoubleTap(event);
                }
            }

            @Override
            public void onDown(MotionEvent event) {
                if (gestureCover != null) {
                    gestureCover.onDown(event);
                }

                if (controlCover != null) {
                    controlCover.onDown(event);
                }
            }

            @Override
            public void onEndGesture() {
                if (gestureCover != null) {
                    gestureCover.onEndGesture();
                }

                if (controlCover != null) {
                    controlCover.onEndGesture();
                }
            }

            @Override
            public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureCover != null) {
                    gestureCover.onScroll(e1, e2, distanceX, distanceY);
                }

                if (controlCover != null) {
                    controlCover.onScroll(e1, e2, distanceX, distanceY);
                }
            }

            @Override
            public void onSingleTapUp(MotionEvent event) {
                if (gestureCover != null) {
                    gestureCover.onSingleTapUp(event);
                }

                if (controlCover != null) {
                    controlCover.onSingleTapUp(event);
                }
            }

            @Override
            public void onSingleConfirm(MotionEvent event) {
                // Passes this listener itself, along with the event, to
                // GestureDispatcher.dispatchDown.
                GestureDispatcher.dispatchDown(this, event);
            }
        });
    }

    /**
     * 列表，控制播放器播放状态的监听
     */
    @Override
    protected OnZljPlayerListener getOnZljPlayerListener() {
        // Each override runs the super implementation first, then informs the covers concerned.
        return new OnZljPlayerListener() {
            @Override
            public void changeModePlayMode(int dotype) {
                super.changeModePlayMode(dotype);
                // Every cover sees the mode change before fullScreen and double tap are updated
                // below.
                if (getmCovers() != null) {
                    for (BaseCover cover : getmCovers()) {
                        if (cover != null) {
                            cover.changeModePlayMode(dotype);
                        }
                    }
                }

                // 7：全屏模式，6：普通模式
                if (dotype == 7) {
                    // Other dotype values only reach the covers and leave fullScreen and double
                    // tap unchanged.
                    fullScreen = true;
                    setGestureScrollEnable(true);
                } else if (dotype == 6) {
                    fullScreen = false;
                    setGestureScrollEnable(false);
                }
            }

            @Override
            public void onLoadingEnd() {
                super.onLoadingEnd();

                if(loadingCover != null){
                    loadingCover.onLoadingEnd();
                }
            }

            @Override
            public void onLoadingStart() {
                super.onLoadingStart();

                if(loadingCover != null){
                    loadingCover.onLoadingStart();
                }
            }

            @Override
            public void onPlayComplete() {
                super.onPlayComplete();

                if(completeCover != null){
                    completeCover.onPlayComplete();
                }

                if(controlCover != null){
                    controlCover.onPlayComplete();
                }

                // After completion double tap is off whatever the screen mode.
                setGestureScrollEnable(false);
            }

            @Override
            public void onPlayError(int what, int extra, String extraInfo) {
                super.onPlayError(what, extra, extraInfo);

                // On error gestures are turned off and only the error cover is told.
                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(false);
                }

                if (errorCover != null) {
                    errorCover.onPlayError(what, extra, extraInfo);
                }
            }

            @Override
            public void onPlayPause() {
                super.onPlayPause();

                // Pause keeps gesture handling on, the same as start.
                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(true);
                }

                if(controlCover != null){
                    controlCover.onPlayPause();
                }
            }

            @Override
            public void onPlayStart() {
                // Start turns gestures back on, informs four covers, and then enables double tap
                // only if fullScreen is already true.
                super.onPlayStart();

                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(true);
                }

                if(imageCover != null){
                    imageCover.onPlayStart();
                }

                if(controlCover != null){
                    controlCover.onPlayStart();
                }

                if(completeCover != null){
                    completeCover.onPlayStart();
                }

                if(errorCover != null){
                    errorCover.onPlayStart();
                }

                setGestureScrollEnable(true);
            }

            @Override
            public void onPlayStop() {
                super.onPlayStop();

                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(false);
                }

                // Stop is sent to every cover in the list, not to a chosen few.
                if(getmCovers() != null){
                    for (BaseCover cover : getmCovers()) {
                        if(cover != null){
                            cover.onPlayStop();
                        }
                    }
                }
            }

            @Override
            public void onPrepare() {
                super.onPrepare();

                if(controlCover != null){
                    controlCover.onPrepare();
                }

                if(completeCover != null){
                    completeCover.onPrepare();
                }

                if(errorCover != null){
                    errorCover.onPrepare();
                }
            }

            @Override
            public void onSeekBarDone() {
                super.onSeekBarDone();

                if(completeCover != null){
                    controlCover.onSeekBarDone();
                }
            }
        };
    }

    //region 对外暴露的接口
    @Override
    public void setImageLoader(final IPlayerImgLoaderAdapter imgLoaderAdapter) {
        // The image is loaded only once the image cover and its image view exist; an earlier call
        // has no effect.
        if (imageCover != null && imageCover.getmImgCover() != null) {
            imgLoaderAdapter.loadImage(imageCover.getmImgCover());
        }
    }
    //endregion 对外暴露的接口
}
