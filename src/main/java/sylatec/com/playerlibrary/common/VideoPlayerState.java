/*
 * Holds player status codes in an annotation kept only in source: -1 marks an error, 0 to 5 follow
 * the playback lifecycle, and 6 and 7 are display modes rather than playback steps.
 */
package sylatec.com.playerlibrary.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VideoPlayerState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerState {
        // 错误状态
        int ERROR = -1;
        // 初始化状态
        int IDIE = 0;
        // 准备完成
        int PREPERED = 1;
        // 开始播放
        int STARTED = 2;
        // 暂停播放
        int PAUSED = 3;
        // 停止播放
        int STOPPED = 4;
        // 播放完毕
        int COMPLETE = 5;
        // 正常模式
        int NORMALPLAYMODE = 6;
        // 全屏模式
        int FULLPLAYMODE = 7;
    }

}
