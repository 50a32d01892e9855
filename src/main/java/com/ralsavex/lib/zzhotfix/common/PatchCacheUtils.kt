/*
 * Manages downloaded patch files in a private app directory and one cached patch description in
 * key-value storage. init must run first, since every file method reads the lateinit directory. A
 * saved entry records the app package, version name and channel next to the patch JSON, and
 * loadCachedPatch returns the patch only while all three still match the running app and the patch
 * passes its own checks.
 */
package com.ralsavex.lib.zzhotfix.common

import android.content.Context

import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.model.PatchCacheVo
import com.ralsavex.lib.zzhotfix.model.PatchVo

import java.io.File

object PatchCacheUtils {
    private lateinit var patchFileDir: File

    fun init(appContext: Context) {
        patchFileDir = appContext.getDir("zzpatch_cache", Context.MODE_PRIVATE)
        patchFileDir.mkdir()
    }

    /**
     * Key needs a non-empty sk and a non-negative patchVer; sk "abc" with patchVer 3 gives
     * "abc_3", so the file is abc_3.jar while getPatchPath omits the extension.
     */
    private fun buildPatchKey(patchVo: PatchVo?): String? {
        patchVo ?: return null
        return when {
            patchVo.sk.isNullOrEmpty() -> null
            patchVo.patchVer < 0 -> null
            else -> "${patchVo.sk}_${patchVo.patchVer}"
        }
    }

    fun resetCacheDir() {
        patchFileDir.deleteOnExit()
        patchFileDir.mkdir()
    }

    fun deletePatchFile(patchVo: PatchVo?) {
        getPatchFile(patchVo)?.deleteOnExit()
    }

    fun loadCachedPatch(): PatchVo? {
        val patchCacheStr = KVCacheUtils.getString("local_patch_cache", null)
        if (patchCacheStr.isNullOrEmpty()) {
            LogUtils.warn("")
            return null
        }
        LogUtils.debug("$patchCacheStr")
        val patchCacheVo = JsonUtils.fromJson<PatchCacheVo>(patchCacheStr, PatchCacheVo::class.java)
            ?: return null

        val patchVo =
            JsonUtils.fromJson<PatchVo>(patchCacheVo.patchConfig, PatchVo::class.java)
        // A mismatch, such as a new app version after an upgrade, drops the patch and marks its
        // file for deletion.
        return if (patchCacheVo.appPackageName != AppUtils.getPackageName2()
            || patchCacheVo.appVersionName != AppUtils.getVersionName()
            || patchCacheVo.appChannel != ZZHotfix.channel
            || patchVo == null
            || !patchVo.isValid
            || !patchVo.isLimitAllow()
        ) {
            deletePatchFile(patchVo)
            LogUtils.warn("")
            null
        } else {
            patchVo
        }
    }

    fun getPatchFile(patchVo: PatchVo?): File? {
        val key = buildPatchKey(patchVo) ?: return null
        return File(patchFileDir, "$key.jar")
    }

    fun getPatchPath(patchVo: PatchVo?): String? {
        val key = buildPatchKey(patchVo) ?: return null
        return "${patchFileDir.absolutePath}${File.separator}${key}"
    }


    fun isPatchValid(patchVo: PatchVo?, patchFile: File?): Boolean {
        return if (patchVo == null || patchFile == null || !patchFile.exists()) {
            false
        } else {
            // sk doubles as the expected MD5 of the file, compared ignoring case.
            patchVo.sk.equals(Md5Utils.fileMd5(patchFile), true)
        }
    }

    fun savePatchCache(patchVo: PatchVo) {
        val patchCacheStr = JsonUtils.toJson(patchVo)?.let { patchConfig ->
            val vo = PatchCacheVo(
                appPackageName = AppUtils.getPackageName2(),
                appVersionName = AppUtils.getVersionName(),
                appChannel = ZZHotfix.channel,
                patchConfig = patchConfig
            )
            JsonUtils.toJson(vo)
        }
        // A failed serialization stores an empty string, which loadCachedPatch treats as no cache.
        KVCacheUtils.putString2("local_patch_cache", patchCacheStr ?: "")
    }
}
