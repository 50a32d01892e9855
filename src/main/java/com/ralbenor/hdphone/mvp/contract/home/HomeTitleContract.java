/*
 * Declares an MVP triple with no members beyond the base types, with the presenter bound to
 * HomeTitleView.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Only a holder for the nested interfaces; none adds members.
 */
public class HomeTitleContract {

    /**
     * View 层接口，V即View
     */
    public interface HomeTitleView extends IBaseView {

    }


    /**
     * Presenter层接口 P即Presenter
     */
    public interface HomeTitlePresenter extends IBasePresenter<HomeTitleView> {

    }


    /**
     * Model 数据处理层 M即Model
     */
    public interface IHomeTitleModel extends IBaseModel {

    }

}
