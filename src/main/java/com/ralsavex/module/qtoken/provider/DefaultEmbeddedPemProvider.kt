/*
 * Loads the default PEM certificate and its version as text from assets files named after the app
 * package, with the suffixes .cert.pem and .cert.version.
 */
package com.ralsavex.module.qtoken.provider

import android.content.Context
import com.ralsavex.module.qtoken.MsaPemHelper

/**
 * @description pem 默认将目录assets下名称和packageName一致并且后缀为.cert.pem的作为默认pem，并加载到内存中
 */
object DefaultEmbeddedPemProvider : IPemProvider {
    override fun getPemContent(context: Context): String {
        return MsaPemHelper.loadPemFromAssetFile(context, "${context.packageName}.cert.pem")
    }

    override fun getPemVersion(context: Context): String {
        // Reads the version with the same asset loader as the certificate, so the version file is
        // plain text beside the .pem file.
        return MsaPemHelper.loadPemFromAssetFile(context, "${context.packageName}.cert.version")
    }
}
