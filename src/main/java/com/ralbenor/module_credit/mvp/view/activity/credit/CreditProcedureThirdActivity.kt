package com.ralbenor.module_credit.mvp.view.activity.credit

import android.content.Intent
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.databinding.CreditActivityProcedureBinding
import com.ralbenor.module_credit.entity.HuaceCreateOrderBean
import com.ralbenor.module_credit.entity.ListBean
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.adapter.credit.CreditProcedureThirdAdapter
import com.ralbenor.module_credit.mvp.view.dialog.LinkManDialog
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureThirdAdapterModel
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditProcedureThirdViewModel
import com.ralbenor.module_credit.utlis.HcCacheUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import java.util.Date

/**
 * 授信流程第三步：两位紧急联系人（关系从列表选，姓名和手机号从通讯录选），通过检查后提交授信申请（华策创建订单）；
 * 结果以事件 196610 交给下单页（extra 为 [HuaceCreateOrderBean]），各步骤页随之关闭。
 */
@Route(path = "/credit/procedure/third")
class CreditProcedureThirdActivity : BaseMvpActivity<CreditContract.ICreditPresenter>(),
    TitleBar.OnTitleClickListener, CreditContract.ICreditView,
    CreditProcedureThirdViewModel.OnViewChangeListener,
    CreditProcedureThirdAdapter.OnAdapterEventClickListener {

    private var binding: CreditActivityProcedureBinding? = null
    private var adapter: CreditProcedureThirdAdapter? = null
    private val viewModel = CreditProcedureThirdViewModel()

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
        binding!!.tvCommit.text = "提交"
        binding!!.tvCommit.setOnClickListener { viewModel.validateThirdData() }
    }

    override fun initListener() {
        viewModel.setOnViewChangeListener(this)
        presenter = CreditPresenterImpl(this)
    }

    override fun initRequest() {
        viewModel.loadFromIntent(intent)
        viewModel.buildAdapterModel()
    }

    override fun onAdapterModelReady(adapterModel: CreditProcedureThirdAdapterModel?) {
        if (adapterModel == null) {
            return
        }
        adapter = CreditProcedureThirdAdapter(adapterModel)
        adapter!!.setOnAdapterEventClickListener(this)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.adapter = adapter
    }

    override fun onValidationResult(isSuccess: Boolean, errorMsg: String?) {
        if (!isSuccess) {
            errorMsg?.let { showToast(it) }
            return
        }
        val procedureData = viewModel.procedureData ?: return
        procedureData.userEquipmentInfoData?.timeData?.let {
            it.emergencyEndTime = Date().time.toString()
            it.emergency_residence_time = it.emergency_residence_time +
                it.getMinuteTime(it.emergencyStartTime, it.emergencyEndTime)
        }
        val params = CreditProcedureData.BusinessParameters(userToken, procedureData).params
        presenter?.requestHuaceOrder(params, GlobalReqTag.CreditReqTag.reqTagPlus14)
    }

    /**
     * 1、2：直系、其它联系人的关系；3、4：从通讯录选直系、其它联系人
     */
    override fun onEvent(position: Int, item: CreditProcedureThirdAdapterModel.ItemBean?, eventCode: Int) {
        val thirdData = item?.data ?: return
        when (eventCode) {
            1, 2 -> {
                val relations: List<ListBean> = (if (eventCode == 1) viewModel.linkManData?.lineage_relation
                    else viewModel.linkManData?.relation) ?: ArrayList()
                val dialog = LinkManDialog(this, relations)
                dialog.setOnGoClickListener(object : LinkManDialog.OnGoClickListener {
                    override fun onGoClick(v: View?) {}

                    override fun onItemGoClick(v: View?, pos: Int) {
                        val name = relations.getOrNull(pos)?.name ?: return
                        if (eventCode == 1) thirdData.firstRelationLink = name else thirdData.secondRelationLink = name
                        adapter?.notifyItemChanged(position)
                    }
                })
                dialog.show()
            }
            3, 4 -> {
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                if (intent.resolveActivity(packageManager) != null) {
                    startActivityForResult(intent, eventCode)
                } else {
                    showToast("无法打开通讯录")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if ((requestCode != 3 && requestCode != 4) || resultCode != RESULT_OK || uri == null) {
            return
        }
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return
            }
            val name = cursor.getString(0) ?: ""
            val phone = (cursor.getString(1) ?: "").replace(Regex("[\\s-]"), "")
            val thirdData = viewModel.procedureData?.thirdData ?: return
            if (requestCode == 3) {
                thirdData.firstRelationName = name
                thirdData.firstRelationPhone = phone
            } else {
                thirdData.secondRelationName = name
                thirdData.secondRelationPhone = phone
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        when (event.code) {
            196616, 196618 -> finish()
        }
    }

    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        if (type == TitleBar.ClickType.BACK) {
            finish()
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        NetRequestViewNotifier.notifyResult(this, info, reqTag)
        if (reqTag == GlobalReqTag.CreditReqTag.reqTagPlus14) {
            val bean = parseResponseData<HuaceCreateOrderBean>(info)
            HcCacheUtils.instance.clearCache()
            postEvent(createEventWithExtra(true, bean, 196610))
            finish()
        }
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        showResponseErrorToast(info, "接口调用失败")
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        showHttpErrorToast(info, "接口调用失败")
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
    }
}
