package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 夺宝中心
 */
public class LuckDrawHomeOrderContract {
    /**
     * All three interfaces declare only what the base interfaces provide.
     */
    public interface ILuckDrawHomeOrderPresenter extends IBasePresenter<ILuckDrawHomeOrderView> {

    }

    public interface ILuckDrawHomeOrderModel extends IBaseModel {

    }

    public interface ILuckDrawHomeOrderView extends IBaseView {

    }
}
