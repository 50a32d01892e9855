/*
 * Keeps the personalized recommendation switch as a boolean in the UtilExport preference store,
 * and reads true when nothing has been saved yet, so the feature stays on until it is set to
 * false.
 */
package com.ralsavex.module.privacy.recommend

import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 个性化推荐功能开关
 */
object ZZRecommendation {
    private const val KEY_PERSONALIZE_RECOMMENDATION_SWITCH = "PERSONALIZE_RECOMMENDATION_SWITCH"

    var personalizeRecommendation: Boolean
        get() = UtilExport.SHARE_PREFERENCE_NOT_DEL.getBoolean(
            KEY_PERSONALIZE_RECOMMENDATION_SWITCH,
            true
        )
        set(value) {
            UtilExport.SHARE_PREFERENCE_NOT_DEL
                .setBoolean(KEY_PERSONALIZE_RECOMMENDATION_SWITCH, value)
        }
}
