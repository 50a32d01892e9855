/*
 * Groups empty view, model and presenter interfaces for live shopping, each only extending its
 * shared base MVP interface. Members nested in an interface are implicitly public and static.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public interface LiveShoppingContract {
    interface ILiveShoppingView extends IBaseView {

    }
    interface ILiveShoppingModel extends IBaseModel {

    }
    interface ILiveShoppintPresenter extends IBasePresenter<ILiveShoppingView> {

    }

}
