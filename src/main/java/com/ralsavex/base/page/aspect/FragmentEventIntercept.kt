/*
 * Base class for fragment launch intercepts walked by FragmentAspect. Both defaults return false,
 * so a subclass blocks only the launches it overrides.
 */
package com.ralsavex.base.page.aspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 刻在Fragment切面上的拦截器
 * 拦截即为返回true
 */
abstract class FragmentEventIntercept {
    open fun interceptStartActivity(fragment: Fragment, intent: Intent?, options: Bundle?): Boolean {
        return false
    }

    open fun interceptStartActivityForResult(
        fragment: Fragment,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        return false
    }
}
