package com.ralbenor.platformsdk.ui.base.suspension;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the pages' widget observers. A registering observer asks the notice listener (the data
 * holder) for its position's data; notifyObserver hands new data to every observer of that
 * position.
 */
public class BaseSuspendedObservable {
    private final List<SuspendedObserver> observers = new CopyOnWriteArrayList<>();
    private OnObserverUpdateListener noticeListener;

    public void setNoticeListener(OnObserverUpdateListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public void addObserver(SuspendedObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (noticeListener != null) {
            noticeListener.onRefresh(observer.getPositionId(), observer);
        }
    }

    public void removeObserver(SuspendedObserver observer) {
        if (observers.remove(observer) && noticeListener != null) {
            noticeListener.onRemove(observer);
        }
    }

    public void notifyObserver(String positionId, SuspensionBean.SuspensionData data, float marginTopRatio) {
        for (SuspendedObserver observer : observers) {
            if (positionId != null && positionId.equals(observer.getPositionId())) {
                observer.update(data, marginTopRatio);
            }
        }
    }

    /** Told when an observer of a position (key) registers, and when one leaves. */
    public interface OnObserverUpdateListener {
        void onRefresh(Object key, Object observer);

        void onRemove(Object observer);
    }
}
