/*
 * Product list model that adds nothing to the contract interface it implements.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.NewHomeProductListContract;

public class NewHomeProductListMoelImpl implements NewHomeProductListContract.INewHomeProductListModel {
}
