/*
 * Groups one screen's view, model and presenter interfaces under a single outer class; none adds
 * members, so each offers only what IBaseView, IBaseModel and IBasePresenter declare.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class CardIdContract {

    //View
    public interface ICardIdView extends IBaseView {
    }

    //Model
    public interface ICardIdModel extends IBaseModel {

    }


    //Presenter
    public interface ICardIdPresenter extends IBasePresenter<ICardIdView>{

    }





}
