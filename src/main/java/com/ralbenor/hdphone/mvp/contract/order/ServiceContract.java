/*
 * Ties together the Service model, presenter and view as empty extensions of the base interfaces,
 * with ServicePresenter generic over ServiceView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class ServiceContract {
    public interface ServiceModel extends IBaseModel {

    }

    public interface ServicePresenter extends IBasePresenter<ServiceView> {


    }

    public interface ServiceView extends IBaseView {

    }

}
