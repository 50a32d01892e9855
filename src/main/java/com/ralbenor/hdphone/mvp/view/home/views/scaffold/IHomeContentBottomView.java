/*
 * Bottom content view contract that receives home refresh callbacks through OnHomeRefreshListener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;

public interface IHomeContentBottomView extends HomeOperationContract.OnHomeRefreshListener {
}
