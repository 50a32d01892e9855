/*
 * Declares the door motion page's model, view and presenter interfaces, each empty, with the
 * presenter parameterised by IDoorMotionView.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public class DoorMotionContract {
    public interface IDoorMotionModel extends IBaseModel {
    }

    public interface IDoorMotionView extends IBaseView{
    }

    public interface IDoorMotionPresenter extends IBasePresenter<IDoorMotionView>{
    }
}
