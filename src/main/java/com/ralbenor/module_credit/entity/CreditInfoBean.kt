/*
 * Response wrapper whose data holds the credit info layout, null by default.
 */
package com.ralbenor.module_credit.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

class CreditInfoBean(var data: CreditInfoLayoutData? = null) : BaseResponse()
