/*
 * Callbacks a player reports to its observers: the prepare, start, pause, stop, complete and error
 * lifecycle, loading begin and end, video size, seek completion, snapshot bitmaps and play mode
 * changes.
 */
package sylatec.com.playerlibrary.listener;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface OnBasePlayerInfoListener {
    void onPrepare();

    void onPlayStart();

    void bOnSnapShot(@Nullable Bitmap bmp, int status, int what);


    void onPlayStop();

    /*播放完成*/
    void onPlayComplete();

    /*播放失败*/
    void onPlayError(int what, int what1, String msg);

    /*播放暂停*/
    void onPlayPause();

    void onVideoSizeChange(int width, int height);

    void onLoadingStart();

    void onLoadingEnd();

    void onSeekBarDone();

    void changeModePlayMode(int mode);
}
