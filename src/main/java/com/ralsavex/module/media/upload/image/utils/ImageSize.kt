package com.ralsavex.module.media.upload.image.utils

/**
 * A width and height in pixels that the compression works out step by step.
 */
internal class ImageSize(var width: Int, var height: Int)
