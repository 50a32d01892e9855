/*
 * Holds the state and checks for the second step of a credit application. loadFromIntent reads
 * layout and procedure data from the launching Intent. The UI then builds list and adapter data
 * from them and updates the delivery address. validateAndProceed runs the checks in a fixed order,
 * caches the data and reports success. Every result reaches the UI only through
 * OnViewChangeListener, so setOnViewChangeListener must be called first or callbacks are silently
 * dropped.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.content.Intent
import android.text.TextUtils
import com.ralbenor.module_credit.entity.AddressInfo
import com.ralbenor.module_credit.entity.CacheBean
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.ralbenor.module_credit.entity.ListBean
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureSecondAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.utlis.HcCacheUtils
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import java.util.Date

class CreditProcedureSecondViewModel {

    /**
     * Failure text used when a retry still finds the fetched data missing.
     */
    private val networkErrorMsg = "网络走丢了，请重新尝试"

    var procedureData: CreditProcedureData? = null
    var layoutData: CreditInfoLayoutData? = null
        private set
    val loadingInitData = LoadingInitData()
    var adapterModel: CreditProcedureSecondAdapterModel? = null
        private set
    val listItems = ArrayList<ListBean>()

    private var viewChangeListener: OnViewChangeListener? = null

    /**
     * 加载教育信息到列表
     */
    fun buildEducationList() {
        // Clearing first makes each rebuild replace the list instead of appending to it; a null
        // layoutData or edu_info leaves it empty.
        listItems.clear()
        layoutData?.edu_info?.forEach {
            ListBean(it.edu_level).apply {
                this.data = it
            }.let { listBean ->
                listItems.add(listBean)
            }
        }
    }

    /**
     * 检查数据，通过后缓存并进入下一步
     * @param msg 调用来源标识
     */
    fun validateAndProceed(userPhone: String, msg: String = "") {
        viewChangeListener?.showLoading("正在检查数据...")

        if (procedureData == null) {
            viewChangeListener?.passCheckBeforeForNextProcedure(false, "数据初始化异常")
            return
        }

        // 第二步数据检查
        procedureData?.secondData?.checkData()?.takeUnless { it.isNullOrEmpty() }?.let {
            viewChangeListener?.passCheckBeforeForNextProcedure(false, it)
            return
        }

        // 收货地址数据检查
        procedureData?.addressData?.checkData()?.takeUnless { it.isNullOrEmpty() }?.let {
            viewChangeListener?.passCheckBeforeForNextProcedure(false, it)
            return
        }

        // Retry pattern: with msg "" the UI is asked via getOtherData(""); if the UI reruns this
        // with "other_data" and the install time is still empty, the check fails with
        // networkErrorMsg instead of asking again.
        val appInstallTime = procedureData?.userEquipmentInfoData?.timeData?.app_install_time ?: ""
        if (TextUtils.isEmpty(appInstallTime)) {
            // 数据读取异常，中止流程
            if ("other_data" == msg) {
                viewChangeListener?.passCheckBeforeForNextProcedure(false, networkErrorMsg)
            } else {
                viewChangeListener?.getOtherData(msg)
            }
            return
        }

        val wifiName = procedureData?.userEquipmentInfoData?.networkData?.wifi_name ?: ""
        if (TextUtils.isEmpty(wifiName)) {
            if ("other_data" == msg) {
                viewChangeListener?.passCheckBeforeForNextProcedure(false, networkErrorMsg)
            } else {
                viewChangeListener?.getOtherData(msg)
            }
            return
        }

        // A non-empty key means a device request is still pending. With "loading_init_data" the
        // check fails; otherwise only loading is shown and no result is sent, so the caller must
        // run this again later.
        loadingInitData.loadingKey.takeUnless { it.isNullOrEmpty() }?.let {
            if ("loading_init_data" == msg) {
                viewChangeListener?.passCheckBeforeForNextProcedure(false, networkErrorMsg)
                return
            }

            viewChangeListener?.showLoading("正在加载...")

            return
        }

        // The address check above is skipped entirely when addressData is null, because the
        // safe-call chain yields null, so that case is caught here.
        if (procedureData?.addressData == null) {
            viewChangeListener?.passCheckBeforeForNextProcedure(false, "请选择收货地址")
            return
        }

        // 缓存流程数据
        cacheProcedureData(userPhone)

        viewChangeListener?.passCheckBeforeForNextProcedure(true)
    }

    /**
     * 加载刚入界面的数据
     */
    fun loadFromIntent(intent: Intent?) {
        intent?.let {
            // Both fields are overwritten, and become null if an extra is absent.
            layoutData = it.getParcelableExtra("data_creditinfolayoutdata")
            procedureData = it.getParcelableExtra("data_creditproceduredata")
        }
        // Stamps the entry time as epoch milliseconds in text, on every load.
        procedureData?.userEquipmentInfoData?.timeData?.personStartTime = Date().time.toString()
        layoutData?.apply {
            // Copies the layout address into the procedure data only when both objects are
            // non-null.
            procedureData?.addressData?.address = address_info
        }
    }

    /**
     * 创建第二步适配器数据
     */
    fun createAdapterModel() {
        // Built from procedureData as it is at call time, so it should follow loadFromIntent.
        adapterModel = CreditProcedureSecondAdapterModel.Builder().addSecondProcedureData(procedureData).build()
        viewChangeListener?.onAdapterModelReady(adapterModel)
    }

    /**
     * 设置地址数据
     */
    fun applyAddressInfo(addressInfo: AddressInfo?) {
        addressInfo?.run {
            // Keeps both address copies in sync; a null addressInfo changes nothing and sends no
            // callback.
            procedureData?.addressData?.address = this
            layoutData?.address_info = this

            viewChangeListener?.onAddressChanged(procedureData?.addressData)
        }
    }

    /**
     * 应用用户地址数据
     */
    fun applyUserAddress(reData: UserAddressDataBean?) {
        // Unlike applyAddressInfo, this notifies the listener even when reData is null and leaves
        // layoutData untouched.
        procedureData?.addressData?.setAddress(reData)
        viewChangeListener?.onAddressChanged(procedureData?.addressData)
    }

    /**
     * 检查data是否有黑匣子
     */
    fun checkBlackBox(msg: String = ""): Boolean {
        // Returns true only when black_box is non-empty; otherwise it follows the same retry
        // pattern as validateAndProceed, keyed on "device_token".
        var result = true
        procedureData?.userEquipmentInfoData?.black_box.takeUnless {
            it.isNullOrEmpty()
        }?.let {
            // 黑匣子数据存在
        } ?: run {
            // 黑匣子数据为空
            result = false

            if ("device_token" == msg) {
                viewChangeListener?.passCheckBeforeForNextProcedure(false, networkErrorMsg)
            } else {
                viewChangeListener?.getDeviceToken()
            }
        }

        return result
    }

    /**
     * 缓存数据
     */
    fun cacheProcedureData(phoneNumber: String) {
        // Saved under the given phone number, together with a CacheBean tagged with
        // scanningIdCardSecondType.
        val backBoxData = procedureData
        val backLayoutData = layoutData
        CacheBean().also {
            it.backToType = ResultCode.TypeCode.scanningIdCardSecondType
        }.also {
            HcCacheUtils.instance.saveCache(phoneNumber, backBoxData, backLayoutData, it)
        }
    }

    /**
     * 设置UI回调接口
     */
    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        this.viewChangeListener = listener
    }

    interface OnViewChangeListener {
        fun onAdapterModelReady(adapterModel: CreditProcedureSecondAdapterModel?)
        fun passCheckBeforeForNextProcedure(result: Boolean, msg: String? = "")
        fun nextProcedureTermination(result: String? = "")
        fun onAddressChanged(addressData: CreditProcedureData.AddressData?)
        fun showLoading(msg: String)
        fun getOtherData(msg: String = "")
        fun getDeviceToken(msg: String? = "")
    }

    /**
     * 数据初始化
     */
    class LoadingInitData {
        /**
         * 提示弹框信息
         */
        var message: String = ""
            set(value) {
                field = value
            }

        /**
         * 有未完成的网络请求-设备黑匣子
         */
        var deviceTokenPending: Boolean = true

        /**
         * 有未完成的网络请求-设备应用列表
         */
        var appListPending: Boolean = true

        /**
         * The device token is checked first. Both flags true gives "devce_token_ing", only
         * appListPending true gives "app_list_ing", and both false gives "". Both flags start
         * true, so the key stays non-empty until they are cleared.
         */
        val loadingKey
            get() = when {
                deviceTokenPending -> {
                    // 设备黑匣子
                    "devce_token_ing"
                }
                appListPending -> {
                    // 设备应用列表
                    "app_list_ing"
                }
                else -> ""
            }
    }
}
