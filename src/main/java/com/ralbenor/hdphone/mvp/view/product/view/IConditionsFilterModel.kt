/*
 * Empty model contract for the conditions filter, adding nothing to IBaseModel.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel

interface IConditionsFilterModel : IBaseModel {
}
