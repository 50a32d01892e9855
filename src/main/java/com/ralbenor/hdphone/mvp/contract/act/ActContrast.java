package com.ralbenor.hdphone.mvp.contract.act;

import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 类描述：活动专区的契约类
 */
public class ActContrast {

    /**
     * Activity area presenter: one page of a category's activities.
     */
    public interface ActPresenter extends IBasePresenter<ActView> {
        /** Asks for a page of the category's activities; answers the request's id. */
        int requestActList(String cateId, String attriIds, String page, int requestId);
    }

    public interface ActView extends IBaseView {

    }

    public interface ActModel extends IBaseModel {
        Observable<ProductActBean> getActList(Map<String, String> params);
    }
}
