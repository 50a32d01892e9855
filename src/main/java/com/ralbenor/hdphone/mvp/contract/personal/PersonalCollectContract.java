package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * The model, presenter and view interfaces here declare no methods.
 */
public class PersonalCollectContract {
    public interface IPersonalCollectModel extends IBaseModel {

    }

    public interface IPersonalCollectPresenter extends IBasePresenter<IPersonalCollectView> {

    }

    public interface IPersonalCollectView extends IBaseView {

    }
}
