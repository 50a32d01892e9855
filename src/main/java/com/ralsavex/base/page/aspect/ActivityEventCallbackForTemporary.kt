/*
 * Callback that ties Activity events to app services when run through ActivityAspect's dispatch.
 * On create and new intent it injects router parameters into the Activity. For tracked
 * BaseActivity pages it sets the "pageCode" trace parameter on create and restart. It also clears
 * the dialog flags on pause, passes activity results to sharing, and resumes the permission check
 * on resume. Every override calls the empty base method first.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dortefen.lego.clientlog.Lego
import com.ralsavex.base.page.BaseActivity
import com.ralsavex.base.permission.ZZPermissionChecker
import com.ralsavex.base.share.framework.ZZShare
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * des:临时收集的回调
 */
class ActivityEventCallbackForTemporary : ActivityEventCallback() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // Runs for every Activity, whether or not it is a BaseActivity.
        ZZRouter.injectActivityParams(activity)

        if (activity is BaseActivity) {
            val isTracked = activity.isPageTracked
            if (isTracked) {
                val pageInfo = activity.pageInfo
                // The value is pageInfo's first and second joined by an underscore, so "home" and
                // "main" give "home_main". An untracked page or a non-BaseActivity leaves the
                // parameter untouched.
                Lego.getInstance().addCommonTraceParam(activity.applicationContext, "pageCode", "${pageInfo.first}_${pageInfo.second}")
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // These shared flags are cleared whenever any Activity pauses, not only the one that
        // showed a dialog.
        BaseDialogEntity.isAnimaion = false
        BaseDialogEntity.isShow = false
    }

    override fun onActivityRestarted(activity: Activity) {
        super.onActivityRestarted(activity)

        if (activity is BaseActivity) {
            // 重启Activity后，如果分享框还在，那么销毁之前弹出的LoadingDialog
            if (ZZShare.isSharing()) {
                // Passing false to showLoading hides the loading dialog this page showed before
                // the share UI took over.
                activity.showLoading(false)
            }

            val isTracked = activity.isPageTracked
            if (isTracked) {
                val pageInfo = activity.pageInfo
                // This is the same value onActivityCreated sets, and it is set again each time the
                // page restarts.
                Lego.getInstance().addCommonTraceParam(activity.applicationContext, "pageCode", "${pageInfo.first}_${pageInfo.second}")
            }
        }
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(activity, requestCode, resultCode, data)
        // Every result is forwarded, with no filtering by requestCode or resultCode.
        ZZShare.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        ZZPermissionChecker.getInstance().resumeCheck()
    }

    override fun onNewIntent(activity: Activity, intent: Intent?) {
        super.onNewIntent(activity, intent)
        // A null intent is skipped. Null extras are passed on as they are.
        if (intent != null) {
            ZZRouter.injectParams(activity, intent.extras)
        }
    }

}
