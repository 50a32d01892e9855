/*
 * Declares no endpoints, so a service built from it offers no requests.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface AfterSaleDetailServices {
}
