/*
 * Edits one saved delivery address and saves or deletes it through the presenter. The form is
 * filled from the address bean in the intent. The region (province, city, county) can be set four
 * ways: picker wheels, a detail-address suggestion, a nearby-address search result, or the
 * device's current location. Every one of these routes ends by writing stateId, cityId and
 * countyId, which submitAddress sends. The area list loaded by requestAddressList is split by
 * depth into provinceList, cityList and countyList, and all name-to-id matching scans those lists,
 * so nothing matches until that response arrives. Keyboard height changes switch the screen
 * between the suggestion popup and the contact fields with the current-location row.
 */
package com.ralbenor.module_user.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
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
import com.ralbenor.module_user.databinding.UserActivityEditAddressNewBinding
import com.ralbenor.module_user.dialog.SureChangeAddressDialog
import com.ralbenor.module_user.dialog.UserBigDealDialog
import com.ralbenor.module_user.dialog.UserLinkServiceDialog
import com.ralbenor.module_user.entity.UserAddressProvinceListBean
import com.ralbenor.module_user.entity.UserAddressResultBean
import com.ralbenor.module_user.lbs.UserTencentLocationManager
import com.ralbenor.module_user.presenter.UserAddressPresenterImpl
import com.ralbenor.module_user.widget.WheelView
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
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
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PermissionCheckUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.platformsdk.util.ZZPrivacyTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tbruyelle.rxpermissions2.Permission
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams
import com.ralsavex.module.privacy.permission.common.OnPermissionResultCallback
import com.ralsavex.zpm.ZPMPage
import com.ralsavex.zpm.buz.ZPMTracker
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/address/editAddress")
@PageInfo(id = 10122, name = "修改地址")
@ZPMPage(id = "O3776", level = 1)
class UserNewEditAddressActivity : BaseMvpActivity<UserAddressContract.IAddressPresenter>(),
        UserAddressContract.IAddressView, UserAddressPopupManager.OnNearAddressListener,
        KeyboardHeightObserver {

    /**
     * Assigned in getCustomView; the binding getter below throws if it is read before that or
     * after the value is cleared.
     */
    private var _binding: UserActivityEditAddressNewBinding? = null
    private val binding: UserActivityEditAddressNewBinding
        get() = _binding!!
    /**
     * Suggestion popup for the detail-address field, created in initEditListeners; a picked
     * suggestion comes back through onSuggestionSelected.
     */
    private var lenovoPopupManager: UserAddressLenovoPopupManager? = null
    /**
     * Created in initEditListeners and started once detailEdit is attached. Its observer is
     * attached in onResume and removed in onPause, and the provider is closed in onDestroy.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Last suggestion the user picked from the popup; fillFromSuggestion reads its coordinates and
     * region names.
     */
    private var selectedSuggestion: SuggestionResultObject.SuggestionData? = null
    // 当前选择的省、市、区名称
    private var locationState: String? = null
    /**
     * With locationState and locationDistrict, prefixes the suggestion keyword and is compared
     * against a picked suggestion's region. It is set from the intent, from the wheels
     * (three-level case only) or from a suggestion.
     */
    private var locationCity: String? = null
    private var locationDistrict: String? = null
    /**
     * Coordinates of the last successful location fix. They are copied into longitude and latitude
     * only when the user taps the current-location row, in applyPendingLocation.
     */
    private var pendingLongitude: String? = null
    private var pendingLatitude: String? = null
    /**
     * The value "1" switches the title, labels and hints to the sender wording in fillAddressData.
     */
    private var addFromType: String? = null
    /**
     * Address being edited; null when the extra is missing or has another type. Its ids choose the
     * wheels' first positions, its addressBookId goes out on save and delete, and its isDefault
     * blocks deletion.
     */
    private var addressBean: UserAddressDataBean? = null
    /**
     * Sent on save only when non-empty. The detail-field watcher sets both coordinates to null
     * whenever the text stops matching searchKeyword, so hand-edited addresses are saved without a
     * position.
     */
    private var longitude: String? = null //拟使用的经度
    private var latitude: String? = null //拟使用的纬度
    /**
     * 省市区控件
     */
    private var areaTextView: TextView? = null
    /**
     * 保存按钮
     */
    private var confirmButton: TextView? = null
    /**
     * 联系人标题
     */
    private var nameHintView: TextView? = null
    /**
     * 联系人
     */
    private var nameEdit: EditText? = null
    /**
     * 联系人电话
     */
    private var phoneEdit: EditText? = null
    /**
     * 详细地址
     */
    private var detailEdit: EditText? = null
    /**
     * Row offering the current location. It is visible only after a successful fix, while the
     * keyboard is hidden and before any location has been applied.
     */
    private var localLayout: RelativeLayout? = null
    /**
     * Short confirmation shown for two seconds by showLocalAddressTip after a location fills the
     * form.
     */
    private var tipsLayout: RelativeLayout? = null
    /**
     * 定位的详细地址（街道、小区）
     */
    private var localDetailView: TextView? = null
    /**
     * Holds the privacy notice set in showPrivacyHint.
     */
    private var hintView: TextView? = null
    private var localSpecificView: TextView? = null
    /**
     * 定位的地址
     */
    private var localAddressView: TextView? = null
    /**
     * 设为默认按钮
     */
    private var defaultSwitchView: ImageView? = null
    /**
     * 标题栏
     */
    private var titleBar: TitleBar? = null
    private var label1Radio: RadioButton? = null
    private var label2Radio: RadioButton? = null
    private var label3Radio: RadioButton? = null
    /**
     * 地址选择滚轮
     */
    private var provinceWheel: WheelView? = null
    /**
     * 地址选择滚轮
     */
    private var cityWheel: WheelView? = null
    /**
     * Third wheel. When its adapter has no items, applyWheelSelection stores a two-level region
     * with no county.
     */
    private var countyWheel: WheelView? = null
    /**
     * Created lazily on the first showNearAddressPopup and reused afterwards; dismissed and
     * released in onDestroy.
     */
    private var nearAddressPopup: UserAddressPopupManager? = null
    private var pendingDialog: AlertDialog? = null
    /**
     * Intent extra; 1 selects the flat blue save button and the alternative search icon, anything
     * else the red gradient button.
     */
    private var showStyle = 0
    /**
     * Created lazily by startLocating; stopped in onDestroy.
     */
    private var locationManager: UserTencentLocationManager? = null
    /**
     * 定位的地址详情
     */
    private var locationAddress: String? = null
    private var locationDisplayName: String? = null
    /**
     * 定位到的省、市、区
     */
    private var provinceName: String? = null
    /**
     * With provinceName and districtName, the region names that applyLocationIds matches. They are
     * written either by a location fix or by onAddressSelected, whichever came last.
     */
    private var cityName: String? = null
    private var districtName: String? = null
    /**
     * Mirrors the default-address switch; sent as "1" or "0" on save.
     */
    private var isDefault = false
    /**
     * Tracks focus of detailEdit; onKeyboardHeightChanged opens the suggestion flow only while
     * this is true.
     */
    private var editFocused = false
    /**
     * Set by applyLocationIds. Once true, the current-location row stays hidden for the rest of
     * the screen's life.
     */
    private var locationApplied = false
    /**
     * Edge flag that lets onKeyboardHeightChanged react once per keyboard opening instead of on
     * every height callback.
     */
    private var keyboardShown = false
    /**
     * True after location permission was seen granted; updateLocalAddressVisibility offers the
     * current-location row only then.
     */
    private var locationPermissionGranted = false
    /**
     * True after a successful fix; when false, updateLocalAddressVisibility asks for a new fix
     * instead of showing an empty row.
     */
    private var locationResolved = false
    /**
     * Each entry maps area_id, area_name, parent_id and depth to strings. A city's parent_id is a
     * province's area_id, and a county's parent_id is a city's area_id.
     */
    private val provinceList: ArrayList<Map<String, String>> = ArrayList()
    private val cityList: ArrayList<Map<String, String>> = ArrayList()
    private val countyList: ArrayList<Map<String, String>> = ArrayList()
    /**
     * Current contents of the city and county wheels; a wheel position is an index into these
     * lists.
     */
    private val selectedCityList: ArrayList<Map<String, String>> = ArrayList()
    private val selectedCountyList: ArrayList<Map<String, String>> = ArrayList()
    /**
     * An empty string means no region level chosen. submitAddress sends these as they stand.
     */
    private var stateId: String? = ""
    private var cityId: String? = ""
    private var countyId: String? = ""
    /**
     * 搜索的完整地址
     */
    private var searchFullAddress: String? = ""
    /**
     * -1 means no label; 0, 1 and 2 follow the three radio buttons and are sent as tag "1" to "3".
     */
    private var labelIndex = -1
    /**
     * One-shot switch. When false, the next change to detailEdit skips both the search and the
     * coordinate reset, then sets it back to true. Code that writes the field itself sets it
     * first, so its own setText keeps the coordinates it just stored.
     */
    private var searchEnabled = true
    /**
     * Last detail text the watcher saw. A differing text clears the coordinates, and a non-empty
     * one drives the suggestion search.
     */
    private var searchKeyword: String = ""
    /**
     * Largest keyboard height seen, starting at 500; it only grows.
     */
    private var keyboardHeight = 500
    /**
     * Rebuilds the three area lists from one flat response, sorting by depth. A depth-1 entry goes
     * to cityList and keeps its parent_id, and a depth outside 0 to 2 is dropped. An empty or
     * missing response leaves the previous lists untouched.
     */
    private fun parseAreaList(info: RespInfo<*>) {
        val baseResponse: UserAddressProvinceListBean = parseResponseData(info)
        if (!BeanUtils.isEmpty(baseResponse) && !BeanUtils.isEmpty(baseResponse.data)) {
            val dataBeanList = baseResponse.data
            provinceList.clear()
            cityList.clear()
            countyList.clear()
            for (dataBean in dataBeanList) {
                // Capacity 4 holds the four keys stored per entry.
                val map: MutableMap<String, String> = HashMap(4)
                map["area_id"] = dataBean.areaId
                map["area_name"] = dataBean.areaName
                map["parent_id"] = dataBean.parentId
                map["depth"] = dataBean.depth.toString()
                when (dataBean.depth) {
                    0 -> provinceList.add(map)
                    1 -> cityList.add(map)
                    2 -> countyList.add(map)
                }
            }
        }
    }

    /**
     * Only logs, for the area-list and save tags.
     */
    override fun onRequestStart(reqTag: Int) {
        if (reqTag == 262148) {
            Logger2.debug(this.className, "onFinish --> AddressReqTag.REQ_GET_ADDRESS_LIST")
        } else if (reqTag == 262150) {
            Logger2.debug(this.className, "onFinish --> AddressReqTag.REQ_POST_CHANGE_ADDRESS")
        }
    }

    /**
     * Shows a failure toast picked by request tag: 262145 comes from deleteAddress, 262148 from
     * requestAddressList and 262150 from submitAddress.
     */
    override fun onResponseError(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(this.className, "onFailed --> $info")
        if (reqTag == 262145) {
            Logger2.debug(this.className, "REQ_DISABLE_ADDRESS -- > $reqTag")
            showResponseErrorToast(info, "删除地址失败")
        } else if (reqTag == 262148) {
            Logger2.debug(this.className, "onFailed --> AddressReqTag.REQ_GET_ADDRESS_LIST")
            showResponseErrorToast(info, "请求省份列表失败")
        } else if (reqTag == 262150) {
            Logger2.debug(this.className, "onFailed --> AddressReqTag.REQ_POST_CHANGE_ADDRESS")
            showResponseErrorToast(info, "修改地址信息失败")
            // 添加异常监控, 记录编辑地址的异常
            val params = ParamsMap()
            params.putParamsWithNotNull("fail_type", "后台接口错误")
            // For a failed save, the report carries the server message and a JSON copy of the form
            // built at the moment the error arrives.
            ExceptionMonitorTrack.trackExceptionWithParams(
                    "ZLJ_SaveAddress",
                    this,
                    "编辑地址异常",
                    info.errorMsg + "   请求接口时的数据是  " + buildSubmitParams(),
                    params
            )
        }
    }

    /**
     * Routes each success by the same tags: delete result, area list, or save result. Any other
     * tag is ignored.
     */
    override fun onResponseSuccess(info: RespInfo<*>, reqTag: Int) {
        if (reqTag == 262145) {
            handleDeleteResult(info)
        } else if (reqTag == 262148) {
            parseAreaList(info)
        } else if (reqTag == 262150) {
            handleSaveResult(info)
        }
    }

    /**
     * For the same three tags, shows the HTTP error. A save under tag 262150 is also reported to
     * exception monitoring, as in onResponseError.
     */
    override fun onMergedSuccess(info: RespInfo<*>, reqTag: Int) {
        Logger2.debug(this.className, "onError --> $info")
        if (reqTag == 262145) {
            Logger2.debug(this.className, "REQ_DISABLE_ADDRESS -- > $reqTag")
            showHttpError(info)
        } else if (reqTag == 262148) {
            Logger2.debug(this.className, "onError --> AddressReqTag.REQ_GET_ADDRESS_LIST")
            showHttpError(info)
        } else if (reqTag == 262150) {
            Logger2.debug(this.className, "onError --> AddressReqTag.REQ_POST_CHANGE_ADDRESS")
            showHttpError(info)
            // 添加异常监控, 记录编辑地址的异常
            val params = ParamsMap()
            params.putParamsWithNotNull("fail_type", "后台接口错误")
            ExceptionMonitorTrack.trackExceptionWithParams(
                    "ZLJ_SaveAddress",
                    this,
                    "编辑地址异常",
                    info.errorMsg + "   请求接口时的数据是  " + buildSubmitParams(),
                    params
            )
        }
    }

    /**
     * Only logs, for the area-list and save tags.
     */
    override fun onCancelled(reqTag: Int) {
        if (reqTag == 262148) {
            Logger2.debug(this.className, "onCancel --> AddressReqTag.REQ_GET_ADDRESS_LIST")
        } else if (reqTag == 262150) {
            Logger2.debug(this.className, "onCancel --> AddressReqTag.REQ_POST_CHANGE_ADDRESS")
        }
    }

    /**
     * Shows the network-unreachable string for the area-list and save tags only.
     */
    override fun onRequestEnd(reqTag: Int) {
        if (reqTag == 262148) {
            Logger2.debug(this.className, "onNetworkUnreachable --> AddressReqTag.REQ_GET_ADDRESS_LIST")
            showToast(getString(R.string.network_unreachable))
        } else if (reqTag == 262150) {
            Logger2.debug(this.className, "onNetworkUnreachable --> AddressReqTag.REQ_POST_CHANGE_ADDRESS")
            showToast(getString(R.string.network_unreachable))
        }
    }

    /**
     * readIntentData must run before fillAddressData, which reads addressBean, addFromType and
     * showStyle. setupLocalAddressView starts locating when permission is already there, and
     * requestAddressList fetches the area list every matcher depends on.
     */
    override fun initData2() {
        readIntentData()
        fillAddressData()
        setupTitleBar()
        setupLocalAddressView()
        showPrivacyHint()
        requestAddressList()
        bindClickById(R.id.ll_location_search) { o: Any? -> onLocationSearchClick(o) }
        (findView(R.id.ll_label) as RadioGroup).setOnCheckedChangeListener { group, checkedId -> onLabelChecked(group, checkedId) }
        bindClickById(R.id.switchBtn) { o: Any? -> onDefaultSwitchClick(o) }
        bindClickById(R.id.button) { o: Any? -> onSaveClick(o) }
        bindClickById(R.id.area) { o: Any? -> onAreaClick(o) }
        bindClickById(R.id.tv_local_address) { o: Any? -> onLocalAddressClick(o) }
        // Runs after fillAddressData has put the saved street into detailEdit. The watcher is
        // therefore not active for that text, and the coordinates read from the intent survive.
        initEditListeners()
    }

    /**
     * Copies intent extras into fields. The street number is cut from the saved street at its
     * first occurrence, together with everything after it. For example, street "Main Rd 8" with
     * number "8" becomes "Main Rd ", while street "A8 Road 8" with number "8" becomes "A".
     */
    private fun readIntentData() {
        intent.apply {
            addFromType = getStringExtra("extra_address_add_from_type")
            val serializableExtra = getSerializableExtra("extra_address_data")
            addressBean = if (serializableExtra is UserAddressDataBean) serializableExtra else null
            addressBean?.let {
                Logger2.debug(className, "address bean-->$it")
                val addressStreet = it.addressStreet
                val streetNumber = it.street_number
                if (!TextUtils.isEmpty(addressStreet) && !TextUtils.isEmpty(streetNumber)) {
                    if (addressStreet?.indexOf(streetNumber) != -1) {
                        val index = addressStreet!!.indexOf(streetNumber)
                        val address = addressStreet.substring(0, index)
                        it.addressStreet = address
                    }
                }
                // A missing street is kept as an empty string, and the cut made just above is kept.
                it.addressStreet = it.addressStreet ?: ""
                // Seeding the coordinates and region names from the bean means that saving without
                // touching the address resends the stored position.
                this@UserNewEditAddressActivity.latitude = it.lat
                this@UserNewEditAddressActivity.longitude = it.lon
                locationState = it.addressState
                locationCity = it.addressCity
                locationDistrict = it.addressCounty
            }
            // Defaults to 0, which selects the red gradient button in fillAddressData.
            showStyle = getIntExtra("extra_address_show_style", 0)
        }
    }

    /**
     * Fills the title, labels and inputs from addressBean and the mode flags. The area text is
     * built only when all three names are present. For example, names "A", "B" and "C" show
     * "A-B-C"; otherwise the text is empty, and submitAddress will then ask for a region.
     */
    private fun fillAddressData() {
        if (TextUtils.equals(addFromType, "1")) {
            titleBar!!.setTitle("修改寄件地址")
            nameHintView!!.text = "寄件人"
            nameEdit!!.hint = "请输入寄件人姓名"
            phoneEdit!!.hint = "请输入寄件人电话"
            detailEdit!!.hint = "街道、楼牌号等"
        } else {
            titleBar!!.setTitle("编辑地址")
            nameHintView!!.text = "联系人"
            nameEdit!!.hint = "联系人姓名"
            phoneEdit!!.hint = "联系人电话"
            detailEdit!!.hint = "街道、楼牌号等"
        }
        // Ids default to an empty string when there is no bean or no id, matching the "nothing
        // chosen" convention.
        stateId = addressBean?.addressStateId ?: ""
        cityId = addressBean?.addressCityId ?: ""
        countyId = addressBean?.addressCountyId ?: ""
        if (!TextUtils.isEmpty(addressBean?.addressState)
                && !TextUtils.isEmpty(addressBean?.addressCity)
                && !TextUtils.isEmpty(addressBean?.addressCounty)) {
            areaTextView!!.text = (addressBean?.addressState + "-"
                    + addressBean?.addressCity + "-" + addressBean?.addressCounty)
        } else {
            areaTextView!!.text = ""
        }
        nameEdit!!.setText(addressBean?.addressName)
        phoneEdit!!.setText(addressBean?.addressMobilePhone)
        binding.etHouseNumber.setText(addressBean?.getStreet_number())
        detailEdit!!.setText(addressBean?.addressStreet)
        // Seeds searchKeyword with the street shown in the field, so the watcher treats only real
        // edits as a change of text.
        if (addressBean?.addressStreet != null) {
            searchKeyword = addressBean?.addressStreet.toString()
        }
        val tags = addressBean?.tags
        // Each tag whose isSelected is "1" and whose id is "1", "2" or "3" checks the matching
        // radio. If several are selected, the last one in the list sets labelIndex.
        if (BeanUtils.isNotEmpty(tags)) {
            for (tag in tags!!) {
                if ("1" == tag.isSelected) {
                    when (tag.id) {
                        "1" -> {
                            (findView(R.id.tv_label_1) as RadioButton).isChecked = true
                            labelIndex = 0
                            label1Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
                        }
                        "2" -> {
                            (findView(R.id.tv_label_2) as RadioButton).isChecked = true
                            labelIndex = 1
                            label2Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
                        }
                        "3" -> {
                            (findView(R.id.tv_label_3) as RadioButton).isChecked = true
                            labelIndex = 2
                            label3Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
                        }
                    }
                }
            }
        }
        // showStyle 1 also forces the plain "编辑地址" title, even for addFromType "1".
        if (showStyle == 1) {
            confirmButton?.setBackgroundColor(StringUtils.parseColor("#1890FF", -1))
            (findView(R.id.iv_location_search) as ImageView).setImageResource(R.drawable.user_icon_location_reapair)
            titleBar!!.setTitle("编辑地址")
        } else {
            confirmButton?.background = DrawableTools.createHorizontalGradientDrawable(
                    ColorTools.parseColor("#FF5555"),
                    ColorTools.parseColor("#FF0000"),
                    Dimen2Utils.dpToPx(context, 8f).toFloat())
        }
        // Only the string "1" counts as default; null or any other value leaves the switch off.
        isDefault = "1" == addressBean?.isDefault
        refreshDefaultIcon()
    }

    private fun setupTitleBar() {
        titleBar?.setBackgroundColor(ColorTools.parseColor("#F5F7F8"))
        TextViewTools.setSansSerifMediumTypeface(titleBar?.titleTextView)
        titleBar?.setOnTitleClickListener { clickType: TitleBar.ClickType? -> onTitleBarClick(clickType) }
    }

    /**
     * Back closes the screen, and the right text starts the delete confirmation; other click types
     * are ignored.
     */
    private fun onTitleBarClick(clickType: TitleBar.ClickType?) {
        when (clickType) {
            TitleBar.ClickType.BACK -> finish()
            TitleBar.ClickType.RIGHT_TEXT -> confirmDelete()
            else -> {
            }
        }
    }

    /**
     * Gives the current-location button a white rounded outline, then starts a location fix if the
     * service is on and permission is granted.
     */
    private fun setupLocalAddressView() {
        localAddressView?.background = DrawableTools.createSolidStrokedDrawable(context, ColorTools.parseColor("#FFFFFF"), 5.0f, ColorTools.parseColor("#999999"))
        checkLocationAndLocate()
    }

    @SuppressLint("CheckResult")
    private fun initEditListeners() {
        // Caps typed phone input at 13 characters.
        EditTextUtils.setMaxLength(phoneEdit, 13)
        val rootView = window.decorView.findViewById<View>(android.R.id.content)
        if (rootView is ViewGroup) {
            rootView.getChildAt(0)
        }
        lenovoPopupManager = UserAddressLenovoPopupManager(this) { data ->
            onSuggestionSelected(data)
        }
        // Shows the suggestion popup anchored at viewLine 100 ms after setup.
        detailEdit?.postDelayed({ showLenovoDelayed() }, 100)
        detailEdit?.setOnFocusChangeListener { _, hasFocus -> onEditFocusChanged(hasFocus) }
        // Each user edit of the detail field drives the suggestion search and decides whether the
        // stored coordinates still apply.
        detailEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!searchEnabled) {
                    searchEnabled = true
                    return
                }
                // Coordinates belong to the text they were picked with; any differing text drops
                // them, so a save sends no lat or lon.
                if (!TextUtils.equals(searchKeyword, detailEdit?.text.toString())) {
                    latitude = null
                    longitude = null
                }
                searchKeyword = detailEdit?.text.toString()
                refreshLenovoSearch()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The provider is created here but started only in the posted call below, once detailEdit
        // is attached.
        keyboardHeightProvider = KeyboardHeightProvider(this)
        detailEdit?.post { startKeyboardListening() }
    }

    private fun showLenovoDelayed() {
        lenovoPopupManager?.show(binding.viewLine)
    }

    /**
     * Runs the suggestion search for the typed detail text, scoped by the current region when all
     * three names are known. For example, region "S", "C", "D" and keyword "Main" search
     * "SCDMain", with "Main" passed separately. An empty keyword closes the popup instead.
     */
    private fun refreshLenovoSearch() {
        val fullKeyword = if (locationState != null && locationCity != null && locationDistrict != null)
            locationState + locationCity + locationDistrict
        else
            ""
        val keyword = if (fullKeyword.isEmpty()) searchKeyword else fullKeyword + searchKeyword
        if (searchKeyword.isNotEmpty()) {
            lenovoPopupManager?.search(keyword, searchKeyword)
            if (lenovoPopupManager != null && !lenovoPopupManager!!.isShowing()) {
                // If the popup is not showing, it is opened 50 ms later at the detail field's
                // screen position.
                binding.etAreaDetail.postDelayed({ showLenovoPopupAt() }, 50)
            }
        } else {
            lenovoPopupManager?.dismissPopup()
        }
    }

    /**
     * Reads the detail field's on-screen coordinates into a two-element array, then shows the
     * popup at that point.
     */
    private fun showLenovoPopupAt() {
        val location = IntArray(2)
        binding.etAreaDetail.getLocationOnScreen(location)
        Logger2.debug(className, "location left   " + location[0] + "  -- location right " + location[1])
        lenovoPopupManager?.showAt(binding.etAreaDetail, location[0], location[1])
    }

    private fun onEditFocusChanged(hasFocus: Boolean) {
        editFocused = hasFocus
    }

    /**
     * Handles a suggestion pick. searchEnabled goes false first, so the setText in
     * fillFromSuggestion neither re-searches nor clears the coordinates. When a region is known
     * and the suggestion's province, city or district differs from it, the user is asked before
     * anything changes. Otherwise the suggestion is applied directly.
     */
    private fun onSuggestionSelected(data: SuggestionResultObject.SuggestionData?) {
        searchEnabled = false
        selectedSuggestion = data
        if (locationState != null && locationCity != null && locationDistrict != null) {
            if (!(TextUtils.equals(data?.province, locationState)
                            && TextUtils.equals(selectedSuggestion?.city, locationCity)
                            && TextUtils.equals(selectedSuggestion?.district, locationDistrict))) {
                showSuggestionConfirm(selectedSuggestion!!, selectedSuggestion?.province, selectedSuggestion?.city, selectedSuggestion?.district)
                return
            }
        }
        if (selectedSuggestion != null) {
            fillFromSuggestion(selectedSuggestion!!)
        }
    }

    /**
     * Compares the region as city plus district, or as province plus district when the city is
     * "市辖区". For example, current "S", "市辖区", "D" gives "SD", and picked "P", "C", "D" gives "CD".
     * These differ, so the dialog appears; equal strings apply the pick at once.
     */
    private fun showSuggestionConfirm(picked: SuggestionResultObject.SuggestionData, pickedState: String?,
                                      pickedCity: String?, pickedDistrict: String?) {
        val addrState = if (TextUtils.equals(locationCity, "市辖区")) locationState + locationDistrict else locationCity + locationDistrict
        var pickedName = pickedState
        if (!TextUtils.equals(pickedCity, "市辖区")) {
            pickedName = pickedCity
        }
        if (!TextUtils.equals(addrState, pickedName + pickedDistrict)) {
            val message = "你选择的行政区为$addrState，详细地址属于$pickedName$pickedDistrict"
            val confirmText = "确认切换到$pickedName$pickedDistrict？"
            SureChangeAddressDialog(this, " ")
                    .setCancelText("重新选择")
                    .setCancelTextSize(16)
                    .setCancelTextColor(R.color.address_dialog_cancel_color)
                    .setConfirmText("确认切换")
                    .setConfirmTextColor(R.color.address_dialog_confirm_color)
                    .setConfirmTextSize(16)
                    .setTitleText(confirmText)
                    .setContentText(message)
                    .setDialogCancelable(false)
                    .setCallback(object : SureChangeAddressDialog.ICallback {
                        override fun onConfirm(which: Int, text: String?) {
                            fillFromSuggestion(picked)
                        }

                        // Declining keeps the region and text but drops the coordinates, so the
                        // save carries no position.
                        override fun onCancel(which: Int, text: String?) {
                            latitude = null
                            longitude = null
                        }
                    }).show()
            return
        }
        fillFromSuggestion(picked)
    }

    @SuppressLint("SetTextI18n")
    private fun fillFromSuggestion(data: SuggestionResultObject.SuggestionData) {
        latitude = data.latLng.latitude.toString()
        longitude = data.latLng.longitude.toString()
        matchAreaIds(data)
        setLocationFromSuggestion(data)
        areaTextView!!.text = "$locationState-$locationCity-$locationDistrict"
        if (TextUtils.equals(data.city, data.province)) {
            detailEdit?.setText("" + data.address + data.title)
        } else {
            detailEdit?.setText("" + data.address + data.title)
        }
        // Puts the caret after the inserted text.
        detailEdit?.setSelection(detailEdit?.text.toString().length)
    }

    /**
     * A city equal to its province is stored as "市辖区", the name the area list is matched against
     * for such regions.
     */
    private fun setLocationFromSuggestion(data: SuggestionResultObject.SuggestionData) {
        locationState = data.province
        locationCity = if (TextUtils.equals(data.city, locationState)) "市辖区" else data.city
        locationDistrict = data.district
    }

    /**
     * Linear scans over the area lists, with the last match winning at each level. The city must
     * belong to the province just found, and the county to the city just found. A level with no
     * match keeps the id it held before.
     */
    private fun matchAreaIds(data: SuggestionResultObject.SuggestionData) {
        for (province in provinceList) {
            if (TextUtils.equals(province["area_name"], data.province)) {
                stateId = province["area_id"]
            }
        }
        for (city in cityList) {
            if (TextUtils.equals(city["parent_id"], stateId)
                    && (TextUtils.equals(city["area_name"], "市辖区") || TextUtils.equals(city["area_name"], data.city))) {
                cityId = city["area_id"]
            }
        }
        for (county in countyList) {
            if (TextUtils.equals(county["parent_id"], cityId)
                    && TextUtils.equals(county["area_name"], data.district)) {
                countyId = county["area_id"]
            }
        }
    }

    /**
     * Shared by nearby-address picks (autoFill false) and the current-location tap (autoFill
     * true). Ids are resolved top-down: each level searches only children of the id found above,
     * and a missing level makes every lower lookup return null. Ids are stored only when all three
     * are found; otherwise every region field is reset.
     */
    private fun applyLocationIds(autoFill: Boolean) {
        locationApplied = true
        searchEnabled = false
        val provinceId = findProvinceIdByName(provinceName)
        val areaName = resolveCityName(provinceName, cityName)
        val matchedCityId = findCityIdByName(provinceId, areaName)
        val matchedCountyId = findCountyIdByName(matchedCityId, districtName)
        if (!provinceId.isNullOrEmpty() && !matchedCityId.isNullOrEmpty() && !matchedCountyId.isNullOrEmpty()) {
            stateId = provinceId
            cityId = matchedCityId
            countyId = matchedCountyId
            // Shows the resolved city name, so a city equal to its province appears as "市辖区".
            updateLocationText(areaName)
            fillAddressInput(autoFill)
        } else {
            handleLocationMatchFailure(provinceId, areaName, matchedCityId, matchedCountyId)
        }
    }

    private fun updateLocationText(areaName: String?) {
        areaTextView?.text = "$provinceName-$areaName-$districtName"
    }

    /**
     * Returns "市辖区" when the city equals the province, or when the city is empty and the province
     * is not; otherwise it returns the city. Because && binds tighter than ||, province "P" with
     * city "" gives "市辖区", while both empty returns the empty city.
     */
    private fun resolveCityName(province: String?, city: String?): String? {
        return if (TextUtils.equals(province, city) || TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
            "市辖区"
        } else {
            city
        }
    }

    /**
     * Auto-fill removes the region names from the located street. For example, region "PCD" and
     * street "PCDRoad 1" plus name "Tower" give "Road 1Tower"; every occurrence is removed. A
     * nearby pick writes searchFullAddress instead. Both paths clear what they used, and the tip
     * replaces the location row.
     */
    private fun fillAddressInput(autoFill: Boolean) {
        if (autoFill) {
            val regionText = (provinceName ?: "") + (cityName ?: "") + (districtName ?: "")
            val fullAddress = (locationAddress ?: "") + (locationDisplayName ?: "")
            detailEdit?.setText(fullAddress.replace(regionText, ""))
            searchFullAddress = ""
            locationAddress = ""
            locationDisplayName = ""
        } else {
            detailEdit?.setText(searchFullAddress)
            searchFullAddress = ""
        }
        detailEdit?.setSelection(detailEdit?.text?.length ?: 0)
        showLocalAddressTip()
    }

    /**
     * Clears the ids and the area text, so submitAddress blocks on "请选择地区" until a region is
     * chosen another way. The names and ids found are sent to exception monitoring.
     */
    private fun handleLocationMatchFailure(provinceId: String?, matchedCityName: String?,
                                           matchedCityId: String?, matchedCountyId: String?) {
        stateId = ""
        cityId = ""
        countyId = ""
        searchFullAddress = ""
        areaTextView?.text = ""
        showToast("无法匹配省市区，请手动输入~")
        ExceptionMonitorTrack.trackException(
                "ZLJ_LocationIDFail", this,
                "后端返回的地址数据无法匹配省市区 - 修改地址页mLocationProvince：$provinceName -> mLocationCity：$cityName -> mLocationDistrict：$districtName -> provinceId: $provinceId -> cityName: $matchedCityName -> cityId: $matchedCityId -> stateId: $matchedCountyId"
        )
    }

    /**
     * Returns the first province whose name matches, or null for an empty name or no match.
     */
    private fun findProvinceIdByName(name: String?): String? {
        if (name.isNullOrEmpty()) {
            return null
        }
        for (province in provinceList) {
            if (TextUtils.equals(province["area_name"], name)) {
                return province["area_id"]
            }
        }
        return null
    }

    /**
     * Matches by name among the children of the given province only; an empty parent id returns
     * null at once.
     */
    private fun findCityIdByName(parentId: String?, cityName: String?): String? {
        if (parentId.isNullOrEmpty()) {
            return null
        }
        for (city in cityList) {
            if (TextUtils.equals(city["parent_id"], parentId) && TextUtils.equals(city["area_name"], cityName)) {
                return city["area_id"]
            }
        }
        return null
    }

    /**
     * The county is matched by name among the counties of the given city only.
     */
    private fun findCountyIdByName(parentId: String?, countyName: String?): String? {
        // A null result here makes applyLocationIds take the failure path.
        if (parentId.isNullOrEmpty() || countyName.isNullOrEmpty()) {
            return null
        }
        for (county in countyList) {
            if (TextUtils.equals(county["parent_id"], parentId) && TextUtils.equals(county["area_name"], countyName)) {
                return county["area_id"]
            }
        }
        return null
    }

    /**
     * Tag 262148 is routed by onResponseSuccess to parseAreaList.
     */
    private fun requestAddressList() {
        presenter?.requestAddressSaveResult(
                ParamsMap().putParams("token", userToken),
                262148
        )
    }

    private fun onDefaultSwitchClick(o: Any?) {
        toggleDefault()
    }

    /**
     * Toggles only the local flag and icon; nothing is sent until save.
     */
    private fun toggleDefault() {
        isDefault = !isDefault
        refreshDefaultIcon()
    }

    private fun refreshDefaultIcon() {
        if (isDefault) {
            defaultSwitchView?.setImageResource(R.drawable.user_icon_address_default_open)
        } else {
            defaultSwitchView?.setImageResource(R.drawable.user_icon_address_default_close)
        }
    }

    /**
     * Colours the checked label blue and the other two black, and records its index for the save
     * request.
     */
    private fun onLabelChecked(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.tv_label_1) {
            labelIndex = 0
            label1Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
            label2Radio?.setTextColor(ColorTools.parseColor("#000000"))
            label3Radio?.setTextColor(ColorTools.parseColor("#000000"))
        } else if (checkedId == R.id.tv_label_2) {
            labelIndex = 1
            label1Radio?.setTextColor(ColorTools.parseColor("#000000"))
            label2Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
            label3Radio?.setTextColor(ColorTools.parseColor("#000000"))
        } else if (checkedId == R.id.tv_label_3) {
            labelIndex = 2
            label1Radio?.setTextColor(ColorTools.parseColor("#000000"))
            label2Radio?.setTextColor(ColorTools.parseColor("#000000"))
            label3Radio?.setTextColor(ColorTools.parseColor("#4293FB"))
        }
    }

    private fun onSaveClick(o: Any?) {
        submitAddress()
    }

    /**
     * Validates in order (name, phone, area text, detail) and stops at the first empty one with a
     * toast. The area check reads the displayed text, not the ids, so a two-level wheel choice
     * passes with countyId "".
     */
    private fun submitAddress() {
        if (TextUtils.isEmpty(getTrimmedText(nameEdit))) {
            showToast("请输入联系人")
            nameEdit!!.requestFocus()
            return
        }
        if (TextUtils.isEmpty(getTrimmedText(phoneEdit))) {
            showToast("手机号码不能为空")
            phoneEdit!!.requestFocus()
            return
        }
        if (TextUtils.isEmpty(areaTextView!!.text.toString())) {
            showToast("请选择地区")
            return
        }
        if (TextUtils.isEmpty(getTrimmedText(detailEdit))) {
            showToast("请输入详细地址")
            detailEdit!!.requestFocus()
            return
        }
        // Name, detail and house number are joined into one string so a single check covers all
        // three.
        val combinedText = "" + nameEdit?.text + detailEdit?.text + binding.etHouseNumber.text
        if (EmojiUtils.containsEmoji(combinedText)) {
            showToast("暂不支持填写表情")
            return
        }
        val params: MutableMap<String, String?> = HashMap()
        params["token"] = userToken
        params["addressBookId"] = addressBean?.addressBookId
        params["addressName"] = getTrimmedText(nameEdit)
        val phone = getTrimmedText(phoneEdit)
        // Every space is removed from the phone, so "12 34" is sent as "1234".
        val phoneNum = phone.replace(" ".toRegex(), "")
        Logger2.debug(className, "phoneNum=> $phoneNum")
        params["addressMobilePhone"] = phoneNum.trim { it <= ' ' }
        params["addressStateId"] = stateId
        params["addressCityId"] = cityId
        params["addressCountyId"] = countyId
        params["addressStreet"] = getTrimmedText(detailEdit)
        if (!TextUtils.isEmpty(binding.etHouseNumber.text.toString())) {
            params["streetNumber"] = binding.etHouseNumber.text.toString()
        }
        // labelIndex 0 to 2 becomes tag "1" to "3"; with no label chosen, no tag is sent.
        if (labelIndex != -1) {
            params["tag"] = (labelIndex + 1).toString()
        }
        params["isDefault"] = if (isDefault) "1" else "0"
        if (!TextUtils.isEmpty(longitude)) {
            params["lon"] = longitude
        }
        if (!TextUtils.isEmpty(latitude)) {
            params["lat"] = latitude
        }
        // The privacy traces record the same name, the phone before spaces are removed, and the
        // detail text followed by the area text.
        val trace2Address = getTrimmedText(detailEdit) + areaTextView?.text
        ZZPrivacyTools.trace2("A01_17", getTrimmedText(nameEdit))
        ZZPrivacyTools.trace2("A02_18", phone)
        ZZPrivacyTools.trace2("A05_08", trace2Address)
        // Tag 262150 is routed to handleSaveResult on success and to the failure reporting above
        // otherwise.
        presenter?.requestAddressDetail(params, 262150)
    }

    /**
     * Rebuilds the save request as JSON for exception reports. It matches submitAddress except
     * that the token is left out, and it is called only from the two error callbacks.
     */
    private fun buildSubmitParams(): String {
        val params: MutableMap<String, String?> = ParamsMap()
        params["addressBookId"] = addressBean?.addressBookId
        params["addressName"] = getTrimmedText(nameEdit)
        val phoneNum = getTrimmedText(phoneEdit).replace(" ".toRegex(), "")
        Logger2.debug(className, "phoneNum=> $phoneNum")
        params["addressMobilePhone"] = phoneNum.trim { it <= ' ' }
        params["addressStateId"] = stateId
        params["addressCityId"] = cityId
        params["addressCountyId"] = countyId
        params["addressStreet"] = getTrimmedText(detailEdit)
        if (!TextUtils.isEmpty(binding.etHouseNumber.text.toString())) {
            params["streetNumber"] = binding.etHouseNumber.text.toString()
        }
        if (labelIndex != -1) {
            params["tag"] = (labelIndex + 1).toString()
        }
        params["isDefault"] = if (isDefault) "1" else "0"
        if (!TextUtils.isEmpty(longitude)) {
            params["lon"] = longitude
        }
        if (!TextUtils.isEmpty(latitude)) {
            params["lat"] = latitude
        }
        return JsonUtils.toJson(params)
    }

    /**
     * The result event is posted only when the response data is a UserAddressResultBean. The
     * toast, hiding the keyboard and closing the screen happen in every case.
     */
    private fun handleSaveResult(info: RespInfo<*>?) {
        if (info != null && info.data != null && info.data is UserAddressResultBean) {
            postEvent(createEvent((info.data as UserAddressResultBean).data, 65538))
        }
        showToast("修改地址成功")
        AppConfigUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Posts the deleted address id and closes the screen; the response body is not read.
     */
    private fun handleDeleteResult(info: RespInfo<*>?) {
        postEvent(createEvent(addressBean?.addressBookId, 65540))
        showToast("删除地址成功")
        AppConfigUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Deletion is refused when the address was default when the screen opened, regardless of the
     * current switch.
     */
    private fun confirmDelete() {
        if (TextUtils.equals(addressBean?.isDefault, "1")) {
            showToast("不能删除默认地址哦~")
            return
        }
        val dialog = UserLinkServiceDialog(context, "确认删除地址吗？")
        dialog.setOnDialogClickListener { deleteAddress() }
        dialog.show()
    }

    /**
     * Tag 262145 is routed to handleDeleteResult.
     */
    private fun deleteAddress() {
        val params: MutableMap<String, String?> = ParamsMap()
        params["addressBookId"] = addressBean?.addressBookId
        presenter?.requestAddressDelete(params, 262145)
    }

    private fun onAreaClick(o: Any?) {
        showAreaPicker()
    }

    /**
     * Opens the three-wheel picker. With no area list loaded yet, it requests the list and
     * returns, so the user has to tap again once it arrives. Confirming the dialog copies the
     * wheel positions into the region fields.
     */
    private fun showAreaPicker() {
        selectedCityList.clear()
        selectedCountyList.clear()
        if (BeanUtils.isEmpty(provinceList)) {
            requestAddressList()
            return
        }
        val pickerView = createAreaPickerView(provinceList)
        val dialog = UserBigDealDialog(this) { applyWheelSelection(this) }
        dialog.addContent(pickerView, "请选择").show()
    }

    /**
     * Builds the picker view. The city and county wheels start with the saved address's children,
     * falling back to the first province's cities and that province's first city's counties.
     * Listeners then keep each lower wheel filtered by the position above it. Finally each wheel
     * is moved to the saved address's entry.
     */
    private fun createAreaPickerView(provinces: ArrayList<Map<String, String>>): View {
        val inflater = LayoutInflater.from(this)
        val contentView = inflater.inflate(R.layout.user_layout_wheel, null)
        provinceWheel = contentView.findViewById<View>(R.id.wheel_1) as WheelView
        provinceWheel!!.viewAdapter = Wheel1Adapter(this, provinces)
        // Holds city ids in the same order as selectedCityList; the county filters index it by
        // city wheel position.
        val citySelectAreaIdList = ArrayList<String?>()
        for (i in cityList.indices) {
            val parentId = cityList[i]["parent_id"]
            if (parentId == addressBean?.addressStateId) {
                citySelectAreaIdList.add(cityList[i]["area_id"])
                selectedCityList.add(cityList[i])
            }
        }
        for (j in countyList.indices) {
            val parentId = countyList[j]["parent_id"]
            if (parentId == addressBean?.addressCityId) {
                selectedCountyList.add(countyList[j])
            }
        }
        // The fallback runs only when the saved ids produced no cities and no counties and all
        // three area lists have data.
        if (selectedCityList.isEmpty() && selectedCountyList.isEmpty() && cityList.isNotEmpty()
                && countyList.isNotEmpty() && provinceList.isNotEmpty()) {
            try {
                citySelectAreaIdList.clear()
                for (k in cityList.indices) {
                    if (cityList[k]["parent_id"] == provinceList[0]["area_id"]) {
                        citySelectAreaIdList.add(cityList[k]["area_id"])
                        selectedCityList.add(cityList[k])
                    }
                }
                if (!citySelectAreaIdList.isEmpty()) {
                    for (l in countyList.indices) {
                        if (countyList[l]["parent_id"] == citySelectAreaIdList[0]) {
                            selectedCountyList.add(countyList[l])
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cityWheel = contentView.findViewById<View>(R.id.wheel_2) as WheelView
        cityWheel!!.visibility = View.VISIBLE
        countyWheel = contentView.findViewById<View>(R.id.wheel_3) as WheelView
        countyWheel!!.visibility = View.VISIBLE
        bindWheel(cityWheel, selectedCityList, 0)
        bindWheel(countyWheel, selectedCountyList, 0)
        // Moving the province wheel rebuilds the city list and the counties of its first city. A
        // province without cities makes citySelectAreaIdList[0] throw; the catch absorbs it,
        // leaving both lower wheels empty.
        provinceWheel!!.addChangingListener { wheel: WheelView?, oldValue: Int, newValue: Int ->
            selectedCityList.clear()
            selectedCountyList.clear()
            citySelectAreaIdList.clear()
            try {
                for (i in cityList.indices) {
                    if (cityList[i]["parent_id"] == provinceList[newValue]["area_id"]) {
                        citySelectAreaIdList.add(cityList[i]["area_id"])
                        selectedCityList.add(cityList[i])
                    }
                }
                for (i in countyList.indices) {
                    if (countyList[i]["parent_id"] == citySelectAreaIdList[0]) {
                        selectedCountyList.add(countyList[i])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bindWheel(cityWheel, selectedCityList, newValue)
            bindWheel(countyWheel, selectedCountyList, newValue)
        }
        // Moving the city wheel rebuilds only the county list.
        cityWheel!!.addChangingListener { wheel: WheelView?, oldValue: Int, newValue: Int ->
            selectedCountyList.clear()
            for (j in countyList.indices) {
                // citySelectAreaIdList holds the ids of the cities on the city wheel, in the same
                // order.
                if (countyList[j]["parent_id"] == citySelectAreaIdList[newValue]) {
                    selectedCountyList.add(countyList[j])
                }
            }
            bindWheel(countyWheel, selectedCountyList, newValue)
        }
        // Moves each wheel to the entry matching the saved address. With no match, the city and
        // county wheels stay at position 0 from bindWheel.
        for (i in provinceList.indices) {
            val areaId = provinceList[i]["area_id"]
            if (areaId == addressBean?.addressStateId) {
                provinceWheel!!.currentItem = i
            }
        }
        for (j in selectedCityList.indices) {
            val areaId = selectedCityList[j]["area_id"]
            if (areaId == addressBean?.addressCityId) {
                cityWheel!!.currentItem = j
            }
        }
        for (k in selectedCountyList.indices) {
            val areaId = selectedCountyList[k]["area_id"]
            if (areaId == addressBean?.addressCountyId) {
                countyWheel!!.currentItem = k
            }
        }
        return contentView
    }

    /**
     * Request code 1 with everything granted runs checkLocationPermission again and records the
     * grant. Code 2 opens the nearby popup if the location service is on. Code 3 with everything
     * granted opens the contact picker.
     */
    override fun onPermissionResult(
            reqCode: Int, permissions: List<Permission>, allGranted: Boolean
    ) {
        super.onPermissionResult(reqCode, permissions, allGranted)
        if (reqCode == 1) {
            if (allGranted) {
                checkLocationPermission()
                locationPermissionGranted = true
            }
        } else if (reqCode == 2) {
            if (LocationUtils.isLocationEnabled(this)) {
                showNearAddressPopup()
            } else {
                showToast("请开启您的定位服务，以便完成后续操作！")
            }
        } else if (reqCode == 3 && allGranted) {
            pickContact()
        }
    }

    /**
     * With the location service off, it only shows a toast. With both location permissions already
     * granted, it records the click in three trackers and opens the nearby-address popup.
     * Otherwise it asks for both permissions, and a granted result opens the popup as well.
     */
    private fun checkLocationPermission() {
        if (!LocationUtils.isLocationEnabled(context)) {
            showToast("请打开定位服务")
            return
        }
        val granted = PermissionCheckUtils.areAllGranted(ZZPrivacy
                .permission()
                .checkPermissions(
                        context,
                        "userAddress",
                        arrayOf(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                        ))
        )
        if (granted) {
            ZLJDataTracker
                    .getInstance()
                    .newDataProperty(context, "click_app")
                    .putPageInfoOf(UserNewEditAddressActivity::class.java)
                    .putString("operation_module", "定位")
                    .send()
            SensorDataTracker
                    .getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(UserNewEditAddressActivity::class.java)
                    .withString("operation_module", "定位")
                    .track()
            val params: MutableMap<String, String> = ParamsMap(2)
            params[ZljLegoParamsKey.sortName] = "定位"
            ZPMTracker.trackZpmClick("O3776", "100", 0, params)
            if (LocationUtils.isLocationEnabled(this)) {
                showNearAddressPopup()
            } else {
                showPendingDialog()
            }
            return
        }

        ZZPrivacy.permission().requestPermission(
                this,
                RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.userAddressScene)
                        .addPermission(
                                PermissionBasic(
                                        "android.permission.ACCESS_FINE_LOCATION",
                                        "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能")
                        )
                        .addPermission(
                                PermissionBasic(
                                        "android.permission.ACCESS_COARSE_LOCATION",
                                        "我们需要使用位置权限，以便您在添加或修改收发货地址时能正常使用位置功能")
                        ),
                object : OnPermissionResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            if (LocationUtils.isLocationEnabled(context)) {
                                showNearAddressPopup()
                            } else {
                                showPendingDialog()
                            }
                        }
                    }

                })
    }

    /**
     * Reuses one popup; this activity is its listener, so a pick arrives in onAddressSelected.
     */
    private fun showNearAddressPopup() {
        if (nearAddressPopup == null) {
            nearAddressPopup = UserAddressPopupManager(this, this)
        }
        nearAddressPopup!!.show()
    }

    /**
     * Opens a phone-number picker; the result comes back to onActivityResult under request code 4.
     */
    private fun pickContact() {
        val intent = Intent()
        intent.action = "android.intent.action.PICK"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.type = "vnd.android.cursor.dir/phone_v2"
        startActivityForResult(intent, 4)
    }

    /**
     * Replaces the wheel's adapter with the given list and resets it to the first item.
     */
    private fun bindWheel(wheel: WheelView?, list: ArrayList<Map<String, String>>, position: Int) {
        wheel!!.viewAdapter = Wheel1Adapter(this, list)
        wheel.currentItem = 0
    }

    /**
     * Copies the wheel positions into the region fields. The ids are cleared first, so an index
     * error caught below leaves all three empty. With an empty county wheel, only province and
     * city are stored and the region names are left unchanged. Otherwise all three ids and names
     * are stored.
     */
    private fun applyWheelSelection(activity: UserNewEditAddressActivity) {
        activity.stateId = ""
        activity.cityId = ""
        activity.countyId = ""
        try {
            if (activity.countyWheel!!.viewAdapter.itemsCount == 0) {
                activity.areaTextView!!.text = (activity.provinceList[activity.provinceWheel!!.currentItem]["area_name"]
                        + "-"
                        + activity.selectedCityList[activity.cityWheel!!.currentItem]["area_name"])
                activity.stateId = activity.provinceList[activity.provinceWheel!!.currentItem]["area_id"]
                activity.cityId = activity.selectedCityList[activity.cityWheel!!.currentItem]["area_id"]
            } else {
                activity.locationState = activity.provinceList[activity.provinceWheel!!.currentItem]["area_name"]
                activity.locationCity = activity.selectedCityList[activity.cityWheel!!.currentItem]["area_name"]
                activity.locationDistrict = activity.selectedCountyList[activity.countyWheel!!.currentItem]["area_name"]
                activity.areaTextView!!.text = (activity.provinceList[activity.provinceWheel!!.currentItem]["area_name"]
                        + "-"
                        + activity.selectedCityList[activity.cityWheel!!.currentItem]["area_name"]
                        + "-"
                        + activity.selectedCountyList[activity.countyWheel!!.currentItem]["area_name"])
                activity.stateId = activity.provinceList[activity.provinceWheel!!.currentItem]["area_id"]
                activity.cityId = activity.selectedCityList[activity.cityWheel!!.currentItem]["area_id"]
                activity.countyId = activity.selectedCountyList[activity.countyWheel!!.currentItem]["area_id"]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The search button goes through the same permission and service checks as the permission
     * callback.
     */
    private fun onLocationSearchClick(o: Any?) {
        checkLocationPermission()
    }

    private fun onLocalAddressClick(o: Any?) {
        applyPendingLocation()
    }

    /**
     * Uses the coordinates of the last fix and fills the detail field from the located street.
     */
    private fun applyPendingLocation() {
        longitude = pendingLongitude
        latitude = pendingLatitude
        applyLocationIds(true)
    }

    private fun startKeyboardListening() {
        keyboardHeightProvider!!.start()
    }

    /**
     * The link movement method lets links in the hint text respond to taps.
     */
    private fun showPrivacyHint() {
        hintView?.movementMethod = LinkMovementMethod.getInstance()
        hintView?.text = "温馨提示：您的地址信息属于敏感个人信息，我们收集地址信息仅用于向您邮寄商品，您填写上述信息并点击下方“保存”即表示您同意我们处理您的地址信息，您也可以在设置中管理您的地址信息。"
    }

    /**
     * Hides the current-location row when the location service is off or permission is missing;
     * otherwise it starts a fix and records the grant.
     */
    private fun checkLocationAndLocate() {
        if (!LocationUtils.isLocationEnabled(this)) {
            localLayout?.visibility = View.GONE
            return
        }
        val granted = PermissionCheckUtils.areAllGranted(ZZPrivacy
                .permission()
                .checkPermissions(
                        context,
                        "userAddress",
                        arrayOf(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                        ))
        )
        if (granted) {
            startLocating()
            locationPermissionGranted = true
        } else {
            localLayout?.visibility = View.GONE
        }
    }

    private fun initLocationManager() {
        locationManager = UserTencentLocationManager()
        locationManager!!.init(this)
    }

    /**
     * Every call requests a new fix from the same manager, which is created on first use.
     */
    private fun startLocating() {
        if (locationManager == null) {
            initLocationManager()
        }
        locationManager!!.requestLocation(locationListener)
    }

    /**
     * Shows the dialog only when one exists, is not already showing and the activity is not
     * finishing.
     */
    private fun showPendingDialog() {
        if (pendingDialog != null) {
            if (!pendingDialog!!.isShowing && !isFinishing) {
                pendingDialog!!.show()
            }
        }
    }

    /**
     * Dismisses the dialog and popup, stops location updates and closes the keyboard provider
     * after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (pendingDialog != null) {
            pendingDialog!!.dismiss()
            pendingDialog = null
        }
        if (nearAddressPopup != null) {
            nearAddressPopup!!.dismiss()
            nearAddressPopup!!.release()
        }
        locationManager?.stopLocation()
        keyboardHeightProvider?.close()
    }

    /**
     * The observer is detached while paused and attached again in onResume, so keyboard callbacks
     * reach the screen only while it is in front.
     */
    override fun onPause() {
        super.onPause()
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        // Records a page entry each time the screen resumes.
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withPageInfoClass(UserNewEditAddressActivity::class.java)
                .track()
        keyboardHeightProvider?.setKeyboardHeightObserver(this)
    }

    /**
     * Receives a pick from the nearby-address popup and runs the same id matching as the current
     * location, but without auto-fill. applyLocationIds then writes searchFullAddress into the
     * detail field on success.
     */
    override fun onAddressSelected(data: SearchResultObject.SearchResultData?) {
        searchFullAddress = data?.address + data?.title
        provinceName = data?.ad_info?.province
        cityName = data?.ad_info?.city
        districtName = data?.ad_info?.district
        longitude = data?.latLng?.longitude.toString()
        latitude = data?.latLng?.latitude.toString()
        applyLocationIds(false)
    }

    /**
     * When a taller keyboard appears, the suggestion popup is lifted by height plus 150. For
     * example, 800 px raises keyboardHeight from 500 to 800 and sets the offset to 950; shorter
     * heights leave both alone.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        Logger2.debug(className, "onKeyboardHeightChanged height: $height")
        if (height != keyboardHeight && height > keyboardHeight) {
            keyboardHeight = height
            lenovoPopupManager?.setBottomOffset(height + 150)
        }
        // Heights of 100 px or less count as closed. The open branch runs only on the change while
        // the detail field has focus; a repeat call while it stays open does nothing, and every
        // other call takes the close branch and dismisses the popup.
        if (height > 100 && !keyboardShown && editFocused) {
            keyboardShown = true
            updateLocalAddressVisibility(false)
            refreshLenovoSearch()
        } else if (height <= 100 || !editFocused) {
            keyboardShown = false
            updateLocalAddressVisibility(true)
            lenovoPopupManager?.dismissPopup()
        }
    }

    /**
     * Shows or hides the contact and phone rows with the flag. The current-location row appears
     * only when showing is requested, no location has been applied and permission was granted. If
     * no fix has succeeded yet, a new one is requested instead of showing an empty row.
     */
    private fun updateLocalAddressVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && !locationApplied && locationPermissionGranted) {
            if (locationResolved) {
                localLayout?.visibility = visibility
            } else {
                checkLocationAndLocate()
            }
        } else {
            localLayout?.visibility = View.GONE
        }
        binding.llContainerContact.visibility = visibility
        binding.llContainerPhone.visibility = visibility
    }

    /**
     * Handles each location fix. A success stores the region names, the street and the coordinates
     * for later use without applying them. A failure hides the row and clears its text.
     */
    private val locationListener: TencentLocationListener = object : TencentLocationListener {
        override fun onLocationChanged(tencentLocation: TencentLocation?, error: Int, reason: String?) {
            Logger2.debug(className, "当前定位回调了")
            if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
                provinceName = tencentLocation.province
                cityName = tencentLocation.city
                districtName = tencentLocation.district
                locationAddress = tencentLocation.address
                locationDisplayName = tencentLocation.name
                // While the keyboard is open the row stays hidden; updateLocalAddressVisibility
                // shows it once the keyboard closes.
                if (!keyboardShown) {
                    localLayout?.visibility = View.VISIBLE
                }
                // Kept as pending so the form's coordinates change only when the user taps the
                // row.
                pendingLongitude = tencentLocation.longitude.toString()
                pendingLatitude = tencentLocation.latitude.toString()
                localSpecificView?.text = locationDisplayName
                localDetailView?.text = locationAddress
                locationResolved = true
                Logger2.debug(className, "location-->$tencentLocation")
            } else {
                localLayout?.visibility = View.GONE
                localSpecificView?.text = ""
                localDetailView?.text = ""
                showToast("定位失败")
                Logger2.error(className, "location Error, ErrorCode:$error, errInfo: $reason")
            }
        }

        override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        }
    }

    /**
     * Replaces the location row with the tip and hides the tip again after 2000 ms.
     */
    private fun showLocalAddressTip() {
        localLayout?.visibility = View.GONE
        tipsLayout?.visibility = View.VISIBLE
        Handler().postDelayed({ tipsLayout?.visibility = View.GONE }, 2000)
    }

    /**
     * Looks up the views that the initialisation methods later dereference with !!, so it must run
     * before initData2.
     */
    override fun initView2() {
        areaTextView = findView(R.id.area) as TextView?
        nameHintView = findView(R.id.tv_name_hint) as TextView?
        nameEdit = findView(R.id.name) as EditText?
        phoneEdit = findView(R.id.phone) as EditText?
        detailEdit = findView(R.id.et_area_detail) as EditText?
        confirmButton = findView(R.id.button) as TextView?
        defaultSwitchView = findView(R.id.switchBtn) as ImageView?
        titleBar = findView(R.id.titlebar) as TitleBar?
        localLayout = findView(R.id.rl_local) as RelativeLayout?
        localAddressView = findView(R.id.tv_local_address) as TextView?
        localSpecificView = findView(R.id.tv_local_address_specific) as TextView?
        localDetailView = findView(R.id.tv_local_address_detail) as TextView?
        hintView = findView(R.id.tv_hint) as TextView?
        tipsLayout = findView(R.id.rl_tips) as RelativeLayout?
        label1Radio = findView(R.id.tv_label_1) as RadioButton?
        label2Radio = findView(R.id.tv_label_2) as RadioButton?
        label3Radio = findView(R.id.tv_label_3) as RadioButton?
    }

    /**
     * Creates the presenter that the request methods call through presenter?.
     */
    override fun initListener() {
        presenter = UserAddressPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_edit_address_new
    }

    /**
     * Inflates the view binding and keeps it in _binding for the binding getter.
     */
    override fun getCustomView(): View {
        _binding = UserActivityEditAddressNewBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only sets the status bar colour.
     */
    override fun initRequest() {
        initStatusBar()
    }

    private fun initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.address_add_title_color)
    }

    /**
     * Reads the picked contact's number from the data1 column of the returned URI. Dashes become
     * spaces and then all spaces are removed, so "12-34 56" becomes "123456". If the cursor finds
     * no number, the phone field is set to null, which leaves it empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4) {
            if (data != null) {
                val phoneUri = data.data
                val cr = contentResolver
                var cursor: Cursor? = null
                if (phoneUri != null) {
                    cursor = cr.query(
                            phoneUri,
                            arrayOf(
                                    "display_name",
                                    "data1"
                            ), null, null, null
                    )
                }
                var mobile: String? = null
                // When the cursor has several rows, the last number read is kept.
                while (cursor != null && cursor.moveToNext()) {
                    val phoneIndex = cursor.getColumnIndex("data1")
                    if (phoneIndex != -1) {
                        mobile = cursor.getString(phoneIndex)
                    }
                }
                cursor?.close()
                if (mobile != null) {
                    mobile = mobile.replace("-".toRegex(), " ")
                    mobile = mobile.replace(" ".toRegex(), "")
                }
                phoneEdit!!.setText(mobile)
            }
        }
    }

    /**
     * Wheel adapter showing the area_name of each map in the given list. Every map built in
     * parseAreaList has that key, so the !! in getItemText holds for these lists.
     */
    class Wheel1Adapter(context: Context?, private val data: ArrayList<Map<String, String>>) :
            AbstractWheelTextAdapter(context, R.layout.user_wheel1_layout, 0) {

        init {
            setItemTextResource(R.id.tv_wheel1)
        }

        override fun getItemsCount(): Int {
            return data.size
        }

        override fun getItemText(index: Int): CharSequence {
            return data[index]["area_name"]!!
        }
    }

    companion object

}
