/*
 * Shrinks a local image into a size-bounded file in the app cache and reports start, success and
 * failure to the APM log. getCompressedBitmapFileSyc is the entry point. It calls
 * getCompressedBitmap, which reads only the bounds, picks a target size with downSampling, caps it
 * further, and decodes with a power-of-two inSampleSize from calculateInSampleSize. The decoded
 * bitmap is then scaled exactly and rotated by EXIF. Next, checkIllegal picks a writable file, and
 * compressAndSaveBitmap encodes the bitmap into it, lowering quality until the size limit is met.
 * The InternalCompressSource is shared state throughout: its width, height, output size and output
 * file are filled in along the way.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.annotation.RestrictTo

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.apm.log.APMLog
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalCompressUtils {

    private val TAG = UploadLogTagGenerator.createLogTag("Image-Compress")

    /**
     * Finds the largest power of two that still keeps both edges of the decoded bitmap at or above
     * the target edges, so the later exact scale only shrinks. For example, a 4000x3000 original
     * with a 1600x1200 target halves to 2000x1500, and the loop stops at 2 because 2000/2 is below
     * 1600.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, imageSize: ImageSize): Int {
        var inSampleSize = 1
        val originShortSize = min(options.outWidth, options.outHeight)
        val originLongSize = max(options.outWidth, options.outHeight)
        val inSampleShortSize = min(imageSize.width, imageSize.height)
        val inSampleLongSize = max(imageSize.width, imageSize.height)
        if (originLongSize > inSampleLongSize || originShortSize > inSampleShortSize) {
            var tmpLongSize: Int = originLongSize / 2
            var tmpShortSize: Int = originShortSize / 2
            while (tmpLongSize / inSampleSize >= inSampleLongSize && tmpShortSize / inSampleSize >= inSampleShortSize) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Returns true only if the file already exists or could be created, and is writable. A file
     * that fails either check is deleted, and any exception yields false.
     */
    private fun checkIllegal(file: File): Boolean {
        return try {
            var canWrite: Boolean = true
            if (!file.exists()) {
                canWrite = canWrite && file.createNewFile()
            }
            canWrite = canWrite && file.canWrite()
            if (!canWrite) {
                file.delete()
            }
            canWrite
        } catch (e: Exception) {
            ZLog.warnThrowable(TAG, e)
            false
        }
    }

    /**
     * Writes the bitmap to source.output.file and returns that file, or null if writing throws.
     * The bitmap is always recycled on success, so callers must not use it afterwards.
     */
    private fun compressAndSaveBitmap(bitmap: Bitmap, source: InternalCompressSource): File? {
        var bao: BufferedOutputStream? = null
        try {
            val targetFile = source.output.file
            val file = source.output.file
            // Quality outside (60, 100] falls back to 90, so a requested 50 or 0 is encoded at 90.
            val targetCompressQuality =
                if (source.compressQuality > 60 && source.compressQuality <= 100) {
                    source.compressQuality
                } else {
                    90
                }
            bao = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(source.compressFormat, targetCompressQuality, bao)
            bao.flush()
            bao.close()
            var fileLength: Long = targetFile?.length() ?: 0L
            var compressQuality: Int =
                if (source.compressQuality > 60 && source.compressQuality <= 100) {
                    source.compressQuality
                } else {
                    90
                }
            // maxSize is read as megabytes. Each pass cuts quality by 10% with truncation and
            // rewrites the whole file, for example 90, 81, 72, 64, 57 and so on down to 19. The
            // check at the top of the loop then stops it, even if the file is still too large.
            while (fileLength > (source.maxSize * 1024 * 1024)) {
                if (compressQuality < 20) {
                    ZLog.warnFormat(TAG, "压缩质量已经低于最小值 20，停止压缩")
                    break
                }
                compressQuality = (compressQuality * 0.9).toInt()
                bao = BufferedOutputStream(FileOutputStream(targetFile))
                bitmap.compress(source.compressFormat, compressQuality, bao)
                bao.flush()
                bao.close()
                fileLength = targetFile?.length() ?: 0L
                ZLog.logFormat(TAG, "文件大小: " + (fileLength / 1024 / 1024) + " MB")
            }

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            System.gc()

            // The compression rate is the compressed length over the original length, and it is
            // reported as 0 when the original cannot be measured.
            val localFileLen: Long = source.filepath?.let { File(it).length() } ?: 0L
            val compressFileLen: Long = file?.length() ?: 0L
            APMLog.info(
                "zzimage",
                "compresssuccess",
                "scene",
                source.scene,
                "localpath",
                source.filepath,
                "localsize",
                "" + localFileLen,
                "localw",
                "" + source.width,
                "localh",
                "" + source.height,
                "compresssize",
                "" + compressFileLen,
                "compressrate",
                "" + if (localFileLen > 0) {
                    compressFileLen * 1.0f / localFileLen
                } else {
                    0
                },
                "compressw",
                "" + source.output.width,
                "compressh",
                "" + source.output.height,
                "timecost",
                "" + source.output.getTimeCost()
            )

            return source.output.file
        } catch (e: Exception) {
            APMLog.error(
                "zzimage",
                "compressfail",
                "scene", source.scene,
                "localpath", source.filepath,
                "localsize", "" + (source.filepath?.let { File(it).length() } ?: "0"),
                "errorcode", "-20020",
                "errormsg", "" + e
            )
            ZLog.warnThrowable(TAG, e)
            try {
                bao?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } finally {
            // This runs after the catch block's close and after the success path, so the stream
            // can be closed twice. Any exception from close is only printed.
            try {
                bao?.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * 下采样
     */
    private fun downSampling(
        originWidth: Int,
        originHeight: Int,
        imageBoundary: Int
    ): ImageSize {
        // Returns the size to decode to, keeping the aspect ratio and leaving images within the
        // boundary unchanged.
        if (originWidth <= imageBoundary && originHeight <= imageBoundary) {
            return ImageSize(originWidth, originHeight)
        }
        val longEdge: Float = max(originWidth, originHeight).toFloat()
        val shortEdge: Float = min(originWidth, originHeight).toFloat()
        val lonShotDiff: Float = longEdge / shortEdge
        // For shapes at most 2:1, the long edge is fitted to the boundary. For example, 4000x3000
        // with a boundary of 1600 gives divided 2.5 and a result of 1600x1200.
        if (lonShotDiff <= 2.0f) {
            val divided = longEdge / imageBoundary.toFloat()
            return if (originWidth >= originHeight) {
                ImageSize(
                    imageBoundary,
                    (originHeight / divided).toInt()
                )
            } else {
                ImageSize(
                    (originWidth / divided).toInt(),
                    imageBoundary
                )
            }
        } else if (shortEdge >= imageBoundary.toFloat()) {
            val divided = shortEdge / imageBoundary.toFloat()
            if (originWidth >= originHeight) {
                return ImageSize(
                    (originWidth / divided).toInt(),
                    imageBoundary
                )
            } else {
                return ImageSize(
                    imageBoundary,
                    (originHeight / divided).toInt()
                )
            }
        } else {
            return ImageSize(originWidth, originHeight)
        }
    }

    /**
     * Returns a scaled and correctly oriented bitmap, or null if the input parameters are bad or
     * decoding fails. The original dimensions are stored in source.width and source.height, and
     * the final target size in source.output.
     */
    private fun getCompressedBitmap(source: InternalCompressSource): Bitmap? {
        if (UtilExport.STRING.isNullOrEmpty(source.filepath, false) || (source.imageSizeBoundary.compareTo(0.0f) <= 0)) {
            ZLog.warnFormat(
                TAG + " -> 图片压缩参数错误 src = %s , imageBoundary = %s ",
                source.filepath, source.imageSizeBoundary
            )
            APMLog.error(
                "zzimage",
                "compressfail",
                "scene", source.scene,
                "localpath", source.filepath,
                "localsize", "" + (source.filepath?.let { File(it).length() } ?: "0"),
                "errorcode", "-20001",
                "errormsg", "入参错误 imageSizeBoundary=" + source.imageSizeBoundary
            )
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        NBSBitmapFactoryInstrumentation.decodeFile(source.filepath, options)
        val inSampleSize: ImageSize = downSampling(
            options.outWidth,
            options.outHeight,
            source.imageSizeBoundary.toInt()
        )
        source.width = options.outWidth
        source.height = options.outHeight
        source.output.width = inSampleSize.width
        source.output.height = inSampleSize.height
        ZLog.warnFormat(
            "$TAG -> 缩放前 -> 图片宽高 = %s * %s , 缩放后 -> 图片宽高 = %s * %s ， src = %s",
            options.outWidth, options.outHeight,
            inSampleSize.width, inSampleSize.height, source.filepath
        )

        // This second cap applies imageSideLengthMaxLimit to whichever edge is longer. The result
        // is copied back into inSampleSize so the later steps use the capped size.
        if (inSampleSize.width > source.imageSideLengthMaxLimit || inSampleSize.height > source.imageSideLengthMaxLimit) {
            val divided = source.imageSideLengthMaxLimit / max(inSampleSize.width, inSampleSize.height)
            source.output.width = (inSampleSize.width * divided).toInt()
            source.output.height = (inSampleSize.height * divided).toInt()
            ZLog.warnFormat(
                "$TAG ->  一次缩放后 -> 图片宽高 = %s * %s , 二次缩放后 -> 图片宽高 = %s * %s , src = %s",
                inSampleSize.width, inSampleSize.height,
                source.output.width, source.output.height, source.filepath
            )
            inSampleSize.width = source.output.width
            inSampleSize.height = source.output.height
        }

        // This third cap limits the total pixel count. Both edges are scaled by the square root of
        // the ratio so the area falls to about maxCanvasSize while the shape is kept.
        val maxCanvasSize = 240_000_000
        val canvasSize = inSampleSize.width * inSampleSize.height
        if (canvasSize > maxCanvasSize) {
            val ratio = sqrt(maxCanvasSize.toDouble() / canvasSize).toFloat()
            source.output.width = (inSampleSize.width * ratio).toInt()
            source.output.height = (inSampleSize.height * ratio).toInt()
            ZLog.warnFormat(
                "$TAG -> 调整后总像素超过限制 -> 图片宽高 = %s * %s , 缩放后 -> 图片宽高 = %s * %s ， src = %s",
                inSampleSize.width, inSampleSize.height,
                source.output.width, source.output.height, source.filepath
            )
            inSampleSize.width = source.output.width
            inSampleSize.height = source.output.height
        }

        // At this point, options still holds the original outWidth and outHeight from the bounds
        // pass, which calculateInSampleSize compares against the final target.
        options.inSampleSize = calculateInSampleSize(options, inSampleSize)
        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = NBSBitmapFactoryInstrumentation.decodeFile(source.filepath, options)
        if (bitmap == null) {
            APMLog.error(
                "zzimage",
                "compressfail",
                "scene", source.scene,
                "localpath", source.filepath,
                "localsize", "" + (source.filepath?.let { File(it).length() } ?: "0"),
                "errorcode", "-20002",
                "errormsg", "bitmap解码失败"
            )
            return null
        }
        // The decode with inSampleSize is only approximate, so createScaledBitmap brings the
        // bitmap to the exact target size. The decoded bitmap is recycled only when a new object
        // was returned.
        val cpBitmap =
            Bitmap.createScaledBitmap(bitmap, inSampleSize.width, inSampleSize.height, true)
        if (cpBitmap != bitmap) {
            bitmap.recycle()
        }
        bitmap = cpBitmap

        // Rotation comes after scaling, so source.output width and height describe the size before
        // rotation. For 90 or 270 degrees, the stored bitmap has those edges swapped.
        val degree: Int = InternalMediaUtils.decodeImageRotateDegree(source.filepath)
        if (degree != 0) {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            val rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            bitmap.recycle()
            bitmap = rotatedBitmap
        }

        return bitmap
    }

    @JvmStatic
    fun getCompressedBitmapFileSyc(source: InternalCompressSource): File? {
        APMLog.info("zzimage", "compressstart", "scene", source.scene)
        var result: File? = null
        var compressedBitmap: Bitmap? = null
        try {
            compressedBitmap = getCompressedBitmap(source)
        } catch (e: OutOfMemoryError) {
            System.gc()
            ZLog.warnThrowable("$TAG -> 图片压缩异常", e)
            APMLog.error(
                "zzimage",
                "compressfail",
                "scene", source.scene,
                "localpath", source.filepath,
                "localsize", "" + (source.filepath?.let { File(it).length() } ?: "0"),
                "errorcode", "-20010",
                "errormsg", "" + e
            )
        }
        if (compressedBitmap != null) {
            // The file name is the current milliseconds followed by the thread id. It is tried
            // first in the app cache directory and then in the inner cache.
            var file: File = File(
                UtilExport.APP.getAppCacheDir(),
                "" + System.currentTimeMillis() + Thread.currentThread()
                    .id + ".jpg"
            )
            if (checkIllegal(file)) {
                source.output.file = file
                result = compressAndSaveBitmap(compressedBitmap, source)
            } else {
                ZLog.warn("$TAG -> sd file system cann't write")
                file = File(
                    UtilExport.APP.getAppInnerCache(),
                    "" + System.currentTimeMillis() + Thread.currentThread()
                        .id + ".jpg"
                )
                if (checkIllegal(file)) {
                    source.output.file = file
                    result = compressAndSaveBitmap(compressedBitmap, source)
                } else {
                    ZLog.warn("$TAG -> inner file system cann't write")
                    APMLog.error(
                        "zzimage",
                        "compressfail",
                        "scene", source.scene,
                        "localpath", source.filepath,
                        "localsize", "" + (source.filepath?.let { File(it).length() } ?: "0"),
                        "errorcode", "-20011",
                        "errormsg", "写入文件失败" + file.absolutePath
                    )
                }
            }
        }
        return result
    }
}
