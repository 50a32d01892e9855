/*
 * Holds the after-sale progress page's model, view and presenter interfaces, none of which
 * declares a call beyond its base interface.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class AfterSaleProgressContract {
    public interface AfterSaleProgressModel extends IBaseModel {
    }

    public interface AfterSaleProgressView extends IBaseView {
    }

    public interface AfterSaleProgressPresenter extends IBasePresenter<AfterSaleProgressView> {
    }
}
