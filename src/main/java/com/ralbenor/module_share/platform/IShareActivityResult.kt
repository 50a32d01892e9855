/*
 * Callback contract for objects that receive an activity's result Intent.
 */
package com.ralbenor.module_share.platform

import android.content.Intent

interface IShareActivityResult {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
