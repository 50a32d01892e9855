/*
 * Lets the user pick a city and returns it to the caller as an activity result. On start it takes
 * the located city from the launching intent. If that is absent, it obtains one through the
 * location permission, the system location switch and the routed location service. At the same
 * time it asks the presenter for the list of selectable cities. Server calls go through the
 * presenter's request with an integer tag, and replies come back to onRequestSuccess or
 * onRequestFailed, which dispatch on that same tag. The city field is shared state: it is shown in
 * the header, sent with the feedback check and returned in the result.
 */
package com.lanmetra.module_repair.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairSelCityTracker
import com.lanmetra.module_repair.entity.RepairCityLitResp
import com.lanmetra.module_repair.view.adapter.RepairSelCityAdapter
import com.lanmetra.module_repair.view.dialog.RepairFeedBackDialog
import com.ralbenor.platformsdk.components.module_user.ILocationListener
import com.ralbenor.platformsdk.components.module_user.IUserServiceProvider
import com.ralbenor.platformsdk.components.module_user.domain.LocationInfoBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.LocationUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

@PageInfo(id = 10227, name = "维修选择城市页面")
@Route(path = "/repair/act/selCity")
class RepairSelCityActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(),
    IBaseRePairView {

    /**
     * Lateinit, assigned in initAdapter, which initRequest calls before requestCityList, so it
     * exists before handleCityListResult touches it.
     */
    private lateinit var mAdapter: RepairSelCityAdapter
    /**
     * Located city name; stays null until it comes from the intent or a location callback, and is
     * put in the result only when non-null.
     */
    private var city: String? = null

    /**
     * Resolved through ARouter in initData2 and nullable; every use goes through ?., so a missing
     * provider silently skips locating.
     */
    private var locationService: IUserServiceProvider? = null

    /**
     * Built once in initData2 and reused each time the location switch is found off, so repeated
     * checks reuse one dialog.
     */
    private var alertDialog: AlertDialog? = null

    override fun initData2() {
        locationService = ARouter.getInstance().build("/address/locationService").navigation() as IUserServiceProvider?
        initAlertDialog()
    }

    override fun initListener() {
        // The presenter is created in this base-class hook, which is separate from the private
        // initListeners that wires up the views.
        presenter = RepairPresenter(this)
    }

    override fun getLayoutId(): Int = R.layout.repair_act_select_city

    override fun onPermissionResult(requestCode: Int, permissions: MutableList<Permission>?, isAllPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permissions, isAllPermissionGranted)
        // Code 1 matches the requestPermissionsLegacy call in checkLocationPermission; on grant it
        // starts locating directly, and on denial the city header stays empty.
        if (requestCode == 1) {
            if (isAllPermissionGranted) startLocation()
        }
    }

    override fun initRequest() {
        // A non-empty city from the caller skips the whole permission and location flow.
        city = intent?.getStringExtra(RepairParamsConstants.getLocCityKey())   //获取定位城市
        if (city.isNullOrEmpty()) {
            checkLocationPermission()
        } else {
            showLocationCity()
        }
        // The adapter is set up before the list request so the lateinit mAdapter is ready when the
        // list arrives.
        initAdapter()
        requestCityList()
        initListeners()
    }

    override fun initView2() {
        StatusBarUtils.setStatusBar(this)
    }

    override fun onNetworkUnavailable(tag: Int) {
        // The explicit super<IBaseRePairView> selects the interface's implementation of this
        // callback; the other pass-through callbacks below do the same.
        super<IBaseRePairView>.onNetworkUnavailable(tag)
    }

    override fun onRequestFailed(respInfo: RespInfo<*>?, tag: Int) {
        when (tag) {
            // Tag of the request sent by requestCityFeedBack; a failed check shows the feedback
            // tip and link.
            589847 -> {
                // 显示反馈
                visibleFeedBack(false)
            }
            else -> super<IBaseRePairView>.onRequestFailed(respInfo, tag)
        }
    }

    override fun onRequestSuccess(respInfo: RespInfo<*>?, tag: Int) {
        when (tag) {
            // A successful check hides the feedback tip and link, so the feedback entry appears
            // only after the check fails.
            589847 -> {
                //不显示反馈
                visibleFeedBack(true)
            }
            589845 -> {
                //用户反馈
                showFeedBackResult(respInfo?.businessMsg)
                // Once feedback is accepted the link is hidden, leaving no way to send it again
                // from this screen.
                findViewById<TextView>(R.id.tv_loc_feedback).setVisible(false)
            }
            589848 -> {
                //获取到城市列表
                handleCityListResult(respInfo)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 2 matches goToLocationSettings; the switch is checked again on return because the
        // user may leave settings without turning it on.
        if (requestCode == 2) {
            //去设置界面
            //判断是否打开定位开关
            if (LocationUtils.isLocationEnabled(this)) {
                startLocation()
            } else {
                showToast("请开启您的定位服务，以便完成后续操作！")
            }
        }
    }

    override fun onBackPressed() {
        // Pressing back still gives RESULT_OK, with a null selected city and the located city if
        // known.
        finishWithCity(null)
    }


    override fun onRequestCancel(tag: Int) {
        super<IBaseRePairView>.onRequestCancel(tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the location service and dismisses the dialog so neither outlives the
        // activity.
        locationService?.stopLocation()
        locationService?.release()
        alertDialog?.dismiss()
    }

    override fun onRequestComplete(tag: Int) {
        super<IBaseRePairView>.onRequestComplete(tag)
    }

    override fun onResume() {
        super.onResume()
        RepairSelCityTracker.trackEnterPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 初始化事件
     */
    private fun initListeners() {
        //设置回退选择的城市
        findViewById<TitleBar>(R.id.title_bar).setOnTitleClickListener(object :
            TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                if (type == TitleBar.ClickType.BACK) {
                    // The title-bar back button returns the same result as the system back key.
                    finishWithCity(null)
                }
            }
        })
        //设置反馈点击
        bindClick(findViewById<TextView>(R.id.tv_loc_feedback), Consumer<Any> {
            // Runs on each click of the feedback link through the base class's bindClick.
            showFeedBackDialog()
            RepairSelCityTracker.trackEvent(module = "反馈给我们")
        })
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        mAdapter = RepairSelCityAdapter()
        // Row direction with wrapping and start alignment lays the cities out as left-aligned rows
        // that wrap, not as a vertical list.
        val flexLayoutManager = FlexboxLayoutManager(this)
        flexLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        findViewById<RecyclerView>(R.id.rv_city).apply {
            layoutManager = flexLayoutManager
            // Nested scrolling is turned off, so this list does not take part in nested scrolling
            // itself.
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }
        // getOrNull gives null for a position outside the data instead of throwing; the detail
        // request is still sent, with an empty city_id, and it goes out before the activity
        // finishes.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data.getOrNull(position)
            //请求城市详情
            requestCityDetail(item?.city_id)
            // Only an item with a name ends the screen; a nameless item leaves it open.
            item?.city_name?.let {
                RepairSelCityTracker.trackEvent(module = it)
                finishWithCity(it)
            }
        }
    }

    /**
     * 检查定位权限，并处理定位
     */
    private fun checkLocationPermission() {
        // Permission held and switch on starts locating; permission held and switch off shows the
        // settings dialog.
        if (hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {   //判断定位权限是否已申请，定位权限申请成功后，判断是否已经打开定位开关
            if (LocationUtils.isLocationEnabled(this)) {
                startLocation()
            } else {
                showLocationDialog()
            }
        } else {    //去申请定位权限
            // The answer to this request arrives in onPermissionResult with code 1.
            requestPermissionsLegacy(1, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }


    /**
     * 用户反馈
     */
    private fun doFeedBackCity(feedback: String) {
        presenter?.run {
            request(589845, hashMapOf<String, String>().apply {
                this["token"] = getUserToken()
                this["content"] = feedback
            })
        }
    }

    /**
     * 请求当前城市反馈信息
     */
    private fun requestCityFeedBack() {
        presenter?.run {
            request(589847, hashMapOf<String, String>().apply {
                this["token"] = getUserToken()
                // A null city is sent as an empty string.
                this["city_name"] = city ?: ""
            })
        }
    }

    /**
     * 对获取到的城市列表做处理
     */
    private fun handleCityListResult(respInfo: RespInfo<*>?) {
        // The nullable cast lets a null parse result fall into the empty branch below.
        val resp = parseResponseData(respInfo) as RepairCityLitResp?
        val cityList = resp?.data?.data
        // A null or empty list hides both the title and the list; nothing else is shown in their
        // place.
        if (cityList.isNullOrEmpty()) {
            //说明为空
            findViewById<TextView>(R.id.tv_title).setVisible(false)
            findViewById<RecyclerView>(R.id.rv_city).setVisible(false)
        } else {
            findViewById<TextView>(R.id.tv_title).setVisible(true)
            findViewById<RecyclerView>(R.id.rv_city).setVisible(true)
            // Passes the same list that was checked above.
            mAdapter.setNewData(resp?.data?.data)
        }
    }

    /**
     * 初始化 alertDialog
     */
    private fun initAlertDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("请去设置中心开启定位服务,更方便哦")
        builder.setCancelable(true)
        builder.setPositiveButton("确定") { _, _ -> goToLocationSettings() }
        // Cancel only closes the dialog, so the city stays unset until another check.
        builder.setNegativeButton("取消") { _, _ -> }
        alertDialog = builder.create()
    }

    /**
     * 请求获取城市列表
     */
    private fun requestCityList() {
        presenter?.run {
            request(589848, hashMapOf<String, String>().apply {
                this["token"] = getUserToken() ?: ""
            })
        }
    }

    /**
     * 前往系统设置定位设置界面
     */
    private fun goToLocationSettings() {
        // The outcome comes back in onActivityResult with request code 2.
        startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2)
    }

    /**
     * 请求城市详情
     */
    private fun requestCityDetail(cityId: String?) {
        presenter?.run {
            ParamsMap().apply {
                this["city_id"] = cityId ?: ""
            }.apply {
                request(589849, this)
            }
        }
    }

    /**
     * 显示当前定位城市
     */
    private fun showLocationCity() {
        // runOnUiThread keeps the TextView update on the main thread, because this method is also
        // reached from the location callback.
        runOnUiThread {
            findViewById<TextView>(R.id.tv_loc_city).text = city
        }
        // Each time a city is shown, whether it came from the intent or from locating, its
        // feedback status is requested again.
        requestCityFeedBack()
    }

    /**
     * 结束Activity，并设置结果
     */
    private fun finishWithCity(selCity: String?) {
        val intent = Intent()
        if (city != null) intent.putExtra(RepairParamsConstants.getLocCityKey(), city)   //定位城市
        // The selected city key is always written, with null after a back press, so the caller can
        // tell a back press from a choice.
        intent.putExtra(RepairParamsConstants.getSelCityKey(), selCity)   //选中城市
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 展示定位开关dialog
     */
    private fun showLocationDialog() {
        alertDialog?.run {
            // Not shown when it is already visible or when the activity is finishing, since
            // showing a dialog for a finishing activity can fail.
            if (!isShowing && !this@RepairSelCityActivity.isFinishing) show()
        }
    }

    /**
     * 显示反馈对话框
     */
    private fun showFeedBackDialog() {
        RepairFeedBackDialog(this, "data", object : (String) -> Unit {
            override fun invoke(input: String) {
                doFeedBackCity(input)
            }
        }).show()
    }

    /**
     * 控制反馈view显示
     */
    private fun visibleFeedBack(verifySucc: Boolean) {
        findViewById<TextView>(R.id.tv_loc_feedback_tip).setVisible(!verifySucc)
        findViewById<TextView>(R.id.tv_loc_feedback).setVisible(!verifySucc)
    }

    /**
     * 显示反馈结果
     */
    private fun showFeedBackResult(msg: String?) {
        var tempMsg = "感谢您的反馈，开通后将通知您哦！"
        // Any non-null business message from the server, including an empty one, replaces the
        // default text.
        msg?.run { tempMsg = this }

        ConfirmDialog(this, "").apply {
            setTitle("反馈成功！")
            setConfirmText("确定")
            setContentText(tempMsg)
            setContentGravity(2)
            setWidth(Dimen2Utils.dipToPx(this@RepairSelCityActivity, 270))
            setConfirmColor(R.color.repair_color_1890FF)
        }.show()
    }

    /**
     * 进行定位
     */
    private fun startLocation() {
        // Each result overwrites city and shows it. For example, "深圳市" becomes "深圳" because every
        // "市" is removed, and a missing city falls back to the fixed default below.
        locationService?.startLocation(object : ILocationListener {
            override fun onLocationResult(location: LocationInfoBean) {
                if (location.city.isNullOrEmpty()) {
                    city = "深圳"     //城市取不到就定位到深圳
                } else {
                    city = location.city?.replace("市", "")
                }
                showLocationCity()
            }
        })
    }

    companion object
}
