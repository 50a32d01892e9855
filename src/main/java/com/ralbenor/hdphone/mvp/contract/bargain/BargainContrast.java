package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Bargain contract whose model, presenter and view all declare no members beyond the base
 * interfaces.
 */
public class BargainContrast {

    public interface BargainModel extends IBaseModel {



    }

    public interface BargainPresenter extends IBasePresenter<BargainView> {

    }
    public interface BargainView extends IBaseView {

    }

}
