/*
 * Holds the previewer's input options and result callback in a ViewModel so they outlive
 * configuration changes. Both are null until a caller sets them.
 */
package com.ralsavex.base.imagepreviewer.luxury.data

import androidx.lifecycle.ViewModel

import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo
import com.ralsavex.module.coreutils.interf.IResult

class LuxuryLocalMediaViewModel : ViewModel() {
    var input: LuxuryLocalMediaViewInput? = null
    var result: IResult<LocalMediaCallbackInfo>? = null
}
