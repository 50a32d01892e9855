/*
 * Defines the two callbacks each filter strategy implements: one for a tap on a menu item, and one
 * for updating its state after a request succeeds.
 */
package com.ralbenor.hdphone.mvp.entity.product.filtrate_strategy;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;

public interface IFiltrateStrategy {
    void clickFiltrateItem(FiltrateCommonData commonMenuData, View view);

    void dealRequestSuccessData(FiltrateCommonData commonMenuData);
}
