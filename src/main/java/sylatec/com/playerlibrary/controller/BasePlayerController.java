/*
 * Lays a control layer over a video player as a FrameLayout. The constructor asks the subclass for
 * covers, sorts them by level and stacks their views full-size as children, then builds a gesture
 * helper that receives every touch. Covers issue commands through one shared ICoverController,
 * which forwards each call to the IVideoPlayer given later through setPlayer. Until setPlayer
 * runs, those commands do nothing and the queries return 0. The subclass also supplies the
 * playback listener, the gesture callback and the image loader.
 */
package sylatec.com.playerlibrary.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.common.VideoPlayerState;
import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter;
import sylatec.com.playerlibrary.cover.BaseCover;
import sylatec.com.playerlibrary.cover.ICover;
import sylatec.com.playerlibrary.cover.ICoverController;
import sylatec.com.playerlibrary.gesture.BaseGestureCallbackHandler;
import sylatec.com.playerlibrary.gesture.ContainerTouchHelper;
import sylatec.com.playerlibrary.listener.OnZljPlayerListener;
import sylatec.com.playerlibrary.util.PLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BasePlayerController extends FrameLayout implements IPlayerController, IControllerView {
    /**
     * Created in the constructor from getGestureCallBack(); onTouchEvent passes every touch to it.
     */
    protected ContainerTouchHelper touchHelper;
    protected String logTag = "SamplePlayerController_debug";
    /**
     * Null until setPlayer is called; each coverController method checks it first, so cover
     * actions before then do nothing or return 0.
     */
    private IVideoPlayer player;
    /**
     * Covers in ascending level order, which is also the order their views are added, so later
     * entries draw on top.
     */
    private List<BaseCover> covers = new ArrayList<>();

    public BasePlayerController(@NonNull Context context) {
        super(context);
        // Runs before initTouchHelper, and both call abstract methods from the constructor before
        // subclass field initializers have run, so implementations must not depend on subclass
        // fields.
        initCovers();
        PLogUtil.logDebugWithTag(logTag, "covers " + getmCovers().size());
        initTouchHelper(context);
    }

    private void addCoverView(View view) {
        // Every cover fills the whole controller.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, lp);
    }

    private void initCovers() {
        List<BaseCover> covers = createCovers(coverController);
        // An empty list leaves covers empty and adds no views; createCovers must not return null.
        if (covers.isEmpty()) {
            return;
        }
        this.covers.clear();
        this.covers.addAll(covers);
        // Sorts ascending by getCoverLevel and keeps createCovers order for equal levels, since
        // Collections.sort is stable. For example, CloseCover at 42 comes before CompleteCover at
        // 52, so CompleteCover is added later and drawn above it.
        Collections.sort(this.covers, new Comparator<BaseCover>() {
            @Override
            public int compare(BaseCover o1, BaseCover o2) {
                if (o1.getCoverLevel() > o2.getCoverLevel()) {
                    return 1;
                } else if (o1.getCoverLevel() < o2.getCoverLevel()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (BaseCover cover : this.covers) {
            addCoverView(cover.getView());
        }

    }

    @Override
    public void setPlayer(IVideoPlayer videoPlayer) {
        this.player = videoPlayer;
    }

    protected void initTouchHelper(Context context) {
        touchHelper = new ContainerTouchHelper(context, getGestureCallBack());
        // Gestures start enabled; a subclass that overrides this method must still assign
        // touchHelper, because onTouchEvent calls it directly.
        touchHelper.setGestureEnabled(true);
    }


    /**
     * 具体的covers实现
     */
    protected abstract List<BaseCover> createCovers(ICoverController controllerListener);

    protected abstract OnZljPlayerListener getOnZljPlayerListener();

    protected abstract BaseGestureCallbackHandler getGestureCallBack();

    @Override
    public View getContentView() {
        return this;
    }

    protected ICoverController getControllerListener() {
        return coverController;
    }

    /**
     * One handler, passed to createCovers and returned by getControllerListener; because it is a
     * field initializer, it already exists when the constructor calls initCovers.
     */
    private ICoverController coverController = new ICoverController() {
        @Override
        public void replay() {
            if (null != player) {
                player.restart();
            }
        }

        /**
         * 取消播放
         */
        @Override
        public void stop() {
            if (null != player) {
                player.stop();
            }

        }

        /**
         * 恢复暂停
         */
        @Override
        public void resume() {
            if (null != player) {
                player.resume();
                PLogUtil.logDebugWithTag(logTag, "requestResume ");
            }

        }

        /**
         * 播放暂停
         */
        @Override
        public void pause() {
            if (null != player) {
                player.pause();
                PLogUtil.logDebugWithTag(logTag, "requestPause ");
            }

        }

        @Override
        public void start() {
            if (null != player) {
                player.start();
            }
        }

        /**
         * 退出全屏
         */
        @Override
        public void exitFullScreen() {
            // Exits only when the mode equals FULLPLAYMODE (7); the boolean that exitFullScreen
            // returns is dropped.
            if (null != player && player.getPlayerMode() == VideoPlayerState.PlayerState.FULLPLAYMODE) {
                player.exitFullScreen();
            }
        }

        @Override
        public int getBufferPercentage() {
            if (null != player) {
                // Narrows the player's long value to int for the cover.
                long bl = player.getBufferPercentage();
                return (int) bl;
            }
            return 0;
        }

        @Override
        public void playNext() {
            if (null != player) {
                player.playNext();
            }

        }

        /**
         * 播放进度回调
         */
        @Override
        public long getCurrentPosition() {
            if (null != player) {
                long totalDuration = player.getCurrentPosition();
                return totalDuration;
            }
            return 0L;
        }

        /**
         * 视频总长度
         */
        @Override
        public long getDuration() {
            if (null != player) {
                long totalDuration = player.getDuration();
                return totalDuration;
            }
            return 0L;
        }

        @Override
        public void seek(long progress) {
            if (null != player) {
                PLogUtil.logDebugWithTag(logTag, "requestSeek " + progress);
                player.seekTo(progress);
            }

        }
    };




    @Override
    public OnZljPlayerListener getPlayStateListener() {
        return getOnZljPlayerListener();
    }

    protected List<BaseCover> getmCovers() {
        return covers;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper's result decides whether the touch is consumed.
        return touchHelper.onTouchEvent(event);
    }

    @Override
    public void release() {
        // Releases each non-null cover, but leaves their views attached and the list intact.
        for (ICover iCover : covers) {
            if (null != iCover) {
                iCover.release();
            }
        }
    }

    @Override
    public abstract void setImageLoader(IPlayerImgLoaderAdapter imageLoader);
}
