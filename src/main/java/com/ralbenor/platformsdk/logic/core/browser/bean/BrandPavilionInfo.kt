/*
 * Carries a single optional brand hall id that can be changed after creation.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class BrandPavilionInfo(
    var brandHallId: String?
)
