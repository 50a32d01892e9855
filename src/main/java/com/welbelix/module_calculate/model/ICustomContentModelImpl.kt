/*
 * ICustomContentModel implementation with no members; CustomContentPresenterImpl assigns it as
 * model.
 */
package com.welbelix.module_calculate.model

import com.welbelix.module_calculate.contract.CustomContentContract

class ICustomContentModelImpl : CustomContentContract.ICustomContentModel {
}
