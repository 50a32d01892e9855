package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;

/**
 * Empty implementation for binding a request view to the life cycle of its activity.
 */
public final class ActivityLifeCycleBinder {

    /**
     * Has no effect; the view is not bound to any life cycle.
     */
    public static void bindLifeCycle(final IBaseMvpActivity2View reqView, LifeCycleCallBack lifeCycleCallBack) {

    }
}
