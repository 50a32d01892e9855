/*
 * Marker interface for the filter-condition view; it adds nothing to IBaseView.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratecondition

import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

interface IAttributeSelectionView :IBaseView {

}
