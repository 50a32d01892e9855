/*
 * Implements the home model contract as thin wrappers over the Retrofit ChoicenessHomeServices
 * interface. Each call fetches the service from HttpServicesFactory and composes the request
 * through RxObservableLoader.ioToMain. The resulting Observable is returned for the presenter to
 * subscribe, and no request runs until that subscription.
 */
package com.ralbenor.hdphone.choiceness.home.model

import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryProductBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessReclassifyBean
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import io.reactivex.Observable

class ChoicenessHomeModelImpl : ChoicenessHomeContract.IChoicenessHomeModel {
    /**
     * Home recommend data comes from fetchHomeIndex, the new_index endpoint, not from the service
     * method named fetchRecommend.
     */
    override fun fetchHomeRecommend(params: MutableMap<String, String>): Observable<ChoicenessHomeRecommendBean> {
        return HttpServicesFactory.getInstance().getServiceByClass(ChoicenessHomeServices::class.java).fetchHomeIndex(params)
            .compose(RxObservableLoader.ioToMain())
    }

    override fun fetchCategoryProducts(params: MutableMap<String, String>): Observable<ChoicenessCategoryProductBean> =
        HttpServicesFactory.getInstance().getServiceByClass(ChoicenessHomeServices::class.java).fetchCategoryProducts(params)
            .compose(RxObservableLoader.ioToMain())

    /**
     * Reclassify data comes from the service's fetchRecommend endpoint, api/pretty/home/recommend,
     * and is parsed as ChoicenessReclassifyBean.
     */
    override fun fetchReclassify(params: MutableMap<String, String>): Observable<ChoicenessReclassifyBean> =
        HttpServicesFactory.getInstance().getServiceByClass(ChoicenessHomeServices::class.java).fetchRecommend(params)
            .compose(RxObservableLoader.ioToMain())
}
