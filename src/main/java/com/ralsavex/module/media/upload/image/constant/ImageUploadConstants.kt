/*
 * Holds fixed values for image upload: a business type tag, two float boundaries, an upload
 * endpoint and a server directory.
 */
package com.ralsavex.module.media.upload.image.constant

internal object ImageUploadConstants {

    const val BUSINESS_TYPE = "native"
    const val IMAGE_DEFAULT_BOUNDARY = 1280.0f
    const val IMAGE_MAX_BOUNDARY = 4000.0f

    const val DEFAULT_UPLOAD_URL = "https://upload.example/media/picture/upload/"

    /**
     * 图片上传路径
     */
    const val SERVER_DIR = "/zhuanzh/"

}
