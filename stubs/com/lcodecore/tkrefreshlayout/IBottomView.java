// Stand-in for TwinklingRefreshLayout 1.x (com.lcodecore.tkrefreshlayout), which Maven Central
// does not serve: the view shown below the content while it
// is pulled up and while more loads.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startAnim(float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinish();

    void reset();
}
