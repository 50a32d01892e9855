/*
 * Tracks the app's activities and whether it is in the foreground, through one process-wide
 * singleton fed by the ActivityLifecycleCallbacks that registerExceptionMonitor installs; until
 * that call the stack, counter and flags do not move. Created activities are pushed onto
 * activityStack and removed when destroyed. Started and stopped callbacks move
 * foregroundActivityCount, from which isAppInBackground and the one-shot background and foreground
 * transitions are derived. The status starts as NORMAL, registerExceptionMonitor sets it to
 * EXCEPTION, and creating a whitelisted activity sets it back. Any other activity created while
 * EXCEPTION holds triggers restartApp, which finishes the tracked activities, starts the launch
 * intent and kills the process.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.bean.ApolloCommonConfigBean;
import com.ralbenor.platformsdk.common.AppCommonCacheConfig;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.safe.ppu.VerifyAppPpuStatus;
import com.ralbenor.platformsdk.logic.core.shibboleth.ShibbolethManage;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.welbelix.toastlib.ToastCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppStatusManager {
    /**
     * Checked at the top of each method through PatchProxy.proxy; when the result isSupported, the
     * method skips its own body and returns the redirected result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same stack, status and counters.
     */
    private static AppStatusManager instance = new AppStatusManager();
    private AppStatus status = AppStatus.NORMAL;
    /**
     * The lifecycle callback pushes each activity instance at most once and removes it on destroy;
     * getActivityStack hands out this live object, so outside changes affect tracking too.
     */
    final Stack<Activity> activityStack = new Stack<>(); // activity 栈
    /**
     * Matched through getClass, so only the exact class counts and a subclass of a whitelisted
     * activity does not. registerExceptionMonitor adds without a duplicate check, which only adds
     * a repeated entry that contains still finds.
     */
    private final List<Class> exceptionWhitelist = new ArrayList<>();

    /**
     * Started minus stopped activities. Example: A starts (1), B starts (2), A stops (1), app
     * still foreground; B stops (0), app in background.
     */
    private int foregroundActivityCount;
    /**
     * The last transition reported, true meaning background, so each switch is reported once. It
     * starts false, so the first resume after launch sends no foreground event.
     */
    private boolean lastBackStatus;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return instance;
    }

    /**
     * Posts an RxBusEvent with code 159745 unless the activity's simple name equals one of the two
     * excluded names; a null activity posts nothing. Matching is by simple name only, so a class
     * with that name in any package is excluded.
     */
    private void sendBackgroundEvent(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30447, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            String simpleName = activity.getClass().getSimpleName();
            if (!TextUtils.equals(simpleName, "LivePlayerActivity") && !TextUtils.equals(simpleName, "LivePlayBackActivity")) {
                RxBusEvent rxBus = new RxBusEvent();
                rxBus.code = 159745;
                RxBus.post(rxBus);
            }
        }

    }

    /**
     * Same filter as sendBackgroundEvent, but the event carries code 159746.
     */
    private void sendForegroundEvent(Activity activity){
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30448, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            String simpleName = activity.getClass().getSimpleName();
            if (!TextUtils.equals(simpleName, "LivePlayerActivity") && !TextUtils.equals(simpleName, "LivePlayBackActivity")) {
                RxBusEvent rxBus = new RxBusEvent();
                rxBus.code = 159746;
                RxBus.post(rxBus);
            }
        }

    }

    /**
     * 将类加入异常白名单，已存在则不重复加入
     * @param mClass 加入白名单的类
     */
    public void addExceptionWhitelist(Class mClass){
        if (PatchProxy.proxy(new Object[]{mClass}, this, changeQuickRedirect, false, 30451, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // Class equality is identity, so the same class object is stored only once through this
        // method.
        if (!exceptionWhitelist.contains(mClass)){
            exceptionWhitelist.add(mClass);
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Iterates over a copy so that removals from activityStack by onActivityDestroyed during
        // the loop cannot disturb the iteration.
        List<Activity> copyActivityStack = new ArrayList<>(activityStack);
        for (Activity activity : copyActivityStack) {
            if (activity != null) {
                Logger2.log("AppStatusManager", "结束activity = " + activity.getClass().getName() );
                // A zero enter and exit animation makes each activity close without a transition.
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        }
        // Empties the stack at once instead of waiting for the destroy callbacks, whose later
        // remove calls then find nothing.
        activityStack.clear();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public AppStatus getStatus() {
        return status;
    }

    /**
     * 状态置为异常，直到白名单中的 Activity 被创建；其他 Activity 在异常状态下创建时重启 APP
     * @param mClass 加入异常白名单的类
     */
    public void registerExceptionMonitor(final Application application, Class mClass) {
        if (PatchProxy.proxy(new Object[]{application, mClass}, this, changeQuickRedirect, false, 30446, new Class[]{Application.class, Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // EXCEPTION is set before the callbacks are registered; each call registers one more
        // callbacks object, and every such object updates the same stack and counters.
        status = AppStatus.EXCEPTION;
        exceptionWhitelist.add(mClass);
        // The platform reports only activities created after this registration, so activities
        // already running are not on the stack or in the count.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 30454, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    Logger2.log("AppStatusManager", "onActivityCreated activity = " + activity.getClass().getSimpleName());
                }

                // 添加Activity到堆栈
                if (!activityStack.contains(activity)) {
                    activityStack.push(activity);
                }
                // The whitelist check runs before the restart check. Example: status EXCEPTION, a
                // whitelisted activity is created, status becomes NORMAL and nothing restarts; if
                // a non-whitelisted activity is created first, the app restarts.
                if (activity!=null && exceptionWhitelist.contains(activity.getClass())) {
                    setStatus(AppStatus.NORMAL);
                }
                if (AppStatus.EXCEPTION == getInstance().getStatus()) {
                    if (activity != null && !exceptionWhitelist.contains(activity.getClass())) {
                        // The activity was pushed just above, so the delayed finishAllActivities
                        // inside restartApp finishes it as well.
                        getInstance().restartApp(application.getApplicationContext());
                        Logger2.log("AppStatusManager", "APP异常重启");
                    }
                }
            }
            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30455, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Counted before the null check, so every start moves the counter.
                foregroundActivityCount++;
                if (activity != null) {
                    Logger2.log("AppStatusManager", "onActivityStarted activity = " + activity.getClass().getSimpleName());
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30456, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("AppStatusManager", "onActivityResumed " + "是否进入后台了 = " + isAppInBackground() + " mAppLastBackStatus = " + lastBackStatus);

                // Until privacy is agreed nothing in this block runs, lastBackStatus included, so
                // switches during that time are not recorded.
                if (DeviceUuidFactory.getInstance().isPrivacyAgreed()){
                    // Fires only on the first resume after a recorded background state, then
                    // clears lastBackStatus so later resumes skip it; each such return also starts
                    // a new VerifyAppPpuStatus request.
                    if (!isAppInBackground() && lastBackStatus) {
                        AppLifeCycleMonitor.getInstance().notifyBackground();
                        sendForegroundEvent(activity);
                        lastBackStatus = false;
                        VerifyAppPpuStatus appPpuStatus = new VerifyAppPpuStatus();
                        appPpuStatus.requestPpuVerification();
                    }

                    // 进入分享信口令逻辑
                    ApolloCommonConfigBean.ShareWord shareWord = AppCommonCacheConfig.getInstance().getShareWord();
                    if (shareWord != null && shareWord.isOpenGetClipBoard()) {
                        // 进入口令
                        ShibbolethManage.getInstance().setShibboleth(activity);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, 30459, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    Logger2.log("AppStatusManager", "onActivitySaveInstanceState activity = " + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30457, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    Logger2.log("AppStatusManager", "onActivityPaused activity = " + activity.getClass().getSimpleName());
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30458, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stopping the last started activity brings the count to 0, which
                // isAppInBackground reads as background.
                foregroundActivityCount--;
                // The toast shows on each stop that leaves the count at 0, whether or not privacy
                // has been agreed.
                if (isAppInBackground() && activity != null) {
                    ToastCompat.makeText(activity, "示例App进入后台运行", Toast.LENGTH_SHORT).show();
                }

                Logger2.log("AppStatusManager", "onActivityStopped " + "是否进入后台了 = " + isAppInBackground() + " mAppLastBackStatus = " + lastBackStatus);
                if (DeviceUuidFactory.getInstance().isPrivacyAgreed()){
                    // Mirrors the resume check: it fires once when the count reaches 0 after a
                    // foreground state, then sets lastBackStatus so further stops skip it.
                    if (isAppInBackground() && !lastBackStatus) {
                        AppLifeCycleMonitor.getInstance().notifyForeground();
                        sendBackgroundEvent(activity);
                        lastBackStatus = true;
                    }
                }



            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 30460, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (activity != null) {
                    Logger2.log("AppStatusManager", "onActivityDestroyed activity = " + activity.getClass().getSimpleName());
                }
                // 从堆栈移除Activity
                activityStack.remove(activity);
                ShibbolethManage.getInstance().onResume(activity);
                Logger2.log("AppStatusManager", "onActivityDestroyed mActivityStack size = " + activityStack.size() + " , name :"
                        + activity.getClass().getSimpleName());
            }
        });
    }

    /**
     * Also true before any activity has started and for as long as registerExceptionMonitor has
     * not been called, since the counter then stays 0.
     */
    public boolean isAppInBackground(){
        return foregroundActivityCount == 0;
    }



    /**
     * Returns at once; the restart runs on the main thread through a message delivered 300 ms
     * later. A null context means nothing is scheduled.
     */
    public void restartApp(final Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30449, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == context){
            return;
        }
        new Handler(Looper.getMainLooper()){
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void handleMessage(@NonNull Message msg) {
                // The NBS pre and post calls bracket handleMessage on every path, the redirected
                // early return included.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30461, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // Any exception in these steps is printed and the steps after it are skipped, so
                // the process is killed only after the launch intent has been started.
                try {
                    //1.结束所有的activity
                    Logger2.log("AppStatusManager", "restartApp size = " + activityStack.size());
                    // Finishes the tracked activities before the relaunch, so the old screens do
                    // not remain in the new task.
                    finishAllActivities();
                    //2.重启app
                    //2.1获取一个包管理类
                    PackageManager packageManager = context.getPackageManager();
                    //2.2获取一个开启app界面的intent
                    Intent mIntent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                    //2.2.1给intent设置flag
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    //2.3开启intent
                    context.startActivity(mIntent);
                    //3.执行杀死进程
                    //3.1获取进程pid
                    int pid = android.os.Process.myPid();
                    //3结束当前进程
                    android.os.Process.killProcess(pid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }.sendEmptyMessageDelayed(0,300);

    }
    /**
     * Public, so code outside the lifecycle callback can change the status, which decides the
     * restart check in onActivityCreated.
     */
    public void setStatus(AppStatus status) {
        this.status = status;
    }

    /**
     * APP各种状态
     */
    public enum AppStatus {
        // 异常
        EXCEPTION,
        // 正常状态
        NORMAL
    }

}
