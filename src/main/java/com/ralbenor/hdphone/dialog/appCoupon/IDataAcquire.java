/*
 * Marker interface with no methods, so implementers need no behavior.
 */
package com.ralbenor.hdphone.dialog.appCoupon;

public interface IDataAcquire {
}
