/*
 * The player abstraction this library uses. It covers info-listener registration, opening a URL,
 * transport control (start, pause, resume, stop, seek, restart, retry), progress and duration
 * queries, surface binding and release.
 */
package sylatec.com.playerlibrary.player;

import android.view.Surface;

import sylatec.com.playerlibrary.listener.OnBasePlayerInfoListener;
import sylatec.com.playerlibrary.listener.OnVideoSizeListener;

public interface IPlayer {

    void registerOnZljPlayerInfoListener(OnBasePlayerInfoListener listener);
    void unRegisterOnZliPlayerInfoListener(OnBasePlayerInfoListener listener);

    void resume();

    void setPlayMode(int playMode);

    /**
     * AliPlayerCore stores this boolean and passes it to the SDK as the auto-play flag.
     */
    void openUrl(String url, boolean isListPlayer);
    void retry();
    void restart();
    /**缓冲进度*/
    long getBufferPercentage();
    /**当前播放到的进度*/
    int getCurrentPosition();
    /**视频时长*/
    long getDuration();

    void pause();

    void reset();

    void seekTo(long l);

    void setSurface(Surface mSurface);

    void start();

    void stop();

    void release();

    void setOnVideoSizeListener(OnVideoSizeListener listener);
}
