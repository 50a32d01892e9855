/*
 * Lets the user pick a courier pickup time and the pickup and return addresses for an after-sales
 * order, then submits them through the presenter. Intent extras fill the initial fields. initViews
 * starts the door-time request and shows the addresses, and fetches the default address when no
 * sender id is known. Presenter replies come back through onResponseSuccess and are routed by
 * request id (102410 door times, 102409 submit, 102415 default address). Address-picker results
 * arrive as RxBus events and are applied according to selectType. The shared state read at submit
 * is addressBookId, otherAddressBookId and takePartTime, and the last is set only by the time
 * picker.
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
import com.ralbenor.hdphone.databinding.AfterSalesActivitySfVisitingServiceBinding
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsContract
import com.ralbenor.hdphone.mvp.contract.afterSales.NewAfterSalesLogisticsPresenterImpl
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDefaultAddressBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesDetailBean
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesExpressDoorTimeBean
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
import java.util.HashMap

class NewAfterSalesSFVisitingServiceActivity : LifeBaseMvpActivity<NewAfterSalesLogisticsContract.INewAfterSalesLogisticsPresenter>(), NewAfterSalesLogisticsContract.INewAfterSalesLogisticsView {

    /**
     * Assigned in getCustomView; the binding getter asserts non-null, so any view access before
     * inflation throws.
     */
    private var viewBinding: AfterSalesActivitySfVisitingServiceBinding? = null
    /**
     * Last id returned by loadExpressDoorTime, checked against RequestMgr before a new door-time
     * request is issued.
     */
    private var doorTimeRequestId = 0
    /**
     * Last id returned by submitExpressInfo; submit refuses to send while RequestMgr still holds
     * it.
     */
    private var submitRequestId = 0
    /**
     * Address id sent as address_id on submit, set from the sender extra, the default address, or
     * the address chosen through clSelectAddress.
     */
    private var addressBookId: String? = null
    /**
     * Address id sent as other_take_address_id, but only when the separate return-address row is
     * visible at submit time.
     */
    private var otherAddressBookId: String? = null

    /**
     * First picker column; index i here pairs with index i of hoursList.
     */
    private val doorTimeList = mutableListOf<AfterSalesExpressDoorTimeBean.DoorTimeBean>()
    /**
     * Second picker column: entry i holds the hour strings for doorTimeList[i], with a single
     * empty string when that date has none.
     */
    private val hoursList = mutableListOf<List<String>>()

    // 参数
    private var afterId = ""
    private var expressDescribe = ""
    private var type = ""
    private var recipientInfo: AfterSalesDetailBean.RecipientInfoBean? = null
    private var senderInfo: AfterSalesDetailBean.SenderInfoBean? = null
    private var takePartTime = "" // 选中的上门时间
    private var title = ""
    private val recipientSelectType = 1
    private val senderSelectType = 2
    /**
     * Set just before the address picker opens and read when its event returns; at -1,
     * onAddressSelected falls into the non-recipient branch.
     */
    private var selectType = -1 // 当前选择的地址类型
    /**
     * Inflates the view binding; this must run before anything reads binding.
     */
    override fun getCustomView(): View {
        viewBinding = AfterSalesActivitySfVisitingServiceBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    /**
     * Non-null view of viewBinding.
     */
    private val binding: AfterSalesActivitySfVisitingServiceBinding
        get() = viewBinding!!

    override fun getLayoutId() = R.layout.after_sales_activity_sf_visiting_service
    override fun shouldInitRxBus() = true

    /**
     * Gives the main container, the time row and both return-address areas rounded white
     * backgrounds, and starts the separate return-address row hidden.
     */
    override fun initData2() {
        super.initData2()
        // 设置圆角白色背景
        binding.llContainer.background = createWhiteBackground()

        binding.llTimeSelect.background = createWhiteBackground()
        binding.includeReturnAddress.returnAddressContainer?.background = createWhiteBackground()

        // 其他地址区域默认隐藏
        binding.includeReturnAddress.selectReturnAddress?.background = createWhiteBackground()
        binding.includeReturnAddress.selectReturnAddress?.visibility = View.GONE
    }

    override fun initListener() {
        // Requests below go through presenter?.let, so they are silently skipped while this
        // presenter is unset.
        presenter = NewAfterSalesLogisticsPresenterImpl(this)
    }

    /**
     * Extras are read first because initViews depends on type, expressDescribe and the address
     * extras.
     */
    override fun initRequest() {
        readIntentExtras()
        initClickListeners()
        initViews()
    }

    private fun readIntentExtras() {
        afterId = intent.getStringExtra("extra_after_id") ?: ""
        type = intent.getStringExtra("extra_type") ?: ""
        expressDescribe = intent.getStringExtra("extra_express_describe") ?: ""
        recipientInfo = intent.getParcelableExtra("extra_recipient_info")
        senderInfo = intent.getParcelableExtra("extra_sender_info")
        // Falls back to a fixed title when the extra is absent; this title is shown on the time
        // picker.
        title = intent.getStringExtra("extra_title") ?: "修改上门取件时间"
    }

    private fun initClickListeners() {
        // The title-bar click closes the screen.
        binding.titleBar.setOnTitleClickListener { finish() }

        // 地址选择
        bindClick(binding.clSelectAddress) {
            selectAddress(recipientSelectType)
        }
        bindClick(binding.includeReturnAddress.selectReturnAddress) {
            selectAddress(senderSelectType)
        }

        // 时间选择
        bindClick(binding.llTimeSelect) {
            // Both lists must hold data. When the server sends an empty date list, handleDoorTime
            // adds only a placeholder date and no hours, so a tap here re-requests instead of
            // opening the picker.
            if (doorTimeList.isNotEmpty() && hoursList.isNotEmpty()) {
                // 如果数据已经加载，直接显示选择器
                showTimePicker()
            } else {
                // 没有数据，再次请求
                showNetworkUnreachableToast()
                requestExpressDoorTime()
            }
        }

        // 提交按钮
        bindClick(binding.includeBottomCommitBtn.tvCommit) {
            submit()
        }

        // 寄件地址切换
        binding.includeReturnAddress.switchButton.setOnCheckListener { isChecked: Boolean ->
            if (isChecked) {
                // 选中时隐藏其他地址区域
                binding.includeReturnAddress.selectReturnAddress.visibility = View.GONE
                binding.includeReturnAddress.returnAddressContainer.visibility = View.VISIBLE
            } else {
                binding.includeReturnAddress.selectReturnAddress.visibility = View.VISIBLE
                binding.includeReturnAddress.returnAddressContainer.visibility = View.GONE
            }
        }
    }

    private fun initViews() {
        // 处理寄件地址区域显示
        if (TextUtils.equals(type, "1")) {
            binding.includeReturnAddress.rootLayout?.visibility = View.GONE
        } else {
            binding.includeReturnAddress.rootLayout?.visibility = View.VISIBLE
            binding.includeReturnAddress.switchButton.setCheck(true)
        }

        // 先请求数据
        requestExpressDoorTime()

        // 初始化显示
        refreshAddressAndTime()

        binding.tvHint?.text = expressDescribe
    }

    /**
     * Fills the recipient and sender blocks from intent extras; the sender step may fall back to a
     * default-address request.
     */
    private fun refreshAddressAndTime() {
        showRecipientInfo()
        showSenderInfo()
    }

    /**
     * Writes nothing when the recipient extra is missing, leaving the layout's own text.
     */
    private fun showRecipientInfo() {
        recipientInfo?.let { recipient ->
            binding.tvRecipientsName.text = "收件人:${recipient.address_name}"
            binding.tvRecipientsPhone.text = recipient.phone
            binding.tvRecipientsAddress.text = recipient.address
        }
    }

    /**
     * A sender extra fills both sender areas and copies its address_id into both ids. The default
     * address is requested only when that id is empty, or when there is no sender extra at all, in
     * which case the hint texts show first.
     */
    private fun showSenderInfo() {
        senderInfo?.let { sender ->
            setAddressVisible(true)
            binding.tvSendName?.text = "寄件人:${sender.address_name}"
            binding.tvSendPhone?.text = sender.phone
            binding.tvSendAddress?.text = sender.address
            binding.includeReturnAddress.nameText?.text = sender.address_name
            binding.includeReturnAddress.phoneText?.text = sender.phone
            binding.includeReturnAddress.addressText?.text = "收件地址:${sender.address}"

            addressBookId = sender.address_id
            otherAddressBookId = sender.address_id

            if (BeanUtils.isEmpty(sender.address_id)) {
                requestDefaultAddress()
            }
            return
        }
        setAddressVisible(false)
        requestDefaultAddress()
    }

    /**
     * Toggles each detail text against its hint in the top sender block and the return-address
     * block together, so both show the same state.
     */
    private fun setAddressVisible(visible: Boolean) {
        if (visible) {
            binding.tvSendName.visibility = View.VISIBLE
            binding.tvSendPhone.visibility = View.VISIBLE
            binding.tvSendAddress.visibility = View.VISIBLE
            binding.tvSendHint.visibility = View.GONE
            binding.includeReturnAddress.nameText.visibility = View.VISIBLE
            binding.includeReturnAddress.phoneText.visibility = View.VISIBLE
            binding.includeReturnAddress.addressText.visibility = View.VISIBLE
            binding.includeReturnAddress.hintText.visibility = View.GONE
        } else {
            binding.tvSendName.visibility = View.GONE
            binding.tvSendPhone.visibility = View.GONE
            binding.tvSendAddress.visibility = View.GONE
            binding.tvSendHint.visibility = View.VISIBLE
            binding.includeReturnAddress.nameText.visibility = View.GONE
            binding.includeReturnAddress.phoneText.visibility = View.GONE
            binding.includeReturnAddress.addressText.visibility = View.GONE
            binding.includeReturnAddress.hintText.visibility = View.VISIBLE
        }
    }

    /**
     * The id passed in pre-selects the matching address, addressBookId for the top block and
     * otherAddressBookId for the return row. The picked address comes back later as an RxBus
     * event.
     */
    private fun selectAddress(type: Int) {
        selectType = type
        val isOnlyRefresh = true
        UserAddressHelper.selectAddress(
            this,
            if (type == recipientSelectType) addressBookId else otherAddressBookId,
            "",
            "",
            isOnlyRefresh
        )
    }

    /**
     * Builds a two-level options picker over doorTimeList and hoursList. The callback
     * bounds-checks all three indices before reading, because the lists are replaced whenever a
     * door-time response arrives.
     */
    private fun showTimePicker() {
        // 创建选择器
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, _: Int, _: View? ->
            if (BeanUtils.containIndex(
                    doorTimeList,
                    options1
                ) && BeanUtils.containIndex(
                    hoursList,
                    options1
                ) && BeanUtils.containIndex(
                    hoursList[options1],
                    options2
                )
            ) {
                // For example, date D with hour H gives "D H". That combined string is what submit
                // sends, while the label shows only H.
                takePartTime =
                    doorTimeList[options1].datetime + " " + hoursList[options1][options2]
                binding.tvSfTime.text = hoursList[options1][options2]
            }
        }.setTitleText(title)
            .setTitleColor(ContextCompat.getColor(context, R.color.black))
            .setTitleSize(18)
            .setSubCalSize(16)
            .setTitleBgColor(ColorUtils.getColor(R.color.white))
            .setBgColor(ColorUtils.getColor(R.color.white))
            .setLineSpacingMultiplier(3f)
            .setSubmitColor(ContextCompat.getColor(context, R.color.text_color_262626))
            .setCancelColor(ContextCompat.getColor(context, R.color.text_color_262626))
            .setDividerColor(ContextCompat.getColor(context, R.color.split_line))
            .setTextColorCenter(ContextCompat.getColor(context, R.color.black))
            .setContentTextSize(16)
            .build<Any>()

        // 设置选择器数据
        pvOptions.setPicker(doorTimeList as List<Any>, hoursList as List<List<Any>>, null)
        pvOptions.show()
    }

    /**
     * Empties both lists together so their indices stay paired.
     */
    private fun clearDoorTimeData() {
        doorTimeList.clear()
        hoursList.clear()
    }

    /**
     * Replaces both lists only when the response carries a non-null dateList; a missing or
     * unparsable body leaves the previous lists untouched.
     */
    private fun handleDoorTime(respInfo: RespInfo<*>?) {
        val bean: AfterSalesExpressDoorTimeBean? = parseResponseData<AfterSalesExpressDoorTimeBean>(respInfo)

        bean?.data?.dateList?.let { dateList ->
            clearDoorTimeData()

            // dateList is already non-null here, so this branch is reached only by an empty list.
            if (dateList.isNullOrEmpty()) {
                // 如果没有数据，添加默认值
                doorTimeList.add(AfterSalesExpressDoorTimeBean.DoorTimeBean("", "", null))
            } else {
                // 复制数据到新的集合
                doorTimeList.addAll(dateList)

                // 处理hours数据
                dateList.forEachIndexed { _, doorTime ->
                    val hours = doorTime?.hours
                    // One hours entry is added for every date, including dates without hours, so
                    // hoursList keeps the same length as doorTimeList.
                    if (!hours.isNullOrEmpty()) {
                        hoursList.add(hours)
                    } else {
                        hoursList.add(listOf(""))
                    }
                }
            }
        }
    }

    /**
     * The reply is routed by id 102415 to handleDefaultAddress.
     */
    private fun requestDefaultAddress() {
        presenter?.let {
            val map = ParamsMap().putParams("token", userToken)
            it.loadDefaultAddress(map, 102415)
        }
    }

    /**
     * A null data object shows the hint texts and keeps the current ids. Otherwise the default
     * address overwrites both blocks and both ids. The address line joins state, city, county and
     * street with no separator.
     */
    private fun handleDefaultAddress(respInfo: RespInfo<*>?) {
        val bean: AfterSalesDefaultAddressBean? = parseResponseData<AfterSalesDefaultAddressBean>(respInfo)
        val data: AfterSalesDefaultAddressBean.AddressBean? = bean?.data
        if (data == null) {
            setAddressVisible(false)
            return
        }
        binding.includeReturnAddress.switchButton.visibility = View.VISIBLE
        setAddressVisible(true)
        binding.tvSendName.text = "寄件人:${data.address_name}"
        binding.tvSendPhone.text = data.address_mobile_phone
        binding.tvSendAddress.text =
            String.format("%s%s%s%s", data.address_state, data.address_city, data.address_county, data.address_street)
        binding.includeReturnAddress.nameText.text = binding.tvSendName.text
        binding.includeReturnAddress.phoneText.text = binding.tvSendPhone.text
        binding.includeReturnAddress.addressText.text = binding.tvSendAddress.text

        addressBookId = data.address_book_id
        otherAddressBookId = data.address_book_id
    }

    /**
     * The new request id replaces the stored one, which the time-row click and later calls check
     * against RequestMgr.
     */
    private fun requestExpressDoorTime() {
        presenter?.let {
            if (RequestMgr.getInstance().contains(doorTimeRequestId)) {
                isRequestInProgress(doorTimeRequestId)
            }
            val map = HashMap<String, String>().also {
                it["token"] = userToken
            }
            doorTimeRequestId =
                it.loadExpressDoorTime(map, 102410)
        }
    }


    /**
     * Checks in order: an in-flight submit is only logged and dropped, then a missing pickup time
     * shows a toast. address_id falls back to an empty string when no id is known.
     */
    private fun submit() {
        presenter?.let {
            if (RequestMgr.getInstance().contains(submitRequestId)) {
                Logger2.d(
                    className,
                    "the commit is running"
                )
                return
            }
            if (TextUtils.isEmpty(takePartTime)) {
                showToast("请选择上门时间~")
                return
            }
            val map = HashMap<String, String>().also {
                it["token"] = userToken
                it["after_id"] = afterId
                it["address_id"] = addressBookId ?: ""
                it["take_part_time"] = takePartTime
                // The extra id is sent only when it is non-empty and the return-address row is
                // visible, which follows the switch being unchecked.
                if (!BeanUtils.isEmpty(otherAddressBookId) && binding.includeReturnAddress.selectReturnAddress?.visibility == View.VISIBLE) {
                    it["other_take_address_id"] = otherAddressBookId ?: ""
                }
            }
            submitRequestId = it.submitExpressInfo(map, 102409)
        }
    }

    /**
     * Posts an event so other screens can react to the change, then closes this one.
     */
    private fun showSubmitSuccess() {
        showToast("您的信息已提交成功~")
        postEvent(createEvent("amend_express_message_success", 28674))
        finish()
    }

    /**
     * Both event codes carry a UserAddressDataBean and are handled the same way. The current
     * selectType decides which block the address goes to.
     */
    override fun onReceivedEvent(rxBusEvent: RxBusEvent) {
        super.onReceivedEvent(rxBusEvent)
        when (rxBusEvent.code) {
            65537 -> {
                val b = rxBusEvent.data
                if (b != null && b is UserAddressDataBean) {
                    onAddressSelected(b, selectType)
                }
            }

            65539 -> {
                val b = rxBusEvent.data
                if (b != null && b is UserAddressDataBean) {
                    onAddressSelected(b, selectType)
                }
            }

            else -> {}
        }
    }

    /**
     * For the recipient type, the address fills the top block and addressBookId. If the switch is
     * checked it is also copied into the return-address texts and otherAddressBookId, so both ids
     * become equal. Any other type fills only the return-address block, prefixed like the sender
     * text, and otherAddressBookId.
     */
    private fun onAddressSelected(bean: UserAddressDataBean?, addressType: Int) {
        bean?.let {
            if (addressType == recipientSelectType) {
                binding.tvSendName.visibility = View.VISIBLE
                binding.tvSendPhone.visibility = View.VISIBLE
                binding.tvSendAddress.visibility = View.VISIBLE
                binding.tvSendHint.visibility = View.GONE

                binding.tvSendName.text = it.addressName
                binding.tvSendPhone.text = it.addressMobilePhone
                binding.tvSendAddress.text =
                    String.format("%s%s%s%s", it.addressState, it.addressCity, it.addressCounty, it.addressStreet)

                addressBookId = it.addressBookId

                if (binding.includeReturnAddress.switchButton.isChecked) {
                    binding.includeReturnAddress.nameText.text = binding.tvSendName.text
                    binding.includeReturnAddress.phoneText.text = binding.tvSendPhone.text
                    binding.includeReturnAddress.addressText.text = binding.tvSendAddress.text
                    otherAddressBookId = addressBookId
                }
            } else {
                binding.includeReturnAddress.nameText.visibility = View.VISIBLE
                binding.includeReturnAddress.phoneText.visibility = View.VISIBLE
                binding.includeReturnAddress.addressText.visibility = View.VISIBLE
                binding.includeReturnAddress.hintText.visibility = View.GONE

                binding.includeReturnAddress.nameText.text = it.addressName
                binding.includeReturnAddress.phoneText.text = it.addressMobilePhone
                binding.includeReturnAddress.addressText.text =
                    String.format("收件地址:%s%s%s%s", it.addressState, it.addressCity, it.addressCounty, it.addressStreet)

                otherAddressBookId = it.addressBookId
            }
        }
    }

    /**
     * Ids not listed here are ignored; a submit success shows a toast, posts an event and closes
     * the screen.
     */
    override fun onResponseSuccess(
        respInfo: RespInfo<*>?,
        requestId: Int
    ) {
        when (requestId) {
            102410 -> handleDoorTime(respInfo)
            102409 -> showSubmitSuccess()
            102415 -> handleDefaultAddress(respInfo)
        }
    }

    /**
     * Only submit failures produce a message; door-time and default-address failures leave the
     * screen as it is.
     */
    override fun onResponseError(
        respInfo: RespInfo<*>?,
        requestId: Int
    ) {
        if (requestId == 102409) {
            showResponseErrorToast(respInfo, "提交失败啦!")
        }
    }

    /**
     * For the submit id this shows the HTTP error carried in respInfo; other ids do nothing.
     */
    override fun onMergedSuccess(
        respInfo: RespInfo<*>?,
        requestId: Int
    ) {
        when (requestId) {
            102409 -> showHttpError(respInfo)
        }
    }

    override fun onRequestStart(requestId: Int) = Unit

    override fun onCancelled(requestId: Int) {
        when (requestId) {
            102410 -> hideLoading2()
        }
    }

    /**
     * Loading is hidden at the end of every request, whatever its id.
     */
    override fun onRequestEnd(requestId: Int) {
        when (requestId) {
            102410 -> hideLoading2()
        }
        hideLoading2()
    }

    /**
     * Sets a white status bar for this screen.
     */
    override fun initView2() {
        super.initView2()
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    // 创建圆角白色背景
    private fun createWhiteBackground(): GradientDrawable {
        // Each call builds a new drawable with a 10dp corner radius converted to pixels, so no two
        // views share one background instance.
        return GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = Dimen2Utils.dpToPx(this@NewAfterSalesSFVisitingServiceActivity, 10f).toFloat()
        }
    }


}
