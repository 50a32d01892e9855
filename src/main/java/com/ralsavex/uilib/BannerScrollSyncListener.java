/*
 * Relays each banner scroll to an auto-scroll container and a position indicator. Both fields must
 * be assigned before the first event arrives.
 */
package com.ralsavex.uilib;

import com.ralsavex.uilib.autoscroll.ZZAutoScrollContainer;
import com.ralsavex.uilib.autoscroll.ZZBannerForeViewScrollListener;
import com.ralsavex.uilib.autoscroll.ZZPositionView;

/**
 * 将Banner滚动同步到容器和位置指示器
 */
public class BannerScrollSyncListener extends ZZBannerForeViewScrollListener
{
    ZZAutoScrollContainer container;
    ZZPositionView positionView;

    @Override
    public void onScroll(float scrollOffset, float positionOffset) {
        // Negated so the container shifts against the banner's scroll direction.
        container.scrollByOffset(-scrollOffset);
        positionView.setCurrentPercent(positionOffset);
    }
}
