/*
 * An adapter over OnBasePlayerInfoListener in which each callback has an empty body, so subclasses
 * override only the events they need. The snapshot callback is the exception: it hands itself and
 * its arguments to PlayerInfoDispatcher.dispatchSnapShot.
 */
package sylatec.com.playerlibrary.listener;

import android.graphics.Bitmap;

public abstract class OnZljPlayerListener implements OnBasePlayerInfoListener {

    @Override
    public void onPrepare() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void bOnSnapShot(Bitmap bitmap, int status, int what) {
        // A subclass that overrides this without calling super skips the dispatcher call.
        PlayerInfoDispatcher.dispatchSnapShot(this,bitmap,status,what);
    }


    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onPlayError(int what, int what1, String msg) {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onSeekBarDone() {

    }

    @Override
    public void changeModePlayMode(int mode) {

    }


}
