/*
 * Declares an MVP triple with no members beyond the base types, with the presenter bound to
 * IHotAndroidView.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Only a holder for the nested interfaces; none adds members.
 */
public class HotAndroidContract {


    /**
     * View 层接口，V即View
     */
    public interface IHotAndroidView extends IBaseView {

    }

    /**
     * Presenter层接口 P即Presenter
     */
    public interface IHotAndroidPresenter extends IBasePresenter<IHotAndroidView> {

    }

    /**
     * Model 数据处理层 M即Model
     */
    public interface IHotAndroidModel extends IBaseModel {

    }
}
