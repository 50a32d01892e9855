/*
 * Holds empty view, model and presenter interfaces for writing logistics; none adds methods to its
 * base interface.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class WriteLogisticsContract {
    public interface IWriteLogisticsView extends IBaseView {

    }

    public interface IWriteLogisticsModel extends IBaseModel {
    }

    /**
     * Typed to IWriteLogisticsView through IBasePresenter's type parameter.
     */
    public interface IWriteLogisticsPresenter extends IBasePresenter<IWriteLogisticsView> {

    }
}
