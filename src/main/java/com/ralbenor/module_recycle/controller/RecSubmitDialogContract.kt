/*
 * Holds the view, model and presenter contract for the recycle submit dialog, which makes three
 * network calls: the dialog's submit data, the WeChat score signing data and the order commit. The
 * presenter's initialize() must run first, because it is what creates RecSubmitDialogModelImpl;
 * until then every request method skips the call and hands back the caller's reqTag. Each request
 * passes the model's Observable through wrapObservable, subscribes a progress observer made for
 * reqTag, and returns that observer's requestId so the caller can match the later result. Only the
 * submit-data request turns the progress display off.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import android.content.Context
import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecSubmitDialogResp
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.bean.data.RecWxScoreServices
import com.ralbenor.module_recycle.bean.entity.RecycleCommitOrderResultBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import io.reactivex.Observable

class RecSubmitDialogContract {
    /**
     * View 接口
     */
    interface IRecSubmitDialogView : IBaseRecView {}

    /**
     * Model 接口
     */
    interface IRecSubmitDialogModel : IBaseModel {
        /**
         * Fetches the dialog's submit data, sending params to the service unchanged.
         */
        fun getSubmitData(params: Map<String, String>): Observable<RecSubmitDialogResp>

        /**
         * 获取微信分签约数据
         */
        fun getScoreSign(params: Map<String, String>): Observable<RecWXScoreSignResp>

        /**
         * 提交订单
         */
        fun commitOrder(params: Map<String, String>): Observable<RecycleCommitOrderResultBean>

    }

    /**
     * 数据请求 Model 实现类
     */
    class RecSubmitDialogModelImpl : IRecSubmitDialogModel {
        override fun getSubmitData(
            params: Map<String, String>
        ): Observable<RecSubmitDialogResp> {
            // Looks up the RecWxScoreServices instance from HttpServicesFactory on every call
            // instead of keeping it in a field, then composes the result with
            // RxObservableLoader.ioToMain().
            return HttpServicesFactory.getInstance().getServiceByClass(RecWxScoreServices::class.java)
                .getSubmitData(params)
                .compose(RxObservableLoader.ioToMain())
        }

        override fun getScoreSign(
            params: Map<String, String>
        ): Observable<RecWXScoreSignResp> {
            // Uses the same lookup-and-compose path as getSubmitData, only on the score signing
            // endpoint.
            return HttpServicesFactory.getInstance().getServiceByClass(RecWxScoreServices::class.java)
                .getScoreSign(params)
                .compose(RxObservableLoader.ioToMain())
        }

        override fun commitOrder(
            params: Map<String, String>
        ): Observable<RecycleCommitOrderResultBean> {
            // Uses the same lookup-and-compose path again, here for the order commit.
            return HttpServicesFactory.getInstance().getServiceByClass(RecWxScoreServices::class.java)
                .commitOrder(params)
                .compose(RxObservableLoader.ioToMain())
        }
    }

    /***
     * 具体实现：Presenter
     */
    class IRecSubmitDialogPresenterImpl(
        context: Context
    ) :
        PresenterHelper<IRecSubmitDialogView, IRecSubmitDialogModel>(
            context
        ), IRecSubmitDialogPresenter {
        override fun initialize() {
            // This is the only place model is assigned, and the request methods below check it for
            // null.
            model = RecSubmitDialogModelImpl()
        }

        override fun requestSubmitData(params: Map<String, String>, reqTag: Int): Int {
            // With no model (initialize not yet called), nothing is subscribed and reqTag is
            // returned as given.
            if (model != null) {
                val modelObserver = getProgressObserver<BaseResponse>(reqTag)
                // Progress stays hidden for this request, unlike the score signing and commit
                // requests below.
                modelObserver.setShowProgress(false)
                (wrapObservable<RecSubmitDialogResp>(model!!.getSubmitData(params)))
                    .subscribe(modelObserver)
                // Returns the id held by the observer that was built from reqTag.
                return modelObserver.requestId
            }
            return reqTag
        }

        override fun requestScoreSign(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val modelObserver = getProgressObserver<BaseResponse>(reqTag)
                // Shows progress with no custom message set.
                modelObserver.setShowProgress(true)
                (wrapObservable<RecWXScoreSignResp>(model!!.getScoreSign(params)))
                    .subscribe(modelObserver)
                return modelObserver.requestId
            }
            return reqTag
        }

        override fun requestCommitOrder(params: Map<String, String>, reqTag: Int): Int {
            if (model != null) {
                val modelObserver = getProgressObserver<BaseResponse>(reqTag)
                modelObserver.setShowProgress(true)
                // The commit is the only request that sets its own progress message.
                modelObserver.setMessage("提交中...")
                (wrapObservable<RecycleCommitOrderResultBean>(model!!.commitOrder(params)))
                    .subscribe(modelObserver)
                return modelObserver.requestId
            }
            return reqTag
        }
    }

    /***
     * presenter 接口
     */
    interface IRecSubmitDialogPresenter : IBasePresenter<IRecSubmitDialogView> {

        /**
         * 请求提交数据
         */
        fun requestSubmitData(params: Map<String, String>, reqTag: Int): Int

        /**
         * 请求获取微信分签约数据
         */
        fun requestScoreSign(params: Map<String, String>, reqTag: Int): Int

        /**
         * 请求提交订单
         */
        fun requestCommitOrder(params: Map<String, String>, reqTag: Int): Int

    }

}
