package com.ralsavex.module.utils.media.video.thumbnail

import android.graphics.Bitmap
import java.io.File

/**
 * Makes a cover image of a video.
 */
interface VideoThumbnailUtil {
    /**
     * @return the cover, or null when none could be made
     */
    fun createThumbnail(videoFile: File): Bitmap?

    /**
     * Makes the cover and saves it into [thumbnailFile].
     */
    fun createThumbnail(videoFile: File, thumbnailFile: File): Boolean
}
