/*
 * Groups nullable text fields with an optional OndoorBannerItem list, all defaulting to null; only
 * localAddress is var, so it alone can be reassigned after construction.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class OndoorRecycleInfo(
        val sub_title: String? = null,
        val title: String? = null,
        val address: String? = null,
        var localAddress: String? = null,
        val but_txt: String? = null,
        val but_txt_request_url: String? = null,
        val content: String? = null,
        val content_hot: String? = null,
        val sm_action: String? = null,
        val list: List<OndoorBannerItem>? = null)
