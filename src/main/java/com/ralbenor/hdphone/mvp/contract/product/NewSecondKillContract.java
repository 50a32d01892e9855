/*
 * Declares the seckill tab contract: the presenter exposes one tab request, the model one
 * Observable of NewSecondKillTabBean, and the view adds nothing.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.NewSecondKillTabBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

/**
 * <p>
 * Description:秒杀
 */
public class NewSecondKillContract {
    public interface INewSecondKillPresenter extends IBasePresenter<INewSecondKillView> {
        /**
         * Takes a tab value and returns an int. The model's fetchSecondKillTabs has no parameter,
         * so the tab cannot be passed down to that call.
         */
        int requestSecondKillTab(int tab);
    }

    public interface INewSecondKillModel extends IBaseModel {
        /**
         * Has no parameters, so the stream it returns cannot differ by tab.
         */
        Observable<NewSecondKillTabBean> fetchSecondKillTabs();
    }

    public interface INewSecondKillView extends IBaseView {
    }
}
