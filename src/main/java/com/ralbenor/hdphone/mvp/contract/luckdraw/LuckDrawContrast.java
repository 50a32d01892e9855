package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Presenter, model and view here all declare no members of their own.
 */
public class LuckDrawContrast {

    public interface LuckPresenter extends IBasePresenter<LuckDrawView> {

    }

    public interface LuckDrawModel extends IBaseModel {

    }

    public interface LuckDrawView extends IBaseView {

    }
}
