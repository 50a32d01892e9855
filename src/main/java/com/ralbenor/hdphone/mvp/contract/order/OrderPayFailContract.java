package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * This contract has empty MVP types that only fix the binding types.
 */
public class OrderPayFailContract {
    public interface IOrderPayFailModel extends IBaseModel {
    }

    public interface IOrderPayFailView extends IBaseView {
    }

    public interface IOrderPayFailPresenter extends IBasePresenter<IOrderPayFailView>{
    }
}
