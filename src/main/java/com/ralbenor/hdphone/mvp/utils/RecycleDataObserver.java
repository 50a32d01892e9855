/*
 * Consumes RecycleData events from an RxJava stream. Entries with non-empty JSON go to the
 * callback, and the manager's queue is emptied when the stream completes or errors. Both fields
 * must be set before subscribing, because they are used without null checks.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecycleDataObserver implements Observer<HomeRecycleDataManager.RecycleData> {

    HomeRecycleDataManager.DataCallback callback;

    HomeRecycleDataManager manager;

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(HomeRecycleDataManager.RecycleData recycleData) {
        Logger2.debug("HomeRecycleDataManager", "onNext ,start time " + System.currentTimeMillis());
        // Null entries and entries whose json is null or empty are dropped before the callback.
        if (recycleData == null || TextUtils.isEmpty(recycleData.json))
            return;
        callback.onData(recycleData);


    }

    @Override
    public void onError(Throwable e) {
        Logger2.error("HomeRecycleDataManager", "onError", e);
        manager.queue.clear();
    }

    @Override
    public void onComplete() {
        Logger2.debug("HomeRecycleDataManager", "onComplete  ," + "start time " + System.currentTimeMillis() + " thread " + Thread.currentThread().getName());
        manager.queue.clear();
    }
}
