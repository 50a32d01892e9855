/*
 * Describes a card by its layout resource and the item type it binds.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import androidx.annotation.LayoutRes;

/**
 * rv模块的单个卡片
 */
public interface IBaseCardModel {

    @LayoutRes
    int getLayoutRes();

    int getItemType();

}
