/*
 * Steps in on activity events: it returns true to block one, and otherwise returns the result of
 * the base ActivityEventIntercept. A finish is held back while the permission checker is checking
 * this same activity. A back press is swallowed while a dialog animates. startActivityForResult
 * must pass a permission check before the next page is prepared.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.ralsavex.base.page.BaseActivity
import com.ralsavex.base.permission.ZZPermissionChecker
import com.ralsavex.uilib.dialog.entity.BaseDialogEntity
import com.ralsavex.zpm.ZPMManager

class ActivityEventInterceptForTemporary : ActivityEventIntercept() {
    override fun onFinish(activity: Activity): Boolean {
        // Only a BaseActivity whose uniqueTag equals the checker's resultTag is held. The activity
        // is not finished now: finishOnReturn is set, and the finish is reported as intercepted.
        if (activity is BaseActivity && ZZPermissionChecker.getInstance()
                .isChecking() && TextUtils.equals(
                activity.uniqueTag,
                ZZPermissionChecker.getInstance().resultTag
            )
        ) {
            ZZPermissionChecker.getInstance().finishOnReturn = true
            return true
        }
        return super.onFinish(activity)
    }

    override fun onBackPressed(activity: Activity): Boolean {
        if (BaseDialogEntity.isAnimaion) {
            return true
        }
        return super.onBackPressed(activity)
    }

    override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        // Unlike onBackPressed, the back key is swallowed only while the dialog is both animating
        // and showing.
        if (keyCode == KeyEvent.KEYCODE_BACK && BaseDialogEntity.isAnimaion && BaseDialogEntity.isShow) {
            return true
        }
        return super.onKeyDown(activity, keyCode, event)
    }

    /**
     * 临时方案
     * 对页面的startActivityForResult进行权限的检查
     */
    override fun onStartActivityForResult(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        // The intent first goes through putLaunchExtras with the request code. A false check
        // result blocks the launch.
        val checker = ZZPermissionChecker.getInstance()
        // 校验权限
        if (!checker
                .checkForActivity(
                    activity,
                    checker.putLaunchExtras(intent, true, requestCode)
                )
        ) {
            return true
        }

        // This runs only after the check passes, so a blocked launch never reaches
        // prepareNextPage.
        ZPMManager.prepareNextPage(activity, intent)

        return super.onStartActivityForResult(activity, intent, requestCode, options)
    }
}
