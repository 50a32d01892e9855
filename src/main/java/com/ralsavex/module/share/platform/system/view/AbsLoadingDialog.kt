package com.ralsavex.module.share.platform.system.view

import android.app.Dialog
import android.content.Context

/**
 * A dialog shown while a share prepares its files.
 */
abstract class AbsLoadingDialog(context: Context) : Dialog(context)
