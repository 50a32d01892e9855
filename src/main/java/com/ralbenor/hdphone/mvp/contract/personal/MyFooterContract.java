package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 我的足迹页
 */
public class MyFooterContract {
    /**
     * The model, presenter and view interfaces here declare no methods.
     */
    public interface IMyFooterModel extends IBaseModel {

    }

    public interface IMyFooterPresenter extends IBasePresenter<IMyFooterView> {

    }

    public interface IMyFooterView extends IBaseView {

    }
}
