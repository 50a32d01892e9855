/*
 * Decides whether a local video should be transcoded and, if so, transcodes it on a background
 * coroutine to a new MP4, reporting the outcome on the main thread. getVideoInfo turns a file's
 * metadata and byte size into a VideoInfo, needsCompression compares that record with
 * VideoCompressOptions, and compressVideo runs the transcode and re-reads metadata from the
 * result. Option bitrates are in kbps while VideoInfo bitrates are in bps, so comparisons multiply
 * by 1000. When no output path can be created or the output is empty, the original file path is
 * handed back instead of an error.
 */
package com.ralbenor.hdphone.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import com.ralbenor.platformsdk.util.FileUtils
import com.ralbenor.platformsdk.util.Logger2
import com.hw.videoprocessor.VideoProcessor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VideoCompressUtils {
    
    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    
    /**
     * 视频压缩回调接口
     */
    interface CompressCallback {
        // May receive the original input path rather than a new file, whenever compressVideoSync
        // falls back to it.
        fun onCompressed(path: String, info: VideoInfo)
        // Also called if onCompressed itself throws, because that call sits inside the same try
        // block in compressVideo.
        fun onError(error: Throwable)
    }
    
    /**
     * 视频压缩参数
     */
    data class VideoCompressOptions(
        val needCompress: Boolean = false,
        val minCompressSize: Int = 0,  // 最小需要压缩的文件大小，单位：MB
        val bitrate: Int = 1200  // 目标码率，单位：kbps
    )
    
    /**
     * 视频信息
     */
    data class VideoInfo(
        val filePath: String,
        val width: Int = 0,
        val height: Int = 0,
        val bitrate: Int = 0,
        val duration: Long = 0,  // 时长，单位：毫秒
        val sizeInBytes: Long = 0   // 文件大小，单位：字节
    )
    
    /**
     * 判断是否需要压缩视频
     */
    fun needsCompression(info: VideoInfo, options: VideoCompressOptions): Boolean {
        // 如果配置不需要压缩或文件太小，直接返回不压缩
        if (!options.needCompress || info.sizeInBytes < options.minCompressSize * 1024 * 1024L) {
            // Example: minCompressSize 10 gives a threshold of 10,485,760 bytes, so a 5 MB file
            // stops here. The default of 0 lets any size through this check.
            return false
        }
        
        // 检查是否满足跳过压缩的条件
        if (shouldSkipCompression(info.width, info.height, info.duration, info.bitrate, options)) {
            // With the default 1200 kbps, a source at 1,000,000 bps is skipped whatever its
            // resolution, so isWithinLimits is reached only for sources above the target bitrate.
            return false
        }
        
        // 判断是否已经满足限制条件
        return !isWithinLimits(info.width, info.height, info.bitrate, options)
    }
    
    /**
     * 检查视频是否已经满足限制条件
     * 满足条件：长宽不能超过720，码率不能超过目标码率
     */
    private fun isWithinLimits(width: Int, height: Int, bitrate: Int, options: VideoCompressOptions): Boolean {
        // 视频分辨率不超过720，码率不超过目标码率
        return Math.max(width, height) <= 720 && bitrate <= options.bitrate * 1000
    }
    
    /**
     * 检查是否满足跳过压缩的条件
     */
    private fun shouldSkipCompression(width: Int, height: Int, duration: Long, bitrate: Int, options: VideoCompressOptions): Boolean {
        // 无法获取视频信息或视频时长小于0
        if ((width <= 0 && height <= 0) || duration < 0) {
            // Width and height both 0 is what getVideoInfo returns when metadata cannot be read or
            // parsed, so such files are left untouched.
            return true
        }
        
        // 视频码率小于等于目标码率
        if (bitrate <= options.bitrate * 1000) {
            // The source bitrate is in bps and the option is in kbps, hence the factor of 1000.
            return true
        }
        
        return false
    }
    
    /**
     * 压缩视频
     * @param context 上下文
     * @param videoInfo 视频信息
     * @param options 压缩参数
     * @param callback 压缩结果回调
     */
    fun compressVideo(context: Context, videoInfo: VideoInfo, options: VideoCompressOptions, callback: CompressCallback) {
        // The SupervisorJob keeps one failed launch from cancelling the shared scope, so later
        // calls still run.
        scope.launch {
            try {
                val path = compressVideoSync(context, videoInfo, options)
                // Reads the metadata of whichever path came back, so the callback reports the real
                // output dimensions and size.
                val outputVideoInfo = getVideoInfo(path)
                // 在主线程回调结果
                withContext(Dispatchers.Main) {
                    callback.onCompressed(path, outputVideoInfo)
                }
            } catch (e: Exception) {
                // Only Exception is caught, and the message is logged before the callback runs.
                Logger2.warn("VideoCompressUtils", "compressVideo error: ${e.message}")
                // 在主线程回调错误
                withContext(Dispatchers.Main) {
                    callback.onError(e)
                }
            }
        }
    }
    
    /**
     * 同步压缩视频
     * @param context 上下文
     * @param videoInfo 视频信息
     * @param options 压缩参数
     * @return 压缩后的文件路径
     */
    private fun compressVideoSync(context: Context, videoInfo: VideoInfo, options: VideoCompressOptions): String {
        Logger2.info("VideoCompressUtils", "compressVideoSync start: filePath=${videoInfo.filePath}, width=${videoInfo.width}, height=${videoInfo.height}, bitrate=${videoInfo.bitrate}")
        
        // 目标宽高，保持原始比例
        var destWidth = videoInfo.width
        var destHeight = videoInfo.height
        
        // 如果视频宽高都大于720，才需要缩放
        if (videoInfo.width > 720 && videoInfo.height > 720) {
            // 计算缩放比例，保持原始比例
            val scaleX = 720f / videoInfo.width
            // Scaling happens only when both sides exceed 720, so a 1280x720 source keeps its
            // size.
            val scaleY = 720f / videoInfo.height
            // 取较大的缩放比例，使较短边为720
            val scale = if (scaleX < 1f || scaleY < 1f) {
                // Example: for 1920x1080, scaleX is 0.375 and scaleY is about 0.667, and the
                // larger one gives 1280x720.
                Math.max(scaleX, scaleY)
            } else {
                1f
            }
            
            // toInt truncates, so 1000x1500 scales by 0.72 to 720x1080.
            destWidth = (videoInfo.width * scale).toInt()
            destHeight = (videoInfo.height * scale).toInt()
        }
        
        // 目标码率（kbps），不低于1200
        var destBitrate = options.bitrate
        if (destBitrate < 1200) {
            // A configured 800 kbps is raised to 1200, so 1,200,000 bps is passed on.
            destBitrate = 1200
        }
        
        // 创建输出文件路径
        val outputPath = createOutputPath(context)
        if (outputPath == null) {
            Logger2.warn("VideoCompressUtils", "无法创建输出文件路径，返回原文件路径")
            // The caller then gets onCompressed with the unchanged input rather than onError.
            return videoInfo.filePath
        }
        
        Logger2.info("VideoCompressUtils", "compressVideoSync target: destWidth=$destWidth, destHeight=$destHeight, bitrate=$destBitrate, outputPath=$outputPath")
        
        // 获取VideoProcessor实例
        val videoProcessor = VideoProcessor.b(context)
        // 执行视频转码
        videoProcessor
            .r(videoInfo.filePath) // 指定输入视频
            .u(outputPath) // 指定输出视频路径
            .t(destWidth) // 设置目标宽度
            .s(destHeight) // 设置目标高度
            .w(0)
            .q(videoInfo.duration.toInt()) // 传入视频时长
            .p(destBitrate * 1000) // 设置目标码率，转换为bps级别
            .v() // 开始执行
        
        // 检查压缩后的文件大小
        val outputFileObj = File(outputPath)
        // A file that is missing or has length 0 both count as 0 here.
        val outputFileSize = if (outputFileObj.exists() && outputFileObj.length() > 0) {
            outputFileObj.length()
        } else {
            0L
        }
        
        Logger2.info("VideoCompressUtils", "compressVideoSync end: outputPath=$outputPath, fileSize=$outputFileSize")
        
        // 如果文件大小为0，说明压缩失败，删除文件并返回原文件路径
        return if (outputFileSize == 0L) {
            // A failed delete is only logged, and the original path is still returned.
            try {
                val fileToDelete = File(outputPath)
                if (fileToDelete.exists()) {
                    fileToDelete.delete()
                    Logger2.warn("VideoCompressUtils", "压缩后的文件大小为0，已删除压缩文件，返回原文件路径")
                }
            } catch (e: Exception) {
                Logger2.error("VideoCompressUtils", "删除压缩文件失败: ${e.message}")
            }
            videoInfo.filePath
        } else {
            outputPath
        }
    }
    
    /**
     * 创建输出文件路径
     */
    private fun createOutputPath(context: Context): String? {
        return try {
            // If no directory comes back, the app cache directory is used instead.
            val directory = FileUtils.getDirectory("hdPhoneVideo")
            if (directory != null) {
                // The name comes from the current millisecond timestamp.
                val fileName = "compressed_${System.currentTimeMillis()}.mp4"
                File(directory, fileName).absolutePath
            } else {
                // 目录不可用时，使用应用缓存目录
                val privateDir = File(context.cacheDir, "video")
                if (!privateDir.exists()) {
                    privateDir.mkdirs()
                }
                File(privateDir, "compressed_${System.currentTimeMillis()}.mp4").absolutePath
            }
        } catch (e: Exception) {
            Logger2.error("VideoCompressUtils", "createCaptureVideoPath error: ${e.message}")
            // A null result makes compressVideoSync return the input path.
            null
        }
    }
    
    /**
     * 获取视频信息
     */
    fun getVideoInfo(filePath: String): VideoInfo {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            
            // 获取视频分辨率
            val width = retriever.extractMetadata(18)?.toInt() ?: 0
            // Metadata values arrive as strings. A value that cannot be parsed throws
            // NumberFormatException, which the catch below turns into a size-only VideoInfo.
            val height = retriever.extractMetadata(19)?.toInt() ?: 0
            
            // 获取视频码率
            val bitrate = retriever.extractMetadata(20)?.toInt() ?: 0
            
            // 获取视频时长
            val duration = retriever.extractMetadata(9)?.toLong() ?: 0
            
            // 获取文件大小
            val file = File(filePath)
            // The size comes from the file system, not from the metadata.
            val sizeInBytes = if (file.exists()) file.length() else 0
            
            VideoInfo(
                filePath = filePath,
                width = width,
                height = height,
                bitrate = bitrate,
                duration = duration,
                sizeInBytes = sizeInBytes
            )
        } catch (e: Exception) {
            Logger2.error("VideoCompressUtils", "getVideoInfo error: ${e.message}")
            // 返回基本信息
            val file = File(filePath)
            val sizeInBytes = if (file.exists()) file.length() else 0
            // The zero width, height and duration in this record make shouldSkipCompression skip
            // the file.
            VideoInfo(
                filePath = filePath,
                sizeInBytes = sizeInBytes
            )
        } finally {
            try {
                // Runs on both the success path and the failure path. A failure here is only
                // logged, so it does not replace the value already returned.
                retriever.release()
            } catch (e: Exception) {
                Logger2.error("VideoCompressUtils", "retriever release error: ${e.message}")
            }
        }
    }
}
