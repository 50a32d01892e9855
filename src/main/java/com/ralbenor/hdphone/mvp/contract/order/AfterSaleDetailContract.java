/*
 * Groups the empty model, view and presenter interfaces of the after-sale detail page, with the
 * presenter parameterised by that page's view interface.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class AfterSaleDetailContract {
    public interface IAfterSaleDetailModel extends IBaseModel {
    }

    public interface IAfterSaleDetailView extends IBaseView {
    }

    public interface IAfterSaleDetailPresenter extends IBasePresenter<IAfterSaleDetailView> {
    }
}
