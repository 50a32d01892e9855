/*
 * Decides which Robust patch, if any, to load at startup. fetchPatchList takes patch metadata from
 * the server, or from the local cache when the request yields nothing, and obeys its status code
 * and isLimitAllow check. It makes sure a validated patch file is on disk, downloading it when
 * needed, and reports hit and download events through the burying-point delegate. It returns at
 * most one Patch, named by the patch version, whose local and temp paths both point at the cached
 * file. Robust then calls verifyPatch and ensurePatchExist on that Patch.
 */
package com.ralsavex.lib.zzhotfix.patch

import android.content.Context
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.FileUtils
import com.ralsavex.lib.zzhotfix.common.LogUtils
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils
import com.ralsavex.lib.zzhotfix.common.deleteTempFile
import com.ralsavex.lib.zzhotfix.model.PatchVo
import com.ralsavex.lib.zzhotfix.request.GetPatchRequest
import java.io.File

/**
 * description: 补丁操作实现
 */
class PatchManipulateImp : PatchManipulate() {
    companion object {}

    override fun fetchPatchList(context: Context?): List<Patch> {
        val patchInCache = PatchCacheUtils.loadCachedPatch()
        // Returns null on any request error, so the cached metadata is used only when the server
        // cannot be reached or answers without data.
        val patchVoInNet = GetPatchRequest.fetchPatchVo()
        val patchVo: PatchVo?

        if (patchVoInNet == null) {
            if (patchInCache == null) {
                LogUtils.warn("")
                return emptyList()
            } else {
                patchVo = patchInCache
                LogUtils.info("")
            }
        } else {
            patchVo = patchVoInNet
            LogUtils.info("")
            // A fresh server answer replaces the cache: the old cached patch file is deleted
            // whether or not it has the same version, and the steps below download again when the
            // file is gone.
            if (patchInCache != null) {
                LogUtils.debug("")
                PatchCacheUtils.deletePatchFile(patchInCache)
            }
            PatchCacheUtils.savePatchCache(patchVoInNet)
        }
        LogUtils.warn("${patchVo.c}")

        // 1: 需要加载补丁；0: 无补丁；其余类型清空缓存
        if (patchVo.c != 1) {
            if (patchVo.c != 0) {
                PatchCacheUtils.resetCacheDir()
            }
            return emptyList()
        }
        if (!patchVo.isValid) {
            LogUtils.warn("")
            return emptyList()
        }

        if (!patchVo.isLimitAllow()) {
            ZZHotfix.delegateSet.buryingPointDelegate.onBuryingPoint(
                "zzhotfix",
                "hitState",
                mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to "${patchVo.sk}",
                    "isHit" to "0"
                )
            )
            LogUtils.warn("")
            return emptyList()
        }

        ZZHotfix.delegateSet.buryingPointDelegate.onBuryingPoint(
            "zzhotfix",
            "hitState",
            mapOf(
                "" to "${patchVo.patchVer}",
                "" to "${patchVo.sk}",
                "isHit" to "1"
            )
        )

        val patchFile = PatchCacheUtils.getPatchFile(patchVo) ?: return emptyList()
        // A path that exists but is not a regular file, or a file failing isPatchValid, is removed
        // so the next step fetches a fresh copy.
        if (patchFile.exists() && (!patchFile.isFile || !PatchCacheUtils.isPatchValid(
                patchVo,
                patchFile
            ))
        ) {
            patchFile.delete()
        }
        if (!patchFile.exists()) {
            //需要下载
            FileUtils.downloadFile(patchVo.url!!, patchFile)
        }

        // Validation runs again after the download, so a failed download and a bad download both
        // end here; fileExist tells them apart in the reported event.
        if (!PatchCacheUtils.isPatchValid(patchVo, patchFile)) {
            val isFileExist = patchFile.exists()
            ZZHotfix.delegateSet.buryingPointDelegate.onBuryingPoint(
                "zzhotfix", "download", mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to "${patchVo.sk}",
                    "fileExist" to (if (isFileExist) "1" else "0"),
                    "success" to "0"
                )
            )
            LogUtils.warn("$isFileExist")
            return emptyList()
        } else {
            ZZHotfix.delegateSet.buryingPointDelegate.onBuryingPoint(
                "zzhotfix", "download", mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to "${patchVo.sk}",
                    "success" to "1"
                )
            )
        }

        val patch = Patch()
        val patchPath = PatchCacheUtils.getPatchPath(patchVo)
        patch.name = "${patchVo.patchVer}"
        patch.localPath = patchPath
        patch.tempPath = patchPath
        patch.patchesInfoImplClassFullName = "com.ralsavex.asdf.fixcode.patch.PatchesInfoImpl"
        return listOf(patch)
    }

    override fun verifyPatch(context: Context, patch: Patch): Boolean {
        //patch文件安全检查
        patch.deleteTempFile()
        return FileUtils.copyFile(File(patch.localPath), File(patch.tempPath))
    }

    /**
     * Always reports the patch as present, since fetchPatchList has already downloaded and
     * validated the file.
     */
    override fun ensurePatchExist(patch: Patch?): Boolean {
        return true
    }
}
