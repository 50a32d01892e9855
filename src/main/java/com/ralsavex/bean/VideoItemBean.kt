/*
 * Plain holder for one video's title, path, duration in seconds and size.
 */
package com.ralsavex.bean

class VideoItemBean(
    val title: String,
    val path: String,
    val durationSec: Int,
    val size: Long
)
