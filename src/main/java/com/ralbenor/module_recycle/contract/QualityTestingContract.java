/*
 * Groups three empty interfaces into a contract: view, model, and a presenter typed to that view,
 * none adding members beyond its platform base interface.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class QualityTestingContract {
    public interface IQualityTestingView extends IBaseView {

    }

    public interface IQualityTestingModel extends IBaseModel {

    }

    public interface IQualityTestingPresenter extends IBasePresenter<IQualityTestingView> {

    }
}
