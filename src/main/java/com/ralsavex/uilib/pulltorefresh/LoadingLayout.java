package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsavex.uilib.R;

/**
 * The header or footer of a {@link PullToRefreshBase}: a line of text that tells the user what
 * the pull will do (pull, release, refreshing).
 */
public class LoadingLayout extends FrameLayout {

    private final TextView label;
    private final boolean header;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF666666);
        label.setTextSize(13);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    public CharSequence getLabel() {
        return label.getText();
    }

    /**
     * @param scale how far it is pulled out: 1 is its whole size
     */
    public void onPull(float scale) {
        label.setAlpha(Math.min(1f, Math.max(0.3f, scale)));
    }

    public void pullToRefresh() {
        label.setText(header ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label);
    }

    public void releaseToRefresh() {
        label.setText(R.string.pull_to_refresh_release_label);
    }

    public void onRefreshing() {
        label.setAlpha(1f);
        label.setText(R.string.pull_to_refresh_refreshing_label);
    }

    public void reset() {
        pullToRefresh();
    }
}
