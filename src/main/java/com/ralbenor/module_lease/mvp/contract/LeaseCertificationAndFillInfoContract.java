/*
 * Gathers the view, model and presenter interfaces for one screen; all three are empty extensions
 * of the platform base interfaces, and the presenter's generic argument is
 * ILeaseCertificationAndFillInfoView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class LeaseCertificationAndFillInfoContract {

    //View
    public interface ILeaseCertificationAndFillInfoView extends IBaseView {
    }

    //Model
    public interface ILeaseCertificationAndFillInfoModel extends IBaseModel {

    }


    //Presenter
    public interface ILeaseCertificationAndFillInfoPresenter extends IBasePresenter<ILeaseCertificationAndFillInfoView>{

    }





}
