/*
 * Declares no methods of its own and only groups ten nested callback interfaces for a list player.
 * These cover snapshot, info state, play position, first frame, completion, loading progress,
 * error and loop start. The prepared and seek-complete interfaces declare no methods, so
 * implementing them adds only a type.
 */
package sylatec.com.playerlibrary.listener;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface OnZljListPlayerListener {


    /**
     * 镜像回调
     *
     */
    interface OnSnapShotListener {
        void onSnapShot(@Nullable Bitmap bmp, int width, int what1);
    }

    interface OnInfoStateListener {
        void onInfoState(int errorCode);

    }

    interface OnPlayPositionListener {

        /* 当前播放进度
          @position, 当前播放进度
         */
        void onPlayPosition(long position);
    }

    /**
     * 准备的状态的回调
     */
    interface OnPreparedListener{

    }

    interface OnSeekCompleteListener{

    }

    interface OnFirstFrameListener {
        void onFirstFrame();
    }

    interface OnCompletionListener {
        void onCompletion();

    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        /**
         * Called with an int percent and a float kbps. Only begin and end have counterparts in
         * OnBasePlayerInfoListener.
         */
        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }

    interface OnErrorListener{
        void onError(int code, String msg);
    }
    interface OnLoopStartListener{
        void onLoopStart();

    }
}
