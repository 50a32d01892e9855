/*
 * Forwards a click on a marquee item to the page listener, with the page index that positionItem
 * or the repeat handler stored as the view's Integer tag.
 */
package com.ralsavex.uilib.marquee;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ScrollMarqueeItemClickListener implements View.OnClickListener {

    ScrollMarqueeView marqueeView;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (marqueeView.pageListener != null) {
            // The tag is unboxed, so it must already hold an Integer.
            marqueeView.pageListener.onItemClicked(v, (Integer) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
