/*
 * Shows a replay overlay when playback completes and hides it again when playback starts. It
 * begins hidden with its next button removed from layout. Tapping replay calls the handler's
 * replay, which in BasePlayerController restarts the player. At level 52 (levelMedium(20)) it is
 * drawn above lower covers such as CloseCover.
 */
package sylatec.com.playerlibrary.cover;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import sylatec.com.playerlibrary.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class CompleteCover extends BaseCover {
    private TextView replayButton;
    private TextView nextButton;
    /**
     * Separate copy of the handler, assigned only after super returns; bindView runs inside super
     * while this field is still null, so the click listener reads it at click time.
     */
    private ICoverController coverHandler;

    public CompleteCover(@NonNull Context context, @NonNull ICoverController coverHander) {
        super(context, coverHander);
        this.coverHandler = coverHander;
    }


    private void setNextState(boolean isMain) {
        nextButton.setVisibility(isMain ? VISIBLE : GONE);
    }

    @Override
    protected void bindView(View coverView) {
        replayButton = findViewById(R.id.tv_replay);
        nextButton = findViewById(R.id.tv_next);
        // Called with false, so the next button is GONE and takes no space; true would show it.
        setNextState(false);
        setCoverVisibility(GONE);
        replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit instrumentation hooks bracket the click handling, and the
                // tracking call reports the tapped view.
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (coverHandler != null) {
                    coverHandler.replay();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getCoverLayoutId() {
        return R.layout.layout_complete_cover;
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        // Hides the overlay so a replayed or restarted video plays without it.
        setCoverVisibility(GONE);
    }

    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        setCoverVisibility(VISIBLE);
    }




}
