/*
 * Groups the presenter, model and view interfaces for a filter screen under one class. None of the
 * three adds a method, so each carries only what its base interface declares.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * <p>
 * Description:筛选
 */
public class NewFiltrateContract {
    /**
     * Typed on INewFiltrateView, so the presenter can call only what that view declares.
     */
    public interface INewFiltratePresenter extends IBasePresenter<INewFiltrateView> {
    }

    public interface INewFiltrateModel extends IBaseModel {
    }

    public interface INewFiltrateView extends IBaseView {
    }
}
