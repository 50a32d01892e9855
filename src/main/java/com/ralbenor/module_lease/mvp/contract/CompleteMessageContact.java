/*
 * Holds the view, model and presenter interfaces for one screen; none declares a method of its
 * own, and the presenter's type argument binds it to ICompleteMessageView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class CompleteMessageContact {

    //View
    public interface ICompleteMessageView extends IBaseView {
    }

    //Model
    public interface ICompleteMessageModel extends IBaseModel {

    }


    //Presenter
    public interface ICompleteMessagePresenter extends IBasePresenter<ICompleteMessageView>{

    }





}
