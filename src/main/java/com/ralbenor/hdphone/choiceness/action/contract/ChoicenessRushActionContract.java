/*
 * Groups the view, presenter and model interfaces for the rush action list. The presenter takes a
 * params map and a page number and returns an int. The model turns a params map into an Observable
 * of ChoicenessRushActionBean.
 */
package com.ralbenor.hdphone.choiceness.action.contract;

import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessRushActionBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ChoicenessRushActionContract {

    public interface IChoicenessRushActionView extends IBaseView {

    }

    public interface IChoicenessRushActionPresenter extends IBasePresenter<IChoicenessRushActionView> {

        int requestRushActionPage(Map<String, String> params, int page);

    }

    public interface IChoicenessRushActionModel extends IBaseModel {

        Observable<ChoicenessRushActionBean> fetchRushActions(Map<String, String> params);

    }


}
