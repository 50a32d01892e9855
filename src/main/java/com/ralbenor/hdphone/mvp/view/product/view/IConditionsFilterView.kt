/*
 * Empty view contract for the conditions filter, adding no methods beyond IBaseView.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

interface IConditionsFilterView : IBaseView {
}
