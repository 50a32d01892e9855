/*
 * Runs the screen for adding a new address: contact name, phone, a region picked from three linked
 * wheels, street detail, house number, an optional tag and a default flag, which submitAddress
 * sends through the presenter under tag 262149. The region list comes from the presenter under tag
 * 262148 and is stored in three flat lists of maps (area_id, area_name, parent_id, depth). Those
 * lists feed both the wheel picker and the name-to-id matching used by device location,
 * nearby-address picks and typed search suggestions. Each of these paths ends by setting
 * provinceId, cityId and districtId, the area text and the detail field. The keyboard observer
 * switches between the full form and the suggestion popup. The setup code in initRequest expects
 * the views from initData2 and the presenter from initListener to exist already.
 */
package com.ralbenor.module_user.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Handler
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_user.R
import com.ralbenor.module_user.adapter.AbstractWheelTextAdapter
import com.ralbenor.module_user.contract.UserAddressContract
import com.ralbenor.module_user.databinding.UserActivityAddAddressNewBinding
import com.ralbenor.module_user.dialog.SureChangeAddressDialog
import com.ralbenor.module_user.dialog.UserBigDealDialog
import com.ralbenor.module_user.dialog.UserEvaluateBindAccountDialog
import com.ralbenor.module_user.entity.UserAddressProvinceListBean
import com.ralbenor.module_user.entity.UserAddressResultBean
import com.ralbenor.module_user.lbs.UserTencentLocationManager
import com.ralbenor.module_user.presenter.UserAddressPresenterImpl
import com.ralbenor.module_user.widget.WheelView
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.logic.track.UiPageTracker
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack
import com.ralbenor.platformsdk.ui.base.keyboard.KeyboardHeightObserver
import com.ralbenor.platformsdk.ui.base.keyboard.KeyboardHeightProvider
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.AppConfigUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.EditTextUtils
import com.ralbenor.platformsdk.util.EmojiUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.LocationUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PermissionCheckUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.platformsdk.util.ZZPrivacyTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tbruyelle.rxpermissions2.Permission
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.zpm.ZPMPage
import com.ralsavex.zpm.buz.ZPMTracker

import org.json.JSONArray
import org.json.JSONObject

/**
 * 类描述：新地址页面
 */
