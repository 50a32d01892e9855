/*
 * Counts down from a number of seconds, emitting the remaining value once a second to the given
 * Observer until zero or until the activity is destroyed.
 */
package com.ralbenor.module_recycle.utils;

import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * des    RXJava实现倒计时
 */

public class RxCountDown {


    /**
     *
     * @param seconds 需要倒计时的秒数
     * @param callback 每一秒的回调
     */
    public static void countDown(RxAppCompatActivity context,long seconds, final Observer<Long> callback) {
        // Negative input is clamped so that the take count below is at least 1.
        if (seconds < 0) seconds = 0;
        final long count = seconds;
        // The delay of 0 makes the first tick fire immediately. With seconds = 3 the ticks 0..3
        // map to 3, 2, 1, 0, and take(4) then completes. Binding to DESTROY ends the stream with
        // the activity.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .compose(RxObservableLoader.ioToMain())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return count - (long) o;
                    }
                }).take(seconds+1)//+1 original data is 0
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(callback)  ;

    }
}
