/*
 * A ConstraintLayout lets the user choose how an order is sent, either SELF_TYPE, SF_TYPE or
 * UPDOOR_TYPE, from the entries in the order's express_type_list. For the chosen type it shows the
 * matching title, address and time rows. setData stores the DataBean and records which addresses
 * it carries, then buildLayout binds a group of views for each listed type, wires their clicks and
 * picks a default type. orderType is the single piece of state that switchType, clearSelection and
 * every getter read. Time picks come back through RecycleTimeViewModel LiveData, and address picks
 * come back when the host calls setNewAddress. Most state changes end with operation?.onDismiss()
 * so the host can refresh.
 */
package com.ralbenor.module_recycle.view.sendtype

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean.DataBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.dialog.RecUpdoorProcessDialog
import com.ralbenor.module_recycle.dialog.RecycleTimeSelectorDialogFragment
import com.ralbenor.module_recycle.viewmodel.RecycleTimeViewModel
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.LoginManager
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import kotlin.jvm.JvmOverloads

/**
 * Precondition: the view must be created with an AppCompatActivity context, because init casts it
 * and the time dialog and ViewModel both need the activity.
 */
class RecSendTypeV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The row views stay null until buildLayout finds an entry for their type, so every later call
     * on them uses ?. and does nothing for types that were not listed.
     */
    private var updoor_title_4: RecSendTypeUpdoorTitleView? = null
    private var updoor_address_4: RecSendTypeAddressView? = null
    private var updoor_time_4: RecSendTypeTimeView? = null
    private var sf_title_4: RecSendTypeTitleView? = null
    private var sf_address_4: RecSendTypeAddressView? = null
    private var sf_time_4: RecSendTypeTimeView? = null
    private var self_title_4: RecSendTypeTitleView? = null
    private var self_address_4: RecSendTypeAddressView? = null

    /**
     * Holds the order data and also the selected date and time positions written by applySfTime
     * and applyUpdoorTime, so the time dialog can reopen at the last choice.
     */
    private var dataBean: DataBean? = null
    private var timeViewModel: RecycleTimeViewModel? = null
    private var operation: RecSendTypeOperation? = null
    /**
     * Starts as "-1", which matches none of the constants, so the first switchType always runs and
     * clearSelection then has nothing to hide.
     */
    private var orderType = "-1"
    /**
     * Decides whether tapping the address row opens the add-address flow (false) or the
     * select-address flow (true); setData resets it and setNewAddress sets it to true.
     */
    private var sfHasAddress = true
    private var updoorHasAddress = true
    private var rootLayout: LinearLayoutCompat? = null
    private var ll_sf_self_parent: ViewGroup? = null
    private lateinit var mContext: AppCompatActivity
    init {
        // The layout is inflated with this view as parent, so findViewById on this view reaches
        // the include wrappers directly.
        LayoutInflater.from(context).inflate(R.layout.recycle_submit_layout_send_type_v4,this)
        rootLayout = findViewById(R.id.ll_st_root_4)
        ll_sf_self_parent = findViewById(R.id.ll_sf_self_parent)
        mContext = this.context as AppCompatActivity
    }

    /**
     * 了解上门回收
     */
    private fun showUpdoorProcess() {
        // With no alert in the data, this returns before the tap is tracked, so nothing is
        // recorded and no dialog opens.
        val alert = dataBean?.sm_huishou_alert ?: return
        RecSubmitOrderV2Tracker.trackModuleTap("了解上门回收")
        RecUpdoorProcessDialog(mContext, alert).show()
    }

    /**
     * 选择类型
     * 1、自行邮寄
     * 2、顺丰上门
     * 3、上门回收
     */
    private fun switchType(type:String) {
        // Tapping the title of the type that is already selected is a no-op, so the host gets no
        // extra onDismiss.
        if(orderType == type) return
        // This must run before orderType is reassigned, because clearSelection reads the old
        // orderType to know which rows to hide.
        clearSelection()
        if(type == UPDOOR_TYPE) {
            updoor_title_4?.setChecked(true)
            updoor_address_4?.let {
                setVisible(it,true)
            }
            updoor_time_4?.let {
                setVisible(it,true)
            }
        } else if(type== SF_TYPE) {
            sf_title_4?.setChecked(true)
            sf_address_4?.let {
                setVisible(it,true)
            }
            sf_time_4?.let {
                setVisible(it,true)
            }
        } else if(type== SELF_TYPE) {
            self_title_4?.setChecked(true)
            self_address_4?.let {
                setVisible(it,true)
            }
        }
        orderType = type
        operation?.onDismiss()
    }

    /**
     * Hides only the rows of the type currently in orderType; for "-1" it changes nothing.
     */
    private fun clearSelection() {
        if(orderType == UPDOOR_TYPE) {
            updoor_title_4?.setChecked(false)
            updoor_address_4?.let {
                setVisible(it,false)
            }
            updoor_time_4?.let {
                setVisible(it,false)
            }
        } else if(orderType== SF_TYPE) {
            sf_title_4?.setChecked(false)
            sf_address_4?.let {
                setVisible(it,false)
            }
            sf_time_4?.let {
                setVisible(it,false)
            }
        } else if(orderType== SELF_TYPE) {
            self_title_4?.setChecked(false)
            self_address_4?.let {
                setVisible(it,false)
            }
        }
    }

    /**
     * 顺丰地址选择、添加
     */
    private fun selectSfAddress() {
        // A user who is not logged in is sent to the login flow, and the address picker does not
        // open on this tap.
        if (!UserInfoHelper.checkIsLogin()) {
            val mLoginManager = LoginManager.getInstance()
            mLoginManager.loginNormal(mContext)
            return
        }
        // With no known address the add flow opens; otherwise the picker opens with the current
        // row's address id passed in.
        if(!sfHasAddress) {
            UserAddressHelper.addAddress(context,"1",false)
        } else {
            UserAddressHelper.selectAddress(context as AppCompatActivity,sf_address_4?.getAddressId(),"1",true)
        }
    }

    /**
     * 上门地址选择、添加
     */
    private fun selectUpdoorAddress() {
        if (!UserInfoHelper.checkIsLogin()) {
            val mLoginManager = LoginManager.getInstance()
            mLoginManager.loginNormal(mContext)
            return
        }
        // Same branch rule as the SF address, driven by updoorHasAddress and the id of the updoor
        // address row.
        if(!updoorHasAddress) {
            UserAddressHelper.addAddress(context,"1",false)
        } else {
            UserAddressHelper.selectAddress(context as AppCompatActivity,updoor_address_4?.getAddressId(),"1",true)
        }
    }

    /**
     * 设置顺丰时间
     */
    private fun applySfTime(datePos:Int = 0,timePos:Int = 0) {
        // Returns without changes when the date index is out of range or the list is missing, so
        // default calls on empty data leave the row untouched.
        val dateSec = dataBean?.shangmen_times?.getOrNull(datePos) ?: return
        val timeText = "${dateSec.datetime} ${dateSec.hours?.getOrNull(timePos)}"
        // The positions are written back into dataBean so that showTimeSelector passes them to the
        // dialog as the starting selection.
        dataBean?.dateSelPos=datePos
        dataBean?.timeSelPos=timePos
        sf_time_4?.setTimeInfo(timeText)
    }

    /**
     * 设置上门回收时间
     */
    private fun applyUpdoorTime(datePos:Int = 0,timePos:Int = 0) {
        // Uses home_recycle_time and the UpDoor position fields, keeping updoor choices separate
        // from SF choices.
        val dateSec = dataBean?.home_recycle_time?.getOrNull(datePos) ?: return
        val timeText = "${dateSec.datetime} ${dateSec.hours?.getOrNull(timePos)}"
        dataBean?.dateSelPosUpDoor=datePos
        dataBean?.timeSelPosUpDoor=timePos
        updoor_time_4?.setTimeInfo(timeText)
    }

    /**
     * 时间选择类型
     */
    private fun showTimeSelector() {
        val mTimeSelectorDialog = RecycleTimeSelectorDialogFragment()
        // The ViewModel and its two observers are created only on first use, so repeated taps do
        // not register duplicate observers; they are bound to the activity's lifecycle.
        if (timeViewModel == null) {
            val factory = ViewModelProvider.NewInstanceFactory()
            timeViewModel = ViewModelProvider(this.mContext, factory).get(
                RecycleTimeViewModel::class.java)
            timeViewModel?.firstTime?.observe(this.mContext, object : Observer<ExpressDoorTimeBean.SelectedTime?> {
                override fun onChanged(selectedTime: ExpressDoorTimeBean.SelectedTime?) {
                    // firstTime feeds the SF time row; a null selection falls back to date 0 and
                    // time 0.
                    applySfTime(selectedTime?.datePos ?: 0,selectedTime?.timePos ?: 0)
                    operation?.onDismiss()
                }
            })
            timeViewModel?.secondTime?.observe(this.mContext, object : Observer<ExpressDoorTimeBean.SelectedTime?> {
                override fun onChanged(selectedTime: ExpressDoorTimeBean.SelectedTime?) {
                    // secondTime feeds the updoor time row, with the same fallback to position 0.
                    applyUpdoorTime(selectedTime?.datePos ?: 0,selectedTime?.timePos ?: 0)
                    operation?.onDismiss()
                }
            })
        }
        val isUpdoor = (getOrderType() == UPDOOR_TYPE)
        // SELF_TYPE or no selection has no time row, so no dialog opens.
        if(!isUpdoor && getOrderType() != SF_TYPE) return
        val dateList:List<ExpressDoorTimeBean.DoorTimeBean>? = if(isUpdoor) dataBean?.home_recycle_time else dataBean?.shangmen_times
        // An empty time list for the current type shows a toast and skips the dialog.
        if(dateList.isNullOrEmpty()) {
            ToastUtils.showShort("请选择地址")
            return
        }
        val bundle = Bundle()
        // Example: with SF selected and dateSelPos 2, the dialog receives date index 2; a null
        // dataBean field falls back to 0.
        bundle.putInt(RecycleConstant.extraDateIndexKey, if(isUpdoor) dataBean?.dateSelPosUpDoor ?: 0 else dataBean?.dateSelPos ?: 0)
        bundle.putInt(RecycleConstant.extraTimeIndexKey, if(isUpdoor) dataBean?.timeSelPosUpDoor ?: 0 else dataBean?.timeSelPos ?: 0)
        // Only the updoor dialog gets the extra time-type flag, set to 1.
        if(isUpdoor) bundle.putInt(RecycleConstant.extraTimeTypeKey, 1)
        // The date list is passed to the dialog as a JSON string inside the Bundle.
        bundle.putString(RecycleConstant.extraDateListKey, JsonUtils.toJson(dateList))
        mTimeSelectorDialog.arguments = bundle
        // Each type shows the dialog under its own tag.
        if (isUpdoor) mTimeSelectorDialog.show(this.mContext.supportFragmentManager, "select_doortime")
        else if(getOrderType() == SF_TYPE) mTimeSelectorDialog.show(this.mContext.supportFragmentManager, "select_doortime_sf")
    }

    fun selectSfType() {
        // The SF and self parent row is made visible first if it is hidden, so the SF rows that
        // switchType reveals can be seen.
        if(ll_sf_self_parent?.visibility != VISIBLE) this.showSfSelfParent()
        this.switchType(SF_TYPE)
    }

    fun showSfSelfParent() {
        ll_sf_self_parent?.let {
            setVisible(it,true)
        }
    }

    // 是否允许提交，如果没有地址不允许提交
    fun getCanSubmit(): Boolean{
        // Updoor and SF need both an address and a non-empty time. Any other orderType, SELF_TYPE
        // included, returns true.
        if(orderType == UPDOOR_TYPE){
            val addressData= updoor_address_4?.addressData
            val date =updoor_time_4?.time
            return !(addressData == null || date.isNullOrEmpty())
        } else if(orderType == SF_TYPE){
            val addressData= sf_address_4?.addressData
            val date =sf_time_4?.time
            return !(addressData == null || date.isNullOrEmpty())
        }
        return true
    }

    /**
     * Returns the first entry whose type equals orderType, or null when the list is empty or
     * nothing matches.
     */
    fun getCurExpressType(): DataBean.ExpressType?{
        val expressList= dataBean?.express_type_list
        if(expressList.isNullOrEmpty()) return null
        val list =arrayListOf<DataBean.ExpressType>()
        for(tmp in expressList){
            if(tmp.type == orderType){
                list.add(tmp)
            }
        }
        return list.getOrNull(0)
    }

    fun getLl_sf_self_parent(): ViewGroup? {
        return ll_sf_self_parent
    }

    fun setLl_sf_self_parent(ll_sf_self_parent: ViewGroup?) {
        this.ll_sf_self_parent = ll_sf_self_parent
    }

    fun getLl_st_root_4(): LinearLayoutCompat? {
        return rootLayout
    }

    fun setLl_st_root_4(ll_st_root_4: LinearLayoutCompat?) {
        this.rootLayout = ll_st_root_4
    }

    fun getPhone(): String? {
        // Phone comes from the selected address row for SF and updoor, and from the logged-in user
        // for SELF_TYPE. Before any selection it is an empty string.
        val phone = when(orderType) {
            SF_TYPE-> sf_address_4?.addressData?.getAddressMobilePhone()
            UPDOOR_TYPE-> updoor_address_4?.addressData?.getAddressMobilePhone()
            SELF_TYPE-> UserInfoHelper.getMobilePhone()
            else -> ""
        }
        return phone
    }

    fun getSFAddress(): UserAddressDataBean? = sf_address_4?.addressData


    fun getSFTime(): String? = sf_time_4?.time

    fun getSelf_address_4(): RecSendTypeAddressView? {
        return self_address_4
    }

    fun setSelf_address_4(self_address_4: RecSendTypeAddressView?) {
        this.self_address_4 = self_address_4
    }

    fun getSelf_title_4(): RecSendTypeTitleView? {
        return self_title_4
    }

    fun setSelf_title_4(self_title_4: RecSendTypeTitleView?) {
        this.self_title_4 = self_title_4
    }

    fun getSf_address_4(): RecSendTypeAddressView? {
        return sf_address_4
    }

    fun setSf_address_4(sf_address_4: RecSendTypeAddressView?) {
        this.sf_address_4 = sf_address_4
    }

    fun getSf_time_4(): RecSendTypeTimeView? {
        return sf_time_4
    }

    fun setSf_time_4(sf_time_4: RecSendTypeTimeView?) {
        this.sf_time_4 = sf_time_4
    }

    fun getSf_title_4(): RecSendTypeTitleView? {
        return sf_title_4
    }

    fun setSf_title_4(sf_title_4: RecSendTypeTitleView?) {
        this.sf_title_4 = sf_title_4
    }

    fun getUpDoorTime(): String? {
        return updoor_time_4?.time
    }

    fun getOrderType(): String? {
        return orderType
    }

    fun getUpdoorAddress(): UserAddressDataBean? {
        return updoor_address_4?.addressData
    }

    fun getUpdoor_address_4(): RecSendTypeAddressView? {
        return updoor_address_4
    }

    fun setUpdoor_address_4(updoor_address_4: RecSendTypeAddressView?) {
        this.updoor_address_4 = updoor_address_4
    }

    fun getUpdoor_time_4(): RecSendTypeTimeView? {
        return updoor_time_4
    }

    fun setUpdoor_time_4(updoor_time_4: RecSendTypeTimeView?) {
        this.updoor_time_4 = updoor_time_4
    }

    fun getUpdoor_title_4(): RecSendTypeUpdoorTitleView? {
        return updoor_title_4
    }

    fun setUpdoor_title_4(updoor_title_4: RecSendTypeUpdoorTitleView?) {
        this.updoor_title_4 = updoor_title_4
    }

    /**
     *  组装界面需要的布局
     */
    fun buildLayout(){
        // Entries with unknown types are skipped. A type listed twice rebinds the same views, and
        // its later entry wins.
        val expressList= dataBean?.express_type_list
        if(expressList.isNullOrEmpty()) return
        for(tmp in expressList){
            val type = tmp.type
            if(type == UPDOOR_TYPE){
                val include_updoor_wrapper = findViewById<ViewGroup>(R.id.include_updoor_wrapper)
                updoor_title_4  = include_updoor_wrapper.findViewById(R.id.updoor_title_4)
                updoor_address_4  = include_updoor_wrapper.findViewById(R.id.updoor_address_4)
                updoor_time_4  = include_updoor_wrapper.findViewById(R.id.updoor_time_4)
                updoor_title_4?.setData(tmp.icon_sm , tmp.title,tmp.tips)
                updoor_address_4?.setAddressInfo(dataBean?.home_recycle_address)
                // Called with no arguments, so the first date and its first time slot are shown by
                // default.
                applyUpdoorTime()
                updoor_title_4?.setUpDoorTipsClickListener { showUpdoorProcess() }
                // Title taps go through onThrottledClick to switchType, using the type captured
                // from this entry.
                updoor_title_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        switchType(type)
                    }
                })
                updoor_address_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        selectUpdoorAddress()
                    }
                })
                updoor_time_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        showTimeSelector()
                    }
                })
            }else if(type == SF_TYPE){
                val include_sf_wrapper = findViewById<ViewGroup>(R.id.include_sf_wrapper)
                sf_title_4  = include_sf_wrapper.findViewById(R.id.sf_title_4)
                sf_address_4  = include_sf_wrapper.findViewById(R.id.sf_address_4)
                sf_time_4  = include_sf_wrapper.findViewById(R.id.sf_time_4)
                // Unlike the updoor title, the SF and self titles receive the type plus normal and
                // selected icons.
                sf_title_4?.bindData(type , tmp.icon , tmp.icon_selected,tmp.title,tmp.tips)
                sf_address_4?.setAddressInfo(dataBean?.default_address)
                applySfTime()
                sf_title_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        switchType(type)
                    }
                })
                sf_address_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        selectSfAddress()
                    }
                })
                sf_time_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        showTimeSelector()
                    }
                })
            }else if(type == SELF_TYPE){
                val include_self_wrapper = findViewById<ViewGroup>(R.id.include_self_wrapper)
                self_title_4  = include_self_wrapper.findViewById(R.id.self_title_4)
                self_address_4  = include_self_wrapper.findViewById(R.id.self_address_4)
                self_title_4?.bindData(type , tmp.icon , tmp.icon_selected,tmp.title,tmp.tips)
                // The self row shows the contact name, phone and address from the order data, with
                // a copy button.
                self_address_4?.setContactInfo(dataBean?.address_name,dataBean?.phone,dataBean?.address)
                self_address_4?.showCopyButton()
                self_title_4?.setOnClickListener(object : OnFiveMultiClickListener(){
                    override fun onThrottledClick(v: View?) {
                        switchType(type)
                    }
                })
            }
        }
        // Updoor is the default when its title was bound; otherwise SF_TYPE is chosen, and
        // orderType becomes SF_TYPE even when no SF entry was bound.
        if(updoor_title_4 != null){
            switchType(UPDOOR_TYPE)
        }else{
            switchType(SF_TYPE)
        }
        // Notifies the host even when switchType returned early because the default type was
        // already selected, as on a second setData.
        operation?.onDismiss()
    }

    /**
     * 重置地址，重新发起更换
     * @param reSelAddress 是否主动弹框重选
     */
      fun resetAddress(reSelAddress: Boolean){
        // Clears the updoor address and time whatever type is selected. updoorHasAddress is left
        // unchanged, so a reselect still opens the picker rather than the add flow.
        updoor_address_4?.setAddressInfo(null)
        updoor_time_4?.setTimeInfo(null)
        if(reSelAddress){
            selectUpdoorAddress()
        }
        operation?.onDismiss()
    }

    /**
     * 是否需要手机验证码
     */
    fun isCheckPhone(): Boolean? {
        // Never actually returns null: with no matching type the safe call yields null, and null
        // == "1" is false.
        return getCurExpressType()?.getIs_check_phone() == "1"
    }

    /**
     * These flags are set here from whether the order data carries each address.
     */
    fun setData(data: DataBean?) {
        dataBean = data
        if(data?.home_recycle_address != null){
            updoorHasAddress = true
        } else {
            updoorHasAddress = false
        }
        if(data?.default_address != null){
            sfHasAddress = true
        } else {
            sfHasAddress = false
        }
        // Bindings and the default selection are rebuilt from the new data every time setData is
        // called.
        buildLayout()
    }

    fun setNewAddress(newAddress: UserAddressDataBean?) {
        // The new address goes to the row of the current type. Only the updoor branch reports it
        // through onAddressSelected. A null address clears the row but does not set the flag back
        // to false, and for SELF_TYPE the address is ignored.
        if(orderType==UPDOOR_TYPE){
            updoor_address_4?.setAddressInfo(newAddress)
            if (newAddress != null) updoorHasAddress = true
            operation?.onAddressSelected(newAddress)
        }else if(orderType == SF_TYPE){
            sf_address_4?.setAddressInfo(newAddress)
            if (newAddress != null) sfHasAddress = true
        }
        operation?.onDismiss()
    }

    fun setOperationCallBack(operation: RecSendTypeOperation?) {
        this.operation = operation
    }

    /**
     * 重置时间，重新发起更换，重选当前第一个时间
     */
    fun resetUpdoorTime(){
        // Only acts while updoor is selected; it picks the first date and its first time slot
        // again.
        if(orderType!=UPDOOR_TYPE) return
        applyUpdoorTime(0,0)
        operation?.onDismiss()
    }

    /**
     * String codes compared with the type field of each express_type_list entry and stored in
     * orderType.
     */
    companion object {
        val SELF_TYPE= "1"
        val SF_TYPE= "2"
        val UPDOOR_TYPE= "3"
    }
}
