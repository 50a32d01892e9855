/*
 * Four buttons on the credit home screen open the identity dialog with fixed values, route to the
 * second credit step, open college search, and print business parameters built from the user
 * token. The view binding is created in getCustomView, and initRequest reads it when it wires the
 * buttons.
 */
package com.ralbenor.module_credit.mvp.view.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.databinding.CreditActivityHomeBinding
import com.ralbenor.module_credit.entity.CreditInfoLayoutData
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditQueryCollegesActivity
import com.ralbenor.module_credit.mvp.view.dialog.CreditIdentificationDialog
import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditIdentificationDialogViewModel
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent

class CreditHomeActivity : BaseMvpActivity<CreditContract.ICreditPresenter>() {
    private var _binding : CreditActivityHomeBinding? = null

    /**
     * This getter throws while _binding is still null, that is, before getCustomView has inflated
     * the layout.
     */
    private val binding : CreditActivityHomeBinding
        get() = _binding!!

    override fun initView2() {
    }

    override fun initData2() {
    }

    override fun initRequest() {
        // This is the activity itself, passed to the helpers that use its startActivitySafely or
        // userToken.
        val self = this
        binding.btnIdentification.setOnClickListener {
            // 身份信息确认
            showIdentificationDialog(context)
        }

        binding.btnProcedureSecond.setOnClickListener {
            // 跳转授信流程第二步
            openProcedureSecond()
        }

        binding.btnQueryColleges.setOnClickListener {
            // 查询可选院校
            openQueryColleges(self)
        }

        binding.btnPrintParams.setOnClickListener {
            // 打印所需的参数
            printBusinessParameters(self)
        }
    }

    override fun initListener() {
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
    }

    /**
     * Inflates the binding generated for credit_activity_home, which is the layout getLayoutId
     * names, and stores it in _binding.
     */
    override fun getCustomView(): View {
        _binding = CreditActivityHomeBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_activity_home
    }

    private fun  showIdentificationDialog(context: Context){
        // The confirm text means "information wrong, retake" and the cancel text means "confirmed
        // correct". Both callbacks are empty, so neither choice does any work here, and if create
        // returns null the safe call skips show.
        CreditIdentificationDialog.create(
            context,
            CreditIdentificationDialogViewModel(
                title = "请核对身份信息？",
                name = "张三",
                cardId = "123123123123123",
                confirmText = "信息有误，重拍",
                cancelText = "确认无误",
                mCallback = object : CreditIdentificationDialog.ICallback {
                    override fun onConfirm(event: Int, name: String) {
                    }

                    override fun onCancel(event: Int) {
                    }
                })
        )?.show()
    }

    private fun openProcedureSecond(){
        // Both extras are default-constructed and are attached under these string keys.
        ZLJRouter.getInstance().build("/credit/procedure/second")
            .withSerializable("data_creditproceduredata", CreditProcedureData())
            .withParcelable("data_creditinfolayoutdata", CreditInfoLayoutData())
            .navigate()
    }

    private fun openQueryColleges(self : CreditHomeActivity){
        // An empty Bundle is passed, so the college search screen starts with no arguments.
        self.startActivitySafely(CreditQueryCollegesActivity::class.java, Bundle())
    }

    private fun printBusinessParameters(self : CreditHomeActivity){
        // The parameters are built from userToken and a default CreditProcedureData, and are only
        // written to standard output.
        val token = self.userToken
        val procedureData = CreditProcedureData()
        val businessData =  CreditProcedureData.BusinessParameters(token, procedureData)
        println(businessData.params)
    }
}
