/*
 * Resolves the core filter view's configured item color state list against its context theme, and
 * returns null when there is no item config, when the colors id is zero or when the lookup throws.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.content.res.ColorStateList

import androidx.core.content.res.ResourcesCompat

import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.warningdialog.WarningDialog

fun colorStateList(coreFilterView: CoreFilterView): ColorStateList? {
    return try {
        val itemConfig = coreFilterView.itemConfig
        if (itemConfig != null) {
            // A zero id counts as unset, so no resource lookup is made.
            if (itemConfig.colorsId != 0) {
                return ResourcesCompat.getColorStateList(
                    coreFilterView.getResources(),
                    itemConfig.colorsId,
                    coreFilterView.getContext().getTheme()
                )
            }
        }
        null
    } catch (throwable: Throwable) {
        WarningDialog.warning().throwable(throwable).log()
        null
    }
}
