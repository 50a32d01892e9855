/*
 * Holds optional path and domain strings; every field may be null.
 */
package com.ralsavex.module.media.upload.image

class NewApiImageInfo(
    val cdnPathUrl: String? = null,
    val readDomain: String? = null,
    val snapshotPath: String? = null,
    val m3u8Path: String? = null
)
