/*
 * Gates activity launches on runtime permissions declared by a Permission annotation on the target
 * activity class. A caller passes the source activity or fragment and the target intent.
 * checkAndRequest reads the annotation by reflection and returns true when nothing is required or
 * everything is granted; otherwise it starts a request and keeps the intent pending. When the user
 * grants, or when resumeCheck later finds the check passing, startPendingIntent launches the
 * intent through the held fragment or activity and reset clears the state. The shared instance
 * holds one pending request at a time, so a new check overwrites the stored references.
 */
package com.ralsavex.base.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.base.page.PermissionCheckerActivity;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用者的权限检查器
 */
@Deprecated
public class ZZPermissionChecker {
    private static ZZPermissionChecker instance;

    /**
     * Lazily creates the shared instance with double-checked locking; the public constructor still
     * allows separate instances.
     */
    public static ZZPermissionChecker getInstance() {
        if (null == instance) {
            synchronized (ZZPermissionChecker.class) {
                if (null == instance) {
                    instance = new ZZPermissionChecker();
                }
            }
        }
        return instance;
    }

    private WeakReference<Fragment> fragmentRef;
    private WeakReference<Activity> activityRef;
    private Intent pendingIntent;
    /**
     * 是否正在检查权限状态
     */
    public boolean checking = false;
    /**
     * 是否在检查完成后关闭Activity
     */
    public boolean finishOnReturn = false;

    /**
     * These intent extra keys are written by putLaunchExtras and read back by startPendingIntent.
     */
    private final String playAnimExtraKey = "permission_checker_is_play_anim";
    private final String requestCodeExtraKey = "permission_checker_request_code";

    public ZZPermissionChecker() {

    }

    /**
     * A finishing activity hands the intent and values to PermissionCheckerActivity and stores
     * nothing pending. Otherwise the activity is cast to FragmentActivity for the request, and the
     * result callback either launches or just resets.
     */
    private boolean checkAndRequest(Activity activity, Intent intent) {
        long start=SystemClock.elapsedRealtime();
        Permission permission = getPermissionAnnotation(intent);
        if (permission == null) {
            return true;
        }
        UsageScene usageScene = toUsageScene(permission);
        PermissionValue[] list = toPermissionValues(permission);
        if (functionChecker().isAllPermissionsGranted(activity, usageScene.getId(), list)) {
            ZLog.logFormat("permission check granted, cost=%s", SystemClock.elapsedRealtime()-start);
            return true;
        }
        ZLog.logFormat("permission check lack, cost=%s", SystemClock.elapsedRealtime()-start);
        if(activity.isFinishing()){
            PermissionCheckerActivity.start(activity, intent, list);
        }else {
            setChecking(true);
            this.pendingIntent = intent;
            functionChecker().requestPermissions((FragmentActivity) activity, usageScene, list, granted ->
                    onPermissionResult(granted)
            );
        }
        return false;
    }

    private void onPermissionResult(boolean granted) {
        if (granted) {
            startPendingIntent();
        }
        reset();
    }

    private void reset() {
        activityRef = null;
        pendingIntent = null;
        setChecking(false);
        fragmentRef = null;
    }

    private void setChecking(boolean checking) {
        // While checking, resultTag holds the source BaseActivity's unique tag, and it is set to
        // an empty string when checking ends; a source that is not a BaseActivity leaves it
        // unchanged.
        if(activityRef!=null&&activityRef.get() instanceof BaseActivity){
            BaseActivity baseActivity = (BaseActivity)activityRef.get();
            setResultTag(checking ? baseActivity.getUniqueTag() : "");
        }
        this.checking = checking;
    }

    private String resultTag;

    /**
     * Activity检查权限
     *
     * @param activity activity
     * @param intent   intent
     * @return true 无权限要求或者已经获取授权
     * false 参数无效或者需要申请权限
     */
    public boolean checkForActivity(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return false;
        }

        // An intent with no component names no class to read an annotation from, so it passes
        // without checking.
        if (intent.getComponent() == null) {
            return true;
        }

