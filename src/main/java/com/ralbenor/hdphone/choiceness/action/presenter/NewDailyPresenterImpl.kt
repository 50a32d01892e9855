/*
 * Fetches a paged daily list through the model and passes the parsed response to the view
 * according to the request type. initialize must run first so that model is set before requestData
 * builds its Rx chain. Each requestData call creates its own ProgressObserver and subscribes it to
 * the model's observable, which is bound to the activity lifecycle. It returns the observer's
 * request id, and callers can match that id against the reqTag echoed in later callbacks. Initial
 * loads and refreshes replace the title, banner and records, while MORE only appends records.
 */
package com.ralbenor.hdphone.choiceness.action.presenter

import android.content.Context
import android.text.TextUtils
import com.ralbenor.hdphone.choiceness.action.contract.NewDailyContrast
import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean
import com.ralbenor.hdphone.choiceness.action.model.NewDailyModelImpl
import com.ralbenor.platformsdk.common.GlobalEnum
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.trello.rxlifecycle2.android.ActivityEvent

class NewDailyPresenterImpl(context: Context) :
    PresenterHelper<NewDailyContrast.NewDailyView,
            NewDailyContrast.NewDailyModel>(context),
    NewDailyContrast.NewDailyPresenter {


    override fun initialize() {
        model = NewDailyModelImpl()
    }

    /**
     * reqType decides how a successful payload is applied, and reqTag goes into the observer and
     * comes back in each view callback.
     */
    override fun requestData(map: MutableMap<String, String>, reqType: GlobalEnum.DataReqType, reqTag: Int): Int {
        val reqHandler = object : ProgressObserver<NewDailyInfoBean>(context, reqTag) {
            override fun onResponseError(info: RespInfo<NewDailyInfoBean>, reqTag: Int) {
                view?.onResponseError(info, reqTag)
            }

            override fun onResponseSuccess(info: RespInfo<NewDailyInfoBean>, reqTag: Int) {
                val newDailyInfoBean = getResponseData<NewDailyInfoBean>(info)

                // When the parsed bean or its data is null the view gets nothing, not even
                // setHasMore. has_more_page enables paging only when it equals "1"; for example
                // "0" or null turns it off.
                newDailyInfoBean?.data?.let { data->
                    view?.setHasMore(TextUtils.equals("1",data.has_more_page))

                        when (reqType) {
                            GlobalEnum.DataReqType.INIT, GlobalEnum.DataReqType.REFRESH, -> {
                                view?.showTitle(data.top_title)
                                // The empty view appears only when banner and record are both
                                // empty, so a page with a banner but no records still shows
                                // content.
                                if (BeanUtils.isEmpty(data.banner) && BeanUtils.isEmpty(data.record)) {
                                    view?.showEmptyView()
                                    // Leaves onResponseSuccess before showContentView, so an empty first
                                    // page or refresh shows only the empty view and the title.
                                    return
                                }

                                view?.showContentView()


                                if (!BeanUtils.isEmpty(data.banner)) {
                                    view?.showBanner(data.banner)
                                }

                                if (!BeanUtils.isEmpty(data.record)) {
                                    view?.showRecords(data.record)
                                }
                            }

                            // Paging leaves the title and banner alone, and an empty next page
                            // changes nothing except the has-more flag set above.
                            GlobalEnum.DataReqType.MORE -> {
                                if (!BeanUtils.isEmpty(data.record)) {
                                    view?.appendRecords(data.record)
                                }
                            }
                            else -> {
                                //do nothing..
                            }
                        }
                }

            }

            override fun onNoDataResponse(info: RespInfo<NewDailyInfoBean>, reqTag: Int) {
                view?.onMergedSuccess(info, reqTag)
            }

            override fun showNetworkUnreachable(reqTag: Int) {
                view?.onRequestEnd(reqTag)
            }

            override fun onFinish(reqTag: Int) {
                view?.onRequestStart(reqTag)
            }

            override fun onCancelled(reqTag: Int) {
                view?.onCancelled(reqTag)
            }
        }
        reqHandler.setShowProgress(false)
        // bindUntilEvent ends the subscription at the activity's DESTROY event, so the observer
        // gets no further events after that.
        model.fetchTodayNewProducts(map)
                .compose(activityProvider.bindUntilEvent<NewDailyInfoBean>(ActivityEvent.DESTROY))
                .subscribe(reqHandler)

        return reqHandler.requestId
    }

}
