/*
 * Fetches the recycle home page's user data. The presenter creates its model in initialize(), and
 * requestRecycleHomeUser passes the params to the model, which calls the getMyCenter endpoint of
 * RecycleServices. The result reaches the view through a progress observer from PresenterHelper.
 * Unlike the other presenters here, this one binds the stream to the fragment lifecycle directly.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import android.content.Context

import com.ralbenor.module_recycle.bean.entity.RecycleHomeUserResp
import com.ralbenor.module_recycle.model.RecycleServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.Observable

/**
 * @description 回收主页用户信息
 */
class RecycleHomeUserContract {
    interface IRecycleHomeUserView : IBaseView

    interface IRecycleHomeUserModel : IBaseModel {
        fun getRecycleHomeUser(params: Map<String, String>?): Observable<RecycleHomeUserResp>
    }

    interface IRecycleHomeUserPresenter : IBasePresenter<IRecycleHomeUserView> {

        fun requestRecycleHomeUser(params: Map<String, String>?, reqTag: Int): Int

    }

    class RecycleHomeUserPresenterImpl(context: Context?) : PresenterHelper<IRecycleHomeUserView,
            IRecycleHomeUserModel>(context), IRecycleHomeUserPresenter {

        override fun initialize() {
            model = RecycleHomeUserModelImpl()
        }

        /**
         * Returns reqTag unchanged when model is still null, since model is set only in
         * initialize(); otherwise it returns the observer's requestId, which callers should keep
         * instead of reqTag.
         */
        override fun requestRecycleHomeUser(params: Map<String, String>?, reqTag: Int): Int {
            var realTag = reqTag
            if (null != model) {
                val observer = getProgressObserver<BaseResponse>(realTag)
                observer.setShowProgress(false)
                // bindUntilEvent(DESTROY_VIEW) ends the subscription when the fragment's view is
                // destroyed, so no result arrives after the view is gone; params may be null and
                // are passed through as they are.
                model!!.getRecycleHomeUser(params)
                        .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(observer)
                realTag = observer.requestId
            }
            return realTag
        }
    }

    class RecycleHomeUserModelImpl : IRecycleHomeUserModel {
        override fun getRecycleHomeUser(params: Map<String, String>?): Observable<RecycleHomeUserResp> {
            return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices::class.java)
                    .getMyCenter(params)
                    .compose(RxObservableLoader.ioToMain())
        }
    }
}
