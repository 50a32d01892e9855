/*
 * Holds the settings for one image compression: source path, scene tag, size threshold,
 * side-length limit, output format, quality and pixel cap, plus an output object that collects the
 * result. The Builder is the only code here that normalizes these values. Its defaults also differ
 * from the bare field defaults (0, null, 0 quality), so instances should come from build(). The
 * builder does not set width and height, so they stay 0.
 */
package com.ralsavex.module.media.upload.image.utils

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.annotation.RestrictTo
import kotlin.math.max
import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class InternalCompressSource {
    /**
     * 场景标记
     */
    var scene: String? = null

    /**
     * 文件路径
     */
    var filepath: String? = null

    /**
     * 原始文件宽度
     */
    var width: Int = 0

    /**
     * 原始文件高度
     */
    var height: Int = 0

    /**
     * 压缩EXIF输出图片的最长边限制(px)
     * 超过这个限制会直接将原图返回
     */
    var imageSideLengthMaxLimit = 29999f

    /**
     * 图片大小阈值(px), 长边高于该阈值才进行压缩
     */
    var imageSizeBoundary = 0f

    /**
     * 输出图片格式
     */
    var compressFormat: Bitmap.CompressFormat? = null

    /**
     * 输出图片质量 [0-100]
     */
    var compressQuality = 0

    /**
     * 使用InJustDecodeBounds时允许最大操作的像素个数 (MB)
     */
    var maxSize = 32

    /**
     * 输出的临时压缩结果
     */
    var output = InternalCompressOutput()

    class Builder {

        private var scene: String? = null
        private var filepath: String? = null
        private var imageSizeBoundary = 1280f
        private var compressFormat = Bitmap.CompressFormat.JPEG
        private var compressQuality = 90
        private var imageSideLengthMaxLimit = 29999f
        private var maxSize = 32

        fun setScene(scene: String?): Builder {
            this.scene = scene
            return this
        }

        fun setFilepath(filepath: String?): Builder {
            this.filepath = filepath
            return this
        }

        fun setImageSizeBoundary(imageSizeBoundary: Float?): Builder {
            // Null falls back to 1280 and anything above 4000 is capped, e.g. 5000 becomes 4000;
            // zero or negative values pass through unchanged.
            this.imageSizeBoundary = imageSizeBoundary?.coerceAtMost(4000f) ?: 1280f
            return this
        }

        fun setMaxSize(maxSize: Int?): Builder {
            // Null or non-positive input keeps the current value, which is 32 by default.
            if (maxSize != null && maxSize > 0) {
                this.maxSize = maxSize
            }
            return this
        }

        fun setImageSideLengthMaxLimit(imageSideLengthMaxLimit: Float?): Builder {
            // Same rule as above: null or non-positive input keeps the current limit, 29999 by
            // default.
            if (imageSideLengthMaxLimit != null && imageSideLengthMaxLimit > 0) {
                this.imageSideLengthMaxLimit = imageSideLengthMaxLimit
            }
            return this
        }

        fun setCompressFormat(compressFormat: Bitmap.CompressFormat?): Builder {
            if (compressFormat != null) {
                this.compressFormat = compressFormat
            }
            return this
        }

        fun setCompressQuality(compressQuality: Int): Builder {
            // The value is clamped to 1..100, so 0 becomes 1 and 150 becomes 100.
            this.compressQuality = max(1, min(compressQuality, 100))
            return this
        }

        fun build(): InternalCompressSource {
            // Each build makes a fresh instance, so its output object, and with it the compression
            // timer, starts at this moment.
            val source = InternalCompressSource()
            // A null or empty scene becomes "default".
            source.scene = if (TextUtils.isEmpty(scene)) "default" else scene
            source.filepath = filepath
            source.imageSizeBoundary = imageSizeBoundary
            source.compressFormat = compressFormat
            source.compressQuality = compressQuality
            source.imageSideLengthMaxLimit = imageSideLengthMaxLimit
            source.maxSize = maxSize
            return source
        }
    }
}
