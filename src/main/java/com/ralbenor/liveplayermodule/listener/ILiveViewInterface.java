/*
 * Groups single-purpose player callbacks as nested interfaces: first frame, loading begin, end and
 * progress, completion, prepared, error with code and message, seek complete, start, pause and
 * replay. ILivePlayer has setters for five of them (completion, error, prepared, replay and seek
 * complete) and none for the others.
 */
package com.ralbenor.liveplayermodule.listener;

public interface ILiveViewInterface {

    /**
     * 第一帧渲染回调
     */
    interface OnFirstFrameListener {
        /**
         * 第一帧渲染回调
         */
        void onFirstFrame();
    }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingEnd();

        /**
         * Progress arrives as an int and speed as a float; this contract fixes no units or range
         * for either.
         */
        void onLoadingProgress(int progress, float speed);
    }

    /**
     * 播放结束的回调
     */
    interface OnCompletionListener {
        /**
         * 播放结束的回调
         */
        void onCompletion();
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * 播放出错。
     */
    interface OnErrorListener {
        /**
         * 播放出错。
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        void onError(int errorCode, String errorMessage);
    }

    /**
     * 拖动跳转播放位置完成回调
     */
    interface OnSeekCompleteListener {
        /**
         * 拖动跳转播放位置完成回调
         */
        void onSeekComplete();
    }

    /**
     * 视频播放开始回调
     */
    interface OnStartListener {
        /**
         * 视频播放开始回调
         */
        void onStart();
    }

    /**
     * 视频播放暂停回调
     */
    interface OnPauseListener {
        /**
         * 视频播放暂停回调
         */
        void onPause();
    }

    /**
     * 视频重新播放回调
     */
    interface OnRePlayerListener {
        /**
         * 视频重新播放的回调
         */
        void onRePlay();
    }
}
