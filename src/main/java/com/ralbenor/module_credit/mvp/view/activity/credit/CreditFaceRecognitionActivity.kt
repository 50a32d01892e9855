/*
 * Runs the face-verification step of a credit flow and reports its outcome through
 * ZljCreditOcrSDK's result listener. Tapping the commit button requests face-verify parameters
 * with the ID-card name and number, and the loaded info is handed to
 * CreditFaceRecognitionViewModel. startFaceVerify launches WbCloudFaceVerifySDKUtil and passes its
 * result back to the view model. A captured base64 face image is decoded and saved on an IO
 * thread, then uploaded as multipart, and its URL is stored in the view model's upload data before
 * onFaceImageUploaded. Submitting identification triggers confirmFaceVerify, whose success posts
 * an RxBus event chosen by is_bind_card, and onReceivedEvent then finishes the page and calls the
 * result listener.
 */
package com.ralbenor.module_credit.mvp.view.activity.credit

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.entity.HuaceAntiFraudBean
import com.ralbenor.module_credit.entity.OrderUploadCardIdBean
import com.ralbenor.module_credit.entity.bean.OcrFaceInfoBean
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.model.entity.CreditUpIdentificationData
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditFaceRecognitionViewModel
import com.ralbenor.module_credit.open.ResultCode
import com.ralbenor.module_credit.open.ZljCreditOcrSDK
import com.ralbenor.module_credit.open.ZljLogger
import com.ralbenor.module_credit.utlis.FileUtil
import com.ralbenor.hdphone.mvp.entity.lease.PutInCrashReportUtils
import com.ralbenor.module_credit.utlis.WbCloudFaceVerifySDKUtil
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.SquareImageView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DialogUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Acts as both the presenter's view and the view model's listener, so every network reply is
 * routed by comparing reqTag against the GlobalReqTag.CreditReqTag getters.
 */
