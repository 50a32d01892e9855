/*
 * Drives the short-video player by building three covers and relaying player and touch events to
 * them. createCovers makes an image cover, a gesture cover and a loading cover and keeps them in
 * fields. The handler from getGestureCallBack forwards every gesture to the gesture cover. The
 * listener from getOnZljPlayerListener runs its base behaviour and then passes each playback event
 * to every cover. Gestures start disabled, are switched on at play start and off on a play error,
 * and a registered double-tap listener hears about double taps after the gesture cover has handled
 * them.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget.player;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.controller.BasePlayerController;
import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.ICoverController;
import sylatec.com.playerlibrary.gesture.BaseGestureCallbackHandler;
import sylatec.com.playerlibrary.gesture.OnTouchGestureListener;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

/**
 * 短视频播放控制器
 */
public class ShortVideoController extends BasePlayerController {
    /**
     * Robust redirect used by the patch checks in this class. When a check reports isSupported,
     * the patched result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three covers are assigned only in createCovers. The gesture handlers and getmImageCover
     * dereference them, so they rely on createCovers having run first.
     */
    private ShortVideoGestureCover gestureCover;
    private ImageCover imageCover;
    private LoadingCover loadingCover;

    public ShortVideoController(@NonNull Context context) {
        super(context);
        // Touch gestures stay off until playback actually starts, when onPlayStart in the player
        // listener turns them on.
        touchHelper.setGestureEnabled(false);
    }

    @Override
    public List<BaseCover> createCovers(ICoverController coverController) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coverController}, this, changeQuickRedirect, false, 24905, new Class[]{ICoverController.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<BaseCover>) proxyResult.result;
        }
        gestureCover = new ShortVideoGestureCover(getContext(), coverController);
        imageCover = new ImageCover(getContext(), coverController);
        loadingCover = new LoadingCover(getContext(), coverController);
        // The returned list is ordered image, gesture, loading. Arrays.asList gives a fixed-size
        // list, so the caller cannot add covers to it or remove covers from it.
        return Arrays.asList(imageCover, gestureCover, loadingCover);
    }

    @Override
    public BaseGestureCallbackHandler getGestureCallBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24906, new Class[0], BaseGestureCallbackHandler.class);
        // Each call builds a new handler whose callbacks all delegate to gestureCover. Nothing
        // here filters or changes the events.
        return proxyResult.isSupported ? (BaseGestureCallbackHandler) proxyResult.result : new BaseGestureCallbackHandler(new OnTouchGestureListener() {
            @Override
            public void onDown(MotionEvent event) {
                if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 24926, new Class[]{MotionEvent.class}, Void.TYPE).isSupported){
                    return;
                }
                gestureCover.onDown(event);
            }
    
            @Override
            public void onScroll(MotionEvent originMotionEvent, MotionEvent motionEvent, float distanceY, float distanceX) {
                if (PatchProxy.proxy(new Object[]{originMotionEvent, motionEvent, new Float(distanceY), new Float(distanceX)}, this, changeQuickRedirect, false, 24928, new Class[]{MotionEvent.class, MotionEvent.class, float.class, float.class}, Void.TYPE).isSupported) {
                    return;
                }
                gestureCover.onScroll(originMotionEvent, motionEvent, distanceY, distanceX);
            }
    
            @Override
            public void onDoubleTap(MotionEvent motionEvent) {
                if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 24925, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cover reacts to the double tap before the registered listener is told. With
                // no listener set, only the cover reacts.
                gestureCover.onDoubleTap(motionEvent);
                if(doubleClickListener != null){
                    doubleClickListener.onDoubleClick();
                }
            }
    
            @Override
            public void onSingleTapUp(MotionEvent motionEvent) {
                if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 24924, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                gestureCover.onSingleTapUp(motionEvent);
            }
    
            @Override
            public void onSingleConfirm(MotionEvent motionEvent) {
                if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 24927, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                gestureCover.onSingleConfirm(motionEvent);
            }
    
            @Override
            public void onEndGesture() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24929, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                gestureCover.onEndGesture();
            }
        });
    }

    @Override
    public void setImageLoader(IPlayerImgLoaderAdapter loader) {

    }

    @Override
    public OnZljPlayerListener getOnZljPlayerListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24904, new Class[0], OnZljPlayerListener.class);
        // Each call returns a new listener. Every handler runs the base OnZljPlayerListener
        // behaviour first and then broadcasts the same event to each cover from getmCovers. This
        // is how LoadingCover and ImageCover see loading and play events as the player reports
        // them.
        return proxyResult.isSupported ? (OnZljPlayerListener) proxyResult.result : new OnZljPlayerListener() {
            @Override
            public void onPrepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24921, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPrepare();
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayComplete();
                }
            }

            @Override
            public void onLoadingStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24917, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadingStart();
                for (BaseCover cover : getmCovers()) {
                    cover.onLoadingStart();
                }
            }

            @Override
            public void onLoadingEnd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24918, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onLoadingEnd();
                // LoadingCover hides itself on this event, so the loading layer disappears as soon
                // as buffering ends.
                for (BaseCover cover : getmCovers()) {
                    cover.onLoadingEnd();
                }
            }

            @Override
            public void onPlayStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24922, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayStart();
                // Re-enables the touch gestures that the constructor and onPlayError switched off.
                // ImageCover then fades its image out when the event reaches it below.
                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(true);
                }
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayStart();
                }
            }

            @Override
            public void onPlayPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24923, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayPause();
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayPause();
                }
            }

            @Override
            public void onPlayComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24920, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayComplete();
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayComplete();
                }
            }

            @Override
            public void onPlayError(int bizCode, int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(bizCode), new Integer(code), msg}, this, changeQuickRedirect, false, 24916, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayError(bizCode, code, msg);
                // Turns gestures off again after an error, so taps and scrolls are ignored until a
                // later play start. The error codes and message are passed unchanged to every
                // cover.
                if (touchHelper != null) {
                    touchHelper.setGestureEnabled(false);
                }
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayError(bizCode, code, msg);
                }
            }

            @Override
            public void onPlayStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24919, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onPlayStop();
                for (BaseCover cover : getmCovers()) {
                    cover.onPlayStop();
                }
            }
        };
    }

    @Override
    public void resetPlayer() {

    }

    public ImageView getmImageCover() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24907, new Class[0], ImageView.class);
        // Returns the ImageCover's ImageView. It is null until that cover's bindView has run, and
        // the call fails if createCovers has not yet created imageCover.
        return proxyResult.isSupported ? (ImageView) proxyResult.result : imageCover.getImageView();
    }
    
    /************************** 双击回调 *************************************/
    private OnDoubleClickListener doubleClickListener;
    
    /**
     * Callback for double taps, invoked from the gesture handler after gestureCover.onDoubleTap.
     */
    public interface OnDoubleClickListener{
        void onDoubleClick();
    }
    
    /**
     * Replaces any earlier listener. Passing null stops notifications, because onDoubleTap checks
     * for null.
     */
    public void setOnDoubleClickListener(OnDoubleClickListener listener){
        this.doubleClickListener = listener;
    }
}
