/*
 * Declares an MVP triple with no members beyond the base types, with the presenter bound to
 * IHomeTodayNewView.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Only a holder for the nested interfaces; none adds members.
 */
public class HomeTodayNewContract {

    /**
     * View 层接口，V即View
     */
    public interface IHomeTodayNewView extends IBaseView {

    }


    /**
     * Presenter层接口 P即Presenter
     */
    public interface IHomeTodayNewPresenter extends IBasePresenter<IHomeTodayNewView> {

    }


    /**
     * Model 数据处理层 M即Model
     */
    public interface IHomeTodayNewModel extends IBaseModel {

    }
}
