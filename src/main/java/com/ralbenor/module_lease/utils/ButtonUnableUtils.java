/*
 * Disables a commit text view while a countdown runs and enables it again when the countdown
 * completes or fails. The countdown stream is bound to the given lifecycle, so it stops at the
 * activity's DESTROY event. One shared instance serves every caller and keeps no per-call state.
 */
package com.ralbenor.module_lease.utils;

import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.RxCountDown;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ButtonUnableUtils {

    private static ButtonUnableUtils instance = new ButtonUnableUtils();

    private ButtonUnableUtils() {

    }

    public static ButtonUnableUtils getInstance() {
        return instance;
    }

    public void bindCountDownToButton(LifecycleProvider<ActivityEvent> lifecycleProvider, int maxCountDownSeconds, final RTextView tvCommit){
        RxCountDown.countDown(maxCountDownSeconds).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                // Runs on every tick, so the button is set disabled again throughout the
                // countdown.
                tvCommit.setEnabled(false);
            }

            @Override
            public void onError(Throwable e) {
                // Errors re-enable the button so it does not remain disabled after a failed
                // countdown.
                tvCommit.setEnabled(true);
            }

            @Override
            public void onComplete() {
                tvCommit.setEnabled(true);
            }
        });
    }
}
