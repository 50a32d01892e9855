/*
 * Declares no endpoints, so a service made from it has no calls.
 */
package com.ralbenor.hdphone.mvp.model.order;

public interface AfterSaleProgressServices{

}
