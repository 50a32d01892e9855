/*
 * Declares an empty MVP contract whose presenter, view and model add nothing to their base
 * interfaces, with the presenter typed to this view.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public interface MineContentContract {
    interface MineContentPresenter extends IBasePresenter<MineContentView> {

    }

    interface MineContentView extends IBaseView {

    }

    interface MineContentModel extends IBaseModel {

    }
}
