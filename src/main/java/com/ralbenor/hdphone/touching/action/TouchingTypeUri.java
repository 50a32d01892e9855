/*
 * Marker interface over BaseTypeUri that holds an empty nested CouponModuleTypeUri interface.
 */
package com.ralbenor.hdphone.touching.action;

import com.ralbenor.hdphone.imformationcenter.action.BaseTypeUri;

public interface TouchingTypeUri extends BaseTypeUri {
    interface CouponModuleTypeUri{
    }
}
