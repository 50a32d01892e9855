/*
 * Flat holder of identity and education fields, filled in one step from a CreditProcedureData by
 * setData.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.module_credit.mvp.view.model.entity.CreditProcedureData

class CollegesInfoJson {

    var card_id: String? = ""
    var realname: String? = ""
    var edu_level: String? = ""
    var major: String? = ""
    var school: String? = ""

    /**
     * A null argument leaves every field unchanged; a null firstData or secondData sets its own
     * fields to null, not to empty.
     */
    fun setData(data: CreditProcedureData?) {
      data?.run {
          card_id = firstData?.identityCard
          realname = firstData?.name
          edu_level = secondData?.education
          major = secondData?.educationId
          school = secondData?.name
      }
    }
}
