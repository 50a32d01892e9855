/*
 * Runs one UnionPay payment at a time and turns its outcome into a string passed to a JS-bridge
 * callback. startPay checks the input and reserves a session token through sessionState. It then
 * stores the callback, tracks the launching activity through a weak reference and lifecycle
 * callbacks, and calls the SDK. The result comes from handleActivityResult or from the lifecycle.
 * A pause of the tracked activity marks the token as confirmed, and a later resume reports
 * "unknown" after one second unless a real result arrives first. Destroying the activity reports
 * "unknown" at once. Every mutable static is read and written under lock, and the callback itself
 * is always invoked outside it.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.browser.UnionPayActivityResultPolicy;
import com.ralbenor.platformsdk.logic.core.browser.UnionPayResult;
import com.ralbenor.platformsdk.logic.core.browser.UnionPayResultMapper;
import com.ralbenor.platformsdk.logic.core.browser.UnionPaySessionState;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.CompletionHandler;

public final class UnionPayManager {

    /**
     * Guards pendingCallback, activityRef, application, both pending runnables and every
     * sessionState call.
     */
    private static final Object lock = new Object();
    private static final long pauseCheckDelayMillis = TimeUnit.SECONDS.toMillis(1);
    private static final long resultTimeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Timeout and pause-check runnables are posted here, so they run on the main thread and are
     * removed through this same handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final UnionPaySessionState sessionState = new UnionPaySessionState();

    /**
     * Taken and nulled under lock in completePayment, so each stored callback is completed at most
     * once even if several completion paths race.
     */
    private static CompletionHandler pendingCallback;
    /**
     * Weak so an abandoned payment does not keep the activity alive; lifecycle events are matched
     * against it by identity.
     */
    private static WeakReference<Activity> activityRef;
    private static Application application;
    private static Runnable pendingTimeout;
    private static Runnable pendingPauseCheck;

    /**
     * Registered only between bindActivity and releaseActivity; just pause, resume and destroy
     * drive the payment state.
     */
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    UnionPayManager.handleActivityPaused(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Returning to the foreground is when a payment app that has already closed
                    // without a result becomes detectable.
                    UnionPayManager.schedulePauseCheck(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    UnionPayManager.handleActivityDestroyed(activity);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            };

    private UnionPayManager() {
    }

    private static void cancelTimeoutTask() {
        if (pendingTimeout != null) {
            mainHandler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    private static void cancelPauseCheckTask() {
        if (pendingPauseCheck != null) {
            mainHandler.removeCallbacks(pendingPauseCheck);
            pendingPauseCheck = null;
        }
    }

    /**
     * Unregistering first makes a repeated bindActivity replace the registration rather than add a
     * second one.
     */
    private static void releaseActivity() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            application = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * Leaves pendingTimeout alone, because completePayment may be about to schedule a fresh
     * timeout for the same token.
     */
    private static void cancelPendingTasks() {
        cancelPauseCheckTask();
        releaseActivity();
    }

    private static void notifyCallback(CompletionHandler callback, UnionPayResult result) {
        if (callback != null) {
            callback.complete(result.toString());
        }
    }

    private static void completeWithResult(long token, UnionPayResult result) {
        completePayment(token, result, false);
    }

    /**
     * sessionState.complete rejects stale or already finished tokens, so a late pause check,
     * destroy or activity result returns here without effect. With scheduleTimeout true, a
     * five-second timeout for this token is scheduled while lock is still held.
     */
    private static void completePayment(long token, UnionPayResult result, boolean scheduleTimeout) {
        CompletionHandler callback;
        synchronized (lock) {
            if (!sessionState.complete(token, scheduleTimeout)) {
                return;
            }
            callback = pendingCallback;
            pendingCallback = null;
            cancelPendingTasks();
            if (scheduleTimeout) {
                scheduleTimeout(token);
            }
        }
        // Called after leaving the synchronized block so callback code never runs while lock is
        // held.
        notifyCallback(callback, result);
    }

    private static void handleActivityDestroyed(Activity activity) {
        long token;
        synchronized (lock) {
            if (!isTrackedActivity(activity)) {
                return;
            }
            token = sessionState.getToken();
        }
        // Zero means no payment is in progress, so there is nothing to report.
        if (token != 0L) {
            completePayment(token, UnionPayResultMapper.mapStatus("unknown"), true);
        }
    }

    private static boolean isTrackedActivity(Activity activity) {
        return activityRef != null && activityRef.get() == activity;
    }

    private static void handleActivityPaused(Activity activity) {
        synchronized (lock) {
            if (!isTrackedActivity(activity)) {
                return;
            }
            cancelPauseCheckTask();
            // Records that the tracked activity really left the foreground; schedulePauseCheck
            // consumes this on the next resume.
            sessionState.confirm(sessionState.getToken());
        }
    }

    /**
     * Returns true when the result was consumed here. With request code 10 and a pending discard,
     * the result is swallowed and the timeout cancelled. Otherwise UnionPayActivityResultPolicy
     * decides, and the "pay_result" extra (null if data is null) is mapped and completes the
     * session.
     */
    public static boolean handleActivityResult(int requestCode, Intent data) {
        long token;
        boolean hasActiveToken;
        synchronized (lock) {
            if (requestCode == 10 && sessionState.discardPending()) {
                cancelTimeoutTask();
                return true;
            }
            token = sessionState.getToken();
            hasActiveToken = token != 0L;
        }
        if (!UnionPayActivityResultPolicy.isActivityResultOk(requestCode, hasActiveToken)) {
            return false;
        }
        String result = data == null ? null : data.getStringExtra("pay_result");
        // Completing also cancels any queued pause check, so a real result arriving within the
        // one-second delay wins over "unknown".
        completeWithResult(token, UnionPayResultMapper.mapKnownStatus(result));
        return true;
    }

    private static void bindActivity(Activity activity) {
        releaseActivity();
        activityRef = new WeakReference<>(activity);
        application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Replaces any earlier timeout. After five seconds it clears pending state in sessionState
     * only if the same token is still pending.
     */
    private static void scheduleTimeout(final long token) {
        cancelTimeoutTask();
        pendingTimeout = () -> {
            synchronized (lock) {
                if (sessionState.clearPendingIfMatches(token)) {
                    pendingTimeout = null;
                }
            }
        };
        mainHandler.postDelayed(pendingTimeout, resultTimeoutMillis);
    }

    private static void schedulePauseCheck(final Activity activity) {
        synchronized (lock) {
            if (!isTrackedActivity(activity)) {
                return;
            }

            // Returns a token only once per confirmed pause, so repeated resumes do not stack
            // checks.
            final long token = sessionState.consumeConfirmed();
            if (token == 0L) {
                return;
            }

            cancelPauseCheckTask();
            pendingPauseCheck = () -> completePayment(
                    token,
                    UnionPayResultMapper.mapStatus("unknown"),
                    true
            );
            mainHandler.postDelayed(pendingPauseCheck, pauseCheckDelayMillis);
        }
    }

    /**
     * Callback outcomes: an invalid mode, null activity or empty orderId gives "invalid_param"
     * without touching the session. An occupied session gives "busy". An SDK failure gives
     * "invoke_failed". A null or empty mode becomes "00".
     */
    public static void startPay(Activity activity,
                                String orderId,
                                String mode,
                                CompletionHandler callback) {
        String resolvedMode = UnionPayModeResolver.resolveMode(mode);
        if (activity == null || TextUtils.isEmpty(orderId) || resolvedMode == null) {
            notifyCallback(callback, UnionPayResultMapper.mapStatus("invalid_param"));
            return;
        }

        final long token;
        synchronized (lock) {
            token = sessionState.begin();
            // Binding only on success keeps a rejected call from overwriting the active session's
            // callback and activity.
            if (token != 0L) {
                pendingCallback = callback;
                bindActivity(activity);
            }
        }
        if (token == 0L) {
            notifyCallback(callback, UnionPayResultMapper.mapStatus("busy"));
            return;
        }

        try {
            int code = UPPayAssistEx.startPay(activity, null, null, orderId, resolvedMode);
            // Any non-zero return code from the SDK is treated as a failed launch.
            if (code != 0) {
                completeWithResult(token, UnionPayResultMapper.mapStatus("invoke_failed"));
            }
        } catch (Throwable ignored) {
            completeWithResult(token, UnionPayResultMapper.mapStatus("invoke_failed"));
        }
    }
}
