/*
 * Marker view type for the model-evaluation screen; it adds nothing to IBaseRecView.
 */
package com.ralbenor.module_recycle.contract

import com.ralbenor.module_recycle.base.IBaseRecView

interface IRecycleModelEvalutaionView : IBaseRecView {
}
