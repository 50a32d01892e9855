package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * This contract has empty MVP types that only fix the binding types.
 */
public class CheckLogisticsContract {
    public interface CheckLogisticsModel extends IBaseModel {
    }

    public interface CheckLogisticsView extends IBaseView {
    }

    public interface CheckLogisticsPresenter extends IBasePresenter<CheckLogisticsView> {
    }
}
