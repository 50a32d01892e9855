/*
 * Handles a yes/no choice on the fragment: true opens the system location settings with request
 * code 2, and false opens the fragment's city selection screen.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent
import android.provider.Settings

internal class OpenLocationDialogListener(private val fragment: RepairHomeFragment) : Function1<Boolean, Unit> {

    override operator fun invoke(open: Boolean) {
        if (open) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            fragment.startActivityForResult(intent, 2)
        } else
        fragment.openCitySelect()
    }
}
