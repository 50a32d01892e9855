package com.ralbenor.hdphone.mvp.contract.afterSales;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 新商品详情售后契约类
 */
public class NewServiceContract {
    /**
     * After-sales contract for the new product detail page; the three interfaces declare no
     * members of their own.
     */
    public interface INewServicePresenter extends IBasePresenter<INewServiceView> {
    }

    public interface INewServiceView extends IBaseView {
    }

    public interface INewServiceModel extends IBaseModel {
    }
}
