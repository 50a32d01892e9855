/*
 * Receives errors from a countdown stream and discards them unhandled.
 */
package com.ralbenor.module_recycle.dialog

import io.reactivex.functions.Consumer

// 倒计时出错时忽略
object RecCreditSubmitDialogFragmentStartCountDown2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
