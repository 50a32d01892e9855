package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * This contract has empty MVP types that serve only as binding types.
 */
public class AfterSaleMessageContract {
    public interface AfterSaleMessageModel extends IBaseModel {
    }

    public interface AfterSaleMessageView extends IBaseView {
    }

    public interface AfterSaleMessagePresenter extends IBasePresenter<AfterSaleMessageView> {
    }
}
