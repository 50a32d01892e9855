/*
 * Vertical list menu for the sort control, with one row per child of a FilterCoreSortGroupVo,
 * rebuilt from scratch on each setData call. Tapping a row has one of three results: it only
 * closes the menu when the row is already selected, it is stopped by canSelect, or it selects the
 * row. Selecting marks the row in the group, refreshes the owning CoreFilterItemViewSort and
 * reports the row to the listener. Rows with style "324" pass only when the coarse location
 * permission is granted and the data provider already holds a valid location. Otherwise the tap is
 * dropped, and a permission request or a warning is shown instead.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.module.privacy.permission.conf.ZZPermissions
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.delegate.ISearchFilterLocationDelegate
import com.ralsavex.module.searchfilter.delegate.ISearchFilterUiDelegate
import com.ralsavex.module.searchfilter.delegate.SearchFilterDelegateHolder
import com.ralsavex.module.searchfilter.vo.SearchFilterLocationVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortItemVo
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

/**
 * 排序筛选控件 菜单
 */
@NBSInstrumented
@SuppressLint("ViewConstructor")
internal class SearchCoreFilterItemViewSortMenu(
    context: Context,
    private val searchFilterManager: SearchFilterManager,
    private val itemViewSort: CoreFilterItemViewSort
) : LinearLayout(context) {


    /**
     * Returns true to let the tap proceed. For "324" it needs an initialized privacy module,
     * ACCESS_COARSE_LOCATION granted for the search filter scene, and a non-null current location
     * whose valid() is true.
     */
    private fun canLocationBtnSelect(sortItemVo: FilterCoreSortItemVo) : Boolean {
        if (!"324".equals(sortItemVo.style)) {
            // 必须是定位筛选才拦截点击
            return true
        }
        // Without the privacy module no permission API can be called, so a warning is shown and
        // the tap is refused.
        if (!ZZPrivacy.isInitialized()) {
            Crouton.makeText("定位功能开启失败", Style.WARNING).show()
            return false
        }
        val permissionApi = ZZPrivacy.permission()
        val usageScene: UsageScene = ZZPermissions.Scenes.searchFilter
        if (permissionApi.checkPermission(
                context,
                usageScene.id,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            val locationVo = searchFilterManager.dataProvider.currentLocationVo
            if (locationVo != null && locationVo.valid()) {
                return true
            }
        }
        // Also reached when permission is granted but no valid location is stored yet; a request
        // is still made, and a granted result starts a location fetch.
        if (context is FragmentActivity) {
            permissionApi.requestPermission(
                context as FragmentActivity,
                RequestParams.create().setUsageScene(usageScene)
                    .addPermission(
                        PermissionBasic(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            DefaultDescriptionGenerator.generate2(
                                ZZPermissions.PermissionDetails.LOCATION.name,
                                "筛选",
                                "申请权限的用途"
                            )
                        )
                    ),
                object : OnPermissionResultCallback<Boolean> {
                    // Only a granted result acts. If the delegate holder or its location delegate
                    // is missing, the callback returns before any loading dialog is shown.
                    override fun onResult(result: Boolean) {
                        if (result) {
                            val delegates: SearchFilterDelegateHolder =
                                searchFilterManager.delegates ?: return
                            val locationDelegate: ISearchFilterLocationDelegate =
                                delegates.locationDelegate ?: return
                            val uiDelegate: ISearchFilterUiDelegate? = delegates.uiDelegate
                            // The loading dialog opens before the fetch; both callbacks close it
                            // with the same flags.
                            uiDelegate?.setPageDialogLoading(true, false, true)
                            locationDelegate.getLocation(
                                true,
                                object : ISearchFilterLocationDelegate.LocationCallback {
                                    override fun onLocationResult(locationVo: SearchFilterLocationVo?) {
                                        // The result is stored even when null, and the row is not
                                        // selected here, so the next tap re-runs the check against
                                        // this stored value.
                                        searchFilterManager.dataProvider.currentLocationVo = locationVo
                                        delegates.uiDelegate?.setPageDialogLoading(false, false, true)
                                    }

                                    // On failure the loading dialog opened above is closed here.
                                    override fun onLocationFail() {
                                        delegates.uiDelegate?.setPageDialogLoading(false, false, true)
                                    }
                                })
                        }
                    }
                })
        } else {
            // The permission request needs a FragmentActivity; any other context only gets a
            // warning.
            Crouton.makeText("您当前尚未开启定位功能", Style.WARNING).show()
        }
        // Every path that requests permission or warns ends here, so the current tap never selects
        // the row.
        return false
    }

    /**
     * Single gate for row taps; the location rule is the only check it applies.
     */
    private fun canSelect(sortItemVo: FilterCoreSortItemVo) : Boolean {
        // 定位筛选 逻辑特殊
        if (!canLocationBtnSelect(sortItemVo)) {
            return false
        }
        return true
    }

    init {
        setPadding(0, DP.DP6, 0, 0)
        orientation = VERTICAL
    }

    interface OnItemChangedListener {
        /**
         * 选中条目改变
         * @param sortItemVo 改变后的条目
         */
        fun onItemChanged(sortItemVo: FilterCoreSortItemVo)
    }

    /**
     * Builds one row bound to its item; isLast hides the bottom divider so the final row has none.
     */
    private fun makeItemView(
        groupVo: FilterCoreSortGroupVo,
        sortItemVo: FilterCoreSortItemVo,
        isLast: Boolean,
        changedListener: OnItemChangedListener
    ): View {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.searchfilter_item_search_result_filter_core_sort, this, false)
        if (isLast) {
            inflate.findViewById<View>(R.id.view_bottom_line)!!.visibility = GONE
        }
        val textView = inflate.findViewById<TextView>(R.id.tv_filter_core_sort_item)
        textView!!.text = sortItemVo.text
        textView!!.isSelected = sortItemVo.isSelected
        textView!!.setOnClickListener(View.OnClickListener { view: View? ->
            if (sortItemVo.isSelected) {
                itemViewSort.onlyHideMenu()
                return@OnClickListener
            }

            if (!canSelect(sortItemVo)) {
                return@OnClickListener
            }

            // The group reset runs before the group and item flags are set, then the owning view
            // redraws from the updated group before the listener is told.
            groupVo.setToUnselected(null)
            groupVo.setSelected(true)
            sortItemVo.setSelected(true)
            itemViewSort.refreshData(groupVo)
            // Both setData callers pass the owning CoreFilterItemViewSort, which then hides the
            // menu and fires the filter change.
            changedListener.onItemChanged(sortItemVo)
        })
        return inflate
    }

    fun setData(groupVo: FilterCoreSortGroupVo, changedListener: OnItemChangedListener) {
        // Old rows are removed so repeated calls do not stack rows; each new row captures the vo
        // objects passed in this call.
        removeAllViews()
        for (i in groupVo.child.indices) {
            // With three children, i runs 0, 1, 2 and flag is true only at i = 2; an empty child
            // list adds no rows.
            val flag = i == groupVo.child.size - 1
            addView(makeItemView(groupVo, groupVo.child[i], flag, changedListener))
        }
    }
}
