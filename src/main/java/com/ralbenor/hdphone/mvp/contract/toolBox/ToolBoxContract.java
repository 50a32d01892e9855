/*
 * Ties the view, presenter and model base types together without adding any methods, so the
 * presenter is typed on IToolBoxView.
 */
package com.ralbenor.hdphone.mvp.contract.toolBox;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 工具箱页面
 */

public class ToolBoxContract {

    public interface IToolBoxView extends IBaseView {
    }

    public interface IToolBoxPresenter extends IBasePresenter<IToolBoxView> {
    }

    public interface IToolBoxModel extends IBaseModel {
    }
}
