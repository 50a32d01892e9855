/*
 * An empty service interface with no endpoints and no methods to call.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface AfterSaleServices {
}
