package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 砍价详情
 */

public class BargainDetailContact {

    /**
     * Bargain detail contract; the presenter, model and view add nothing to the base interfaces.
     */
    public interface IBargainDetailPresenter extends IBasePresenter<IBargainDetailView> {

    }

    public interface IBargainDetailModel extends IBaseModel {

    }

    public interface IBargainDetailView extends IBaseView {

    }

}
