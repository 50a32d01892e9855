package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Bargain product detail contract; the three interfaces are empty and rely on the base types.
 */
public class BargainProductDetailContrast {

    public interface IBargainProductDetailModel extends IBaseModel {



    }

    public interface IBargainProductDetailPresenter extends IBasePresenter<IBargainProductDetailView> {
    }

    public interface IBargainProductDetailView extends IBaseView {

    }

}
