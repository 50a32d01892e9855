/*
 * Model implementation with no members that ICalculatePresenterImpl assigns in initialize.
 */
package com.welbelix.module_calculate.model

import com.welbelix.module_calculate.contract.CalculateContract

class ICalculateModelImpl : CalculateContract.ICalculateModel {
}
