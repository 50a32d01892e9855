package com.ralbenor.module_credit.mvp.view.activity.credit

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.databinding.CreditActivityProcedureBinding
import com.ralbenor.module_credit.entity.AddressInfo
import com.ralbenor.module_credit.entity.DeviceTokenBean
import com.ralbenor.module_credit.entity.EducationListBean
import com.ralbenor.module_credit.listener.OnAdapterEventClickListener
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.adapter.credit.CreditProcedureSecondAdapter
import com.ralbenor.module_credit.mvp.view.dialog.LinkManDialog
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureSecondAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditProcedureSecondViewModel
import com.ralbenor.module_credit.utlis.AppUtil
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ParamsMap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * 授信流程第二步：个人信息（学生或在职、学历、学校或单位、邮箱）和收货地址，通过检查后进入第三步（紧急联系人）。
 * 设备信息（黑匣子、应用列表）在进入时加载，提交时还在加载就等加载完再检查。
 */
@Route(path = "/credit/procedure/second")
class CreditProcedureSecondActivity : BaseMvpActivity<CreditContract.ICreditPresenter>(),
    TitleBar.OnTitleClickListener, CreditContract.ICreditView,
    CreditProcedureSecondViewModel.OnViewChangeListener,
    OnAdapterEventClickListener<CreditProcedureSecondAdapterModel.ItemBean?> {

    private var binding: CreditActivityProcedureBinding? = null
    private var adapter: CreditProcedureSecondAdapter? = null
    private val viewModel = CreditProcedureSecondViewModel()

    /** 提交时设备信息还在加载：加载完成后再检查一次 */
    private var commitPending = false

    /** 这次检查的来源，黑匣子检查据此判断是否已是重试 */
    private var checkSource = ""

    override fun getLayoutId(): Int = R.layout.credit_activity_procedure

    override fun getCustomView(): View {
        binding = CreditActivityProcedureBinding.inflate(LayoutInflater.from(this))
        return binding!!.root
    }

    override fun shouldInitRxBus(): Boolean = true

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        binding!!.titleBar.setOnTitleClickListener(this)
        binding!!.tvCommit.text = "下一步"
        binding!!.tvCommit.setOnClickListener { checkAndProceed("") }
    }

    override fun initListener() {
        viewModel.setOnViewChangeListener(this)
        presenter = CreditPresenterImpl(this)
    }

    override fun initRequest() {
        viewModel.loadFromIntent(intent)
        viewModel.buildEducationList()
        viewModel.createAdapterModel()
        requestDeviceToken(GlobalReqTag.CreditReqTag.reqTagPlus12)
        loadAppList()
    }

    private fun checkAndProceed(source: String) {
        checkSource = source
        viewModel.validateAndProceed(phoneNumber2, source)
    }

    private fun requestDeviceToken(reqTag: Int) {
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("token", userToken)
        paramsMap.putParamsWithNotNull(
            "order_no", viewModel.procedureData?.userEquipmentInfoData?.orderData?.order_no
        )
        presenter?.requestDeviceToken(paramsMap, reqTag)
    }

    private fun loadAppList() {
        val context: Context = this
        Observable.fromCallable { Gson().toJson(AppUtil.getInstalledAppList(context)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.procedureData?.userEquipmentInfoData?.gsonData?.applist = it
                onInitDataLoaded(false)
            }, { onInitDataLoaded(false) })
    }

    /** 一项设备信息加载结束（成功或失败）；提交在等它时再检查 */
    private fun onInitDataLoaded(deviceToken: Boolean) {
        if (deviceToken) {
            viewModel.loadingInitData.deviceTokenPending = false
        } else {
            viewModel.loadingInitData.appListPending = false
        }
        if (commitPending && TextUtils.isEmpty(viewModel.loadingInitData.loadingKey)) {
            commitPending = false
            checkAndProceed("loading_init_data")
        }
    }

    // ==================== ViewModel 回调 ====================

    override fun onAdapterModelReady(adapterModel: CreditProcedureSecondAdapterModel?) {
        if (adapterModel == null) {
            return
        }
        if (adapter == null) {
            adapter = CreditProcedureSecondAdapter(adapterModel)
            adapter!!.setOnAdapterEventClickListener(this)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding!!.recyclerView.adapter = adapter
        } else {
            adapter!!.setNewData(adapterModel.items)
        }
    }

    override fun passCheckBeforeForNextProcedure(result: Boolean, msg: String?) {
        hideLoading2()
        commitPending = false
        if (!result) {
            msg?.let { showToast(it) }
            return
        }
        if (viewModel.checkBlackBox(checkSource)) {
            openThirdProcedure()
        }
    }

    override fun nextProcedureTermination(result: String?) {
        hideLoading2()
        result?.let { showToast(it) }
    }

    override fun onAddressChanged(addressData: CreditProcedureData.AddressData?) {
        adapter?.notifyDataSetChanged()
    }

    /** 检查开始；没有结果（passCheckBeforeForNextProcedure）时是在等设备信息 */
    override fun showLoading(msg: String) {
        showLoading2()
        commitPending = true
    }

    /** 补取 WIFI 名称和本应用的安装时间，再检查一次 */
    override fun getOtherData(msg: String) {
        val equipment = viewModel.procedureData?.userEquipmentInfoData
        val wifi = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        equipment?.networkData?.wifi_name = wifi?.connectionInfo?.ssid?.replace("\"", "") ?: ""
        val installTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
        equipment?.timeData?.app_install_time = installTime.toString()
        checkAndProceed("other_data")
    }

    override fun getDeviceToken(msg: String?) {
        requestDeviceToken(GlobalReqTag.CreditReqTag.reqTagPlus13)
    }

    private fun openThirdProcedure() {
        viewModel.procedureData?.userEquipmentInfoData?.timeData?.let {
            it.personEndTime = Date().time.toString()
            it.person_residence_time = it.person_residence_time + it.getMinuteTime(it.personStartTime, it.personEndTime)
        }
        val bundle = Bundle()
        bundle.putParcelable("data_creditproceduredata", viewModel.procedureData)
        bundle.putParcelable("data_creditinfolayoutdata", viewModel.layoutData)
        startActivitySafely(CreditProcedureThirdActivity::class.java, bundle)
    }

    // ==================== Adapter 回调 ====================

    override fun onEvent(position: Int, item: CreditProcedureSecondAdapterModel.ItemBean?, eventType: String) {
        val secondData = item?.data?.secondData ?: return
        when (eventType) {
            getSecondLabel() -> {
                // 学历：从下单信息给的学历里选
                val dialog = LinkManDialog(this, viewModel.listItems)
                dialog.setOnGoClickListener(object : LinkManDialog.OnGoClickListener {
                    override fun onGoClick(v: View?) {}

                    override fun onItemGoClick(v: View?, pos: Int) {
                        val education = viewModel.listItems.getOrNull(pos)?.data as? EducationListBean ?: return
                        if (education.edu_id != secondData.educationId) {
                            secondData.name = ""
                        }
                        secondData.education = education.edu_level
                        secondData.educationId = education.edu_id
                        adapter?.notifyItemChanged(position)
                    }
                })
                dialog.show()
            }
            getFirstLabel() -> {
                // 学校名称：按学历搜索院校
                if (!secondData.isStudent) {
                    return
                }
                if (TextUtils.isEmpty(secondData.educationId)) {
                    showToast("请选择学历")
                    return
                }
                val bundle = Bundle()
                bundle.putString(CreditQueryCollegesActivity.eduId, secondData.educationId)
                startActivityForResultSafely(CreditQueryCollegesActivity::class.java, bundle, REQUEST_COLLEGE)
            }
            getThirdLabel() -> {
                // 收货地址：由下单页打开地址编辑，改好的地址以事件 196615 回来
                postEvent(createEvent(viewModel.layoutData, 196614))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COLLEGE && resultCode == RESULT_OK) {
            viewModel.procedureData?.secondData?.name = data?.getStringExtra(CreditQueryCollegesActivity.getKeyName())
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            196615 -> viewModel.applyAddressInfo(event.data as? AddressInfo)
            65537, 65539 -> viewModel.applyUserAddress(event.data as? UserAddressDataBean)
            196610, 196616, 196618 -> finish()
        }
    }

    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        if (type == TitleBar.ClickType.BACK) {
            viewModel.cacheProcedureData(phoneNumber2)
            finish()
        }
    }

    // ==================== 网络回调 ====================

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        NetRequestViewNotifier.notifyResult(this, info, reqTag)
        val tag = GlobalReqTag.CreditReqTag
        when (reqTag) {
            tag.reqTagPlus12, tag.reqTagPlus13 -> {
                val tokenBean = parseResponseData<DeviceTokenBean>(info)
                viewModel.procedureData?.userEquipmentInfoData?.black_box = tokenBean?.data?.device_box ?: ""
                if (reqTag == tag.reqTagPlus12) {
                    onInitDataLoaded(true)
                } else {
                    checkAndProceed("device_token")
                }
            }
        }
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        showResponseErrorToast(info, "接口调用失败")
        onRequestFailed(reqTag)
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        showHttpErrorToast(info, "接口调用失败")
        onRequestFailed(reqTag)
    }

    private fun onRequestFailed(reqTag: Int) {
        hideLoading2()
        if (reqTag == GlobalReqTag.CreditReqTag.reqTagPlus12) {
            onInitDataLoaded(true)
        }
    }

    override fun onCancelled(reqTag: Int) {
        NetRequestViewNotifier.notifyCancel(this, reqTag)
    }

    override fun onRequestStart(reqTag: Int) {
        NetRequestViewNotifier.notifyStart(this, reqTag)
    }

    override fun onRequestEnd(reqTag: Int) {
        NetRequestViewNotifier.notifyFinish(this, reqTag)
        showToast("网络好像出问题啦")
        onRequestFailed(reqTag)
    }

    companion object {
        private const val REQUEST_COLLEGE = 101
    }
}
