/*
 * Groups empty view, model and presenter interfaces for one screen; each offers only what its
 * platform base interface declares, and the presenter is typed on IMyLeaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class MyLeaseContract {
    //View
    public interface IMyLeaseView extends IBaseView {
    }

    //Model
    public interface IMyLeaseModel extends IBaseModel {

    }


    //Presenter
    public interface IMyLeasePresenter extends IBasePresenter<IMyLeaseView> {

    }
}
