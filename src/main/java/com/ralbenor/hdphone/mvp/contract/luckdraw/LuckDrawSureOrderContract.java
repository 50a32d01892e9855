package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class LuckDrawSureOrderContract {


    /**
     * Empty presenter bound to ILuckDrawSureOrderView, with no methods of its own.
     */
    public interface ILuckDrawSureOrderPresenter extends IBasePresenter<ILuckDrawSureOrderView> {
    }

    public interface ILuckDrawSureOrderModel extends IBaseModel {

    }

    public interface ILuckDrawSureOrderView extends IBaseView {

    }
}
