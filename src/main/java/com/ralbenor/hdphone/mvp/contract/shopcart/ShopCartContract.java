package com.ralbenor.hdphone.mvp.contract.shopcart;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * Empty contract for the shopping cart; it only fixes the view, presenter and model types for the
 * screen.
 */
public class ShopCartContract {
    public interface ShopCartView extends IBaseView {

    }

    public interface ShopCartPresenter extends IBasePresenter<ShopCartView> {

    }

    public interface ShopCartModel extends IBaseModel {

    }
}
