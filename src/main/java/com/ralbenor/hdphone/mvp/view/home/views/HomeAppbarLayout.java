/*
 * Extends AppBarLayout with its own set of offset listeners. The first addOffsetChangedListener
 * call registers one internal OnOffsetChangedListener. That listener forwards an offset to every
 * listener in the set, but only when the offset differs from the last one forwarded. onTouchEvent
 * logs each event and then defers to AppBarLayout.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class HomeAppbarLayout extends AppBarLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logTag = getClass().getSimpleName();
    /**
     * A HashSet, so adding the same listener twice keeps one entry, and dispatch does not follow
     * the order of adding.
     */
    private Set<BaseOnOffsetChangedListener> offsetListeners = new HashSet<BaseOnOffsetChangedListener>();
    private int touchSlop;
    /**
     * Starts at Integer.MAX_VALUE, which the app bar's offsets of 0 or below never equal, so the
     * first reported offset is always forwarded.
     */
    private int lastOffset = Integer.MAX_VALUE;

    public HomeAppbarLayout(Context context) {
        this(context, null);
    }

    public HomeAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 添加OffsetChange的监听器
     *
     * @param l
     */
    public void addOffsetChangedListener(BaseOnOffsetChangedListener l) {
        if (PatchProxy.proxy(new Object[]{l}, this, changeQuickRedirect, false, 12305, new Class[]{BaseOnOffsetChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing here removes entries, so the set is empty only before the first add, and a
        // single internal listener is registered however many are added. For example, offsets 0,
        // 0, -20 forward only 0 and -20.
        if (offsetListeners.isEmpty()) {
            addOnOffsetChangedListener(new OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 12306, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (lastOffset != verticalOffset) {
                        lastOffset = verticalOffset;
                        for (BaseOnOffsetChangedListener listener : offsetListeners) {
                            // A null passed to addOffsetChangedListener stays in the set and is
                            // skipped here.
                            if (listener != null) {
                                listener.onOffsetChanged(appBarLayout, verticalOffset);
                            }
                        }
                    }
                }
            });
        }
        offsetListeners.add(l);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12304, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 12303, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.debug(logTag, "onTouchEvent " + " " + event);
        return super.onTouchEvent(event);
    }
}
