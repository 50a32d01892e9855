/*
 * Validates a base64 image data URL sent from a web page, re-encodes it in the matching bitmap
 * format, and stores it under the running cache image folder, answering the caller with the file
 * path. saveTempPic runs its checks in a fixed order, and each failure completes the request with
 * a code and returns early. convertToFormat maps the declared image type to a compress format.
 * Files are named by the MD5 of the decoded bytes, so identical images reuse one existing file.
 */
package com.ralsavex.module.webview.common.ability.app.storage

import android.graphics.Bitmap
import android.util.Base64
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.common.constant.CacheFilePaths
import com.ralsavex.module.webview.common.util.FileUtils
import com.ralsavex.module.webview.common.util.Md5Utils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq
import java.io.File
import java.io.FileOutputStream

/**
 * <p>
 * saves a base64 data url image to a temporary cache file.
 * </p>
 *
 */
@NBSInstrumented
@AbilityGroupForWeb
class SaveTempPicAbility : AbilityForJs(){
    /**
     * The data field is marked required and holds the whole data URL.
     */
    class SaveTempPicParam(@AbilityRequiredFiled val data:String) : CallbackParam()

    /**
     * Matches the MIME subtype case-insensitively and returns null for any other type, which the
     * caller reports as unsupported.
     */
    private fun convertToFormat(imageType:String) : Bitmap.CompressFormat? {
        return when {
            "png".equals(imageType, ignoreCase = true) -> {
                Bitmap.CompressFormat.PNG
            }
            "jpg".equals(imageType, ignoreCase = true) || "jpeg".equals(imageType,ignoreCase = true) -> {
                Bitmap.CompressFormat.JPEG
            }
            "webp".equals(imageType, ignoreCase = true) -> {
                Bitmap.CompressFormat.WEBP
            }
            else -> {
                null
            }
        }
    }

    @AbilityMethodForJs(
        param = SaveTempPicParam::class
    )
    fun saveTempPic(req: JsReq<SaveTempPicParam>){
        val data = req.data.data
        if(!data.startsWith("data:")){
            req.complete(3, "data没有以data:开头，不是标准dataUrls格式")
            return
        }

        // Splitting on every comma means a payload with extra commas yields more than two parts
        // and is rejected.
        val dataSeg = data.substringAfter("data:").split(",")
        if(dataSeg.size != 2){
            req.complete(3, "data无法被逗号分隔为两份，不是标准dataUrls格式")
            return
        }

        var imageType : String? = null
        var mustBase64 = false
        // Header parts may come in any order, and if several start with image/, the last one wins.
        // For data:image/png;base64,... the header is image/png;base64, which gives the type png
        // and sets the base64 flag.
        dataSeg[0].split(";").forEach {
            if(it.startsWith("image/")){
                imageType = it.substringAfter("image/")
            }else if("base64".equals(it,ignoreCase = true)){
                mustBase64 = true
            }
        }
        if(!mustBase64){
            req.complete(3, "data中缺少base64声明")
            return
        }

        val imgType = imageType
        if(imgType == null){
            req.complete(3, "data中缺少image类型声明")
            return
        }

        val format = convertToFormat(imgType) ?: let{
            req.complete(3, "data中image类型不支持")
            return
        }

        val imgData = try {
            Base64.decode(dataSeg[1], Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            req.complete(3, "data中base64内容无法解码")
            return
        }
        // The limit applies to the decoded bytes, not the base64 text: 800*1024 = 819200 bytes.
        if(imgData.size > 800*1024){
            req.complete(1, "超过800kb")
            return
        }

        val bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(imgData, 0, imgData.size)
        val md5 = Md5Utils.getMd5(imgData)
        // The extension keeps the declared subtype as written, so jpg and jpeg uploads of the same
        // bytes land in different files.
        val file = File("${CacheFilePaths.RUNNING_CACHE}/img/${md5}.${imgType}")

        // An existing file is returned as it is, without compressing again.
        if(file.exists()){
            req.complete(0, null, "filePath", file.absolutePath)
            return
        }

        var fos: FileOutputStream? = null
        try{
            FileUtils.prepareImgCacheFile(file)
            fos = FileOutputStream(file)
            // A null bitmap from undecodable bytes also fails here. The throw routes it to the
            // catch, which deletes the partial file and completes with code 2.
            if(bmp?.compress(format, 100, fos) != true){
                throw IllegalStateException("图片解码或压缩失败")
            }
            fos.flush()
            req.complete(0, null, "filePath", file.absolutePath)
        }catch (e: Exception){
            e.printStackTrace()
            file.delete()
            req.complete(2,"客户端内部错误：${e.message}")
        }finally {
            fos?.close()
        }
    }
}
