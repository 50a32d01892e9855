package com.ralsavex.uilib.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * A video player's controller: the overlay of a {@link ZZVideoPlayer}, told each change of its
 * state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while
 * playing, 6 buffering while paused, 7 completed).
 */
public abstract class ZZControllerProtocol extends FrameLayout {

    protected Context mContext;

    public ZZControllerProtocol(Context context) {
        this(context, null);
    }

    public ZZControllerProtocol(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZZControllerProtocol(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /** Builds the controller's views. */
    protected abstract void initViews();

    /** Back to the look before playing. */
    protected abstract void resetViews();

    protected abstract void onPlayerStateChanged(int oldState, int newState);

    protected abstract void setVideoPlayer(IVideoPlayer videoPlayer);

    /** A time in milliseconds as mm:ss, or hh:mm:ss from an hour on. */
    protected String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
