/*
 * Blocks fragment activity launches that fail the permission checker. Both overrides pass the
 * launch intent through putLaunchExtras and then checkForFragment. A false result returns true to
 * block the launch; otherwise the base's false lets it go ahead.
 */
package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralsavex.base.permission.ZZPermissionChecker

/**
 * 临时方案
 * 拦截器方案
 */
class FragmentEventInterceptForTemporary : FragmentEventIntercept() {
    /**
     * 临时方案
     * 对页面的startActivity进行权限的检查
     */
    override fun interceptStartActivity(fragment: Fragment, intent: Intent?, options: Bundle?): Boolean {
        // A plain startActivity has no request code, so -1 is passed as the request code.
        if (!ZZPermissionChecker.getInstance().checkForFragment(
                fragment,
                ZZPermissionChecker.getInstance().putLaunchExtras(intent, true, -1)
            )
        ) {
            return true
        }
        return super.interceptStartActivity(fragment, intent, options)
    }

    /**
     * 临时方案
     * 对页面的startActivityForResult进行权限的检查
     */
    override fun interceptStartActivityForResult(
        fragment: Fragment,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        // 校验权限
        if (!ZZPermissionChecker.getInstance()
                .checkForFragment(
                    fragment,
                    ZZPermissionChecker.getInstance().putLaunchExtras(intent, true, requestCode)
                )
        ) {
            // Unlike the activity path, no next-page preparation follows a passed check here.
            return true
        }
        return super.interceptStartActivityForResult(fragment, intent, requestCode, options)
    }
}
