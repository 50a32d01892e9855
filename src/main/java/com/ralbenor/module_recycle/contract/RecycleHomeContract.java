package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Groups the view, model and presenter interfaces for the recycle home screen; none adds any
 * member.
 */
public class RecycleHomeContract {
    public interface IRecycleHomeView extends IBaseView {

    }

    public interface IRecycleHomeModel extends IBaseModel {

    }

    public interface IRecycleHomePresenter extends IBasePresenter<IRecycleHomeView> {

    }
}
