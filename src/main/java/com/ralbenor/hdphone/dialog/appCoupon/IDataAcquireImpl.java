/*
 * Empty implementation of IDataAcquire with no fields or methods.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

public class IDataAcquireImpl implements IDataAcquire {
}
