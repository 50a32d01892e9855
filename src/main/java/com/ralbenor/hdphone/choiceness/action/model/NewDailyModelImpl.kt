/*
 * Gets the NewDailyServices Retrofit service from the shared factory on each call, runs the
 * today-new request with the given query map, and passes the Observable through
 * RxObservableLoader.ioToMain() before returning it.
 */
package com.ralbenor.hdphone.choiceness.action.model

import com.ralbenor.hdphone.choiceness.action.contract.NewDailyContrast
import com.ralbenor.hdphone.choiceness.action.entity.NewDailyInfoBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader

import io.reactivex.Observable

class NewDailyModelImpl : NewDailyContrast.NewDailyModel{
    override fun fetchTodayNewProducts(map: MutableMap<String, String>): Observable<NewDailyInfoBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(NewDailyServices::class.java)
            .fetchTodayNewProducts(map)
            .compose(RxObservableLoader.ioToMain())
    }
}
