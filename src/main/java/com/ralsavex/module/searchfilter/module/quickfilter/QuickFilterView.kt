/*
 * Builds a horizontally scrolling row of quick filter buttons from a list of filter view objects,
 * and drives the drop-down menus, dialogs and location flows behind them. Call
 * setSearchFilterManager first. Then setMenuContainer inflates the shared menu panel, and
 * setQuickFilterItemList turns each object into a button whose click passes through
 * QuickItemClickListener to one handler per button kind. quickFilterLastClickMenuBtn and
 * childMenuCurrent hold the open button and the child menu shown for it: showAnimation sets the
 * button on open and hideMenuAnimation clears it on close. Committed choices go to
 * filterChange.doChange. In-menu edits can start a refresh through AllFilterRefreshManager, whose
 * result updates only the child menu that is open.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonElement
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.manager.AllFilterRefreshManager
import com.ralsavex.module.searchfilter.manager.SearchFilterJsonDataHelper
import com.ralsavex.module.searchfilter.manager.SearchFilterResponseProcessDataHelper
import com.ralsavex.module.searchfilter.module.multiselect.GetBrandSeriesReqManager
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectHelper
import com.ralsavex.module.searchfilter.module.multiselect.MultiSelectUiMode
import com.ralsavex.module.searchfilter.utils.FilterAnimationHelper
import com.ralsavex.module.searchfilter.utils.LoadingTimeHelper
import com.ralsavex.module.searchfilter.view.ConfirmButton
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer
import com.ralsavex.module.searchfilter.view.SearchFilterLoadingCover
import com.ralsavex.module.searchfilter.vo.ISearchFilterQuickMenuBtnVo
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickAddressButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickBottomMenuLeftVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickHeightRecommendationsGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickImgRadioButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuAddressItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickRadioButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickRangeGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import com.ralsavex.zpm.ZPMManager

import java.util.LinkedList

/**
 * Implements the drop-down container listener so the container can roll back an open menu, the
 * lifecycle observer so tracking state is reset on destroy, and the refresh callback so results
 * from refreshManager come back here.
 */
