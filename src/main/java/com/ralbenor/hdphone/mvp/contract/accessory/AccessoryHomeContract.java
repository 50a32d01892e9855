package com.ralbenor.hdphone.mvp.contract.accessory;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 配件专区-首页
 */
public class AccessoryHomeContract {
    /**
     * Empty contract for the accessory home page; all behaviour comes from the shared base
     * interfaces.
     */
    public interface IAccessoryHomePresenter extends IBasePresenter<IAccessoryHomeView> {
    }

    public interface IAccessoryHomeView extends IBaseView {
    }

    public interface IAccessoryHomeModel extends IBaseModel {
    }
}
