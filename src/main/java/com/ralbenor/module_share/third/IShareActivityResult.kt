/*
 * Lets a share handler receive an activity result forwarded by its host.
 */
package com.ralbenor.module_share.third

import android.content.Intent

/**
 * @Packagg : com.ralbenor.module_share.third
 */
interface IShareActivityResult {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
