/*
 * Sets up the SendMailByOneself model, presenter and view as nested interfaces that add nothing to
 * their base interfaces; the presenter is bound to the view declared alongside it.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class SendMailByOneselfContract {
    public interface ISendMailByOneselfModel extends IBaseModel {

    }

    public interface ISendMailByOneselfPresenter extends IBasePresenter<ISendMailByOneselfView> {

    }

    public interface ISendMailByOneselfView extends IBaseView {

    }
}
