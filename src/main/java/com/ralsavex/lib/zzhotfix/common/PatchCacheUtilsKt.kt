/*
 * Marks a Robust patch's temporary file for deletion when the virtual machine exits.
 */
package com.ralsavex.lib.zzhotfix.common

import com.meituan.robust.Patch

import java.io.File

fun Patch.deleteTempFile() {
    File(this.tempPath).deleteOnExit()
}
