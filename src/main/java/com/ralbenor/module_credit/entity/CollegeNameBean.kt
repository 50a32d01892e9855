/*
 * Response wrapper holding a nullable list of entries, each carrying only a name that defaults to
 * empty.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.io.Serializable
import java.util.ArrayList

class CollegeNameBean : BaseResponse(), Serializable {
    var data: ArrayList<ListBean>? = null

    class ListBean : Serializable {
        var name: String? = ""
    }


}