        // Clearing fragmentRef makes a later launch go through the activity rather than through a
        // fragment left over from an earlier check.
        activityRef = new WeakReference<>(activity);
        fragmentRef = null;
        return checkAndRequest(activity, intent);
    }

    /**
     * Fragment检查权限
     *
     * @param fragment fragment
     * @param intent   intent
     * @return true 无权限要求或者已经获取授权
     * false 参数无效或者需要申请权限
     */
    public boolean checkForFragment(Fragment fragment, Intent intent) {
        if (fragment.getActivity() == null || intent == null) {
            return false;
        }

        if (intent.getComponent() == null) {
            return true;
        }

        fragmentRef = new WeakReference<>(fragment);
        activityRef = new WeakReference<>(fragment.getActivity());
        return checkAndRequest(fragment.getActivity(), intent);
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public Permission getPermissionAnnotation(@NonNull Intent intent) {
        Permission permission = null;
        try {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                String className = componentName.getClassName();
                // Any failure here, such as a class that cannot be loaded, returns null and so
                // counts as no requirement.
                Class<?> cls = Class.forName(className);
                permission = cls.getAnnotation(Permission.class);
                return permission;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    private static ZZFunctionPermissionChecker functionChecker() {
        return ZZFunctionPermissionChecker.getFunctionPermissionChecker();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public PermissionValue[] toPermissionValues(@NonNull Permission permission) {
        PermissionItem[] items = permission.items();
        List<PermissionValue> list = new ArrayList<>();
        for (PermissionItem item : items) {
            // Items without a description are dropped, so three items with one empty description
            // give an array of two.
            if (TextUtils.isEmpty(item.description())) {
                continue;
            }
            list.add(new PermissionValue(item.description(), item.block()));
        }
        return list.toArray(new PermissionValue[0]);
    }

    public String getResultTag(){
        return resultTag;
    }

    /**
     * 构建在 Intent 内的一些附加信息
     *
     * @param intent intent
     */
    public Intent putLaunchExtras(Intent intent, boolean isPlayAnim, int requestCode) {
        // Stores the animation flag and the request code that startPendingIntent reads back; when
        // they are absent, the reads default to true and -1.
        if (intent == null) {
            return null;
        }
        intent.putExtra(playAnimExtraKey, isPlayAnim);
        intent.putExtra(requestCodeExtraKey, requestCode);
        return intent;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NonNull
    public UsageScene toUsageScene(@NonNull Permission permission) {
        String sceneId = permission.sceneId();
        String sceneName = permission.sceneName();
        // Both the id and the name are needed; if either is missing, the scene falls back to
        // UNKNOWN_SCENE.
        if (TextUtils.isEmpty(sceneId) || TextUtils.isEmpty(sceneName)) {
            return UsageScene.UNKNOWN_SCENE;
        }
        return new UsageScene(sceneId, sceneName);
    }

    /**
     * 判断是否正在检查权限状态
     * 例子: 假如检查的Intent对应的权限全部通过了，是不需要等待用户的选择的，那么在检查的过程中，
     * 是没有和用户进行交互也就没有停留Activity的生命周期的，这样的话就会比当前的Activity先启动
     * 检查的Activity, 用这个方法判断，可以知道是否正在检查权限
     *
     * @return true: 正在检查中
     */
    public boolean isChecking() {
        return checking;
    }

    /**
     * 恢复检查权限的状态, 主要用在Activity的生命周期中检查权限状态的地方
     */
    public void resumeCheck() {
        // Runs only when an intent is pending and no request is in progress. A passing check
        // launches at once, while a failing one starts a new request through checkAndRequest.
        if (pendingIntent == null) {
            return;
        }

        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        // A live fragment takes precedence, so the launch goes through it; otherwise the activity
        // is checked.
        if (fragmentRef != null && fragmentRef.get() != null) {
            if (!isChecking() && checkForFragment(fragmentRef.get(), pendingIntent)) {
                startPendingIntent();
                reset();
            }
        } else {
            if (!isChecking() && checkForActivity(activityRef.get(), pendingIntent)) {
                startPendingIntent();
                reset();
            }
        }
    }

    public void setResultTag(String resultTag) {
        this.resultTag = resultTag;
    }

    private void startPendingIntent() {
        // 检查通过，启动对应的Activity
        if (pendingIntent == null) {
            return;
        }

        boolean playAnim = pendingIntent.getBooleanExtra(playAnimExtraKey, true);
        int requestCode = pendingIntent.getIntExtra(requestCodeExtraKey, -1);

        try {
            // A fragment that is not a BaseFragment falls through to the activity path, and a
            // source that is neither base type launches nothing.
            if (fragmentRef != null && fragmentRef.get() instanceof BaseFragment) {
                ((BaseFragment) fragmentRef.get()).startActivityForResultCompat(pendingIntent, requestCode);
            } else if (activityRef != null && activityRef.get() instanceof BaseActivity) {
                ((BaseActivity) activityRef.get()).startActivityForResultWithAnim(pendingIntent, playAnim, requestCode);
            }
        } catch (Exception e) {
            // Launch failures are reported rather than thrown, and the finishOnReturn handling
            // below still runs.
            UtilGetter.getAndroidUtil().postCatchException("ZZPermissionChecker", e);
        }

        // With finishOnReturn set, the source activity is finished after the launch and the flag
        // is cleared, so it applies to one launch only.
        if (finishOnReturn) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().finish();
            }

            finishOnReturn = false;
            reset();
        }
    }
}
