/*
 * Plain holder for a credit identification dialog's title, name, card ID, button texts and
 * callback.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import com.ralbenor.module_credit.mvp.view.dialog.CreditIdentificationDialog

data class CreditIdentificationDialogViewModel(
        var title: String? = "",
        var name: String? = "",
        var cardId: String? = "",
        var cancelText: String? = "",
        var confirmText: String? = "",
        var mCallback: CreditIdentificationDialog.ICallback? = null
)
