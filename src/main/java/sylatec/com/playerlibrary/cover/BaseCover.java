/*
 * Provides the base for overlay covers stacked by the controller. The constructor inflates the
 * subclass layout into the cover, passes it to bindView, and then stores the controller handler
 * that covers use to command playback. Levels come in bands of 32 (low 0 to 31, medium 32 to 63,
 * high 64 to 95), and the controller sorts covers by them. Playback callbacks do nothing by
 * default.
 */
package sylatec.com.playerlibrary.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.listener.OnBasePlayerInfoListener;
import sylatec.com.playerlibrary.listener.PlayerInfoDispatcher;

/**
 * Cover的基类
 */
public abstract class BaseCover extends FrameLayout implements ICover, OnBasePlayerInfoListener {
    private View mCoverView;
    protected ICoverController mCoverHander;


    public BaseCover(@NonNull Context context, @NonNull ICoverController coverHander) {
        super(context);
        // With attachToRoot true, inflate adds the layout under this cover and returns the cover
        // itself, so mCoverView is this cover and findViewById inside bindView searches the
        // inflated layout.
        View coverView = LayoutInflater.from(getContext()).inflate(getCoverLayoutId(), this, true);
        mCoverView = coverView;
        // bindView runs before mCoverHander is assigned, so it may only set up code that reads the
        // handler later, such as click listeners.
        bindView(coverView);
        this.mCoverHander = coverHander;
    }


    public final View getView() {
        return mCoverView;
    }

    protected abstract void bindView(View coverView);

    protected abstract int getCoverLayoutId();

    /**
     * The default of 0 equals levelLow(0), so covers that do not override this sort first and lie
     * lowest.
     */
    public int getCoverLevel() {
        return 0;
    }

    /**
     * Wraps level into 0 to 31 and then adds base: levelMedium(10) gives 42 and levelMedium(40)
     * gives 32+8=40. A negative level gives a value below base, because Java's % keeps the sign.
     */
    private int levelPriority(int base, int level) {
        // (Low) <<< (High)
        // 0~31 ： Low
        return base + level % 32;
    }
    /**
     * 低优先级
     *
     * @return 0～31
     */
    protected final int levelLow(@IntRange(from = 0, to = 31) int level) {
       return levelPriority(0, level);
    }
    /**
     * MidLevel
     *
     * @return 32～63
     */
    protected final int levelMedium(@IntRange(from = 0, to = 31) int level) {
        return levelPriority(32, level);
    }
    /**
     * HigLevel
     *
     * @return 64～95
     */
    protected final int levelHigh(@IntRange(from = 0, to = 31) int level) {
        return levelPriority(64, level);
    }
    /**
     * These event callbacks do nothing here; subclasses override only the events they react to.
     */
    @Override
    public void onPrepare() {
    }

    @Override
    public void onLoadingStart() {
    }

    @Override
    public void onLoadingEnd() {
    }

    public void onLoadingPercent(float percent) {
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }


    @Override
    public void onPlayError(int code, int position, String url) {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onSeekBarDone() {

    }

    @Override
    public void changeModePlayMode(int playMode) {

    }

    @Override
    public void bOnSnapShot(Bitmap snapshot, int w, int h) {
        // Passes the snapshot, its width and height, with this cover as source, to
        // PlayerInfoDispatcher.
        PlayerInfoDispatcher.dispatchSnapShot(this, snapshot, w, h);
    }

    /**
     * 隐藏或者显示cover
     */
    public final void setCoverVisibility(int visibility) {
        // Because mCoverView is this cover, this shows or hides the whole cover.
        if (null != mCoverView) {
            mCoverView.setVisibility(visibility);
        }
    }

    @Override
    public void release() {

    }


    public void onViewResume() {

    }


    @Override
    public void onVideoSizeChange(int width, int height) {

    }
}
