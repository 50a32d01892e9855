package sylatec.com.playerlibrary.cover;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;
import sylatec.com.playerlibrary.gesture.OnTouchGestureListener;
import sylatec.com.playerlibrary.util.NiceUtil;

/**
 * Seeking by a horizontal drag: while the finger moves, the target time shows in the middle of the
 * player; when it lifts, the player seeks there. A full drag across the view spans the whole video.
 */
public class GestureCover extends BaseCover implements OnTouchGestureListener {
    private TextView progressText;
    private boolean seeking;
    private long startPosition;
    private long targetPosition;

    public GestureCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
    }

    @Override
    protected void bindView(View coverView) {
        progressText = coverView.findViewById(R.id.tv_gesture_progress);
        progressText.setVisibility(GONE);
    }

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_gesture_cover;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    public void onDown(MotionEvent event) {
        seeking = false;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mCoverHander == null || e1 == null || getWidth() == 0) {
            return;
        }
        long duration = mCoverHander.getDuration();
        if (duration <= 0) {
            return;
        }
        if (!seeking) {
            seeking = true;
            startPosition = mCoverHander.getCurrentPosition();
        }
        float dx = e2.getX() - e1.getX();
        targetPosition = Math.max(0, Math.min(duration, startPosition + (long) (dx / getWidth() * duration)));
        progressText.setText(NiceUtil.formatTimeAuto(targetPosition) + " / " + NiceUtil.formatTimeAuto(duration));
        progressText.setVisibility(VISIBLE);
    }

    @Override
    public void onEndGesture() {
        if (seeking) {
            seeking = false;
            progressText.setVisibility(GONE);
            mCoverHander.seek(targetPosition);
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onSingleConfirm(MotionEvent e) {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }
}
