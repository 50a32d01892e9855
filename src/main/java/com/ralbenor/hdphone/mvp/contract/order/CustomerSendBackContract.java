package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * This contract has empty MVP types that only fix the binding types.
 */
public class CustomerSendBackContract {
    public interface CustomerSendBackModel extends IBaseModel {
    }

    public interface CustomerSendBackView extends IBaseView {
    }

    public interface CustomerSendBackPresenter extends IBasePresenter<CustomerSendBackView> {
    }
}
