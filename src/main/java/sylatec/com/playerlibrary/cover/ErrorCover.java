/*
 * Shows an error panel with a message and a retry button over the player. It starts hidden,
 * appears on onPlayError with the error text, and hides again on onPrepare or onPlayStart. Tapping
 * retry asks the ICoverController to replay.
 */
package sylatec.com.playerlibrary.cover;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;
import sylatec.com.playerlibrary.util.PLogUtil;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ErrorCover extends BaseCover implements View.OnClickListener {
    TextView errorInfoText;
    TextView retryText;

    private String tag = "ErrorCoverDebug";

    final int stateNone = -1;
    final int stateIdle = 0;
    final int stateShown = 1;
    final int stateHidden = 2;

    int currentState = stateIdle;

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_error_cover;
    }

    @Override
    protected void bindView(View view) {
        errorInfoText = (TextView) findViewById(R.id.tv_error_info);
        retryText = (TextView) findViewById(R.id.tv_retry);

        // Kept hidden until an error arrives.
        setCoverVisibility(GONE);
        retryText.setOnClickListener(this);
    }

    public ErrorCover(@NonNull Context context, @NonNull ICoverController controller) {
        super(context, controller);
        this.controller = controller;
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    /**
     * Assigned in the constructor after super returns; onClick checks it for null before use.
     */
    private ICoverController controller;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        if (controller == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        int id = v.getId();

        // Only the retry view triggers replay; any other id goes straight to the exit call.
        if (id == R.id.tv_retry) {
            PLogUtil.logDebugWithTag(tag, "request Retry");
            controller.replay();
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPlayError(int errorCode, int errorExtra, String msg) {
        super.onPlayError(errorCode, errorExtra, msg);
        PLogUtil.logDebugWithTag(tag, "onPlayError " + msg);
        setCoverVisibility(VISIBLE);
        // A null or empty message leaves the previous text in place.
        if (!TextUtils.isEmpty(msg)) {
            errorInfoText.setText(msg);
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        PLogUtil.logDebugWithTag(tag, "onPlayStart ");
        // Hidden as soon as playback or preparation begins, so a replayed stream is not covered.
        setCoverVisibility(GONE);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        PLogUtil.logDebugWithTag(tag, "onPrepread ");
        setCoverVisibility(GONE);
    }
}
