package com.ralbenor.platformsdk.ui.base.suspension;

import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;

/**
 * A page's watch on its floating widget: the position is the page class's
 * {@code @SuspensionInfo(positionId)}. It registers when made and is told its widget's data (null
 * when the widget goes away) until it unregisters.
 */
public abstract class SuspendedObserver {
    private final String positionId;
    private final BaseSuspendedObservable observable;

    public SuspendedObserver(Class<?> pageClass, BaseSuspendedObservable observable) {
        SuspensionInfo info = pageClass == null ? null : pageClass.getAnnotation(SuspensionInfo.class);
        this.positionId = info == null ? null : String.valueOf(info.positionId());
        this.observable = observable;
        if (observable != null) {
            observable.addObserver(this);
        }
    }

    public String getPositionId() {
        return positionId;
    }

    /** marginTopRatio: how far down the screen the widget sits, as a share of its height. */
    public abstract void update(SuspensionBean.SuspensionData data, float marginTopRatio);

    public void unregister() {
        if (observable != null) {
            observable.removeObserver(this);
        }
    }
}
