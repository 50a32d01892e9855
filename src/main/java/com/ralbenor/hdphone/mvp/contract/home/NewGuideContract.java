package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class NewGuideContract {

    public interface NewGuideModel extends IBaseModel {

    }

    public interface NewGuideView extends IBaseView {
    }

    /**
     * Bound to NewGuideView and otherwise empty.
     */
    public interface NewGuidePresenter extends IBasePresenter<NewGuideView> {

    }

}
