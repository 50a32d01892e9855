/*
 * Runs the unified after-sales application screen. handleIntent picks one of four fragments from
 * the intent's type, hands it the view as its bridge and keeps it in a field. dispatchFirstText,
 * dispatchSecondText, compressImages and submitAfterSales all pass data on to that fragment.
 * Images are compressed through LuBanUtils and size-checked before the fragment gets their path.
 * uploadImages sends each body through the model and zips the replies into one UploadBean for a
 * progress observer. initialize must run before any upload or submit, and handleIntent must run
 * before the forwarding methods, which do nothing while the field is null.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralbenor.hdphone.mvp.entity.evaluate.UploadBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean
import com.ralbenor.hdphone.mvp.utils.LuBanUtils
import com.ralbenor.hdphone.mvp.view.afterSales.MaintainAfterSaleFragment
import com.ralbenor.hdphone.mvp.view.afterSales.NewAfterSalesActivity
import com.ralbenor.hdphone.mvp.view.afterSales.RechangeProductAfterSaleFragment
import com.ralbenor.hdphone.mvp.view.afterSales.RefundAfterSaleFragment
import com.ralbenor.hdphone.mvp.view.afterSales.RefundReturnProductAfterSaleFragment
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class INewAfterSalesPresenterImpl(context: Context) : PresenterHelper<NewAfterSalesContract.INewAfterSalesView, NewAfterSalesContract.INewAfterSalesModel>(context), NewAfterSalesContract.INewAfterSalesPresenter {

    private val tag: String = INewAfterSalesPresenterImpl::class.java.simpleName
    /**
     * Assigned inside the apply blocks of handleIntent; stays null when the type extra is missing
     * or unknown.
     */
    private var fragment: AfterSalesFragmentBridgeFragment<*>? = null
    /**
     * Created lazily by compressImages and disposed and nulled by releaseDisposables.
     */
    private var compositeDisposable: CompositeDisposable? = null

    override fun initialize() {
        // Supplies the model that uploadImages and submitAfterSales call.
        model = INewAfterSalesModelImpl()
    }

    override fun uploadImages(bodyList: List<RequestBody>, reqTag: Int): Int {
        // The returned requestId lets the caller match the zipped result to this call.
        val tempObservable = getProgressObserver2<UploadBean>(reqTag)
        tempObservable.setMessage("图片上传中...")
        tempObservable.setCancelable2(false)
        val observableList = mutableListOf<Observable<AfterSaleUploadImageBean>>()
        bodyList.forEach {
            // Each body becomes one upload tied to activity DESTROY; while model is null nothing
            // is added, so the list can be shorter than bodyList.
            model?.uploadImage(it)?.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))?.apply { observableList.add(this) }
        }
        mergeUploadResults(observableList, tempObservable)
        return tempObservable.requestId
    }

    private fun mergeUploadResults(
            observableList: List<Observable<AfterSaleUploadImageBean>>,
            observer: ProgressObserver<UploadBean>
    ) {
        // zip emits once, after every upload has emitted; one failed upload fails the whole
        // result. In RxJava an empty source list completes without emitting, so the observer then
        // gets no UploadBean.
        Observable.zip(observableList) { objList ->
            val uploadBean = UploadBean()
            val imageList = mutableListOf<UploadBean.ItemBean>()
            objList.forEach {
                // zip hands the results over as an untyped array, so each entry is type-checked
                // before use.
                if (it is AfterSaleUploadImageBean) {
                    Logger2.debug(tag, "上传后的文件结果 --> $it")
                    if (it.data != null)
                        imageList.add(it.data)
                }
            }
            Logger2.debug(tag, "上传图片结果集合 --> $imageList")
            // code is set to "1" only if at least one reply carried data. For example, with three
            // uploads and one null data, the image list holds two items and code is "1"; with all
            // null, a default UploadBean is returned.
            if (!BeanUtils.isEmpty(imageList)) {
                uploadBean.data = UploadBean.DataBean().apply {
                    image = imageList
                }
                uploadBean.code = "1"
            }
            uploadBean
        }.compose(RxObservableLoader.ioToMain())
                .subscribe(observer)
    }

    override fun handleIntent(mIntent: Intent) {
        // This local shadows the field; the field itself is set through the labelled this inside
        // each apply.
        var fragment: AfterSalesFragmentBridgeFragment<*>? = null
        var problemType: String? = "问题类型"
        var fragmentTitle: String? = null
        var problemContent: String? = null
        with(NewAfterSalesActivity.Companion) {

            val tips = mIntent.getStringExtra(warningKey)
            val isShowSelectPwd = mIntent.getBooleanExtra(showSelectPwdKey, true)
            val orderId = mIntent.getStringExtra(orderIdKey)
            // With no type extra the method returns before any fragment, title or image list is
            // shown.
            val type = mIntent.getStringExtra("extra_after_sale_type") ?: return
            // "1" is return, "2" repair, "3" exchange and "4" refund; each sets the page title and
            // the label for the reason images.
            when (type) {
                "1" -> {
                    fragment = RefundReturnProductAfterSaleFragment().apply {
                        setBridgeView(this@INewAfterSalesPresenterImpl.view)
                        this@INewAfterSalesPresenterImpl.fragment = this
                        arguments = Bundle().apply {
                            putString(warningKey, tips)
                            putBoolean(showSelectPwdKey, isShowSelectPwd)
                        }
                    }
                    fragmentTitle = "申请退货"
                    problemContent = "退货原因"
                }
                "2" -> {
                    fragment = MaintainAfterSaleFragment().apply {
                        setBridgeView(this@INewAfterSalesPresenterImpl.view)
                        this@INewAfterSalesPresenterImpl.fragment = this
                        arguments = Bundle().apply {
                            putString(warningKey, tips)
                            putBoolean(showSelectPwdKey, isShowSelectPwd)
                        }
                    }
                    fragmentTitle = "售后维修"
                    problemContent = "故障原因"
                }
                "3" -> {
                    fragment = RechangeProductAfterSaleFragment().apply {
                        setBridgeView(this@INewAfterSalesPresenterImpl.view)
                        this@INewAfterSalesPresenterImpl.fragment = this
                        arguments = Bundle().apply {
                            putString(warningKey, tips)
                            // Only the exchange fragment also gets the order id, under the key
                            // "mOderId".
                            putString("mOderId", orderId)
                            putBoolean(showSelectPwdKey, isShowSelectPwd)
                        }
                    }
                    fragmentTitle = "申请换货"
                    problemContent = "换货原因"
                }
                "4" -> {
                    fragment = RefundAfterSaleFragment().apply {
                        setBridgeView(this@INewAfterSalesPresenterImpl.view)
                        this@INewAfterSalesPresenterImpl.fragment = this
                        arguments = Bundle().apply {
                            putString(warningKey, tips)
                            putBoolean(showSelectPwdKey, isShowSelectPwd)
                        }
                    }
                    fragmentTitle = "申请退款"
                    problemContent = "退款原因"
                }
                else -> {
                    // For an unknown type no fragment is made and both image lists get a null
                    // label.
                    fragmentTitle = null
                    problemContent = null
                    problemType = null
                }
            }
            // The type string goes along so the view knows which kind of fragment it is showing.
            fragment?.run {
                this@INewAfterSalesPresenterImpl.view?.showFragment(this, type)
            }
            if (fragmentTitle != null) {
                view?.setTitle(fragmentTitle as String)
            }

            // The reason images are labelled with the type-specific problemContent, and the
            // problem images below with the fixed "problem type" label.
            val stringArrayList = mIntent.getStringArrayListExtra(reasonKey)
            stringArrayList?.run {
                view?.showReasonImages(this, problemContent)
            }

            val stringArrayList1 = mIntent.getStringArrayListExtra(problemKey)
            stringArrayList1?.run {
                view?.showProblemImages(this, problemType)
            }
        }
    }

    /**
     * Does nothing until handleIntent has set a fragment.
     */
    override fun dispatchFirstText(it: String) {
        fragment?.setProblemType(it)
    }

    override fun releaseDisposables() {
        // Disposes running compressions and drops the reference; the next compressImages call
        // creates a fresh CompositeDisposable.
        compositeDisposable?.dispose()
        compositeDisposable = null
    }

    override fun dispatchSecondText(it: String) {
        fragment?.setReason(it)
    }


    override fun compressImages(pathList: ArrayList<String>) {
        try {
            // An empty path list starts no compression.
            if (BeanUtils.isEmpty(pathList)) {
                return
            }
            if (compositeDisposable == null) {
                compositeDisposable = CompositeDisposable()
            }
            // clear disposes whatever an earlier call left in the container, so a still-running
            // previous batch is cancelled.
            compositeDisposable?.clear()
            LuBanUtils.compressList(
                context,
                compositeDisposable!!,
                pathList,
                object : LuBanUtils.LuBanRxResultListener {
                    override fun onSuccess(list: List<File>) {
                        if (BeanUtils.isEmpty(list)) return
                        // Only the first compressed file is used; files of 2 MB or more get the
                        // "each image must be under 2M" message instead.
                        if (isValidImageFile(list[0].absolutePath)) {
                            Logger2.debug(tag, "addCommonImage=>" + list[0].absolutePath)
                            fragment?.handleUri(list[0].absolutePath)
                        } else {
                            view?.showMessage("每张图片不能超过2M哦")
                        }
                    }
                    // A failed compression is logged and reported to the user.
                    override fun onError(throwable: Throwable) {
                        Logger2.debug(tag, "compressImages error=>" + throwable.message)
                        view?.showMessage("图片压缩失败")
                    }
                })

        } catch (e: java.lang.Exception) {
            // Only setup exceptions are caught here; errors during compression arrive through
            // onError.
            e.printStackTrace()
        }
    }

    override fun submitAfterSales(
        params: HashMap<String, String>,
        reqGetAfterSaleSubmitMessage: Int
    ): Int {
        // The fragment writes its own fields into params in place before they are sent.
        fragment?.processParams(params)
        val observer = getProgressObserver2<AfterSaleSubmitMessageBean>(reqGetAfterSaleSubmitMessage)
        observer.setMessage("正在提交中...")
        // The request is cut off if the activity is destroyed.
        model.submitRequest(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
        return observer.requestId
    }

    fun isValidImageFile(filePath: String): Boolean {
        val imageFile = File(filePath)
        // The limit is 2 × 1024 × 1024 = 2,097,152 bytes: a file of exactly that size fails, one
        // byte less passes, and a missing path returns false.
        return imageFile.exists() && imageFile.isFile && imageFile.length() < 2 * 1024 * 1024
    }
}
