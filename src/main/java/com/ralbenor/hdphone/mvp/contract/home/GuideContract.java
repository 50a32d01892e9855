/*
 * Provides an MVP triple whose model, view and presenter add no members; only the presenter's view
 * type is fixed.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class GuideContract {

    /**
     * MVP interface
     */
    public interface IGuideModel extends IBaseModel {

    }

    public interface IGuideView extends IBaseView {
    }

    /**
     * Bound to IGuideView and otherwise empty.
     */
    public interface IGuidePresenter extends IBasePresenter<IGuideView> {
    }

}
