/*
 * A seek bar that drops programmatic progress updates while the user drags it, so playback
 * position does not fight the finger. A touch down clears progressUpdatable and up or cancel
 * restores it, while setProgress is ignored in between. setCanSeek(false) refuses new touches.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ShortVideoSeekBar extends AppCompatSeekBar {
    /**
     * When false, new touches are refused and the bar cannot be dragged; a drag already in progress
     * is allowed to finish.
     */
    private boolean canSeek = true;
    private boolean progressUpdatable = true;

    public ShortVideoSeekBar(Context context) {
        super(context);
    }

    public ShortVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The second condition lets a drag that started before seeking was disabled still reach
        // its up or cancel, which restores progressUpdatable; without it the flag would stay false
        // and setProgress would be blocked for good.
        if (canSeek || !progressUpdatable) {
            // Ignore programmatic progress updates while the user is dragging
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    progressUpdatable = false;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    progressUpdatable = true;
                    break;
            }
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Updates arriving during a drag are dropped, not queued.
        if (progressUpdatable) {
            super.setProgress(progress);
        }
    }
}
