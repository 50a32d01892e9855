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
    companion object

    override fun fetchPatchList(context: Context?): List<Patch> {
        val patchInCache = PatchCacheUtils.loadCachedPatch()
        val patchVoInNet = GetPatchRequest.fetchPatchVo()
        val patchVo: PatchVo?

        if (patchVoInNet == null) {
            if (patchInCache == null) {
                LogUtils.w("")
                return emptyList()
            } else {
                patchVo = patchInCache
                LogUtils.i("")
            }
        } else {
            patchVo = patchVoInNet
            LogUtils.i("")
            if (patchInCache != null) {
                LogUtils.d("")
                PatchCacheUtils.deletePatchFile(patchInCache)
            }
            PatchCacheUtils.savePatchCache(patchVoInNet)
        }
        LogUtils.w("${patchVo.type}")

        // 1: 需要加载补丁；0: 无补丁；其余类型清空缓存
        if (patchVo.type != 1) {
            if (patchVo.type != 0) {
                PatchCacheUtils.resetCacheDir()
            }
            return emptyList()
        }
        if (!patchVo.isValid()) {
            LogUtils.w("")
            return emptyList()
        }

        if (!patchVo.isLimitAllow()) {
            ZZHotfix.services().buryingPointDelegate().onBuryingPoint(
                "zzhotfix",
                "hitState",
                mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to patchVo.sk,
                    "isHit" to "0"
                )
            )
            LogUtils.w("")
            return emptyList()
        }

        ZZHotfix.services().buryingPointDelegate().onBuryingPoint(
            "zzhotfix",
            "hitState",
            mapOf(
                "" to "${patchVo.patchVer}",
                "" to patchVo.sk,
                "isHit" to "1"
            )
        )

        val patchFile = PatchCacheUtils.getPatchFile(patchVo) ?: return emptyList()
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

        if (!PatchCacheUtils.isPatchValid(patchVo, patchFile)) {
            val isFileExist = patchFile.exists()
            ZZHotfix.services().buryingPointDelegate().onBuryingPoint(
                "zzhotfix", "download", mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to patchVo.sk,
                    "fileExist" to (if (isFileExist) "1" else "0"),
                    "success" to "0"
                )
            )
            LogUtils.w("$isFileExist")
            return emptyList()
        } else {
            ZZHotfix.services().buryingPointDelegate().onBuryingPoint(
                "zzhotfix", "download", mapOf(
                    "" to "${patchVo.patchVer}",
                    "" to patchVo.sk,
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
        deleteTempFile(patch)
        return FileUtils.verifyFiles(File(patch.localPath), File(patch.tempPath))
    }

    override fun ensurePatchExist(patch: Patch?): Boolean {
        return true
    }
}
