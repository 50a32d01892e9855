package com.ralbenor.hdphone.mvp.contract.act;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 类描述：活动专区的契约类
 */
public class ActContrast {

    /**
     * Activity area presenter, bound to ActView and adding nothing beyond IBasePresenter.
     */
    public interface ActPresenter extends IBasePresenter<ActView> {
    }

    public interface ActView extends IBaseView {

    }

    public interface ActModel extends IBaseModel {
    }
}
