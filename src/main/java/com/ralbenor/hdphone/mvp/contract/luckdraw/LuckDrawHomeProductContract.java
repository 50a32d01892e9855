package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 夺宝中心
 */
public class LuckDrawHomeProductContract {

    /**
     * This contract, like the others in luckdraw, adds nothing beyond the base MVP interfaces.
     */
    public interface ILuckDrawHomeProductPresenter extends IBasePresenter<ILuckDrawHomeProductView> {

    }

    public interface ILuckDrawHomeProductModel extends IBaseModel {

    }

    public interface ILuckDrawHomeProductView extends IBaseView {

    }
}
