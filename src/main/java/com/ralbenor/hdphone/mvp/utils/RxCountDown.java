/*
 * Builds countdown observables that tick once per second (or once per millisecond), emitting the
 * remaining count from the start value down to zero. Negative starts are clamped to zero, so they
 * emit a single zero. The plain variants return the Observable for the caller to subscribe to. The
 * Activity and Fragment variants subscribe the given observer themselves and end the subscription
 * when the host is destroyed.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时工具类
 */
public class RxCountDown {


    public static Observable<Integer> countDownInt(int second) {
        if (second < 0) second = 0;
        int finalSecond = second;
        // interval(0, 1, …) emits 0 at once, so countDownInt(3) yields 3, 2, 1, 0, and take(second
        // + 1) stops after the zero about three seconds later.
        return Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxObservableLoader.ioToMain()).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) {
                return finalSecond - aLong.intValue();
            }
        }).take(second + 1);
    }

    public static Observable<Long> countDownMillis(long millisecond) {
        if (millisecond < 0) millisecond = 0;
        long finalMillisecond = millisecond;
        return Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .compose(RxObservableLoader.ioToMain())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Emits once per millisecond, so countDownMillis(2) gives 2, 1, 0.
                        return finalMillisecond - aLong.intValue();
                    }
                })
                .take(millisecond + 1);
    }


    /**
     * Same sequence as countDownInt, typed as Long for callers that hold long durations.
     */
    public static Observable<Long> countDownSeconds(long second) {
        if (second < 0) second = 0;
        long finalSecond = second;
        return Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxObservableLoader.ioToMain()).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) {
                return finalSecond - aLong.intValue();
            }
        }).take(second + 1);
    }

    /**
     * Subscribes for the caller. bindUntilEvent(DESTROY) cuts the countdown off if the activity is
     * destroyed before zero, so the observer may never receive the final 0.
     */
    public static void countDownWithActivity(RxAppCompatActivity rxActivity, long second
            , Observer<Long> observer) {
        if (second < 0) second = 0;
        final long finalSecond = second;
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxObservableLoader.ioToMain())
                .map(aLong -> finalSecond - aLong)
                .take(second + 1).compose(rxActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * Fragment counterpart of countDownWithActivity, ending at the fragment's DESTROY event.
     */
    public static void countDownWithFragment(RxFragment fragment, long second, Observer<Long> observer) {
        if (second < 0) second = 0;
        final long finalSecond = second;
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxObservableLoader.ioToMain())
                .map(aLong -> finalSecond - aLong)
                .take(second + 1).compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }
}
