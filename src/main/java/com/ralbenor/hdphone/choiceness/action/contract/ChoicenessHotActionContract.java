/*
 * Groups the view, presenter and model interfaces for the hot action list. The presenter takes a
 * params map and a page number and returns an int. The model turns a params map into an Observable
 * of ChoicenessHotActionBean.
 */
package com.ralbenor.hdphone.choiceness.action.contract;

import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessHotActionBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ChoicenessHotActionContract {

    public interface IChoicenessHotActionView extends IBaseView {

    }

    public interface IChoicenessHotActionPresenter extends IBasePresenter<IChoicenessHotActionView> {

        int requestHotActionPage(Map<String, String> params, int page);

    }

    public interface IChoicenessHotActionModel extends IBaseModel {

        Observable<ChoicenessHotActionBean> fetchHotActions(Map<String, String> params);

    }


}
