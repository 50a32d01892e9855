/*
 * Returns true only for a non-null video that has both a cover URL and a video URL.
 */
@file:JvmName("GoodsCardVoKt")

package com.ralsavex.module.goodscard.data

fun VideoInfoVo?.isVideoValid(): Boolean =
    this != null && !picUrl.isNullOrEmpty() && !videoUrl.isNullOrEmpty()