@PageInfo(id = 10123, name = "新增地址")
@ZPMPage(id = "O3776", level = 1)
@Route(path = "/address/addAddress")
class UserNewAddAddressActivity : LifeBaseMvpActivity<UserAddressContract.IAddressPresenter>(),
    UserAddressContract.IAddressView, UserAddressPopupManager.OnNearAddressListener, KeyboardHeightObserver {


    /**
     * Built once in initLocationPermissionDialog, shown by onLocationSearchClick when location
     * services are off, and dismissed and cleared in onDestroy.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Set in getCustomView; every requireBinding call depends on that having run first.
     */
    private var binding: UserActivityAddAddressNewBinding? = null

    /**
     * Becomes true after the first successful location fix; from then on updateLocalVisibility
     * only shows the location row instead of asking for a new fix.
     */
    private var locationAvailable = false
    /**
     * Read from the intent; the value 1 switches the confirm button colour, the search icon and
     * the title in applyAddressMode.
     */
    private var showStyle = 0

    private var isFromRepair = false
    /**
     * The value "1" switches the form labels and hints to sender wording in applyAddressMode; any
     * other value, including null, keeps the contact wording.
     */
    private var addFromType: String? = null

    /**
     * Holds what the presenter returns for the region request; while it equals 262148,
     * requestAddressList sends nothing, and onRequestStart sets it back to 0 for that tag.
     */
    private var addressListRequestId = 0
    /**
     * Returned by the add request and checked by isRequestInProgress, so a second tap on the
     * confirm button sends nothing while the first request runs.
     */
    private var addRequestId = 0
    /**
     * Set when location starts or the permission callback with tag 1 grants access;
     * updateLocalVisibility only shows the location row once this is true.
     */
    private var permissionGranted = false

    private var locationManager: UserTencentLocationManager? = null
    /**
     * longitude and latitude are what gets submitted; the text watcher and the cancel branch of
     * the change dialog clear them, so coordinates go out only with a picked address.
     */
    private var longitude: String? = null
    private var latitude: String? = null
    /**
     * Coordinates of the last device fix, held back until the user taps the location row, which
     * copies them into longitude and latitude.
     */
    private var tempLongitude: String? = null
    private var tempLatitude: String? = null
    /**
     * Region names and address of the last fix or of the picked nearby address;
     * resolveAddressAndSave turns the names into ids and fillAddressText uses the address text.
     */
    private var locationProvince: String? = null
    private var locationCity: String? = null
    private var locationDistrict: String? = null
    private var locationAddress: String? = null
    private var locationName: String? = null
    /**
     * Set to false before code writes into the detail field, so the text watcher skips exactly one
     * change and sets it back to true.
     */
    private var textChangeEnabled = true

    /**
     * -1 means no tag was chosen, and then the request carries no "tag" field; onLabelChecked sets
     * 1, 2 or 3.
     */
    private var addressTag = -1

    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    private var areaView: TextView? = null


    private var nameEdit: EditText? = null
    private var phoneEdit: EditText? = null
    private var areaDetailEdit: EditText? = null
    private var nameHintView: TextView? = null
    private var confirmButton: TextView? = null
    private var lenovoPopupManager: UserAddressLenovoPopupManager? = null
    private var defaultSwitchView: ImageView? = null
    private var titleBar: TitleBar? = null
    private var localLayout: RelativeLayout? = null
    private var localAddressView: TextView? = null
    private var localSpecificView: TextView? = null
    private var localDetailView: TextView? = null
    private var tipsLayout: RelativeLayout? = null
    private var hintView: TextView? = null
    private var label1Button: RadioButton? = null
    private var label2Button: RadioButton? = null
    private var label3Button: RadioButton? = null
    /**
     * Focus state of the detail field; onKeyboardHeightChanged only treats the keyboard as open
     * while this is true.
     */
    private var hasFocus = false


    /**
     * Created on first use and reused; its "known" listener is bound only at creation, so it
     * finishes with the address passed that first time.
     */
    private var bindAccountDialog: UserEvaluateBindAccountDialog? = null

    /**
     * Once an address has been filled from location or a nearby pick, the location row stays
     * hidden for the rest of the page.
     */
    private var addressSearched = false

    /**
     * All regions from the region response split by depth 0, 1 and 2; cities point to provinces
     * and districts point to cities through parent_id.
     */
    private val provinces = ArrayList<Map<String, String>>()
    private val cities = ArrayList<Map<String, String>>()
    private val districts = ArrayList<Map<String, String>>()

    private var provinceWheel: WheelView? = null
    private var cityWheel: WheelView? = null
    private var districtWheel: WheelView? = null
    /**
     * Cities and districts currently shown in the second and third wheel; their indexes match the
     * wheel rows, and the dialog callback reads ids from them.
     */
    private val cityOptions = ArrayList<Map<String, String>>()
    private val districtOptions = ArrayList<Map<String, String>>()
    /**
     * Ids sent with the address; they start empty and are set together by the picker, a suggestion
     * or a location match, and cleared together when a match fails.
     */
    private var provinceId: String? = ""
    private var cityId: String? = ""
    private var districtId: String? = ""
    private var selectedSuggestion: SuggestionResultObject.SuggestionData? = null
    /**
     * Region names of the current choice; when all three are set they become the search prefix and
     * the reference for the region-change check in onSuggestionSelected.
     */
    private var selectedProvince: String? = null
    private var selectedCity: String? = null
    private var selectedDistrict: String? = null
    /**
     * Address text of a picked nearby address, written into the detail field by fillAddressText
     * and then emptied.
     */
    private var pendingAddress: String? = ""
    private var isDefault = false
    private var addressPopupManager: UserAddressPopupManager? = null
    /**
     * Last detail text seen by the text watcher; a change from it clears the coordinates.
     */
    private var inputText = ""

    /**
     * Starts at 500 and only grows; the suggestion popup's bottom offset follows it at height plus
     * 150.
     */
    private var keyboardHeight = 500
    private var keyboardShown = false

    /**
     * Throws if called before getCustomView has set the binding.
     */
    private fun requireBinding(): UserActivityAddAddressNewBinding = binding!!

    /**
     * 初始化页面文案及点击事件
     */
    fun initEvent() {
        // The view references filled in initData2 must exist here, because applyAddressMode
        // dereferences them with !!.
        applyAddressMode()
        showPrivacyNotice()
        (findView(R.id.ll_label) as RadioGroup).setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onLabelChecked(group, checkedId)
        }
        // Each handler is bound by view id; the area row opens the picker and the location search
        // row runs the location and permission checks.
        bindClickById(R.id.switchBtn) { toggleDefault() }
        // 定位提示文案点击
        bindClickById(R.id.tv_local_address) { applySelectedLocation() }
        bindClickById(R.id.button) { submitAddress() }
        bindClickById(R.id.area) { showRegionPicker() }
        bindClickById(R.id.ll_location_search) { onLocationSearchClick() }
    }

    private fun toggleDefault() {
        // Only the local flag and icon change here; the value is sent as "1" or "0" when the
        // address is submitted.
        isDefault = !isDefault
        updateDefaultIcon()
    }


    /**
     * 加载地址下拉框
     *
     * @param wheelView 下拉框
     * @param data 数据集合
     */
    private fun bindWheelAdapter(wheelView: WheelView?, data: ArrayList<Map<String, String>>,
        currentItem: Int) {
        // A new adapter is set on every call and the wheel always goes back to its first row, so
        // changing a province resets the city and district wheels.
        wheelView!!.setViewAdapter(Wheel1Adapter(this@UserNewAddAddressActivity, data))
        wheelView.setCurrentItem(0)
    }

    private fun bindWheelAdapter2(data: ArrayList<Map<String, String>>): View {
        // Inflated without a parent because the view is handed to UserBigDealDialog.addContent.
        val contentView: View =
            LayoutInflater.from(this@UserNewAddAddressActivity).inflate(R.layout.user_layout_wheel, null)
        //获取省
        provinceWheel = contentView.findViewById<View>(R.id.wheel_1) as WheelView
        provinceWheel!!.setViewAdapter(Wheel1Adapter(this@UserNewAddAddressActivity, data))

        // Holds the area_ids of the cities in cityOptions in the same order, so a city wheel index
        // maps straight to the parent_id its districts must carry.
        val districtTag = ArrayList<String?>()
        // The first picker state shows the cities whose parent_id equals the first province's
        // area_id, in list order; for example, province P with cities C1 and C2 fills rows C1 and
        // C2.
        for (index in cities.indices) {
            if (cities[index]["parent_id"]
                == provinces[0]["area_id"]) {
                districtTag.add(cities[index]["area_id"])
                cityOptions.add(cities[index])
            }
        }
        // Only districts of the first listed city are loaded at first, matching the city wheel
        // that starts on row 0.
        for (index in districts.indices) {
            if (districts[index]["parent_id"]
                == districtTag[0]
            ) {
                districtOptions.add(districts[index])
            }
        }
        cityWheel = contentView.findViewById<View>(R.id.wheel_2) as WheelView
        cityWheel!!.visibility = View.VISIBLE
        districtWheel = contentView.findViewById<View>(R.id.wheel_3) as WheelView

        districtWheel!!.visibility = View.VISIBLE
        bindWheelAdapter(cityWheel, cityOptions, 0)
        bindWheelAdapter(districtWheel, districtOptions, 0)
        // When the province wheel moves, both option lists and the id list are rebuilt from
        // scratch for the new province index.
        provinceWheel!!.addChangingListener { _, _, newValue ->
            cityOptions.clear()
            districtOptions.clear()
            districtTag.clear()
            // If the new province has no cities, districtTag[0] throws and the catch leaves the
            // district list empty, so the district wheel shows no rows.
            try {
                for (index in cities.indices) {
                    if (cities[index]["parent_id"]
                        == provinces[newValue]["area_id"]) {
                        districtTag.add(cities[index]["area_id"])
                        cityOptions.add(cities[index])
                    }
                }
                for (index in districts.indices) {
                    if (districts[index]["parent_id"]
                        == districtTag[0]
                    ) {
                        districtOptions.add(districts[index])
                    }
                }
            } catch (e: Exception) {
            }
            bindWheelAdapter(cityWheel, cityOptions, newValue)
            bindWheelAdapter(districtWheel, districtOptions, newValue)
        }
        // Only the district list is rebuilt; containIndex keeps an index outside districtTag from
        // being read and leaves the district wheel empty.
        cityWheel!!.addChangingListener { _, _, newValue ->
            districtOptions.clear()
            for (index in districts.indices) {
                if (BeanUtils.containIndex(districtTag, newValue) && districts[index]["parent_id"]
                    == districtTag[newValue]
                ) {
                    districtOptions.add(districts[index])
                }
            }
            bindWheelAdapter(districtWheel, districtOptions, newValue)
        }
        // All three wheels start on the first row, matching the option lists built above.
        provinceWheel!!.setCurrentItem(0)
        cityWheel!!.setCurrentItem(0)
        districtWheel!!.setCurrentItem(0)

        return contentView
    }


    private fun showRegionPicker() {
        // bindWheelAdapter2 appends to these lists, so they are cleared before every build of the
        // picker.
        cityOptions.clear()
        districtOptions.clear()
        // With no regions loaded yet, the tap only requests them; the picker does not open by
        // itself when they arrive, so the user has to tap again.
        if (BeanUtils.isEmpty(provinces)) {
            requestAddressList()
            return
        }
        val contentView = bindWheelAdapter2(provinces)

        UserBigDealDialog(this@UserNewAddAddressActivity) {
            // Ids, names and the area text are cleared first so that an exception while reading the
            // wheels leaves them empty rather than mixing the old and the new selection.
            this.provinceId = ""
            this.cityId = ""
            this.districtId = ""
            this.selectedProvince = null
            this.selectedCity = null
            this.selectedDistrict = null
            areaView!!.text = ""
            try {
                // A city with no districts produces two-part text such as "P-C" and sets only the
                // province and city ids, leaving districtId empty.
                if (districtWheel!!.viewAdapter.getItemsCount() == 0) {
                    areaView!!.text = provinces[provinceWheel!!.currentItem]["area_name"] +
                        "-" + cityOptions[cityWheel!!.currentItem]["area_name"]
                    this.provinceId = provinces[provinceWheel!!.currentItem]["area_id"]
                    this.cityId = cityOptions[cityWheel!!.currentItem]["area_id"]
                } else {
                    //设置当前选择的省份
                    this.selectedProvince = provinces[provinceWheel!!.currentItem]["area_name"]
                    //设置当前选择的城市
                    this.selectedCity = cityOptions[cityWheel!!.currentItem]["area_name"]
                    //设置当前选择的区域
                    this.selectedDistrict =
                        districtOptions[districtWheel!!.currentItem]["area_name"]
                    // With three levels, the text reads province-city-district, such as "P-C-D",
                    // and all three ids come from the same wheel rows.
                    areaView!!.text = this.selectedProvince + "-" +
                        this.selectedCity + "-" +
                        this.selectedDistrict
                    //设置当前地址对应的id
                    this.provinceId = provinces[provinceWheel!!.currentItem]["area_id"]
                    this.cityId = cityOptions[cityWheel!!.currentItem]["area_id"]
                    this.districtId =
                        districtOptions[districtWheel!!.currentItem]["area_id"]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.addContent(contentView, "请选择").show()

    }

    private fun requestAddressList() {
        // Nothing is sent when there is no presenter; the token is the only parameter, and tag
        // 262148 routes the result to handleProvinceListResponse.
        presenter?.run {
            if (addressListRequestId == 262148) {
                return
            }
            addressListRequestId =
                requestAddressDelete(ParamsMap().putParams("token", userToken), 262148)
        }
    }

    /**
     * Shows the area_name of each map as a wheel row; the row count is the size of the list it was
     * given.
     */
    class Wheel1Adapter(context: Context?,
        private val data: ArrayList<Map<String, String>>) :
        AbstractWheelTextAdapter(context, R.layout.user_wheel1_layout, 0) {
        init {
            setItemTextResource(R.id.tv_wheel1)
        }

        override fun getItemText(i: Int): CharSequence {
            return data[i]["area_name"]!!
        }

        override fun getItemsCount(): Int {
            return data.size
        }
    }

    /**
     * 初始化位置权限提示框
     */
    private fun initLocationPermissionDialog() {
        // The positive button opens the system location settings with request code 2, which
        // onActivityResult handles.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能")
        builder.setCancelable(true)
        builder.setPositiveButton("确定") { _, _ -> openLocationSettings() }

        builder.setNegativeButton("取消") { _, _ -> }
        permissionDialog = builder.create()
    }

    private fun showPermissionDialog() {
        permissionDialog?.let {
            // Only shows when not already on screen and the activity is not finishing, and tracks
            // a page-enter event each time it appears.
            if (!it.isShowing && !isFinishing) {
                it.show()
                UiPageTracker.trackPageEnter(this, "dialog", UserNewAddAddressActivity::class.java)
            }
        }
    }

    /**
     * 定位已开启且已授权时开始定位
     */
    private fun requestLocationIfPermitted() {
        // The location row is hidden unless location services are on and both coarse and fine
        // location permissions pass the privacy check.
        if (!LocationUtils.isLocationEnabled(this)) {
            localLayout?.visibility = View.GONE
            return
        }
        val request = ZZPrivacy.permission().checkPermissions(context, "userAddress",
            arrayOf("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"))
        if (!PermissionCheckUtils.areAllGranted(request)) {
            localLayout?.visibility = View.GONE
            return
        }
        // The flag is set after the request has started; the row itself becomes visible only when
        // the location listener reports success.
        startLocation()
        permissionGranted = true
    }

    /**
     * 切换定位提示及联系人、电话区域的显示
     *
     * @param flag
     */
    private fun updateLocalVisibility(flag: Boolean) {
        // True shows the contact and phone rows and, when allowed, the location row; false hides
        // all three while the keyboard is up.
        val visibility = if (flag) View.VISIBLE else View.GONE
        // The location row reappears only if no address was filled yet and permission was granted;
        // without a fix it asks for one instead.
        if (flag && !addressSearched && permissionGranted) {
            if (locationAvailable) {
                localLayout?.visibility = visibility
            } else {
                requestLocationIfPermitted()
            }
        } else {
            localLayout?.visibility = View.GONE
        }
        requireBinding().llContainerContact.visibility = visibility
        requireBinding().llContainerPhone.visibility = visibility
    }

    /**
     * 加载地区列表
     *
     * @param info
     */
    private fun handleProvinceListResponse(info: RespInfo<*>) {
        // The parsed response is cast to UserAddressProvinceListBean; an empty body or empty data
        // keeps whatever region lists were loaded before.
        val response: BaseResponse = parseResponseData(info)
        val responseData = response as UserAddressProvinceListBean
        if (BeanUtils.isEmpty(responseData) || BeanUtils.isEmpty(responseData.data)) return
        responseData.data?.let {
            provinces.clear()
            cities.clear()
            districts.clear()
            // Each entry is sorted by depth: 0 goes to provinces, 1 to cities, 2 to districts, and
            // any other depth is dropped. Depth is also stored as text.
            it.forEach { bean ->
                HashMap<String, String>(4).apply {
                    put("area_id", bean.areaId)
                    put("area_name", bean.areaName)
                    put("parent_id", bean.parentId)
                    put("depth", bean.depth.toString())
                    when(bean.depth) {
                        0 -> provinces.add(this)
                        1 -> cities.add(this)
                        2 -> districts.add(this)
                    }
                }
            }
        }
    }

    /**
     * 过滤地址
     *
     * @param data
     */
    private fun saveAddressFiltrate(data: UserAddressDataBean) {
        // Overwrites the key with an array holding only this address's province id, so only the
        // latest province that showed a tip is remembered.
        try {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            jsonArray.put(data.addressStateId)
            jsonObject.put("address_filtrate", jsonArray)
            MMKVUtil.putString(
                "user_key_address_filtrate", jsonObject.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 新增地址成功
     *
     * @param data
     */
    private fun onAddSuccess(data: UserAddressDataBean) {
        // Posts an event built from the saved address with code 65537, then closes the page.
        postEvent(createEvent(data, 65537))
        showToast("新增地址成功")
        AppConfigUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Shows the server's tip text; closing it with the "known" button completes the save the same
     * way as a save without tips.
     */
    private fun showAddressTips(data: UserAddressDataBean, content: String, title: String) {
        if (bindAccountDialog == null) {
            bindAccountDialog = UserEvaluateBindAccountDialog(this, "")
            bindAccountDialog!!.setOnKnownClickListener { onAddSuccess(data) }
        }
        if (!isFinishing) {
            if (!bindAccountDialog!!.isShowing) {
                // Title, content and button text are set after show.
                bindAccountDialog!!.show()
                bindAccountDialog!!.setTitleText(title)
                bindAccountDialog!!.setContentText(content)
                bindAccountDialog!!.setKnownText("明白了")
            }
        }
    }

    /**
     * Must run before applyTitleStyle and applyAddressMode, which read the three values stored
     * here.
     */
    private fun readIntentExtras() {
        val intent = intent
        isFromRepair = intent.getBooleanExtra("extra_address_is_from_repair", false)
        addFromType = intent.getStringExtra("extra_address_add_from_type")
        showStyle = intent.getIntExtra("extra_address_show_style", 0)
    }

    private fun applyTitleStyle() {
        // Repair entry uses a drawable background and an orange back icon; otherwise the button
        // gets an 8 dp rounded red gradient and the bar a light grey background.
        if (isFromRepair) {
            confirmButton!!.setBackgroundResource(R.drawable.user_shape_repair_pay_btn_bg)
            titleBar!!.setBackRes(R.drawable.user_bg_back_orange)
        } else {
            confirmButton?.background =
                DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FF5555"),
                    ColorTools.parseColor("#FF0000"), Dimen2Utils.dpToPx(context, 8f).toFloat())
            titleBar?.setBackgroundColor(ColorTools.parseColor("#F5F7F8"))
        }
        titleBar?.setTitleColor(ColorTools.parseColor("#000000"))
        TextViewTools.setSansSerifMediumTypeface(titleBar?.titleTextView)
        // Sets the switch icon to match isDefault, which starts false.
        updateDefaultIcon()
    }

    private fun showPrivacyNotice() {
        // LinkMovementMethod makes any links in the notice text clickable.
        hintView?.movementMethod = LinkMovementMethod.getInstance()
        hintView?.text =
            "温馨提示：您的地址信息属于敏感个人信息，我们收集地址信息仅用于向您邮寄商品，您填写上述信息并点击下方“保存”即表示您同意我们处理您的地址信息，您也可以在设置中管理您的地址信息。"
    }

    private fun applyAddressMode() {
        // Sender wording is used only when addFromType is exactly "1"; any other value shows the
        // contact wording.
        if (TextUtils.equals(addFromType, "1")) {
            titleBar!!.setTitle("新增寄件地址")
            nameHintView!!.text = "寄件人"
            nameEdit!!.hint = "请输入寄件人姓名"
            phoneEdit!!.hint = "请输入寄件人电话"
            areaView!!.hint = "请选择"
            areaDetailEdit!!.hint = "请输入详细的地址信息"
        } else {
            nameHintView!!.text = "联系人"
            nameEdit!!.hint = "联系人姓名"
            phoneEdit!!.hint = "联系人电话"
            areaView!!.hint = "请选择"
            areaDetailEdit!!.hint = "街道、楼牌号等"
        }
        // Runs after the wording branch, so with showStyle 1 the title is always 新增地址, even for
        // the sender form.
        if (showStyle == 1) {
            confirmButton!!.setBackgroundColor(StringUtils.parseColor("#1890FF", Color.WHITE))
            (findView(R.id.iv_location_search) as ImageView).setImageResource(R.drawable.user_icon_location_reapair)
            titleBar!!.setTitle("新增地址")
        }
    }

    /**
     * 加载当前的区域定位
     */
    private fun startLocation() {
        // The manager is created on first use and reused for later requests.
        if (locationManager == null) {
            initLocationManager()
        }
        locationManager!!.requestLocation(locationListener)
    }

    /**
     * 初始化定位
     */
    private fun initLocationManager() {
        locationManager = UserTencentLocationManager()
        locationManager!!.init(this)
    }

    /**
     *  定位回调
     */
    private val locationListener = object : TencentLocationListener {
        // Success stores the region names and address for later matching and shows the row unless
        // the keyboard is up; failure hides the row and clears its text.
        override fun onLocationChanged(location: TencentLocation?, errCode: Int, reason: String?) {
            Logger2.debug(className, "当前定位回调了")
            if (errCode == TencentLocation.ERROR_OK && location != null) {
                locationProvince = location.province
                locationCity = location.city
                locationDistrict = location.district
                locationAddress = location.address
                locationName = location.name
                if (!keyboardShown) {
                    localLayout?.visibility = View.VISIBLE
                }
                // The fix's coordinates are only held here; they are submitted only after the user
                // taps the location row.
                tempLongitude = location.longitude.toString()
                tempLatitude = location.latitude.toString()
                localSpecificView?.text = locationName
                localDetailView?.text = locationAddress
                locationAvailable = true
                Logger2.debug(className, "location-->$location")
            } else {
                //关闭定位信息
                localLayout?.visibility = View.GONE
                localSpecificView?.text = ""
                localDetailView?.text = ""
                showToast("定位失败")
                Logger2.error(className, "location Error, ErrorCode:$errCode, errInfo: $reason")
            }
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {}
    }

    private fun styleLocalButton() {
        // Styles the location row button with a white fill and grey stroke, then starts location
        // if services and permissions allow it.
        localAddressView?.background =
            DrawableTools.createSolidStrokedDrawable(context, ColorTools.parseColor("#FFFFFF"),
                5f, ColorTools.parseColor("#999999"))
        requestLocationIfPermitted()
    }

    /**
     * 提交
     */
    private fun submitAddress() {
        // Checks run in order: request in progress, name, phone, region, detail, then emoji; the
        // first failure shows its toast, focuses the field where there is one, and stops.
        if (isRequestInProgress(addRequestId))
            return
        if (TextUtils.isEmpty(getTrimmedText(nameEdit))){
            showToast("请输入联系人")
            nameEdit!!.requestFocus()
            return
        }
        if (TextUtils.isEmpty(getTrimmedText(phoneEdit))){
            showToast("手机号码不能为空")
            phoneEdit!!.requestFocus()
            return
        }
        if (TextUtils.isEmpty(areaView!!.text.toString().trim { it <= ' ' })){
            showToast("请选择地区")
            return
        }
        if (TextUtils.isEmpty(getTrimmedText(areaDetailEdit))) {

            showToast("请输入详细地址")
            areaDetailEdit!!.requestFocus()
            return
        }
        // The emoji check covers the name, the detail and the house number together.
        if (EmojiUtils.containsEmoji(nameEdit?.text.toString() + areaDetailEdit?.text + requireBinding().houseNumberEdit.text)) {
            // 包含 emoji
            showToast("暂不支持填写表情")
            return
        }
        val phoneNum: String = getTrimmedText(phoneEdit)
        //添加数据
        val requestBuilder = HashMap<String, String>().apply {
            put("token", userToken)
            put("addressName", getTrimmedText(nameEdit))
            put("addressMobilePhone", phoneNum.replace(Regex(" "), "").also { phone ->
                Logger2.debug(className, "phoneNum=> $phone")
            }.trim { it <= ' ' })
            put("addressStateId", provinceId ?: "")
            put("addressCityId", cityId ?: "")
            put("addressCountyId", districtId ?: "")
            put("addressStreet", getTrimmedText(areaDetailEdit))
            if (!TextUtils.isEmpty(requireBinding().houseNumberEdit.text.toString()))
                put("streetNumber", requireBinding().houseNumberEdit.text.toString())
            if (addressTag != -1) put("tag", addressTag.toString())
            put("isDefault", if (isDefault) "1" else "0")

            if (!TextUtils.isEmpty(longitude)) {
                put("lon", longitude.toString())
            }
            if (!TextUtils.isEmpty(latitude)) {
                put("lat", latitude.toString())
            }
        }

        // Name, phone and the detail text joined with the area text are each passed to
        // ZZPrivacyTools.trace2 before the request is sent.
        ZZPrivacyTools.trace2("A01_18", getTrimmedText(nameEdit))
        ZZPrivacyTools.trace2("A02_17", phoneNum)
        ZZPrivacyTools.trace2("A05_07", "${getTrimmedText(areaDetailEdit)}${areaView?.text}")

        // Tag 262149 routes the result to handleAddAddressResponse; the returned id is what the
        // next submit checks.
        presenter?.let {
            addRequestId = it.requestProvinceList(requestBuilder, 262149)
        }
    }

    /**
     * 构建请求参数
     */
    private fun buildRequestParams(): String {
        // Rebuilds the same fields as submitAddress without the token and returns them as JSON; in
        // the code shown, only the failure reports for the add request call it.
        val requestBuilder = ParamsMap().apply {
            put("addressName", getTrimmedText(nameEdit))
            put("addressMobilePhone", getTrimmedText(phoneEdit).replace(Regex(" "), "").also { phoneNum ->
                Logger2.debug(className, "phoneNum=> $phoneNum")
            }.trim { it <= ' ' })
            put("addressStateId", provinceId ?: "")
            put("addressCityId", cityId ?: "")
            put("addressCountyId", districtId ?: "")
            put("addressStreet", getTrimmedText(areaDetailEdit))
            if (!TextUtils.isEmpty(requireBinding().houseNumberEdit.text.toString()))
                put("streetNumber", requireBinding().houseNumberEdit.text.toString())
            if (addressTag != -1) put("tag", addressTag.toString())
            put("isDefault", if (isDefault) "1" else "0")

            if (!TextUtils.isEmpty(longitude)) {
                put("lon", longitude.toString())
            }
            if (!TextUtils.isEmpty(latitude)) {
                put("lat", latitude.toString())
            }
        }
        return JsonUtils.toJson(requestBuilder)
    }


    /**
     * 输入搜索相关地址文本框信息
     *
     */
    private fun onInputChanged() {
        // With all three region names set, the search text is prefixed by them; for example
        // province A, city B and district C with input "X" search "ABCX", while the raw input is
        // passed too.
        inputText = areaDetailEdit?.text.toString()
        val searchPrefix = if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
            selectedProvince + selectedCity + selectedDistrict
        } else {
            ""
        }
        val searchText =
            if (TextUtils.isEmpty(searchPrefix)) inputText else searchPrefix + inputText
        if (!TextUtils.isEmpty(inputText)) {
            lenovoPopupManager?.search(searchText, inputText)

            // The popup is placed 50 ms later at the screen position of the location row, read at
            // that moment.
            if (lenovoPopupManager?.isShowing() == false) {
                requireBinding().rlLocal.postDelayed({
                    val location = IntArray(2)
                    requireBinding().rlLocal.getLocationOnScreen(location)
                    Logger2.debug(className, "location left   ${location[0]}  -- location right ${location[1]}")
                    lenovoPopupManager?.showAt(requireBinding().rlLocal, location[0], location[1])
                }, 50)
            }

        } else {
            // Empty detail text closes the suggestion popup.
            lenovoPopupManager?.dismissPopup()
        }

    }

    /**
     * 处理定位设置及联系人选择的返回结果
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 returns from location settings; the nearby popup opens only if the user turned
        // location on there.
        if (requestCode == 2) {
            if (LocationUtils.isLocationEnabled(this)) {
                showNearAddressPopup()
            } else {
                showToast("请开启您的定位服务，以便完成后续操作！")
            }
        } else if (requestCode == 4 && data != null) {
            val uri = data.data
            var stringBuffer: String? = null
            var cursor: Cursor? = null
            if (uri != null) {
                cursor = contentResolver.query(uri, arrayOf(ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Data.DATA1),
                    null,
                    null, null)
            }
            // Every returned row is read and the last non-missing DATA1 value wins.
            while (cursor != null && cursor.moveToNext()) {
                val index = cursor.getColumnIndex(ContactsContract.Data.DATA1)
                if (index != -1) {
                    stringBuffer = cursor.getString(index)
                }
            }
            cursor?.close()
            // Dashes become spaces and then all spaces are removed, so "123-456 78" becomes
            // "12345678".
            stringBuffer = stringBuffer
                ?.replace(Regex("-"), " ")
                ?.replace(Regex(" "), "")
            phoneEdit?.setText(stringBuffer)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()

        // Stops location, dismisses and releases the nearby-address popup, drops the permission
        // dialog and closes the keyboard height provider.
        locationManager?.stopLocation()
        addressPopupManager?.let {
            it.dismiss()
            it.release()
        }
        if (permissionDialog != null) {
            permissionDialog!!.dismiss()
            permissionDialog = null
        }
        keyboardHeightProvider?.close()
    }

    public override fun onPause() {
        super.onPause()
        // The keyboard observer is detached in onPause and attached again in onResume, so height
        // callbacks only arrive while the page is in front.
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
    }

    public override fun onResume() {
        super.onResume()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(UserNewAddAddressActivity::class.java).track()
        keyboardHeightProvider?.setKeyboardHeightObserver(this)
    }

    override fun getCustomView(): View {
        // The binding is created here, so requireBinding works only after this call.
        binding = UserActivityAddAddressNewBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun initData2() {
        // Every view used with !! elsewhere is looked up here; initRequest expects this to have
        // run.
        areaView = findView(R.id.area) as TextView
        nameHintView = findView(R.id.tv_name_hint) as TextView
        nameEdit = findView(R.id.name) as EditText
        phoneEdit = findView(R.id.phone) as EditText
        areaDetailEdit = findView(R.id.et_area_detail) as EditText
        confirmButton = findView(R.id.button) as TextView
        defaultSwitchView = findView(R.id.switchBtn) as ImageView
        titleBar = findView(R.id.titlebar) as TitleBar
        localLayout = findView(R.id.rl_local) as RelativeLayout
        localAddressView = findView(R.id.tv_local_address) as TextView
        localSpecificView = findView(R.id.tv_local_address_specific) as TextView
        localDetailView = findView(R.id.tv_local_address_detail) as TextView
        hintView = findView(R.id.tv_hint) as TextView
        tipsLayout = findView(R.id.rl_tips) as RelativeLayout
        label1Button = findView(R.id.tv_label_1) as RadioButton
        label2Button = findView(R.id.tv_label_2) as RadioButton
        label3Button = findView(R.id.tv_label_3) as RadioButton
    }

    override fun initListener() {
        // The presenter receives this activity as its view, and its callbacks arrive in the
        // onRequest and onResponse methods below.
        presenter = UserAddressPresenterImpl(this)
    }

    override fun getLayoutId(): Int = R.layout.user_activity_add_address_new

    override fun initRequest() {
        // Intent extras come first because the styling reads them. The permission dialog exists
        // before any click can show it, and location may start in styleLocalButton before the
        // region list arrives.
        readIntentExtras()
        applyTitleStyle()
        initEvent()
        initLocationPermissionDialog()
        styleLocalButton()
        requestAddressList()
        initInputListeners()
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColor(this@UserNewAddAddressActivity,
            R.color.address_add_title_color)
    }

    @SuppressLint("CheckResult")
    private fun initInputListeners() {
        // The phone field allows 13 characters, spaces included; submitAddress removes the spaces
        // afterwards.
        EditTextUtils.setMaxLength(phoneEdit, 13)
        val content = window.decorView.findViewById<View>(android.R.id.content)
        if (content is ViewGroup) {
            content.getChildAt(0)
        }

        // Picking a suggestion in this popup calls onSuggestionSelected.
        lenovoPopupManager =
            UserAddressLenovoPopupManager(this) { data -> onSuggestionSelected(data) }

        // Shown 100 ms later, anchored to the divider view, so the layout has been measured.
        areaDetailEdit?.postDelayed({
            lenovoPopupManager?.show(requireBinding().viewLine)
        }, 100L)

        areaDetailEdit?.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, focused: Boolean ->
                Logger2.debug(className, "mHasFocus ? $hasFocus")
                // Only the flag is stored; the keyboard observer reads it.
                hasFocus = focused
            }

        areaDetailEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // A user edit that changes the text clears the coordinates, so a picked location is
            // not sent with a hand-edited address.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 程序回填地址时跳过一次联想搜索
                if (!textChangeEnabled) {
                    textChangeEnabled = true
                    return
                }
                if (!TextUtils.equals(inputText, areaDetailEdit?.text.toString())) {
                    latitude = null
                    longitude = null
                }
                inputText = areaDetailEdit?.text.toString()
                onInputChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        keyboardHeightProvider = KeyboardHeightProvider(this)
        // Started after the detail field is laid out, because the provider is created with this
        // activity and begins measuring from there.
        areaDetailEdit?.post { keyboardHeightProvider!!.start() }
    }

    /**
     * 地址选择回调
     * @param data SearchResultData
     */
    override fun onAddressSelected(data: SearchResultObject.SearchResultData?) {
        // The nearby address becomes the pending detail text, made of address then title; its
        // names replace the location names and its coordinates become the submitted ones.
        pendingAddress = StringBuilder().append(data?.address).append(data?.title).toString()
        locationProvince = data?.ad_info?.province
        locationCity = data?.ad_info?.city
        locationDistrict = data?.ad_info?.district
        longitude = data?.latLng?.longitude.toString()
        latitude = data?.latLng?.latitude.toString()
        resolveAddressAndSave(false)
    }


    private fun onSuggestionSelected(data: SuggestionResultObject.SuggestionData?) {
        // The next change in the detail field comes from applySuggestion and must not trigger a
        // new search or clear the coordinates.
        textChangeEnabled = false
        selectedSuggestion = data
        // The region check runs only when all three names are already set; otherwise the
        // suggestion is applied directly.
        if (selectedProvince != null && selectedCity != null && selectedDistrict != null) {
            val sameRegion = TextUtils.equals(data?.province, selectedProvince) &&
                TextUtils.equals(selectedSuggestion?.city, selectedCity) &&
                TextUtils.equals(selectedSuggestion?.district, selectedDistrict)
            if (!sameRegion) {
                val suggestion = selectedSuggestion!!
                showChangeAddressDialog(suggestion, suggestion.province, suggestion.city, suggestion.district)
                return
            }
        }
        selectedSuggestion?.let { applySuggestion(it) }
    }

    private fun showChangeAddressDialog(data: SuggestionResultObject.SuggestionData, province: String?,
        city: String?, district: String?) {
        // Compares plain strings: a selected city named 市辖区 is replaced by the province, so
        // province A with district D gives "AD"; otherwise city B gives "BD".
        val selectedRegion = if (TextUtils.equals(selectedCity, "市辖区")) {
            selectedProvince + selectedDistrict
        } else {
            selectedCity + selectedDistrict
        }
        // The suggestion side applies the same rule: city 市辖区 is replaced by its province before
        // being joined with the district.
        val suggestionCity = if (!TextUtils.equals(city, "市辖区")) city else province
        // Equal strings mean the same region in different wording, so the suggestion is applied
        // without asking.
        if (TextUtils.equals(selectedRegion, suggestionCity + district)) {
            applySuggestion(data)
            return
        }
        val content = "你选择的行政区为" + selectedRegion + "，详细地址属于" + suggestionCity + district
        val title = "确认切换到" + suggestionCity + district + "？"
        SureChangeAddressDialog(this, " ").setCancelText("重新选择").setCancelTextSize(16)
            .setCancelTextColor(R.color.address_dialog_cancel_color).setConfirmText("确认切换")
            .setConfirmTextColor(R.color.address_dialog_confirm_color).setConfirmTextSize(16)
            .setTitleText(title).setContentText(content).setDialogCancelable(false)
            .setCallback(object : SureChangeAddressDialog.ICallback {
                override fun onConfirm(i: Int, s: String?) {
                    applySuggestion(data)
                }

                // Cancelling keeps the current region and fills nothing, but clears the
                // coordinates so none are sent with the address.
                override fun onCancel(i: Int, s: String?) {
                    latitude = null
                    longitude = null
                }
            }).show()
    }

    override fun onKeyboardHeightChanged(height: Int) {
        Logger2.debug(className, "onKeyboardHeightChanged height: $height")

        // The bottom offset only grows; for example a height of 800 after 500 gives an offset of
        // 950, and a later 600 changes nothing.
        if (height != keyboardHeight && height > keyboardHeight) {
            keyboardHeight = height
            lenovoPopupManager?.setBottomOffset(height + 150)
        }

        // More than 100 px while the detail field has focus counts as the keyboard opening; a
        // repeat while it stays open does nothing; any other callback treats it as closed, shows
        // the form rows again and dismisses the popup.
        if (height > 100 && !keyboardShown && hasFocus) {
            keyboardShown = true

            updateLocalVisibility(false)
            onInputChanged()
        } else if (height <= 100 || !hasFocus) {
            keyboardShown = false

            updateLocalVisibility(true)
            lenovoPopupManager?.dismissPopup()

        }

    }

    override fun onRequestStart(reqTag: Int) {
        // For tag 262148 this hides the loading view and resets addressListRequestId, so the
        // region list can be requested again.
        when (reqTag) {
            262148 -> {
                hideLoading2()
                addressListRequestId = 0
                Logger2.debug(className, "onFinish --> AddressReqTag.REQ_GET_ADDRESS_LIST")
            }

            262149 -> Logger2.debug(className, "onFinish --> AddressReqTag.REQ_POST_ADD_ADDRESS")
        }
    }

    override fun onResponseError(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(className, "onFailed --> $info")
        // Tag 262148 shows a region-list failure toast; tag 262149 shows an add failure toast and
        // reports the server message together with the form as JSON.
        when (reqTag) {
            262148 -> {
                Logger2.debug(className, "onFailed --> AddressReqTag.REQ_GET_ADDRESS_LIST")
                showResponseErrorToast(info, "获取省份信息失败")
            }

            262149 -> {
                Logger2.debug(className, "onFailed --> AddressReqTag.REQ_POST_ADD_ADDRESS")
                showResponseErrorToast(info, "添加地址失败")
                val map = ParamsMap()
                map.putParamsWithNotNull("fail_type", "后台接口错误")
                ExceptionMonitorTrack.trackExceptionWithParams(
                    "ZLJ_SaveAddress", this@UserNewAddAddressActivity,
                    "添加地址异常", "errorMsg  ${info.errorMsg}  请求接口时的数据是  ${buildRequestParams()}",
                    map
                )
            }
        }
    }

    override fun onRequestEnd(reqTag: Int) {
        // Both tags show the same network-unreachable toast.
        when (reqTag) {
            262148 -> {
                Logger2.debug(className, "onNetworkUnreachable --> AddressReqTag.REQ_GET_ADDRESS_LIST")
                showToast(getString(R.string.network_unreachable))
            }

            262149 -> {
                Logger2.debug(className, "onNetworkUnreachable --> AddressReqTag.REQ_POST_ADD_ADDRESS")
                showToast(getString(R.string.network_unreachable))
            }
        }
    }

    override fun onCancelled(reqTag: Int) {
        when (reqTag) {
            262148 -> Logger2.debug(className, "onCancel --> AddressReqTag.REQ_GET_ADDRESS_LIST")
            262149 -> Logger2.debug(className, "onCancel --> AddressReqTag.REQ_POST_ADD_ADDRESS")
        }
    }

    override fun onMergedSuccess(data: RespInfo<*>, reqTag: Int) {
        Logger2.debug(className, "onError --> $data")
        // Both tags show the HTTP error; the add request also sends the same exception report as
        // onResponseError.
        when (reqTag) {
            262148 -> {
                Logger2.debug(className, "onError --> AddressReqTag.REQ_GET_ADDRESS_LIST")
                showHttpError(data)
            }

            262149 -> {
                Logger2.debug(className, "onError --> AddressReqTag.REQ_POST_ADD_ADDRESS")
                showHttpError(data)
                val map = ParamsMap()
                map.putParamsWithNotNull("fail_type", "后台接口错误")
                ExceptionMonitorTrack.trackExceptionWithParams(
                    "ZLJ_SaveAddress", this@UserNewAddAddressActivity,
                    "添加地址异常", "errorMsg  ${data.errorMsg}  请求接口时的数据是  ${buildRequestParams()}",
                    map
                )
            }
        }
    }

    override fun onResponseSuccess(data: RespInfo<*>, reqTag: Int) {
        // Successful region data rebuilds the three lists; a successful add goes to the tip
        // handling. Other tags are ignored.
        when (reqTag) {
            262148 -> handleProvinceListResponse(data)
            262149 -> handleAddAddressResponse(data)
            else -> {}
        }
    }

    private fun handleAddAddressResponse(data: RespInfo<*>) {
        // A response without data does nothing, so the page stays open.
        val response: BaseResponse = parseResponseData(data)
        val responseData = response as UserAddressResultBean
        responseData.data?.run {
            val tips = addressTipsContent
            val tipsTitle = addressTipsTitle
            // No tip text means the save finishes at once.
            if (TextUtils.isEmpty(tips)) {
                onAddSuccess(this)
                return
            }
            try {
                // The string "no_address_filtrate" serves as the default, so its presence means
                // nothing was cached.
                val cacheAddress =
                    MMKVUtil.getString("user_key_address_filtrate", "no_address_filtrate")
                if (!TextUtils.equals(cacheAddress, "no_address_filtrate")) {
                    val array = JSONObject(cacheAddress!!).optJSONArray("address_filtrate")
                    for (i in 0 until array.length()) {
                        val obj = array[i] as String
                        // A tip is skipped if its province is already cached. For example, with
                        // ["S1"] cached, a new address in S1 finishes directly, while one in S2
                        // shows the tip and the cache becomes ["S2"].
                        if (TextUtils.equals(obj, addressStateId)) {
                            onAddSuccess(this)
                            return
                        }
                    }
                    showAddressTips(this, tips, tipsTitle)
                    saveAddressFiltrate(this)
                } else {
                    showAddressTips(this, tips, tipsTitle)
                    saveAddressFiltrate(this)
                }
            } catch (e: Exception) {
                // Any exception while reading the cache, such as text that is not JSON or has no
                // array, falls back to finishing the save without a tip.
                onAddSuccess(this)
                e.printStackTrace()
            }
        }
    }

    override fun onPermissionResult(reqTag: Int, permissions: List<Permission>, isPermit: Boolean) {
        super.onPermissionResult(reqTag, permissions, isPermit)
        // Tag 1 granted opens the nearby-address popup and marks permission as granted; tag 3
        // granted opens the contact picker. Denials do nothing here.
        when (reqTag) {
            1 -> {
                if (isPermit) {
                    showNearAddressPopup()
                    permissionGranted = true
                }
            }

            3 -> {
                if (isPermit) {
                    pickContact()
                }
            }
        }
    }

    private fun showTipsTemporarily() {
        // Hides the location row and shows the tip row for 2 seconds after an address is filled.
        localLayout?.visibility = View.GONE
        tipsLayout?.visibility = View.VISIBLE
        Handler().postDelayed({ tipsLayout?.visibility = View.GONE }, 2000L)
    }

    private fun openLocationSettings() {
        // Request code 2 brings the user back to onActivityResult, which checks location again.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2)
    }

    /**
     * 已开启定位且已授权时展示附近地址
     */
    private fun showNearAddressPopup() {
        // Services and both location permissions are checked again here, because this is reached
        // from several paths.
        if (!LocationUtils.isLocationEnabled(context)) {
            return
        }
        if (!PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(context, "userAddress",
                arrayOf("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")))) {
            return
        }
        if (addressPopupManager == null) {
            // Created once with this activity as its listener, so a pick comes back through
            // onAddressSelected.
            addressPopupManager = UserAddressPopupManager(this, this)
        }
        addressPopupManager!!.show()
        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(UserNewAddAddressActivity::class.java).withString("operation_module", "定位")
            .track()
        val map: MutableMap<String, String> = ParamsMap(2)
        map[ZljLegoParamsKey.sortName] = "定位"
        ZPMTracker.trackZpmClick("O3776", "100", 0, map)
    }

    private fun onLocationMatchFailed(provId: String?, cityName: String?, cityId: String?,
        distId: String?) {
        // Clears every id, the pending text and the area text so no partial region is submitted,
        // then reports the location names and the partial ids.
        this.provinceId = ""
        this.cityId = ""
        this.districtId = ""
        pendingAddress = ""
        areaView?.text = ""
        showToast("无法匹配省市区，请手动输入~")
        ExceptionMonitorTrack.trackException(
            "ZLJ_LocationIDFail", this@UserNewAddAddressActivity,
            "后端返回的地址数据无法匹配省市区 - 新增地址页mLocationProvince：" + locationProvince + " -> mLocationCity：" + locationCity + " -> mLocationDistrict：" + locationDistrict + " -> provinceId: " + provId + " -> cityName: " + cityName + " -> cityId: " + cityId + " -> stateId: " + distId
        )
    }

    @SuppressLint("SetTextI18n")
    private fun applySuggestion(data: SuggestionResultObject.SuggestionData) {
        // The suggestion's coordinates become the submitted ones even if its region cannot be
        // matched.
        latitude = data.latLng.latitude.toString()
        longitude = data.latLng.longitude.toString()
        matchSuggestionIds(data)
        setSelectedRegion(data)
        // If any id stays empty, the area text is cleared, but the region names set just above
        // stay in place and still prefix later searches.
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
            areaView!!.text = ""
            showToast("无法匹配省市区，请手动输入~")
        } else {
            areaView!!.text = selectedProvince + "-" + selectedCity + "-" + selectedDistrict
        }
        if (TextUtils.equals(data.city, data.province)) {
            // The detail text becomes address followed by title; this write is the one the text
            // watcher skips.
            areaDetailEdit?.setText("" + data.address + data.title)
        } else {
            areaDetailEdit?.setText("" + data.address + data.title)
        }
        areaDetailEdit?.let {
            it.setSelection(it.text.toString().length)
        }
    }

    private fun setSelectedRegion(data: SuggestionResultObject.SuggestionData) {
        selectedProvince = data.province
        // A city equal to its province is stored as 市辖区; for example province A with city A
        // becomes A, 市辖区, and the district.
        selectedCity = if (TextUtils.equals(data.city, selectedProvince)) "市辖区" else data.city
        selectedDistrict = data.district
    }

    private fun matchSuggestionIds(data: SuggestionResultObject.SuggestionData) {
        // Ids are cleared first, so any level without a match stays empty and applySuggestion sees
        // the failure.
        provinceId = ""
        cityId = ""
        districtId = ""
        // Province matching scans the whole list, so with duplicate names the last match wins.
        for (prov in provinces) {
            if (TextUtils.equals(prov["area_name"], data.province)) {
                provinceId = prov["area_id"]
            }
        }
        for (city in cities) {
            // Any city named "市辖区" under the province also matches; since later matches overwrite
            // earlier ones, the last match in the list wins. If nothing matches, cityId stays
            // empty.
            if (TextUtils.equals(city["parent_id"], provinceId) && (TextUtils.equals(city["area_name"],
                    "市辖区") || TextUtils.equals(city["area_name"], data.city))) {
                cityId = city["area_id"]
            }
        }
        // Districts only match under the city id found above; with an empty cityId none match.
        for (dist in districts) {
            if (TextUtils.equals(dist["parent_id"], cityId) && TextUtils.equals(dist["area_name"], data.district)) {
                districtId = dist["area_id"]
            }
        }
    }

    private fun resolveCityName(province: String?, city: String?): String? {
        // The city name becomes 市辖区 when it equals the province or is empty while the province is
        // not; province A with city "" or "A" gives 市辖区, and city B stays B.
        return if (TextUtils.equals(province,
                city) || TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) "市辖区" else city
    }

    private fun applySelectedLocation() {
        kotlin.run {
            // The tap on the location row is what turns the held-back fix coordinates into
            // submitted ones.
            longitude = tempLongitude
            latitude = tempLatitude
        }
        resolveAddressAndSave(true)
    }

    private fun resolveAddressAndSave(fromLocation: Boolean) {
        // Marking the address as filled keeps the location row hidden, and disabling the text
        // watcher keeps the coming setText from searching or clearing coordinates.
        addressSearched = true
        textChangeEnabled = false
        // Names resolve level by level: province A gives its id; city name A becomes 市辖区 and is
        // looked up under that id; district D is looked up under the city id. Any miss stops here.
        val provId = findProvinceId(locationProvince)
        val cityName = resolveCityName(locationProvince, locationCity)
        val cityId = findCityId(provId, cityName)
        // Districts are looked up by name under the found city.
        val distId = findDistrictId(cityId, locationDistrict)
        val failed = TextUtils.isEmpty(provId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(
            distId)
        if (failed) {
            onLocationMatchFailed(provId, cityName, cityId, distId)
            return
        }
        provinceId = provId
        this.cityId = cityId
        districtId = distId
        // The area text uses the resolved city name, so it may read "A-市辖区-D".
        showSelectedRegion(cityName)
        fillAddressText(fromLocation)
    }

    private fun showSelectedRegion(cityName: String?) {
        areaView?.text = StringBuilder().append(locationProvince).append("-").append(cityName)
            .append("-").append(locationDistrict)
    }

    private fun fillAddressText(fromLocation: Boolean) {
        // A location fill strips the exact province-city-district text from the address, so "ABCX
        // Road" with region "ABC" becomes "X Road"; any other spelling of the region stays in
        // place.
        if (fromLocation) {
            val region = (locationProvince ?: "") + (locationCity ?: "") + (locationDistrict
                ?: "")
            val location = (locationAddress ?: "") + (locationName ?: "")
            areaDetailEdit?.setText(location.replace(region, ""))
            pendingAddress = ""
            locationAddress = ""
            locationName = ""
        } else {
            areaDetailEdit?.setText(pendingAddress)
            pendingAddress = ""
        }
        areaDetailEdit?.run {
            // The cursor is placed at the end of the new text.
            setSelection(text?.length ?: 0)
        }
        showTipsTemporarily()
    }

    private fun findProvinceId(province: String?): String? {
        // A null or empty name returns null, and the first matching name wins.
        if (province.isNullOrEmpty()) return null
        provinces.forEach { prov ->
            if (TextUtils.equals(prov["area_name"], province)) {
                return prov["area_id"]
            }
        }
        return null
    }

    private fun findCityId(provinceId: String?, city: String?): String? {
        // Without a province id it returns null; otherwise it takes the first city under that
        // province whose name matches exactly.
        if (provinceId.isNullOrEmpty()) return null
        cities.forEach { i ->
            if (TextUtils.equals(i["parent_id"], provinceId)) {
                if (TextUtils.equals(i["area_name"], city)) {
                    return i["area_id"]
                }
            }
        }
        return null
    }

    private fun findDistrictId(cityId: String?, district: String?): String? {
        // An empty district name returns null; otherwise the first district under cityId with that
        // name wins.
        if (district.isNullOrEmpty()) return null
        districts.forEach { dist ->
            if (TextUtils.equals(dist["parent_id"], cityId) && TextUtils.equals(dist["area_name"], district)) {
                return dist["area_id"]
            }
        }
        return null
    }

    private fun onLocationSearchClick() {
        // Location services off shows the settings dialog; both permissions granted opens the
        // nearby popup at once; otherwise both permissions are requested, with the result handled
        // by UserNewAddAddressPermissionCallback.
        if (!LocationUtils.isLocationEnabled(context)) {
            showPermissionDialog()
        } else {
            if (PermissionCheckUtils.areAllGranted(ZZPrivacy.permission().checkPermissions(context, "userAddress",
                    arrayOf("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")))) {
                showNearAddressPopup()
            } else {
                ZZPrivacy.permission().requestPermission(this,
                    RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.userAddressScene)
                        .addPermission(PermissionBasic("android.permission.ACCESS_FINE_LOCATION",
                            "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能"))
                        .addPermission(PermissionBasic("android.permission.ACCESS_COARSE_LOCATION",
                            "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能"))
                , UserNewAddAddressPermissionCallback(this))
            }
        }
    }

    private fun onLabelChecked(group: RadioGroup, checkedId: Int) {
        // The checked label becomes the tag sent with the address and is coloured blue; the other
        // two turn black. Any other id changes nothing.
        when (checkedId) {
            R.id.tv_label_1 -> {
                addressTag = 1
                label1Button?.setTextColor(ColorTools.parseColor("#4293FB"))
                label2Button?.setTextColor(ColorTools.parseColor("#000000"))
                label3Button?.setTextColor(ColorTools.parseColor("#000000"))
            }
            R.id.tv_label_2 -> {
                addressTag = 2
                label1Button?.setTextColor(ColorTools.parseColor("#000000"))
                label2Button?.setTextColor(ColorTools.parseColor("#4293FB"))
                label3Button?.setTextColor(ColorTools.parseColor("#000000"))
            }
            R.id.tv_label_3 -> {
                addressTag = 3
                label1Button?.setTextColor(ColorTools.parseColor("#000000"))
                label2Button?.setTextColor(ColorTools.parseColor("#000000"))
                label3Button?.setTextColor(ColorTools.parseColor("#4293FB"))
            }
        }
    }

    private fun pickContact() {
        val intent = Intent()
        intent.action = "android.intent.action.PICK"
        intent.addCategory("android.intent.category.DEFAULT")
        // The phone list type makes the picker return a phone entry, whose DATA1 column
        // onActivityResult reads under request code 4.
        intent.type = "vnd.android.cursor.dir/phone_v2"
        startActivityForResult(intent, 4)
    }

    private fun updateDefaultIcon() {
        // The switch shows the open or closed icon to match isDefault.
        if (isDefault) {
            defaultSwitchView?.setImageResource(R.drawable.user_icon_address_default_open)
        } else {
            defaultSwitchView?.setImageResource(R.drawable.user_icon_address_default_close)
        }
    }

    companion object {
        /** The location permission was granted: look for the addresses near the user. */
        @JvmStatic
        fun requestLocationForActivity(activity: UserNewAddAddressActivity) {
            // showNearAddressPopup checks location services and permissions again before anything
            // is shown.
            activity.showNearAddressPopup()
        }
    }
}
