/*
 * Builds the default placeholder-page configuration, a map from each layout state to the raw
 * resource and the subtitle shown for it. createModel gives LOADING only an animation resource.
 * ERROR and FAILURE get fixed resource strings. EMPTY takes the caller's subtitle, which defaults
 * to the generic empty-data text.
 */
package com.ralsavex.uilib.zzplaceholder

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.R

/**
 * Description : 缺省页model
 */
class ZZPlaceholderModel(
    val stateModels: Map<IPlaceHolderLayout.State, StateModel>
) {
    companion object {
        //一般兜底文案，场景文案由对应业务赋值
        @JvmOverloads
        fun createModel(
            emptySubtitle: String? = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data),
        ) = ZZPlaceholderModel(
            stateModels = mapOf(
                Pair(
                    IPlaceHolderLayout.State.LOADING,
                    StateModel(
                        resId = R.raw.loading_placeholder
                    )
                ),
                Pair(
                    IPlaceHolderLayout.State.ERROR,
                    StateModel(
                        resId = R.raw.network_not_available,
                        subtitle = UtilExport.APP.getStringById(R.string.zz_place_holder_error_data),
                    )
                ),
                Pair(
                    IPlaceHolderLayout.State.FAILURE,
                    StateModel(
                        resId = R.raw.data_empty,
                        subtitle = UtilExport.APP.getStringById(R.string.zz_place_holder_empty_data),
                    )
                ),
                Pair(
                    IPlaceHolderLayout.State.EMPTY,
                    StateModel(
                        resId = R.raw.content_empty,
                        subtitle = emptySubtitle
                    )
                ),
            )
        )
    }
}
