package com.ralbenor.hdphone.mvp.view.product.ability.callback;

import java.util.Map;

/**
 * The answer of a popup the product-detail page opened natively (the trade-in popup): a code
 * ("0" done), a message and what the user chose.
 */
public interface ICallBack {

    void onCallBack(String code, String msg, Map<String, Object> data);
}