@PageInfo(id = 10244, name = "人脸识别")
class CreditFaceRecognitionActivity : BaseMvpActivity<CreditContract.ICreditPresenter>(), View.OnClickListener,
    TitleBar.OnTitleClickListener, CreditFaceRecognitionViewModel.OnViewChangeListener, CreditContract.ICreditView{

    /**
     * Created in init rather than lazily, so it exists before any lifecycle or click callback
     * reads getUpData or getPageConfig.
     */
    private var viewModel: CreditFaceRecognitionViewModel

    /**
     * loading 加载框
     */
    private var progressDialog: BaseProgressDialog? = null

    init {
        // Registers this activity as the view model's change listener at construction, before any
        // view model call could need it.
        viewModel = CreditFaceRecognitionViewModel()
        viewModel.setOnViewChangeListener(this)
    }

    /**
     * desc :  隐藏 loading
     */
    private fun dismissProgressDialog() {
        // Checks isShowing, so a call made when nothing is shown, or a repeated call, does
        // nothing.
        if(progressDialog!=null&&progressDialog!!.isShowing){
            progressDialog!!.dismiss()
        }
    }

    /**
     * desc : 构造图片上传 RequestBody
     * params : [filePath, imageParams, bizdir, is_front_back]
     * return : okhttp3.RequestBody
     */
    private fun buildImageRequestBody(
        filePath: String,
        imageParams: String,
        bizdir: String,
        is_front_back: String
    ): RequestBody {
        // Builds a multipart form holding the user token, the bizdir, is_private fixed at "2", the
        // front/back flag, and the file under the part name imageParams; for example, ("/x/a.jpg",
        // "file", "face", "1") yields a part named file with filename a.jpg sent as image/jpeg.
        val format = "image/jpeg".toMediaTypeOrNull()
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("token", userToken)
        builder.addFormDataPart("bizdir", bizdir)
        builder.addFormDataPart("is_private", "2")
        builder.addFormDataPart("is_front_back", is_front_back)
        val faceFile = File(filePath)
        builder.addFormDataPart(imageParams, faceFile.name, faceFile.asRequestBody(format))
        return builder.build()
    }

    /**
     * desc : 点击埋点
     * params : [operation_module]
     */
    private fun trackClickEvent(operation_module: String) {
        // Sends the same click to both trackers, tagged with the caller's label and the current
        // order number.
        ZLJDataTracker
            .getInstance()
            .newDataProperty(this, "click_app")
            .putPageInfoOf(CreditFaceRecognitionActivity::class.java)
            .putString("event_type", "click")
            .putString("operation_module", operation_module)
            .putString("order_id", viewModel.getUpData().orderNo)
            .send()

        SensorDataTracker.getInstance().newSensorData("click_app")
            .withPageInfoClass(CreditFaceRecognitionActivity::class.java)
            .withString("event_type", "click")
            .withString("operation_module", operation_module)
            .withString("order_id", viewModel.getUpData().orderNo)
            .track()
    }

    /**
     * desc : 加载框
     * params : [message]
     * return : void
     */
    private fun showProgressDialog(message: String?) {
        // The dialog is built once and reused, so the message only takes effect on the first call
        // and later calls show the same text; it is not cancelable, so the user cannot dismiss it
        // while the image is being saved.
        if(progressDialog==null){
            progressDialog= BaseProgressDialog(this)
            progressDialog!!.setCancelable(false)
            if(!TextUtils.isEmpty(message)){
                progressDialog!!.setProgressText(message)
            }
        }
        if(progressDialog!=null&&!progressDialog!!.isShowing){
            progressDialog!!.show()
        }
    }


    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
        initTitleBar()
        initView()
    }

    private fun initTitleBar() {
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setOnTitleClickListener(this)
    }

    override fun onTitleItemClick(type: TitleBar.ClickType?) {
        if (type != null) {
            when (type) {
                TitleBar.ClickType.BACK -> {
                    // Backing out asks for confirmation: the cancel callback finishes the page,
                    // while the confirm callback is empty and keeps the user here.
                    DialogUtils.createConfirmDialog(
                        this,
                        "确认离开？",
                        "最后一步咯，确认要离开吗",
                        "残忍离开",
                        "继续完成", object : ConfirmDialog.ICallback {
                            override fun onCancel(action: Int) {
                                finish()
                            }

                            override fun onConfirm(type: Int) {
                            }
                        }).setConfirmColor(R.color.credit_color_common).show()
                }
                else -> {
                }
            }
        }

    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Drops taps that WidgetUtils treats as a too-quick repeat, so one tap cannot fire two
        // face-info requests.
        if (WidgetUtils.isViewFastClick(v)) return
        val vId = v.id
        when (vId) {
            R.id.tv_commit-> {
                val buttonText:String = findViewById<TextView>(R.id.tv_commit).text.toString();
                // The click is tracked before the action runs, using the trimmed label currently
                // shown on the button.
                trackClickEvent(buttonText.trim())

                // The action is chosen by the page config's commitType, not by the shown text:
                // "开始扫脸" requests face-verify parameters, "返回" posts two bus events, and any other
                // value only records the click.
                val buttonAction = viewModel.getPageConfig().commitType;
                if (buttonAction == "开始扫脸") {
                    val map: ParamsMap = ParamsMap();
                    map.putParamsWithNotNull("token", userToken);
                    map.putParamsWithNotNull("card_name", viewModel.getUpData().idCardData?.idCardName);
                    map.putParamsWithNotNull("card_no", viewModel.getUpData().idCardData?.idCardId);
                    map.putParamsWithNotNull("order_no", viewModel.getUpData().orderNo);
                    presenter?.getFaceVerifyInfo(map, GlobalReqTag.CreditReqTag.getFaceInfoTag());
                } else if (buttonAction == "返回") {
                    // When these codes reach onReceivedEvent, each one finishes this page, and
                    // 196613 also reports FAIL to the SDK result listener.
                    postEvent(createEvent(true, 196613))
                    postEvent(createEvent(true, 197109))
                }
            }
            else -> {
            }
        }
    }

    fun getViewModel(): CreditFaceRecognitionViewModel {
        return viewModel
    }


    override fun initListener() {
        // Methods that use the presenter call it through presenter?., so any call made before this
        // assignment is skipped.
        presenter = CreditPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_activity_face_recognition
    }

    override fun onResume() {
        super.onResume()
        // Records an enter_page event on every resume, not only the first, with the current order
        // number.
        ZLJDataTracker
            .getInstance()
            .newDataProperty(this, "enter_page")
            .putPageInfoOf(CreditFaceRecognitionActivity::class.java)
            .putString("order_id", viewModel.getUpData().orderNo)
            .send()

        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(CreditFaceRecognitionActivity::class.java)
            .withString("order_id", viewModel.getUpData().orderNo)
            .track()
    }

    override fun shouldInitRxBus(): Boolean {
        // Enables the RxBus subscription that delivers the events handled in onReceivedEvent.
        return true
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        super.onReceivedEvent(event)
        // Every handled code finishes the page. 196611 and 196612 also report SUCCESS with "pay"
        // or "bind_card", 196613 reports FAIL with an empty string, and 197109 only finishes. The
        // listener call is skipped when resultListener is null.
        when (event.code) {
            197109 -> {
                finish()
            }
            196611 -> {
                finish()
                ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.SUCCESS, "pay");
            }
            196612 -> {
                finish()
                ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.SUCCESS, "bind_card");
            }
            196613 -> {
                finish()
                ZljCreditOcrSDK.getInstance().resultListener?.onScanResult(ResultCode.ResultType.FAIL, "")
            }
            else -> {
            }
        }
    }

    fun onFailure(resultCode: String, resultMsg: String) {
        showToast(resultMsg)
    }

    override fun onRequestEnd(reqTag: Int) {
        NetRequestViewNotifier.notifyFinish(this, reqTag)
        showToast("网络好像出问题啦")
    }

    override fun onRequestStart(reqTag: Int) {
        NetRequestViewNotifier.notifyStart(this, reqTag)
    }

    override fun onCancelled(reqTag: Int) {
        NetRequestViewNotifier.notifyCancel(this, reqTag)
    }

    override fun onUploadIdentification(upData: CreditUpIdentificationData) {
        // Gson writes a null object as the text null, so a missing idCardData or userFaceData is
        // sent as that text rather than as an empty string.
        val idCardJson: String = Gson().toJson(upData.idCardData) ?: ""
        val faceJson: String = Gson().toJson(upData.userFaceData) ?: ""
        val map: ParamsMap = ParamsMap()
        map.putParamsWithNotNull("token", userToken)
        // The order number comes from the view model's own data, while the image URLs and JSON
        // come from the upData argument.
        map.putParamsWithNotNull("order_no", viewModel.getUpData().orderNo)
        map.putParamsWithNotNull("front_image", upData.frontUrl)
        map.putParamsWithNotNull("back_image", upData.backUrl)
        map.putParamsWithNotNull("ocr_json", idCardJson)
        map.putParamsWithNotNull("liveness_image_json", faceJson)
        presenter?.submitIdentification(map, GlobalReqTag.CreditReqTag.getSubmitIdentificationTag())
    }

    private fun initView() {

        // Fills the title bar, title, hint, icon and button label from the page config.
        val viewModelTitle = viewModel.getPageConfig();
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setTitle(viewModelTitle.titleBar)
        val tv_title  = findViewById<TextView>(R.id.tv_title)
        tv_title.text = viewModelTitle.title;
        val tv_hint  = findViewById<TextView>(R.id.tv_hint)
        tv_hint.text = viewModelTitle.hint;
        val siv_face  = findViewById<SquareImageView>(R.id.siv_face)
        ImageLoaderV4.getInstance().displayImage(this, viewModelTitle.icon, siv_face)
        val tv_commit  = findViewById<TextView>(R.id.tv_commit)
        tv_commit.text = viewModelTitle.commitText;
    }

    override fun initData2() {
        // Parses the intent into the view model before wiring the button, so the first tap reads
        // the parsed order and card data.
        viewModel.parseIntent(intent)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(this);
        val btnView:TextView = findViewById<TextView>(R.id.tv_commit)
        btnView.background = DrawableTools.createSolidCornerDrawable(
            this,
            ColorTools.parseColor("#1890FF"), 25f)

    }

    override fun initRequest() {
    }

    fun supportSwipeBack(): Boolean {
        return true
    }

    override fun onImageCaptured(userImageString: String){

        // Returns early, without a dialog, when there is no context or presenter, so no upload is
        // attempted.
        if(context==null||presenter==null){
            return
        }

        showProgressDialog("保存数据中。。。")
        Observable.create(ObservableOnSubscribe<String> {
            emitter->
            run {
                // Newlines are removed before decoding; a string that cannot be decoded yields a
                // null bitmap and therefore an empty save path.
                val bitmap: Bitmap? = decodeBase64Bitmap(userImageString.replace("\n", ""));
                //保存图至磁盘
                val savePath = if(bitmap==null)
                {""} else { FileUtil.saveBitmap(bitmap) }

                // Emits on the IO scheduler through ioToMain; the subscriber then runs on the main
                // thread, where the dialog is dismissed before either the error toast or the
                // upload.
                emitter?.onNext(savePath)
            }
        })
            .compose(RxObservableLoader.ioToMain())
            .subscribe { savePath: String? ->
                run {
                    dismissProgressDialog()
                    if(TextUtils.isEmpty(savePath)){
                        showToast("图片解析错误")
                    }
                    else if (savePath != null) {
                        val pictureList = ArrayList<RequestBody>()
                        // Uploads a single image under the part "file" in the "face" bizdir with
                        // front/back flag "1"; the returned id is kept in currentRequest, or 0 if
                        // the presenter is null.
                        pictureList.add(buildImageRequestBody(savePath, "file", "face", "1"))
                        currentRequest = presenter?.submitCardIdUpload(pictureList, GlobalReqTag.CreditReqTag.getUploadFaceImageTag()) ?: 0
                    }

                }
            }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Reports the serialized response, together with the phone number and user id, to the
        // crash reporter before choosing a toast.
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2,
            userId2,
            Gson().toJson(info)
        )
        if (reqTag == GlobalReqTag.CreditReqTag.getFaceInfoTag()) {
            showHttpErrorToast(info, "获取面部识别信息失败~~")
        } else if (reqTag == GlobalReqTag.CreditReqTag.getSubmitIdentificationTag()) {
            showHttpErrorToast(info, "数据提交异常")
        } else if (reqTag == GlobalReqTag.CreditReqTag.getConfirmFaceTag()) {
            // A merged reply to the confirm request posts 196613, which finishes the page and
            // reports FAIL, and then still shows the toast.
            val rxBusEvent = RxBusEvent()
            rxBusEvent.code = 196613
            RxBus.post(rxBusEvent)
            showHttpErrorToast(info, "数据提交异常")
        } else {
            showHttpErrorToast(info, "数据提交异常")
        }
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2,
            userId2,
            Gson().toJson(info)
        )
        // Every tag ends in the same message, so the branches differ only in which tag they match.
        if (reqTag == GlobalReqTag.CreditReqTag.getFaceInfoTag()) {
            showResponseErrorToast(info, "接口调用失败")
        } else if (reqTag == GlobalReqTag.CreditReqTag.getSubmitIdentificationTag()) {
            showResponseErrorToast(info, "接口调用失败")
        } else if (reqTag == GlobalReqTag.CreditReqTag.getConfirmFaceTag()) {
            showResponseErrorToast(info, "接口调用失败")
        } else {
            showResponseErrorToast(info, "接口调用失败")
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == GlobalReqTag.CreditReqTag.getFaceInfoTag()) {
            // Hands the parsed info to the view model, even when it is null.
            val data: OcrFaceInfoBean? = parseResponseData(info)

            viewModel.onFaceInfoLoaded(data)
        } else if (reqTag == GlobalReqTag.CreditReqTag.getFaceVerifyFailTag()) {
            // The fail report's response is parsed but not used.
            parseResponseData<BaseResponse>(info)
        } else if (reqTag == GlobalReqTag.CreditReqTag.getSubmitIdentificationTag()) {
            val bean: HuaceAntiFraudBean? = parseResponseData(info)

            // is_bind_card becomes "" when the bean, its data or the field is missing, and it is
            // kept in the shared upload data for the confirm step.
            viewModel.getUpData().is_bind_card = if (bean != null) bean.data
                ?.is_bind_card?:"" else ""

            val map: ParamsMap = ParamsMap()
            map.putParamsWithNotNull("token", userToken)
            map.putParamsWithNotNull("order_no", viewModel.getUpData().orderNo)
            map.putParamsWithNotNull("face_nonce", viewModel.getUpData().face_nonce)
            map.putParamsWithNotNull("face_sign", viewModel.getUpData().face_sign)
            // Confirmation sends the face_nonce and face_sign stored in the view model, so both
            // must be set before identification is submitted.
            presenter?.confirmFaceVerify(map, GlobalReqTag.CreditReqTag.getConfirmFaceTag())
        } else if (reqTag == GlobalReqTag.CreditReqTag.getConfirmFaceTag()) {
            val is_bind_card:String = viewModel.getUpData().is_bind_card
            // "1" posts 196612 (the bind_card result) and "2" posts 196611 (the pay result); any
            // other value, including "", posts nothing and the page stays open.
            if (is_bind_card == "1") {
                val rxBusEvent = RxBusEvent()
                rxBusEvent.code = 196612;
                RxBus.post(rxBusEvent);
            } else if (is_bind_card == "2") {
                val rxBusEvent = RxBusEvent()
                rxBusEvent.code = 196611
                RxBus.post(rxBusEvent)
            }
        }
        else if (reqTag == GlobalReqTag.CreditReqTag.getUploadFaceImageTag()) {
            val uploadCardIdBean: OrderUploadCardIdBean = parseResponseData(info)
            // Only the first entry of dataList is used, and a null url is stored as ""; if
            // userFaceData is null the url is dropped, but onFaceImageUploaded still runs.
            if(BeanUtils.containIndex(uploadCardIdBean.dataList,0)){
                val beanEntity:OrderUploadCardIdBean.DataBean = uploadCardIdBean.dataList!!.get(0)
                viewModel.getUpData().userFaceData?.img_url = beanEntity.url?:""
                viewModel.onFaceImageUploaded()
            }
            else{
                showToast("数据异常")
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Passes each touch to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun startFaceVerify(build: WbCloudFaceVerifySDKUtil) {
        // The listener is attached before startVerify so that the SDK result has somewhere to go.
        build.onResultListener = object : WbCloudFaceVerifySDKUtil.OnResultListener {
            override fun onSuccess(faceVerifyResult: WbFaceVerifyResult) {
                viewModel.setVerifyResult(faceVerifyResult)
                ZljLogger.debug(className, "授信流程 ===>>> 人脸核身扫描识别成功")
            }

            override fun onError(msg: String) {
                // On error, the failure is reported to the server, the view model's loading state
                // is cleared and the SDK message is shown.
                val map: ParamsMap = ParamsMap()
                map.putParamsWithNotNull("token", userToken)
                map.putParamsWithNotNull("order_no", viewModel.getUpData().orderNo)
                presenter?.reportFaceVerifyFail(map, GlobalReqTag.CreditReqTag.getFaceVerifyFailTag())
                viewModel.setLoading(false)
                showToast(msg)
            }
        }
        build.startVerify(this, phoneNumber2, userId2)
    }

    companion object{
        /**
         * Any exception thrown while decoding is printed and swallowed, so malformed base64 yields
         * null; otherwise the bitmap decoder's result is returned as is.
         */
        private fun decodeBase64Bitmap(imageBase64: String?): Bitmap?  {
            var bitmap: Bitmap? = null
            try {
                val decode: ByteArray = Base64.decode(imageBase64, Base64.DEFAULT)
                bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(decode, 0, decode.size)

            } catch (e: Exception) {
                e.printStackTrace();
            }
            return bitmap
        }

    }

}
