/*
 * Declares how the unified after-sales screen's view, presenter and model talk to each other. The
 * view also implements OnFragmentBridgeView, so each fragment can report clicks and picked images
 * back through it. The presenter's upload and submit calls return request ids, and the model
 * returns Observables that the presenter subscribes to.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleSubmitMessageBean
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleUploadImageBean
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import io.reactivex.Observable
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.HashMap

/**
 * 售后申请统一
 */
class NewAfterSalesContract {
    /**
     * The presenter calls showFragment, setTitle and the two image methods from handleIntent, and
     * showMessage when compression fails or an image is too big; the image titles can be null.
     */
    interface INewAfterSalesView : IBaseView, OnFragmentBridgeView {
        fun showMessage(msg:String?)
        fun showProblemImages(it: ArrayList<String>, problemtitle: String?)
        fun showReasonImages(it: ArrayList<String>, reasontitle: String?)
        fun setTitle(title: String)
        fun showFragment(showFragment: Fragment, orderType: String)
    }

    /**
     * The presenter gives the view to each fragment as this type through setBridgeView.
     */
    interface OnFragmentBridgeView {
        fun onCameraClick()
        fun onAlbumClick()
        fun onActionClick()
        fun onCancelClick()
        fun onImagesSelected(bodyList: List<RequestBody>)
    }

    interface INewAfterSalesPresenter : IBasePresenter<INewAfterSalesView> {
        fun handleIntent(mIntent: Intent)
        fun dispatchFirstText(it: String)
        fun releaseDisposables()
        fun dispatchSecondText(it: String)
        fun compressImages(list: ArrayList<String>)
        /**
         * Returns the progress observer's request id.
         */
        fun submitAfterSales(params:java.util.HashMap<String, String>,reqGetAfterSaleSubmitMessage: Int):Int
        /**
         * Returns one request id for the whole batch, not one for each body.
         */
        fun uploadImages(bodyList: List<RequestBody>, reqTag: Int):Int
    }

    interface INewAfterSalesModel : IBaseModel {
        /**
         * The presenter zips one emission from each call into a single upload result.
         */
        fun uploadImage(body: RequestBody?): Observable<AfterSaleUploadImageBean>
        fun submitRequest(params:java.util.HashMap<String, String>):Observable<AfterSaleSubmitMessageBean>
    }
}
