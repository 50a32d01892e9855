/*
 * Declares the collect MVP types; all three are empty, so they add nothing to the platform's base
 * model, presenter and view interfaces.
 */
package com.ralbenor.hdphone.mvp.contract.collect;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class CollectContract {

    public interface CollectModel extends IBaseModel {



    }

    public interface CollectPresenter extends IBasePresenter<CollectView> {

    }
    public interface CollectView extends IBaseView {

    }

}
