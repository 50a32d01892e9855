/*
 * A shared base for player backends. It keeps a copy-on-write list of OnBasePlayerInfoListener
 * observers and provides protected notify methods. Subclasses call these from their engine
 * callbacks to pass each event to every non-null listener in the list. Audio focus is requested on
 * construction and given up in release, which also empties the list. One separate
 * OnVideoSizeListener is held for subclasses to call directly.
 */
package sylatec.com.playerlibrary.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;

import sylatec.com.playerlibrary.listener.OnBasePlayerInfoListener;
import sylatec.com.playerlibrary.listener.OnVideoSizeListener;
import sylatec.com.playerlibrary.util.PLogUtil;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseInternalPlayer implements IPlayer {

    private String TAG = "BaseInternalPlayer";
    /**
     * Each notify loop iterates a snapshot, so listeners may register or unregister from inside a
     * callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnBasePlayerInfoListener> listeners = new CopyOnWriteArrayList<>();
    protected OnVideoSizeListener videoSizeListener;

    private AudioManager audioManager;
    public BaseInternalPlayer(Context activity) {
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested for the music stream with no change listener, so later focus loss or
        // regain is not reported to the player.
        if (audioManager != null)
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }


    @Override
    public void registerOnZljPlayerInfoListener(OnBasePlayerInfoListener listener) {

        // Registering a listener that is already present, judged by equals, is ignored, so each
        // one receives a callback only once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            PLogUtil.logDebugWithTag(TAG, "add  mOnPlayerListeners size " + listeners.size());
        }
    }

    @Override
    public void unRegisterOnZliPlayerInfoListener(OnBasePlayerInfoListener listener) {
        // Unregistering a listener that was never added does nothing.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            PLogUtil.logDebugWithTag(TAG, "remove mOnPlayerListeners size " + listeners.size());
        }

    }

    private void removeAllListeners() {
        if (this.listeners != null) {
            // The iterator walks the snapshot taken at this point. Removing entries inside the
            // loop is therefore allowed, and every entry present at the start is visited.
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                OnBasePlayerInfoListener next = (OnBasePlayerInfoListener) iterator.next();
                if (next != null)
                    unRegisterOnZliPlayerInfoListener(next);
            }
            PLogUtil.logDebugWithTag(TAG, "remove All mOnPlayerListeners size " + listeners.size());
        }
    }

    protected void notifyPlayModeChanged(int playMode) {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.changeModePlayMode(playMode);
        }
    }
    protected void notifyLoadingEnd() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onLoadingEnd();
        }
    }

    protected  void notifyLoadingStart() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onLoadingStart();
        }
    }

    /**
     * Rendering start uses the same onPlayStart callback as notifyPlayStart, so listeners cannot
     * tell the two events apart.
     */
    protected void notifyRenderingStart() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onPlayStart();
        }

    }

    protected void notifyPlayStop() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onPlayStop();
        }
    }

    protected void notifySeekDone() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onSeekBarDone();
        }
    }

    /**
     * The two ints are forwarded unchanged as bOnSnapShot's status and what arguments.
     */
    protected void notifySnapShot(Bitmap bm, int with, int self) {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.bOnSnapShot(bm, with, self);
        }
    }

    protected void notifyPlayComplete() {

        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onPlayComplete();
        }
    }

    /**
     * workCode becomes the second onPlayError argument. The only caller shown, in AliPlayerCore,
     * passes -1000.
     */
    protected void notifyPlayError(int code, int workCode, String msg) {
        Iterator<OnBasePlayerInfoListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            OnBasePlayerInfoListener item = iterator.next();
            if (item != null)
                item.onPlayError(code, workCode, msg);
        }
    }

    protected void notifyPlayPause() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onPlayPause();
        }
    }

    protected void notifyPlayStart() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null)
                list.onPlayStart();
        }
    }

    protected void notifyPrepared() {
        for (OnBasePlayerInfoListener list : listeners) {
            if (list != null) list.onPrepare();
        }
    }

    protected void notifyVideoSizeChanged(int with, int height) {
        for (OnBasePlayerInfoListener baseMsg : listeners) {
            if (baseMsg != null)
                baseMsg.onVideoSizeChange(with, height);
        }
    }

    /**
     * Does nothing here. AliPlayerCore calls super and then broadcasts the mode.
     */
    @Override
    public void setPlayMode(int playMode) {
    }

    @Override
    public void release() {
        // Setting the field to null makes a second release skip abandoning focus.
        if (audioManager != null){
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        // Once released, no listener remains, so later notify calls reach no one.
        removeAllListeners();

    }

    @Override
    public void setOnVideoSizeListener(OnVideoSizeListener listener) {
        // Only one size listener is held. A new one replaces the previous, and null clears it;
        // AliPlayerCore checks for null before calling.
        videoSizeListener = listener;
    }

}
