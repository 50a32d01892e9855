/*
 * Presenter for the sort B screen. initialize installs BSortModelImpl, and getAttachedView casts
 * the attached view to IBSortView so the sort list callbacks can pass data to it. It hands null to
 * PresenterHelper.
 */
package com.ralbenor.hdphone.mvp.contract.sort

import android.annotation.SuppressLint

import com.ralbenor.hdphone.mvp.model.sort.BSortModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

@SuppressLint("CheckResult")
class BSortPresentImpl protected constructor() :
    PresenterHelper<SortBFragmentContract.IBSortView?, SortBFragmentContract.IBSortModel?>(null),
    SortBFragmentContract.IBSortPresent {
    override fun initialize() {
        model = BSortModelImpl()
    }

    // Gives the list callbacks access to the attached view.
    fun getAttachedView(): SortBFragmentContract.IBSortView = view as SortBFragmentContract.IBSortView

}
