/*
 * Keeps the college list model for a college query screen and the education id that the screen was
 * opened with. updateColleges builds the adapter model on the first data it gets. Later calls
 * clear and refill the same instance, and the listener is notified after each call.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.os.Bundle
import com.ralbenor.module_credit.entity.CollegeNameBean
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditQueryCollegesActivity
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditQueryCollegesAdapterModel

class CreditQueryCollegesViewModel {
    interface OnViewChangeListener {
        fun onCollegesUpdated(adapterModel: CreditQueryCollegesAdapterModel?)
    }

    private var adapterModel: CreditQueryCollegesAdapterModel? = null
    private var viewChangeListener: OnViewChangeListener? = null
    var eduId = ""
        private set

    /**
     * If the bean or its data is null, the model is left as it is, but the listener is still
     * called, with null if no data has come yet.
     */
    fun updateColleges(bean: CollegeNameBean?) {
        bean?.data?.also {
            if (adapterModel == null) {
                adapterModel = CreditQueryCollegesAdapterModel.Builder()
                    .addColleges(it)
                    .build()
            } else {
                // Clearing first keeps earlier colleges from mixing with the new ones in the
                // reused model.
                adapterModel?.clear()
                adapterModel?.addColleges(it)
            }
        }
        viewChangeListener?.onCollegesUpdated(adapterModel)
    }

    fun loadFromBundle(bundle: Bundle?) {
        if (bundle != null) {
            // A missing key gives "". A null bundle keeps the earlier value.
            eduId = bundle.getString(CreditQueryCollegesActivity.eduId) ?: ""
        }
    }

    fun setOnViewChangeListener(listener: OnViewChangeListener?) {
        viewChangeListener = listener
    }
}
