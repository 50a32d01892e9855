// Stand-in for TwinklingRefreshLayout 1.x (com.lcodecore.tkrefreshlayout), which Maven Central
// does not serve: the view shown above the content while it
// is pulled down and while it refreshes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** Runs its finish animation, then calls the listener. */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
