/*
 * Provides an MVP triple whose model, view and presenter interfaces add nothing to their base
 * types, with the presenter bound to the view.
 */
package com.ralbenor.hdphone.mvp.contract.game;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class BrowserContrast {

    /**
     * MVP interface
     */
    public interface IBrowserModel extends IBaseModel {

    }

    public interface IBrowserView extends IBaseView {
    }

    /**
     * Requires only what IBasePresenter declares.
     */
    public interface IBrowserPresenter extends IBasePresenter<IBrowserView> {
    }

}
