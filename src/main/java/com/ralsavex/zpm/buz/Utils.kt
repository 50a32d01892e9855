/*
 * Resolves tracking context for a View: the hosting ComponentActivity, and the ClickCommonParams,
 * SectionBox and SortBox stored as view tags. It also finds the nearest ZPMPage-annotated
 * fragment, falling back to the activity. Each helper returns null when nothing matches.
 */
package com.ralsavex.zpm.buz

import com.ralsavex.zpm.R
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralsavex.zpm.ClickCommonParams
import com.ralsavex.zpm.SectionBox
import com.ralsavex.zpm.SortBox
import com.ralsavex.zpm.ZPMPage

object Utils {

    fun findComponentActivity(context: Context?): ComponentActivity? {
        var ctx = context
        // Unwraps ContextWrapper layers until a ComponentActivity is found; a null context or any
        // non-wrapper ends the search with null.
        while (ctx !is ComponentActivity) ctx =
            if (ctx is ContextWrapper) ctx.baseContext else return null
        return ctx
    }

    fun getClickCommonParams(view: View?): ClickCommonParams? {
        var result: ClickCommonParams? = null
        if (view != null) {
            val p = view.getTag(R.id.view_click_common_params)
            if (p is ClickCommonParams) {
                result = p
            }
        }
        return result
    }

    fun findSectionBox(view: View?): SectionBox? {
        // Checks the view's own tag first, then recurses up the parent chain; a parent that is not
        // a View ends the search with null.
        var result: SectionBox? = view?.getTag(R.id.view_section_box) as? SectionBox
        if (result == null) {
            // 向上查找父View上的SectionBox
            val parent = view?.parent
            if (parent != null) {
                result = findSectionBox(parent as? View)
            }
        }
        return result
    }

    fun findSortBox(view: View?): SortBox? {
        // Unlike findSectionBox, only the view itself is checked, not its parents.
        var result: SortBox? = null
        if (view != null) {
            val p = view.getTag(R.id.view_sort_box)
            if (p is SortBox) {
                result = p
            }
        }
        return result
    }

    fun findPageFragment(view: View): Any? {
        // findFragment throws when the view is not inside a fragment, and that case becomes null
        // here.
        var fragment: Fragment? = try {
            FragmentManager.findFragment(view)
        } catch (e: Throwable) {
            null
        }
        // Walks up parent fragments until one whose class carries @ZPMPage; if none does, the
        // view's activity is returned instead.
        while (fragment != null && fragment::class.java.getAnnotation(ZPMPage::class.java) == null) {
            fragment = fragment.parentFragment
        }
        return fragment ?: findComponentActivity(view.context)
    }
}
