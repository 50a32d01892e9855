/*
 * Collects the return-shipment details for an after-sales order: a courier picked from a list
 * passed in the intent, a typed tracking number and, for every logistics type except "1", a return
 * address. initRequest reads the extras, wires the listeners and sets up the views, which may ask
 * the presenter for the default address under request id 102415. An address chosen on another
 * screen comes back as an RxBus event, and both paths write the shared addressBookId that
 * submission sends. Submission uses request id 102414, refuses a second tap while the first
 * request is still running, and on success posts an event and closes the screen.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.AfterSalesActivityMeMailBinding
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsPresenterImpl
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.ArrayList
import java.util.HashMap

/**
 * Description:新的寄件物流
 */
@NBSInstrumented
class NewAfterSalesMeMailActivity :
    LifeBaseMvpActivity<NewAfterSalesLogisticsContract.INewAfterSalesLogisticsPresenter>(),
    NewAfterSalesLogisticsContract.INewAfterSalesLogisticsView {
    /**
     * Set in getCustomView; getBinding asserts non-null, so any view access before inflation
     * throws.
     */
    private var _binding: AfterSalesActivityMeMailBinding? = null
    private var afterId: String? = null
    private var orderNo: String? = null
    /**
     * expressNames is filled from this list in order, so picker index i is read back as entry i
     * here, which holds while no entries were skipped.
     */
    private var selectExpressList: ArrayList<AfterSalesDetailBean.SelectExpressData>? = null
    private var logisticsType: String? = null
    private var expressType: String? = null
    private var addressBookId: String? = null
    private val expressNames = ArrayList<String>()
    /**
     * Id returned by the presenter for the last submit; RequestMgr is asked whether it is still
     * running. It is 0 until the first submit.
     */
    private var commitRequestId: Int = 0

    private fun getBinding(): AfterSalesActivityMeMailBinding = _binding!!

    override fun initData2() {
        super.initData2()
        // createCardBackground is called once per view, so each view gets its own GradientDrawable
        // rather than sharing one.
        getBinding().llContainer.background = createCardBackground()
        getBinding().includeReturnAddress.returnAddressContainer.background = createCardBackground()
        getBinding().includeReturnAddress.selectReturnAddress.background = createCardBackground()
    }

    override fun getLayoutId(): Int = R.layout.after_sales_activity_me_mail

    override fun getCustomView(): View {
        // The binding is inflated here and its root returned as the content view, so the layout id
        // is not what supplies the screen's views.
        _binding = AfterSalesActivityMeMailBinding.inflate(LayoutInflater.from(this))
        val rootView = getBinding().root
        return rootView
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initListener() {
        // requestDefaultAddress and submitExpressInfo do nothing while presenter is null.
        presenter = NewAfterSalesLogisticsPresenterImpl(this)
    }

    override fun initRequest() {
        // Extras must be read first because setupViews branches on logisticsType and fills names
        // from selectExpressList.
        readIntentExtras()
        bindListeners()
        setupViews()
    }

    private fun readIntentExtras() {
        // Missing string extras become empty strings; selectExpressList can still be null.
        afterId = intent.getStringExtra("extra_after_id") ?: ""
        orderNo = intent.getStringExtra("extra_order_no") ?: ""
        logisticsType = intent.getStringExtra("extra_type") ?: ""
        selectExpressList = intent.getParcelableArrayListExtra("extra_select_express")
    }

    private fun setupViews() {
        // Type "1" needs no return address, so the section is hidden and submit skips the address
        // check.
        if (TextUtils.equals(logisticsType, "1")) {
            getBinding().includeReturnAddress.rootLayout.visibility = View.GONE
        } else {
            getBinding().includeReturnAddress.rootLayout.visibility = View.VISIBLE
            // bindListeners has already run, so the check listener is set before this call.
            getBinding().includeReturnAddress.switchButton.setCheck(true)
        }
        // On a fresh screen addressBookId is still null, so the default address is requested.
        if (BeanUtils.isEmpty(addressBookId)) {
            requestDefaultAddress()
        }
        fillExpressNames()
    }

    private fun fillExpressNames() {
        val list = selectExpressList
        if (list.isNullOrEmpty()) return
        // Null entries are skipped, so expressNames can be shorter than selectExpressList.
        list.forEach { it?.let { expressNames.add(it.express_name) } }
    }

    private fun bindListeners() {
        bindClick(getBinding().llLogisticsCompanySelect) {
            // With no couriers from the intent, the row ignores clicks.
            if (expressNames.isEmpty()) return@bindClick
            showExpressPicker()
        }
        // The picked address returns through onReceivedEvent, not a result callback; the current
        // id is passed along.
        bindClick(getBinding().includeReturnAddress.selectReturnAddress) {
            // 选择收货地址
            UserAddressHelper.selectAddress(
                this,
                addressBookId,
                "",
                "",
                true
            )
        }
        bindClick(getBinding().includeBottomCommitBtn.tvCommit) {
            submitExpressInfo()
        }
        getBinding().titleBar.setOnTitleClickListener { finish() }
        // Checked shows the filled address card; unchecked shows the selector row instead.
        getBinding().includeReturnAddress.switchButton.setOnCheckListener {
            if (it) {
                getBinding().includeReturnAddress.selectReturnAddress.visibility = View.GONE
                getBinding().includeReturnAddress.returnAddressContainer.visibility = View.VISIBLE
            } else {
                getBinding().includeReturnAddress.selectReturnAddress.visibility = View.VISIBLE
                getBinding().includeReturnAddress.returnAddressContainer.visibility = View.GONE
            }
        }
    }

    private fun requestDefaultAddress() {
        // If presenter is null, no request is made and the hint state stays as laid out.
        presenter?.let {
            val params = ParamsMap()
                .putParams("token", userToken)
            // Request id 102415 routes the reply to bindDefaultAddress in onResponseSuccess.
            it.loadDefaultAddress(params, 102415)
        }
    }

    private fun bindDefaultAddress(data: RespInfo<*>?) {
        val beans: AfterSalesDefaultAddressBean? = parseResponseData(data)
        val addressBean = beans?.data
        // No parsed data or no default address shows the hint line and leaves addressBookId
        // unchanged.
        if (addressBean == null) {
            getBinding().includeReturnAddress.nameText.visibility = View.GONE
            getBinding().includeReturnAddress.phoneText.visibility = View.GONE
            getBinding().includeReturnAddress.addressText.visibility = View.GONE
            getBinding().includeReturnAddress.hintText.visibility = View.VISIBLE
            return
        }
        getBinding().includeReturnAddress.nameText.visibility = View.VISIBLE
        getBinding().includeReturnAddress.phoneText.visibility = View.VISIBLE
        getBinding().includeReturnAddress.addressText.visibility = View.VISIBLE
        getBinding().includeReturnAddress.hintText.visibility = View.GONE
        getBinding().includeReturnAddress.nameText.text = addressBean?.address_name
        getBinding().includeReturnAddress.phoneText.text = addressBean?.address_mobile_phone
        // The four parts are joined with no separators.
        getBinding().includeReturnAddress.addressText.text = String.format(
            "%s%s%s%s",
            addressBean?.address_state,
            addressBean?.address_city,
            addressBean?.address_county,
            addressBean?.address_street
        )
        // Stored so submit can send it without the user opening the address picker.
        addressBookId = addressBean?.address_book_id
    }

    private fun onExpressPicked(index: Int) {
        // Drops indexes outside expressNames; with three names, index 3 returns without change.
        if (!BeanUtils.containIndex(expressNames, index)) return
        getBinding().tvLogisticsCompany.text = expressNames[index]
        // Only express_type is sent on submit; the shown name is just for display and validation.
        expressType = selectExpressList?.get(index)?.express_type
    }

    private fun showExpressPicker() {
        // Only the first wheel is used, matching the single-level list set below.
        val pvOptions = OptionsPickerBuilder(this) { options1, option2, options3, _ ->
            onExpressPicked(options1)
        }
            .setTitleText("选择物流公司")
            .setTitleColor(ContextCompat.getColor(this, R.color.black))
            .setTitleSize(18)
            .setTitleBgColor(ColorUtils.getColor(R.color.white))
            .setBgColor(ColorUtils.getColor(R.color.white))
            .setLineSpacingMultiplier(3f)
            .setSubmitColor(ContextCompat.getColor(this, R.color.text_color_262626))
            .setCancelColor(ContextCompat.getColor(this, R.color.text_color_262626))
            .setSubCalSize(16)
            .setDividerColor(ContextCompat.getColor(this, R.color.split_line))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.black))
            .setContentTextSize(16)
            .build<String>()
        pvOptions.setPicker(expressNames)
        pvOptions.show()
    }

    private fun submitExpressInfo() {
        // 提交用户物流信息
        presenter?.let { presenter ->
            if (RequestMgr.getInstance().contains(commitRequestId)) {
                Logger2.log(className, "the commit is running")
                return
            }
            // Checks run in order (courier, tracking number, then address), and the first failure
            // shows its toast and stops.
            if (TextUtils.isEmpty(getBinding().tvLogisticsCompany.text)) {
                showToast("请选择物流公司~")
                return
            }
            if (TextUtils.isEmpty(getBinding().etLogistics.text)) {
                showToast("请输入物流单号~")
                return
            }
            val map = HashMap<String, String>()
            if (!TextUtils.equals(logisticsType, "1")) {
                if (TextUtils.isEmpty(addressBookId)) {
                    showToast("请选择收货地址")
                    return
                }
                // address_id is sent only for types other than "1".
                map["address_id"] = addressBookId ?: ""
            }
            map["token"] = userToken
            map["order_no"] = orderNo ?: ""
            map["express_type"] = expressType ?: ""
            map["express_no"] = getBinding().etLogistics.text.toString()
            map["after_id"] = afterId ?: ""
            // The returned id is kept for the running-request check above.
            commitRequestId = presenter.submitLogisticsInfo(map, 102414)
        }
    }

    override fun onRequestStart(id: Int) {
        // Runs for every request id, both the default-address load and the submit.
        hideLoading2()
    }

    override fun onCancelled(id: Int) = Unit

    override fun onRequestEnd(id: Int) = Unit

    override fun onResponseSuccess(data: RespInfo<*>?, id: Int) {
        // Replies are routed by the request id each call was started with.
        when (id) {
            102414 -> onSubmitSuccess()
            102415 -> bindDefaultAddress(data)
            else -> {}
        }
    }

    override fun onResponseError(data: RespInfo<*>?, id: Int) {
        when (id) {
            // Only a failed submit is reported; a failed default-address load leaves the section
            // as laid out.
            102414 -> showResponseErrorToast(data, "提交失败啦!")
            else -> {}
        }
    }

    override fun onMergedSuccess(data: RespInfo<*>?, id: Int) {
        when (id) {
            // For the submit id, a merged success result is passed to showHttpError.
            102414 -> showHttpError(data)
            else -> {}
        }
    }

    private fun onSubmitSuccess() {
        showToast("物流信息提交成功~")
        // The event tag and code 28675 are posted before finish so listeners can react to the
        // submitted logistics.
        val event = createEvent("add_express_info_mine_mail_success", 28675)
        postEvent(event)
        finish()
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            // Codes 65537 and 65539 are handled the same; data of any other type is ignored.
            65537, 65539 -> {
                event.data?.let { (it as? UserAddressDataBean)?.let { addressBean -> bindSelectedAddress(addressBean) } }
            }
        }
    }

    /**
     * Replaces whatever the default address showed, including addressBookId, so the last choice is
     * what gets submitted.
     */
    private fun bindSelectedAddress(addressBean: UserAddressDataBean?) {
        addressBean?.let {
            getBinding().includeReturnAddress.hintText.visibility = View.GONE
            getBinding().includeReturnAddress.nameText.visibility = View.VISIBLE
            getBinding().includeReturnAddress.phoneText.visibility = View.VISIBLE
            getBinding().includeReturnAddress.addressText.visibility = View.VISIBLE
            getBinding().includeReturnAddress.nameText.text = it.addressName
            getBinding().includeReturnAddress.phoneText.text = it.addressMobilePhone
            // Unlike the default-address text, this one carries a label prefix.
            getBinding().includeReturnAddress.addressText.text = String.format(
                "收件地址:%s%s%s%s",
                it.addressState,
                it.addressCity,
                it.addressCounty,
                it.addressStreet
            )
            addressBookId = addressBean.addressBookId
        }
    }

    /**
     * Without this the address events handled in onReceivedEvent are not received.
     */
    override fun shouldInitRxBus(): Boolean = true

    private fun createCardBackground() = GradientDrawable().apply {
        setColor(Color.WHITE)
        // 10 dp is converted to pixels for the current display density.
        cornerRadius = Dimen2Utils.dpToPx(this@NewAfterSalesMeMailActivity, 10.0f).toFloat()
    }
}
