/*
 * Defines the MVP contract for the V2 home page. The presenter fires an A/B routing request and a
 * menu request, and the model builds each request as an Observable from the RecHomeServices HTTP
 * service. initialize must run first, because it installs the model that both request methods rely
 * on. Each request method wraps the model's Observable, subscribes a progress observer made from
 * the caller's reqTag with progress display turned off, and returns that observer's requestId.
 * Results reach the caller through the observer, not through the return value.
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import android.content.Context
import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.module_recycle.bean.data.RecHomeServices
import com.ralbenor.module_recycle.bean.entity.RecHomeAbBean
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuResp
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import io.reactivex.Observable

class RecHomeV2Contract {
    interface IRecHomeV2Presenter : IBasePresenter<IRecHomeV2View> {
        fun requestRouterAbTest(params: Map<String, String>, reqTag: Int): Int
        fun requestHomeV2Menu(params: Map<String, String>, reqTag: Int): Int
    }

    interface IRecHomeV2Model : IBaseModel {
        fun getHomeRouterAbTest(params: Map<String, String>): Observable<NewBaseResponse<RecHomeAbBean>>
        fun getHomeV2Menu2(params: Map<String, String>): Observable<RecHomeV2MenuResp>

    }

    interface IRecHomeV2View : IBaseRecView

    class RecHomeV2PresenterImpl(context: Context) :
        PresenterHelper<IRecHomeV2View, IRecHomeV2Model>(context), IRecHomeV2Presenter {
        /**
         * Returns the observer's requestId once the request has been subscribed.
         */
        override fun requestRouterAbTest(params: Map<String, String>, reqTag: Int): Int {
            // model is set only in initModel; before that, nothing is sent and reqTag is echoed
            // back.
            model?.let {
                // A new observer is made on every call, so two requests never share one. Its type
                // parameter is BaseResponse whatever the concrete response type is.
                val progressObserver = getProgressObserver<BaseResponse>(reqTag)
                progressObserver.setShowProgress(false)
                wrapObservable(it.getHomeRouterAbTest(params)).subscribe(progressObserver)
                return progressObserver.requestId
            }
            return reqTag
        }

        /**
         * Creates a new RecHomeV2ModelImpl each time it runs and replaces any earlier model.
         */
        override fun initialize() {
            model = RecHomeV2ModelImpl()
        }

        /**
         * Follows the same path as requestRouterAbTest, but for the menu endpoint. With no model
         * set, it sends nothing and returns reqTag unchanged.
         */
        override fun requestHomeV2Menu(params: Map<String, String>, reqTag: Int): Int {
            model?.let {
                val progressObserver = getProgressObserver<BaseResponse>(reqTag)
                progressObserver.setShowProgress(false)
                wrapObservable(it.getHomeV2Menu2(params)).subscribe(progressObserver)
                return progressObserver.requestId
            }
            return reqTag
        }
    }

    /**
     * Holds no state. Each call asks the factory for the RecHomeServices instance and applies the
     * ioToMain transformer before returning.
     */
    class RecHomeV2ModelImpl : IRecHomeV2Model {
        override fun getHomeRouterAbTest(params: Map<String, String>): Observable<NewBaseResponse<RecHomeAbBean>> {
            return HttpServicesFactory.getInstance()
                .getServiceByClass(RecHomeServices::class.java).getHomeRouterAbTest(params)
                .compose(RxObservableLoader.ioToMain())
        }

        /**
         * This method calls the service's getHomeV2Menu. Its response type is RecHomeV2MenuResp
         * itself, not wrapped in NewBaseResponse as the A/B response is.
         */
        override fun getHomeV2Menu2(params: Map<String, String>): Observable<RecHomeV2MenuResp> {
            return HttpServicesFactory.getInstance()
                .getServiceByClass(RecHomeServices::class.java).getHomeV2Menu(params)
                .compose(RxObservableLoader.ioToMain())
        }
    }

}
