/*
 * Declares the sort B contract. The view receives a SortBean list with its reqId via showSortList,
 * and the model and presenter add nothing to their base interfaces. The presenter is typed on a
 * nullable IBSortView.
 */
package com.ralbenor.hdphone.mvp.contract.sort

import com.ralbenor.hdphone.bean.jsonbean.SortBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class SortBFragmentContract {
    interface IBSortView : IBaseView {
        fun showSortList(list: List<SortBean>, reqId: Int)
    }

    interface IBSortModel : IBaseModel

    interface IBSortPresent : IBasePresenter<IBSortView?>
}
