package com.ralbenor.hdphone.mvp.contract.treasure;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Empty contract for the treasure page, defining only the layer types.
 */
public class TreasureContrast {
    public interface TreasureView extends IBaseView {

    }

    public interface TreasurePresenter extends IBasePresenter<TreasureView> {

    }

    public interface TreasureModel extends IBaseModel {

    }
}
