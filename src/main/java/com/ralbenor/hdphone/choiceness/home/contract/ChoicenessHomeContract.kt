/*
 * Groups the MVP interfaces for the choiceness home screen. Each presenter request takes a mutable
 * parameter map and an Int request tag, and returns an Int. Each model fetch takes the same kind
 * of map and returns an Observable of the matching response bean: reclassify, category products or
 * home recommend. The view adds nothing beyond IBaseView.
 */
package com.ralbenor.hdphone.choiceness.home.contract

import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessCategoryProductBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessReclassifyBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable

class ChoicenessHomeContract {
    interface IChoicenessHomePresenter : IBasePresenter<IChoicenessHomeView> {
        /**
         * 请求重新分类
         */
        fun requestReclassify(mParameters: MutableMap<String, String>, reqTag: Int): Int

        /**
         * 请求分类对应商品
         */
        fun requestCategoryProducts(mParameters: MutableMap<String, String>, reqTag: Int): Int

        /**
         * 请求首页推荐数据
         */
        fun requestHomeRecommend(mParameters: MutableMap<String, String>, reqTag: Int): Int
    }

    interface IChoicenessHomeModel : IBaseModel {
        /**
         * 获取重新分类的数据
         */
        fun fetchReclassify(mParameters: MutableMap<String, String>): Observable<ChoicenessReclassifyBean>
        /**
         * 获取分类对应商品数据
         */
        fun fetchCategoryProducts(mParameters: MutableMap<String, String>): Observable<ChoicenessCategoryProductBean>

        /**
         * Fetches the home recommend response and pairs with requestHomeRecommend on the
         * presenter.
         */
        fun fetchHomeRecommend(mParameters: MutableMap<String, String>): Observable<ChoicenessHomeRecommendBean>
    }

    interface IChoicenessHomeView : IBaseView {

    }
}
