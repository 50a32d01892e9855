package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Contract grouping the model, presenter and view for the bargain accessory detail page; none of
 * the three declares members of its own yet.
 */
public class BargainAccessoryDetailContrast {

    public interface IBargainAccessoryDetailModel extends IBaseModel {



    }

    public interface IBargainAccessoryDetailPresenter extends IBasePresenter<IBargainAccessoryDetailView> {
    }

    public interface IBargainAccessoryDetailView extends IBaseView {

    }

}
