/*
 * A model for the door motion contract with no requests; it holds only the static redirect field.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.DoorMotionContract;
import com.meituan.robust.ChangeQuickRedirect;

public class DoorMotionModelImpl implements DoorMotionContract.IDoorMotionModel {
    public static ChangeQuickRedirect changeQuickRedirect;
}
