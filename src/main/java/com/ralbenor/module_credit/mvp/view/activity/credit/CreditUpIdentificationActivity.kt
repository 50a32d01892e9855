package com.ralbenor.module_credit.mvp.view.activity.credit

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.databinding.CreditActivityUpIdentificationBinding
import com.ralbenor.module_credit.entity.OrderUploadCardIdBean
import com.ralbenor.module_credit.entity.bean.OcrInfoBean
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditFaceRecognitionViewModel
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditUpIdentificationViewModel
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.open.ZljCreditOcrSDK
import com.ralbenor.module_credit.utlis.WbCloudOcrSDKUtil
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.webank.mbank.ocr.net.EXIDCardResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 上传身份证：扫描身份证人像面和国徽面（OCR），两面都有照片后上传，把识别出的身份证信息交给授信结果监听，再进入人脸识别。
 */
@Route(path = "/credit/up/identification")
class CreditUpIdentificationActivity : BaseMvpActivity<CreditContract.ICreditPresenter>(),
    TitleBar.OnTitleClickListener, CreditContract.ICreditView,
    CreditUpIdentificationViewModel.OnViewChangeListener {

    private var binding: CreditActivityUpIdentificationBinding? = null
    private val viewModel = CreditUpIdentificationViewModel()

    override fun getLayoutId(): Int = R.layout.credit_activity_up_identification

    override fun getCustomView(): View {
        binding = CreditActivityUpIdentificationBinding.inflate(LayoutInflater.from(this))
        return binding!!.root
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        val binding = binding!!
        binding.titleBar.setOnTitleClickListener(this)
        binding.ivCardPerson.setOnClickListener { requestOcrInfo(true) }
        binding.ivCardEmblem.setOnClickListener { requestOcrInfo(false) }
        binding.tvCommit.setOnClickListener { viewModel.validateCardImages() }
    }

    override fun initListener() {
        viewModel.onViewChangeListener = this
        presenter = CreditPresenterImpl(this)
    }

    override fun initRequest() {
        viewModel.readIntentExtras(intent)
        onLayoutRefresh()
    }

    private fun requestOcrInfo(isFrontSide: Boolean) {
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("token", userToken)
        paramsMap.putParamsWithNotNull("order_no", viewModel.identificationData.orderNo)
        val tag = GlobalReqTag.CreditReqTag
        presenter?.requestOcrInfo(paramsMap, if (isFrontSide) tag.reqTagPlus1 else tag.reqTagPlus2)
    }

    // ==================== ViewModel 回调 ====================

    override fun onOcrParamsReady(wbCloudOcrSDKUtil: WbCloudOcrSDKUtil, isFrontSide: Boolean) {
        wbCloudOcrSDKUtil.setOnResultListener(object : WbCloudOcrSDKUtil.OnResultListener {
            override fun onOcrSuccess(resultReturn: EXIDCardResult?) {
                viewModel.applyIdCardResult(resultReturn, isFrontSide)
            }

            override fun onOcrError(msg: String) {
                showToast(msg)
            }
        })
        wbCloudOcrSDKUtil.startOcr(this, phoneNumber2, userId2)
    }

    override fun onLayoutRefresh() {
        val binding = binding!!
        val layoutData = viewModel.layoutData
        binding.tvTitle.text = layoutData.title
        binding.vPersonBg.visibility = layoutData.personGrayBgVisibility
        binding.tvPersonText.text = layoutData.personText
        binding.tvPersonText.setTextColor(ColorTools.parseColor(layoutData.personTextColor))
        binding.vEmblemGray.visibility = layoutData.emblemGrayBgVisibility
        binding.ivEmblemText.text = layoutData.emblemText
        binding.ivEmblemText.setTextColor(ColorTools.parseColor(layoutData.emblemTextColor))
    }

    override fun onImageSelected(origin: Int, uri: String) {
        val bitmap = BitmapFactory.decodeFile(uri) ?: return
        val binding = binding!!
        (if (origin == 0) binding.ivCardPerson else binding.ivCardEmblem).setImageBitmap(bitmap)
    }

    override fun onBothImagesReady() {
        val data = viewModel.identificationData
        val bodies = ArrayList<RequestBody>()
        bodies.add(buildImageRequestBody(data.mFrontResultImage ?: "", "1"))
        bodies.add(buildImageRequestBody(data.mBackResultImage ?: "", "2"))
        presenter?.submitCardIdUpload(bodies, GlobalReqTag.CreditReqTag.reqTagPlus10)
    }

    override fun onError2(type: ResultCode.ResultType, msg: String) {
        showToast(msg)
    }

    /** 身份证照片的上传请求体：is_front_back 1 人像面，2 国徽面 */
    private fun buildImageRequestBody(filePath: String, isFrontBack: String): RequestBody {
        val file = File(filePath)
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("token", userToken)
            .addFormDataPart("bizdir", "idcard")
            .addFormDataPart("is_private", "2")
            .addFormDataPart("is_front_back", isFrontBack)
            .addFormDataPart("file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            .build()
    }

    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        if (type == TitleBar.ClickType.BACK) {
            ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.CANCEL, "")
            finish()
        }
    }

    // ==================== 网络回调 ====================

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        NetRequestViewNotifier.notifyResult(this, info, reqTag)
        val tag = GlobalReqTag.CreditReqTag
        when (reqTag) {
            tag.reqTagPlus1, tag.reqTagPlus2 ->
                viewModel.startOcr(parseResponseData<OcrInfoBean>(info), reqTag == tag.reqTagPlus1)
            tag.reqTagPlus10 -> {
                val upload = parseResponseData<OrderUploadCardIdBean>(info)
                val data = viewModel.identificationData
                upload?.dataList?.forEach {
                    if ("1" == it.is_front_back) data.frontUrl = it.url else data.backUrl = it.url
                }
                ZljCreditOcrSDK.getInstance().resultListener
                    ?.onScanResult(ResultCode.ResultType.SUCCESS, Gson().toJson(data.idCardData))
                // The face check comes next, with the order and the card; it reports the end.
                val extras = Bundle()
                extras.putParcelable(CreditFaceRecognitionViewModel.EXTRA_UP_DATA, data)
                startActivitySafely(CreditFaceRecognitionActivity::class.java, extras)
                finish()
            }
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
