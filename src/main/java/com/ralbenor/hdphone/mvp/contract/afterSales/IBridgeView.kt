/*
 * Default hooks for after-sales forms: no URI handling, no request bodies, params returned
 * unchanged, and validation always passing.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales

import okhttp3.RequestBody

interface IBridgeView {


    fun handleUri(uri: String) {

    }

    fun getRequestBodies(): List<RequestBody> {
        return ArrayList()
    }

    fun processParams(params: HashMap<String, String>): Map<String, String> {
        return params
    }

    fun isParamsValid(): Boolean {
        return true
    }

}
