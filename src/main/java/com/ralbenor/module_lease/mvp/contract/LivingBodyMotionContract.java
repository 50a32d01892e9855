/*
 * Bundles the view, model and presenter interfaces for one screen; all three are empty, inheriting
 * only from the platform base interfaces, with the presenter typed on ILivingBodyMotionView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class LivingBodyMotionContract {

    //View
    public interface ILivingBodyMotionView extends IBaseView {
    }

    //Model
    public interface ILivingBodyMotionModel extends IBaseModel {

    }


    //Presenter
    public interface ILivingBodyMotionPresenter extends IBasePresenter<ILivingBodyMotionView>{

    }





}