class QuickFilterView : HorizontalScrollView,
    SearchFilterDropDownMenuContainer.OnShowContentChangeListener,
    LifecycleObserver, AllFilterRefreshManager.OnFilterRequestCallback {

    /**
     * The setter is private, so the only way to set this is setSearchFilterManager; reading it
     * earlier throws, which is why setQuickFilterItemList checks isInitialized first.
     */
    lateinit var searchFilterManager: SearchFilterManager
        private set
    private lateinit var menuContainer: SearchFilterDropDownMenuContainer
    
    /**
     * Declared without an initializer and assigned in init from the inflated layout; every quick
     * button is added to this row.
     */
    private val llQuickFilter: LinearLayout
    /**
     * Null until setMenuContainer runs; each showChildMenu method swaps its single child with the
     * menu it is about to show.
     */
    internal var flChildMenuContainer: FrameLayout? = null
    private var clMenu: View? = null
    
    
    /**
     * Pairs with requireRefreshData: cancels any pending refresh and ends the loading cover.
     * loadingTimeHelper is null until setMenuContainer runs, and in that case only the request is
     * cancelled.
     */
    fun cancelRefreshData() {
        refreshManager.cancel()
        loadingTimeHelper?.finishLoading()
    }
    
    /**
     * Starts a refresh whose result comes back through onSearchFilterRefreshSucceed or
     * onSearchFilterRefreshFailure, and shows the loading cover while it is pending.
     */
    fun requireRefreshData() {
        refreshManager.sendRequest()
        loadingTimeHelper?.showLoading()
    }
    
    /**
     * Built on first use, so searchFilterManager must already be set; this view is passed as the
     * callback for refresh results.
     */
    private val refreshManager: AllFilterRefreshManager by lazy {
        AllFilterRefreshManager(searchFilterManager, this)
    }
    
    /**
     * Holds the origin name of each item that provides one, in list order, and is handed to
     * zpmTrackHandler once the row is rebuilt.
     */
    private val itemSort: MutableList<String> = LinkedList()
    
    /**
     * 原index-原名称集合，用于筛选快捷item点击之后做位次传参
     */
    internal val zpmTrackHandler = QuickFilterZPMTrackHandler()
    
    /**
     * Builds a plain menu button; clicking it toggles a normal child menu filled from the object's
     * child list. The keyed tag holds the menu name, apart from the plain tag that holds the
     * object itself.
     */
    private fun setQuickFilterMenuBtnVo(filterQuickMenuMenuVo: FilterQuickMenuButtonVo): View {
        val menuButton = makeMenuBtnAndAddToLayout(filterQuickMenuMenuVo, filterQuickMenuMenuVo.text)
        
        menuButton.setOnClickListener(QuickItemClickListener {
            onQuickFilterMenuBtnClick(it as QuickFilterMenuButton, filterQuickMenuMenuVo)
        })
        menuButton.setTag(R.id.searchfilter_param_0, filterQuickMenuMenuVo.menuName)
        
        return menuButton
    }
    
    /**
     * Like the plain menu button, but it opens a group child menu, carries a corner mark, and
     * blinks once laid out when showAnimationType is "2".
     */
    private fun setQuickFilterMenuGroupVo(filterQuickMenuGroupVo: FilterQuickMenuGroupVo): View {
        val menuGroup = makeMenuBtnAndAddToLayout(filterQuickMenuGroupVo, filterQuickMenuGroupVo.text)
        menuGroup.setOnClickListener(QuickItemClickListener {
            onQuickFilterMenuGroupClick(it as QuickFilterMenuButton, filterQuickMenuGroupVo)
        })
        menuGroup.setTag(R.id.searchfilter_param_0, filterQuickMenuGroupVo.menuName)
        menuGroup.setCornerMark(filterQuickMenuGroupVo.rtImgCornermark)
        if ("2" == filterQuickMenuGroupVo.showAnimationType) {
            // 闪烁动画
            menuGroup.post { FilterAnimationHelper.playBlinkAnimation(menuGroup) }
        }
        return menuGroup
    }
    
    /**
     * The keyed tag stores the button text here, not a menu name as the plain and group buttons
     * do.
     */
    private fun setRangeMenuBtnVo(searchFilterViewVo: FilterQuickRangeGroupVo): View {
        val menuBtn = makeMenuBtnAndAddToLayout(searchFilterViewVo, searchFilterViewVo.text)
        
        menuBtn.setOnClickListener(QuickItemClickListener {
            onQuickFilterRangeBtnClick(it as QuickFilterMenuButton, searchFilterViewVo)
        })
        menuBtn.setTag(R.id.searchfilter_param_0, searchFilterViewVo.text)
        
        return menuBtn
    }
    
    private fun setHeightRecommendationsMenuBtnVo(vo: FilterQuickHeightRecommendationsGroupVo): View {
        val menuBtn =  makeMenuBtnAndAddToLayout(vo, vo.text)
    
        menuBtn.setOnClickListener(QuickItemClickListener {
            onQuickFilterHeightRecommendationsBtnClick(it as QuickFilterMenuButton, vo)
        })
        menuBtn.setTag(R.id.searchfilter_param_0, vo.text)
    
        return menuBtn
    }
    
    /**
     * The bottom menu button opens a multi-select dialog rather than the drop-down panel, so its
     * click handler does not toggle like the other menu buttons.
     */
    private fun setQuickFilterBottomMenuBtnVo(vo: FilterQuickBottomMenuButtonVo): View {
        val menuBtn = makeMenuBtnAndAddToLayout(vo, vo.text)
        
        menuBtn.setOnClickListener(QuickItemClickListener {
            onQuickFilterBottomMenuClick(it as QuickFilterMenuButton,  vo)
        })
        menuBtn.setTag(R.id.searchfilter_param_0, vo.menuName)
        
        return menuBtn
    }
    
    /**
     * With showAnimationType "1" the button plays a disappear animation after layout and its click
     * never changes the filter, though QuickItemClickListener still scrolls it into view and fires
     * the global item listener.
     */
    private fun setQuickFilterRadioBtnVo(quickFilterRadioBtnVo: FilterQuickRadioButtonVo): View {
        val radioBtn = makeRadioBtnAndAddToLayout(quickFilterRadioBtnVo)
        
        radioBtn.setOnClickListener(QuickItemClickListener {
            if("1" != quickFilterRadioBtnVo.showAnimationType){
                onQuickFilterRadioBtnClick(it, quickFilterRadioBtnVo)
            }
        })
        radioBtn.setTag(R.id.searchfilter_param_0, quickFilterRadioBtnVo.text)
        if("1" == quickFilterRadioBtnVo.showAnimationType) {
            // 消失动画
            radioBtn.post {
                FilterAnimationHelper.playDisappearAnimation(radioBtn)
            }
        }
        return radioBtn
    }
    
    /**
     * An image radio button toggles its filter right away on click with no drop-down menu.
     */
    private fun setQuickFilterImgRadioBtnVo(quickFilterRadioBtnVo: FilterQuickImgRadioButtonVo): View {
        val radioBtn = makeImgRadioBtnAndAddToLayout(quickFilterRadioBtnVo)
        
        radioBtn.setOnClickListener(QuickItemClickListener {
            onQuickFilterImgRadioBtnVo(it, quickFilterRadioBtnVo)
        })
        radioBtn.setTag(R.id.searchfilter_param_0, quickFilterRadioBtnVo.text)
        
        return radioBtn
    }
    
    /**
     * Every address button gets the same fixed keyed-tag label, whatever its text.
     */
    private fun setQuickFilterAddressBtnVo(vo: FilterQuickAddressButtonVo): View {
        val btn = makeAddressBtnAndAddToLayout(vo)
        
        btn.setOnClickListener(QuickItemClickListener {
            onQuickFilterAddressBtnClick(it as QuickFilterAddressButton, vo)
        })
        btn.setTag(R.id.searchfilter_param_0, "位置")
        
        return btn
    }
    
    /**
     * Doubles as the marker for an open menu: when it is non-null a menu is expanded, and submit,
     * refreshCurrentMenuData, menuItemClickZpmReport and the stock callback all do nothing without
     * it.
     */
    private var quickFilterLastClickMenuBtn: QuickFilterMenuButton? = null
    
    private val childMenuNormal: QuickNormalMenu by lazy {
        // The menu reports its item clicks through menuItemClickZpmReport itself.
        QuickNormalMenuProvider(this).invoke()
    }
    /**
     * Cached like childMenuNormal, so the same range menu instance is reused and refilled through
     * setData on each open.
     */
    private val childMenuRange: QuickRangeMenu by lazy {
        QuickRangeMenuProvider(this).invoke()
    }
    
    private val childMenuHeightRecommendations: QuickHeightRecommendationsMenu by lazy {
        QuickHeightMenuProvider(this).invoke()
    }
    
    /**
     * The child menu in the panel; reset, submit, setLastMenuToOrigin and refreshCurrentMenuData
     * all act on it. It is not cleared when the menu closes.
     */
    private var childMenuCurrent: IQuickFilterMenu? = null
    
    /**
     * Read from the manager on each access rather than stored, so it always follows the current
     * manager.
     */
    private val locationHelper: FilterLocationHelper
        get() = searchFilterManager.locationHelper
    
    /**
     * Sets full width and wrapped height, and hides both scroll bars so the row scrolls without
     * indicators.
     */
    private fun setAttributes() {
        setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        isClickable = true
        isFocusable = true
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }
    
    /**
     * The plain tag stores the view object; showAnimation, hideMenuAnimation and
     * menuItemClickZpmReport read it back to work out the button state and the menu name. State 1
     * is used when the object is selected and 0 when it is not.
     */
    private fun makeMenuBtnAndAddToLayout(vo: FilterViewVo, name: String?): QuickFilterMenuButton {
        val button = QuickFilterMenuButton(context)
        button.tag = vo
        button.text = name?: ""
        // State values used in this class: 0 collapsed, 1 collapsed and selected, 2 expanded, 3
        // expanded and selected.
        button.setState(if(vo.isSelected) 1 else 0)
        llQuickFilter.addView(button)
        return button
    }
    
    private fun makeAddressBtnAndAddToLayout(vo: FilterQuickAddressButtonVo): QuickFilterAddressButton {
        val button = QuickFilterAddressButton(context)
        button.tag = vo
        button.setText(vo.text)
        button.setLeftImage(vo.leftImage)
        // Always starts in state 0, whatever the object's selection.
        button.setState(0)
        llQuickFilter.addView(button)
        return button
    }
    
    private fun makeRadioBtnAndAddToLayout(vo: FilterQuickRadioButtonVo): QuickFilterRadioButton {
        val radioBtn = QuickFilterRadioButton(context)
        radioBtn.tag = vo
        // Animated radio buttons get rich colored text and a highlight background; the rest show
        // plain text.
        if(vo.showAnimationType == "1"){
            radioBtn.setText(UtilExport.PARSE.rich().colorRichText(vo.text, Color.TEXT_NORMAL, Color.TEXT_SELECTED))
            radioBtn.setTextBackground(R.drawable.searchfilter_bg_quick_filter_item_highlight)
        }else{
            radioBtn.setText(vo.text)
        }
        radioBtn.setSelectedState(vo.isSelected)
        radioBtn.setCornerMark(vo.rtImgCornerMark)
        llQuickFilter.addView(radioBtn)
        return radioBtn
    }
    
    private fun makeImgRadioBtnAndAddToLayout(vo: FilterQuickImgRadioButtonVo): QuickFilterImgRadioButton {
        val radioBtn = QuickFilterImgRadioButton(context)
        radioBtn.tag = vo
        // The active image is used when selected. Sizes that are missing or not numeric become 0;
        // for example "48" gives 48 and "abc" gives 0.
        val imgUrl = if (vo.isSelected) vo.activeImgUrl else vo.imgUrl
        val width = vo.imgWidth?.toIntOrNull() ?: 0
        val height = vo.imgHeight?.toIntOrNull() ?: 0
        radioBtn.setData(vo.uiType, vo.text, imgUrl, width, height)
        radioBtn.setSelectedState(vo.isSelected)
        llQuickFilter.addView(radioBtn)
        return radioBtn
    }
    
    /**
     * Clicking the open button closes its menu and discards edits. Otherwise the previous menu's
     * data is rolled back, the range menu is filled and the panel opens. The same toggle pattern
     * is used by the height, plain and group menu handlers.
     */
    private fun onQuickFilterRangeBtnClick(
        v: QuickFilterMenuButton,
        vo: FilterQuickRangeGroupVo
    ) {
        
        if (v === quickFilterLastClickMenuBtn) {
            hideAndSetToOrigin(true)
            return
        }
        
        // 将上一菜单设置为初始值
        setLastMenuToOrigin()
        
        // The child must be placed before showAnimation opens the panel, so the panel shows the
        // new content.
        showChildMenuRange(vo)
        
        showAnimation(v)
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
    }
    
    private fun onQuickFilterHeightRecommendationsBtnClick(
        v: QuickFilterMenuButton,
        vo: FilterQuickHeightRecommendationsGroupVo
    ) {
        // 菜单已弹出时
        if (v === quickFilterLastClickMenuBtn) {
            hideAndSetToOrigin(true)
            return
        }
    
        // 将上一菜单设置为初始值
        setLastMenuToOrigin()
    
        showChildMenuHeightRecommendations(vo)
    
        showAnimation(v)
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
    }
    
    private fun onQuickFilterMenuBtnClick(
        v: QuickFilterMenuButton,
        menuVo: FilterQuickMenuButtonVo
    ) {

        // 菜单已弹出时
        if (v === quickFilterLastClickMenuBtn) {
            hideAndSetToOrigin(true)
            return
        }

        // 将上一菜单设置为初始值
        setLastMenuToOrigin()

        val child = menuVo.child
        // false means the normal menu allows several choices here.
        showChildMenuNormal(child, false)

        showAnimation(v)
        searchFilterManager.zpm.trackSingleClick("2002", v, menuVo.text)
    }
    
    /**
     * The click is tracked before the state changes. When location permission is needed, the
     * toggle, close and filter change wait for a successful location; on failure or denial only
     * the flag is cleared and an alert is shown, so the selection stays unchanged.
     */
    private fun onQuickFilterRadioBtnClick(v: View, vo: FilterQuickRadioButtonVo) {
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
        if (vo.needRequestLocationPermission()) {
            // 定位
            locationHelper.requestLocationPermission(object : FilterLocationHelper.OnLocationPermissionResultListener{
                override fun onPermissionDeniedOrLocationFail(
                    errorCode: Int?,
                    errorMsg: String?
                ) {
                    // Cleared on both outcomes so a later click can start a new location request.
                    locationHelper.isRequestingLocation = false
                    Crouton.makeText("缺失位置，无法提供准确配送时间和服务",
                        Style.ALERT
                    ).show(300L)
                }

                override fun onPermissionGrantedAndLocationSuccess(
                    lat: Double?,
                    lon: Double?
                ) {
                    locationHelper.isRequestingLocation = false
                    vo.reverseState()
                    hideMenuAnimation()
                    searchFilterManager.managers.filterChange.doChange("2002")
                }

            })
        } else {
            // Toggles the selection, closes any open menu, then applies the filter.
            vo.reverseState()
            hideMenuAnimation()
            searchFilterManager.managers.filterChange.doChange("2002")
        }
    }
    private fun onQuickFilterImgRadioBtnVo(v: View, vo: FilterQuickImgRadioButtonVo) {
        // Unlike the plain radio button, this one closes the open menu before tracking.
        vo.reverseState()
        hideMenuAnimation()
        // 记录选中状态
        vo.selectedItemInCurrentClick = true
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
        searchFilterManager.managers.filterChange.doChange("2002")
    }
    
    /**
     * Tracked before branching. If neither location permission nor the address list is needed, the
     * click only tracks and scrolls.
     */
    private fun onQuickFilterAddressBtnClick(v: QuickFilterAddressButton, vo: FilterQuickAddressButtonVo) {
        searchFilterManager.zpm.trackSingleClick("2002", v, "位置")
        
        if (vo.needRequestLocationPermission()) {
            // 定位
            locationHelper.requestLocationPermission(object : FilterLocationHelper.OnLocationPermissionResultListener{
                override fun onPermissionDeniedOrLocationFail(
                    errorCode: Int?,
                    errorMsg: String?
                ) {
                    locationHelper.isRequestingLocation = false
                    Crouton.makeText("未获取到定位信息",
                        Style.ALERT
                    ).show(300L)
                }

                override fun onPermissionGrantedAndLocationSuccess(
                    lat: Double?,
                    lon: Double?
                ) {
                    locationHelper.isRequestingLocation = false
                    hideMenuAnimation()
                    searchFilterManager.managers.filterChange.doChange("2002")
                }

            })
        } else if (vo.needShowAddressList()) {
            // 显示地址列表
            val tabId = searchFilterManager.dataProvider.tabId
            // The address page result only applies the filter; any open menu is left as it is,
            // unlike the same path in onMenuAddressItemClick.
            locationHelper.showAddressListPage(
                vo.addressId, tabId, vo.longitude, vo.latitude, "1",
                object : FilterLocationHelper.OnAddressModifyResultListener {
    
                    override fun onAddressModifyFailed() {}
    
                    override fun onAddressModifySuccess() {
                        searchFilterManager.managers.filterChange.doChange("2002")
                    }
    
                })
        }
    }
    /**
     * Rolls back any open drop-down menu and marks this button expanded without opening the panel.
     * The dialog then opens right away, or after a brand-series request for one of the three
     * listed API paths.
     */
    private fun onQuickFilterBottomMenuClick(v: QuickFilterMenuButton, vo: FilterQuickBottomMenuButtonVo) {
        setLastMenuToOrigin()
        
        // isShowMenu is false, so the button shows state 2 or 3 but the drop-down container stays
        // hidden.
        showAnimation(v, false)
        
        val needRequestApi = vo.needRequestNetwork()
        
        if (needRequestApi) {
            if("/api/zzsearchfilteritem/getBrandSeries" == vo.getRequestNetworkApiName() || "/api/bizlogic/getBrandSeries" == vo.getRequestNetworkApiName() ||
                "/api/bizlogic/picSearch/getBrandSeries" == vo.getRequestNetworkApiName()) {
                // 显示loading动画
                searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(true, false ,true)
                val reqManager = GetBrandSeriesReqManager()
                reqManager.request(
                    searchFilterManager, searchFilterManager.dataProvider.tabId, searchFilterManager.dataProvider.keyword,
                    vo.style, vo.key, vo.value, vo.cmd, vo.pt,searchFilterManager.managers.lifecycleOwner,
                    object : GetBrandSeriesReqManager.OnBrandSeriesDataLoadListener{
                        override fun onBrandSeriesDataLoadFailed() {
                            // 当前数据加载失败时不用单独toast展示
                            // 隐藏loading动画
                            searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(false, false ,true)
                            // false resets only the button state, because the drop-down panel was
                            // never shown for this button.
                            hideMenuAnimation(false)
                        }

                        override fun onBrandSeriesDataLoadSuccess(leftVoList: List<FilterQuickBottomMenuLeftVo>) {
                            // 隐藏loading动画
                            searchFilterManager.delegates?.uiDelegate?.setPageDialogLoading(false, false ,true)
                            // Earlier children are cleared before the new list goes in, so a
                            // second load does not add duplicates. An empty result leaves the list
                            // empty and closes the button without a dialog.
                            vo.child.clear()
                            if (leftVoList.isNotEmpty()) {
                                vo.child.addAll(leftVoList)
                                // 记录下请求结果是有正确返回
                                vo.requestNetworkSucceed = true
                                // 启动dialog
                                showMultiSelectDialog(vo)
                            } else {
                                // 当前数据为空时不用单独toast展示
                                hideMenuAnimation(false)
                            }
                        }

                    }
                )
            }
        } else {
            showMultiSelectDialog(vo)
        }
    
        // Tracked on every click, before the request ends.
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
    }
    
    /**
     * The dialog title is the group name with a fixed prefix. ui "1" picks the linear layout and
     * anything else the grid. When the dialog closes, the button is always reset, and the filter
     * is applied only if something was selected.
     */
    private fun showMultiSelectDialog(vo: FilterQuickBottomMenuButtonVo) {
        val fm = searchFilterManager.managers.fragmentManager
        MultiSelectHelper.showMultiSelectDialog(
            fm, searchFilterManager, "选择" + vo.groupName, vo.groupName, vo.child,
            if (vo.ui == "1") MultiSelectUiMode.LINEAR else MultiSelectUiMode.GRID, { hasSelected: Boolean ->
                hideMenuAnimation()
                if (hasSelected) {
                    searchFilterManager.managers.filterChange.doChange("2002")
                }
            })
    }
    
    private fun onQuickFilterMenuGroupClick(
        v: QuickFilterMenuButton,
        vo: FilterQuickMenuGroupVo
    ) {
        
        // 菜单已弹出时
        if (v === quickFilterLastClickMenuBtn) {
            hideAndSetToOrigin(true)
            return
        }
        
        // 将上一菜单设置为初始值
        setLastMenuToOrigin()
        
        // A new group menu is built on each open, unlike the cached normal, range and height
        // menus.
        showChildMenuGroup(vo)
        
        showAnimation(v)
        searchFilterManager.zpm.trackSingleClick("2002", v, vo.text)
    }
    
    /**
     * Returns the previously open button to its collapsed state, then marks this one expanded. For
     * example, a selected object gives state 3, and when it is later collapsed it goes back to 1.
     */
    private fun showAnimation(menuButton: QuickFilterMenuButton, isShowMenu: Boolean = true) {
        invalidate()
        
        quickFilterLastClickMenuBtn?.also { last -> // 转换为初始状态
            val vo = last.tag as? ISearchFilterQuickMenuBtnVo
            vo?.also { last.setState(if(it.isSelected) 1 else 0) }
        }

        // Buttons whose tag is not a quick menu object are not marked and not recorded as open.
        val vo = menuButton.tag as? ISearchFilterQuickMenuBtnVo ?: return
        // 变更为按钮展开时状态
        menuButton.setState(if (vo.isSelected) 3 else 2)
        quickFilterLastClickMenuBtn = menuButton

        if (isShowMenu) {
            // clMenu is set in setMenuContainer, so that must run before any menu opens. The stock
            // count text is cleared on each open.
            menuContainer.show(clMenu!!, this, this)
            mTvSubmit?.setSecondaryText(null)
        }
    }
    
    /**
     * Child menu must be assigned before it is shown so reset and submit act on the menu now in
     * the panel.
     */
    private fun showChildMenuNormal(menuList: MutableList<FilterMenuButtonItemVo>, selectSingle: Boolean) {
        childMenuCurrent = childMenuNormal
    
        // 隐藏上一个
        flChildMenuContainer!!.removeAllViews()
        flChildMenuContainer!!.addView(childMenuNormal)
    
        childMenuNormal.setSelectSingle(selectSingle)
        childMenuNormal.setList(menuList)
    }
    
    private fun showChildMenuGroup(groupVo: FilterQuickMenuGroupVo) {
        val childQuickGroupMenu = QuickGroupMenu(
            context,
            this,
            searchFilterManager,
            groupVo
        )
        flChildMenuContainer!!.removeAllViews()
        flChildMenuContainer!!.addView(childQuickGroupMenu)
        childMenuCurrent = childQuickGroupMenu
    }
    
    private fun showChildMenuRange(vo: FilterQuickRangeGroupVo) {
        childMenuCurrent = childMenuRange
        
        // 隐藏上一个
        flChildMenuContainer!!.removeAllViews()
        flChildMenuContainer!!.addView(childMenuRange)

        childMenuRange.setData(vo)
    }
    
    private fun showChildMenuHeightRecommendations(vo: FilterQuickHeightRecommendationsGroupVo) {
        childMenuCurrent = childMenuHeightRecommendations
    
        // 隐藏上一个
        flChildMenuContainer!!.removeAllViews()
        flChildMenuContainer!!.addView(childMenuHeightRecommendations)
        
        childMenuHeightRecommendations.setData(vo)
    }
    
    /**
     * 隐藏菜单，该菜单回到初始值
     */
    internal fun hideAndSetToOrigin(isWithAnim: Boolean) {
        // Rolls back the child data first, so closing never keeps edits that were not submitted.
        setLastMenuToOrigin()
        hideMenuAnimation(isWithAnim)
    }
    
    private var mTvSubmit: ConfirmButton? = null
    private var loadingTimeHelper: LoadingTimeHelper? = null
    private  var loadingCover: SearchFilterLoadingCover? = null
    private val scrollExposureProxy: ScrollExposureProxy
    /**
     *  需初始化manager：[setSearchFilterManager]
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Inflates the row layout into this scroll view; the lookups after it depend on that
        // layout being attached.
        inflate(context, R.layout.searchfilter_search_quick_filter_view, this)
    
        setAttributes()
        llQuickFilter = findViewById(R.id.ll_quick_filter_item)
        
        // Watches the item row for scroll visibility changes; onScrollChanged feeds it horizontal
        // positions.
        scrollExposureProxy = ScrollExposureProxy(llQuickFilter)
        scrollExposureProxy.setOnVisibilityChangeListener(QuickFilterViewTrackListener(this))
        
    }
    
    /**
     * Runs only after setSearchFilterManager registered this view with the lifecycle owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        zpmTrackHandler.reset()
    }
    
    /**
     * 将所有子菜单隐藏并设置为初始状态
     */
    private fun hideMenuAnimation(isWithAnim: Boolean = true) {

        // Closing clears the user-clicked tab and cancels any refresh in progress, even when no
        // menu is open.
        searchFilterManager.dataProvider.clearUserClickedTab()

        //取消请求
        cancelRefreshData()
        invalidate()
        // With no open button, nothing more changes and the container is not hidden.
        val last = quickFilterLastClickMenuBtn ?: return
        // 转换为初始状态
        last.setState(if ((last.tag as ISearchFilterQuickMenuBtnVo).isSelected) 1 else 0)
        quickFilterLastClickMenuBtn = null
        if (isWithAnim) {
            // When isWithAnim is false the container is left as it is, for callers such as the
            // bottom menu whose button never opened it.
            menuContainer.hide(false)
        }
    }
    
    /**
     * 设定所有快速按钮
     *
     * @param quickFilterItemList
     */
    internal fun setQuickFilterItemList(quickFilterItemList: List<FilterViewVo>) {
        // Reports a warning and returns without building the row when the manager is not bound
        // yet.
        if (!::searchFilterManager.isInitialized) {
            WarningDialog.warning().throwable(
                RuntimeException("请先调用SearchFilterManager.bindQuickFilterView方法")).thw()
            return
        }
        // The list is rebuilt on each call, but existing buttons are not removed here; recycle
        // clears the row.
        itemSort.clear()
        var index = 0
        for (vo in quickFilterItemList) {
            // Objects with an empty style are skipped entirely and do not add to itemSort.
            if(vo.style.isEmpty()){
                continue
            }
            var item: View? = null
            try {
                // A wrong cast or a failing builder is caught and logged, so one bad item does not
                // stop the rest of the row.
                item = when (vo.style) {
                    "102" -> {
                        setQuickFilterMenuBtnVo(vo as FilterQuickMenuButtonVo)
                    }
                    "108" -> {
                        setQuickFilterMenuGroupVo(vo as FilterQuickMenuGroupVo)
                    }
                    "101" -> {
                        setQuickFilterRadioBtnVo(vo as FilterQuickRadioButtonVo)
                    }
                    "115" -> {
                        setQuickFilterImgRadioBtnVo(vo as FilterQuickImgRadioButtonVo)
                    }
                    "125" -> {
                        // 地址
                        setQuickFilterAddressBtnVo(vo as FilterQuickAddressButtonVo)
                    }
                    "109" -> {
                        // 底部弹框菜单
                        setQuickFilterBottomMenuBtnVo(vo as FilterQuickBottomMenuButtonVo)
                    }
                    "107" -> {
                        setRangeMenuBtnVo(vo as FilterQuickRangeGroupVo)
                    }
                    "123" -> {// 身高推荐
                        setHeightRecommendationsMenuBtnVo(vo as FilterQuickHeightRecommendationsGroupVo)
                    }
                    else -> {
                        null
                    }
                }
            } catch (t: Throwable) {
                WarningDialog.warning()
                    .throwable(t)
                    .log()
            }
            // Only built items take a position. For example, styles "102", "999", "101" give
            // positions 0 and 1, since "999" builds nothing.
            if(item != null){
                // 处理item的顺序和位次(包括非法item忽略场景)
                ZPMManager.setViewSortBox(item, index, null)
                index++
            }
            // Origin names are added even for items that built no view, so itemSort can be longer
            // than the number of buttons.
            if (vo is FilterViewVo.OriginNameProvider) {
                itemSort.add(vo.originName ?: "")
            }
        }
        
        // Posted to run later on the UI thread, after the views added in this call, then the
        // tracker and exposure proxy start fresh with the new order.
        post(Runnable {
            // 初始化zpm上报处理类
            zpmTrackHandler.reset()
            zpmTrackHandler.setSortList(itemSort)
            scrollExposureProxy.reset()
        })
    }
    
    /**
     * Must run before setMenuContainer and setQuickFilterItemList, which both read the manager; it
     * also registers the lifecycle observer that triggers onDestroy.
     */
    internal fun setSearchFilterManager(manager: SearchFilterManager) {
        this.searchFilterManager = manager
        zpmTrackHandler.setSearchFilterManager(searchFilterManager)
        searchFilterManager.managers.lifecycleOwner.lifecycle.addObserver(this)
    }
    
    internal fun recycle() {
        llQuickFilter.removeAllViews()
    }
    
    /**
     * Runs from the panel's reset button and restores the current child menu; the stock count is
     * refreshed only when that menu asks for it.
     */
    private fun reset() {
        // 恢复
        childMenuCurrent?.reset()
        if(childMenuCurrent?.shouldUpdateStockCountOnReset() == true){
            onMenuItemStateChanged()
        }
    }
    
    /**
     * Runs from the panel's submit button. When the data is unchanged it only closes; otherwise it
     * applies the filter and then closes.
     */
    private fun submit() {
        if (quickFilterLastClickMenuBtn == null) {
            return
        }
        
        if (childMenuCurrent?.isCurrentDataEqualOrigin() == true) {
            hideMenuAnimation()
            return
        }
        
        searchFilterManager.managers.filterChange.doChange("2002")
    
        hideMenuAnimation()
    }
    
    /**
     * Forwards the new and old horizontal offsets so exposure tracking follows the scroll.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        
        scrollExposureProxy.onScrollChanged(l, oldl)
    }

    /**
     * Inflates the shared menu panel without attaching it. The container attaches clMenu when
     * showAnimation calls show. Needs searchFilterManager for the lifecycle scope used by the
     * loading helper.
     */
    internal fun setMenuContainer(contentMenu: SearchFilterDropDownMenuContainer) {
        this.menuContainer = contentMenu

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.searchfilter_search_quick_filter_menu, menuContainer, false)

        this.clMenu = view.findViewById(R.id.cl_menu)
        this.flChildMenuContainer = view.findViewById(R.id.fl_child_menu_container)
        this.mTvSubmit = view.findViewById(R.id.tv_menu_submit)
        this.loadingCover = view.findViewById(R.id.loading_cover)

        view.findViewById<View>(R.id.tv_menu_reset).setOnClickListener {
            reset()
        }

        mTvSubmit!!.setOnClickListener {
            submit()
        }

        val lifecycleOwner = searchFilterManager.managers.lifecycleOwner
        // The first callback toggles the whole loading cover and the second only its loading
        // indicator.
        loadingTimeHelper = LoadingTimeHelper(
            lifecycleOwner.lifecycleScope,
            { loadingCover?.visibility = if(it) View.VISIBLE else View.GONE },
            {loadingCover?.setLoadingViewVisibility(it)})
    }
    
    /**
     * 将上一个点击项菜单收起，并恢复初始选项值
     */
    private fun setLastMenuToOrigin() {
        // Does nothing when no menu is open; the button state itself is handled by showAnimation
        // or hideMenuAnimation.
        if (quickFilterLastClickMenuBtn == null) {
            return
        }
        childMenuCurrent?.setToOrigin()
    }
    
    /**
     * A failed refresh only ends loading; the menu data is unchanged.
     */
    override fun onSearchFilterRefreshFailure() {
        loadingTimeHelper?.finishLoading()
    }
    
    /**
     * Converts and processes the whole response, then passes the first group with style "100" to
     * refreshCurrentMenuData. A missing group means no menu is refreshed.
     */
    override fun onSearchFilterRefreshSucceed(json: JsonElement, filterConfig: SearchFilterConfigVo?) {
        // json 解析
        loadingTimeHelper?.finishLoading()
        val list = SearchFilterJsonDataHelper.convertFromJson(json, "100")
        
        // 刷新数据
        val responseProcessDataHelper = SearchFilterResponseProcessDataHelper(searchFilterManager, list)
        responseProcessDataHelper.processData()
        
        // 当前显示的菜单
        val first = list.firstOrNull { it.style == "100" }
        val filter = first as? FilterQuickGroupVo
        refreshCurrentMenuData(filter)
    }
    
    /**
     * 只刷新当前选中菜单，其它菜单下次打开时刷新
     */
    private fun refreshCurrentMenuData(newQuickFilterInfo: FilterQuickGroupVo?) {
        if (newQuickFilterInfo == null) {
            return
        }
        
        // 当前没有选中任何菜单
        if (quickFilterLastClickMenuBtn == null) {
            return
        }
    
        // Every group child is passed to the current menu, which decides which one matches its own
        // data.
        for (childVo in newQuickFilterInfo.child) {
            if (childVo is FilterViewGroupVo<*>) {
                childMenuCurrent?.refreshData(childVo)
            }
        }
    }
    
    /**
     * Rolls back only when the container asks for it. hideMenu then decides whether the container
     * is hidden as well.
     */
    override fun onMenuContainerShowingMenuRemoved(rollback: Boolean, hideMenu: Boolean) {
        if(rollback){
            hideAndSetToOrigin(hideMenu)
        }
    }
    
    /**
     * item click安全处理 + 滑动落点终点
     */
    inner class QuickItemClickListener(private val originListener: OnClickListener) :
        OnClickListener {
        
        /**
         * Scrolls first, then notifies the manager-wide listener, then runs the handler for this
         * button kind.
         */
        override fun onClick(v: View) {
            scrollShowAll(v)
            val itemClickListener = searchFilterManager.listeners.quickFilterViewItemClickListener
            itemClickListener?.onClick()
            originListener.onClick(v)
        }
        
    }
    
    /**
     * 使当前item终点可见
     */
    private fun scrollShowAll(v: View?) {
        if(v == null){
            return
        }
        val rect = Rect()
        // Off-screen views are ignored; so are fully visible ones, since their offset is 0.
        if (!v.getGlobalVisibleRect(rect)) {
            return
        }
        val offset = v.width - rect.width()
        if (offset <= 0) {
            return
        }
        val scrollX = if (rect.left == 0) -offset else offset
        smoothScrollBy(scrollX, 0)
    }
    
    /**
     * 菜单单项点击zpm上报
     */
    internal fun menuItemClickZpmReport(
        valuesInfo: FilterViewVo,
        menuName: String? = null,
        position: Int
    ) {
        // Reports only while a menu is open and only for items that are now selected, so clearing
        // an option is not reported.
        val lastBtn = quickFilterLastClickMenuBtn ?: return

        if (!valuesInfo.isSelected) {
            return
        }
        // With no menu name given, the name comes from the open button's object. Plain and range
        // menu objects supply their menu name; other kinds give an empty string.
        val name: String? = if (menuName.isNullOrEmpty()) {
            val btnVo = lastBtn.tag
            when (btnVo) {
                is FilterQuickMenuButtonVo -> {
                    btnVo.menuName
                }
                is FilterQuickRangeGroupVo -> {
                    btnVo.menuName ?: ""
                }
                else -> {
                    ""
                }
            }
        } else {
            menuName
        }

        searchFilterManager.zpm.trackSingleClick(
            "2005",
            valuesInfo.text,
            position,
            "filterOption",
            name ?: ""
        )
    }
    
    @SuppressLint("SetTextI18n")
    internal fun onMenuItemStateChanged(){
        // 数量处理
        if(!searchFilterManager.dynamicConfig.enableFilterStock){
            return
        }
        mTvSubmit?.setSecondaryText("...")
        // 单项状态变更刷新库存
        val stockCountRefreshManager = searchFilterManager.managers.stockCountRefreshManager
        stockCountRefreshManager.getStockCount(searchFilterManager.managers.lifecycleOwner){
            // The count is dropped when the menu closed before it arrived, so a stale value does
            // not show on the next open.
            if(quickFilterLastClickMenuBtn != null){
                mTvSubmit?.setSecondaryText(it)
            }
        }
    }
    
    /**
     * Address items inside a menu follow the same flows as the address button, but a successful
     * address change here also closes the menu.
     */
    internal fun onMenuAddressItemClick(vo: FilterQuickMenuAddressItemVo) {
        if (vo.needRequestLocationPermission()) {
            // 点击[重新定位]
            locationHelper.requestLocationPermission(object : FilterLocationHelper.OnLocationPermissionResultListener{
                override fun onPermissionDeniedOrLocationFail(
                    errorCode: Int?,
                    errorMsg: String?
                ) {
                    locationHelper.isRequestingLocation = false
                    Crouton.makeText("未获取到定位信息",
                        Style.ALERT
                    ).show(300L)
                }

                override fun onPermissionGrantedAndLocationSuccess(
                    lat: Double?,
                    lon: Double?
                ) {
                    locationHelper.isRequestingLocation = false
                    hideMenuAnimation()
                    searchFilterManager.managers.filterChange.doChange("2002")
                }

            })
        }else if (vo.needShowAddressList()) {

            // 点击[切换地址]
            val optionId: String? = vo.addressId
            val tabId: String? = searchFilterManager.dataProvider.tabId
            locationHelper.showAddressListPage(optionId, tabId, vo.longitude,
                vo.latitude, "1",
                object : FilterLocationHelper.OnAddressModifyResultListener{
    
                    override fun onAddressModifyFailed() {}
    
                    override fun onAddressModifySuccess() {
                        hideMenuAnimation()
                        searchFilterManager.managers.filterChange.doChange("2002")
                    }
    
                })
        }
    }
}
