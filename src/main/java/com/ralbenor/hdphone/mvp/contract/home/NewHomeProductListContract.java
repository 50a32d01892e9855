/*
 * Declares empty presenter, model and view roles for a product list tab; the presenter extends
 * nothing, so it is not bound to the view type.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * 商品数据Tab
 */
public interface NewHomeProductListContract {

    interface INewHomeProductListPresenter {

    }

    interface INewHomeProductListModel extends IBaseModel {

    }

    interface INewHomeProductListView extends IBaseView {

    }
}
