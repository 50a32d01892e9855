/*
 * Response model whose nullable data holds two nullable lists of ListBean items; every class in
 * the tree is Serializable, so it can be serialized as a whole.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import java.io.Serializable
import java.util.ArrayList

class LinkManBean : BaseResponse(), Serializable {

    var data: DataBean? = null

    class DataBean : Serializable {
        var lineage_relation: ArrayList<ListBean>? = null
        var relation:ArrayList<ListBean>? = null

    }
}
